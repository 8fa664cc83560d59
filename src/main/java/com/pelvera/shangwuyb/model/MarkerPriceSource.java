/*
 * Wraps the app's data-center HTTP endpoints as asynchronous Volley calls that report results
 * through a NetWorkCallBack. Each method builds a URL from getUserUrl() plus an endpoint path.
 * Query parameters come either from a map passed through GetParamsUtil.getParmasUrl or from values
 * appended by hand. Each method then creates a request, turns off Volley's response cache and adds
 * the request to the queue from VolleyManager. Typed requests (VolleyGetRequest or
 * VolleyPostRequest) hand the parsed bean to onSuccess and route failures through
 * VolleyErrorUtil.disposeError. The StringRequest methods instead parse the body with Gson into a
 * list, report an empty body as an error with a toast, and map any network failure to an
 * ErrorConnectModel with code -1; in every case results arrive later in the listeners, never by
 * the time a method returns.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.pelvera.shangwuyb.data.CalendarDataBean;
import com.pelvera.shangwuyb.data.DataMixbean;
import com.pelvera.shangwuyb.data.IndexAnalysDataBean;
import com.pelvera.shangwuyb.data.MacrotDataSellBean;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.data.MarketDataSellBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.ProducingGoodsBean;
import com.pelvera.shangwuyb.data.ReportCZSZLineBean;
import com.pelvera.shangwuyb.data.ReportGnsczzLineBean;
import com.pelvera.shangwuyb.data.ReportGysczzsdLineBean;
import com.pelvera.shangwuyb.data.ReportLineBean;
import com.pelvera.shangwuyb.data.ReportQGLineAndBarBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;
import com.pelvera.shangwuyb.data.ZanBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.net.volley.VolleyPostRequest;
import com.pelvera.shangwuyb.util.GetParamsUtil;
import com.pelvera.shangwuyb.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mContext and getUserUrl() come from the supertypes; every request method below uses getUserUrl()
 * for the base address and mContext to reach the Volley queue.
 */
public class MarkerPriceSource extends Source implements NetConstants {

	/**
	 * Hands the context to Source; the request methods later use it as mContext for the queue,
	 * error conversion and toasts.
	 */
	public MarkerPriceSource(Context context) {
		super(context);
	}

	/**
	 * Uses a plain StringRequest with a Gson TypeToken so the JSON array body becomes a typed
	 * list, unlike the bean-class requests further down.
	 */
	public void getMarkeProduce(int type,  final NetWorkCallBack callBack) {
		// Captures the full generic type ArrayList<MarketDataProduceBean>; with a raw List class
		// Gson would fill the list with its own map objects instead of beans.
		final Type gsonType = new TypeToken<ArrayList<MarketDataProduceBean>>() {
		}.getType();
		// The int type is concatenated into the query, e.g. type 2 ends the URL with ?type=2.
		String url=getUserUrl()+"/cif/get2018JsonForApp.fhtml?type=" + type;
		LogUtil.LogError("url=="+url);
		Log.d("xuefei", "url==" + url);
		// A StringRequest built from only a URL and two listeners issues a GET and delivers the
		// body as a String.
		StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {
				LogUtil.LogError("result=="+result);
				Log.d("xuefei", "result==" + result);
				// An empty body shows a toast and reports onError to the callback.
				if (!TextUtils.isEmpty(result)){
					// A literal JSON null body is non-empty, so it passes the emptiness check,
					// Gson returns null, and onSuccess receives null.
					List<MarketDataProduceBean> datas= (List<MarketDataProduceBean>) new Gson().fromJson(result, gsonType);
					callBack.onSuccess(datas);
				}else {
					Toast.makeText(mContext,"获取失败，请重试",Toast.LENGTH_SHORT).show();
					callBack.onError(VolleyErrorUtil.disposeError(mContext, new VolleyError("empty response")));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.LogError("erroe=="+error.toString());
				// Every transport or HTTP failure collapses to code -1 with a fixed network-error
				// message; the VolleyError details reach only the log.
				ErrorConnectModel errorConnectModel = new ErrorConnectModel(-1, "网络错误");
				callBack.onError(errorConnectModel);
			}
		});
		// With caching off, Volley neither stores nor reuses this reply, so each call goes to the
		// server.
		stringRequest.setShouldCache(false);
		// Enqueuing starts the request asynchronously; the method returns before either listener
		// runs.
		VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
	}

	/*
	* 获取首页指标线性图数据 */
	  public void getLineData(  HashMap<String, String> parms, final NetWorkCallBack callBack) {
		  // The response listener receives a ReportLineBean and passes it on unchanged; failures
		  // go through VolleyErrorUtil.disposeError, so the callback gets the converted error
		  // rather than the raw VolleyError.
		  String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/queryReportLine.fhtml", parms);
		  Log.e("tag", "urlurl="+url);
		  VolleyGetRequest<ReportLineBean> requst = new VolleyGetRequest<ReportLineBean>(url, ReportLineBean.class, new Response.Listener<ReportLineBean>() {
			  @Override
			  public void onResponse(ReportLineBean response) {
				  callBack.onSuccess(response);
			  }
		  }, new Response.ErrorListener() {
			  @Override
			  public void onErrorResponse(VolleyError error) {
				  callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			  }
		  });
		  requst.setShouldCache(false);
		  VolleyManager.getInstance(mContext).getNormalQueue().add(requst);
	  }
	
	 /*
	 * 获取首页指标线性图数据--获取双轴图 */
	public void getDoubleLineData( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		 // Same flow and result type as getLineData, with only the endpoint path differing, so a
		 // change to ReportLineBean affects both the single-line and the dual-axis chart.
		 String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/queryReportMLine.fhtml", parms);
		 Log.e("tag", "urlurl="+url);
		 VolleyGetRequest<ReportLineBean> requst = new VolleyGetRequest<ReportLineBean>(url, ReportLineBean.class, new Response.Listener<ReportLineBean>() {
			 @Override
			 public void onResponse(ReportLineBean response) {
				 callBack.onSuccess(response);
			 }
		 }, new Response.ErrorListener() {
			 @Override
			 public void onErrorResponse(VolleyError error) {
				 callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			 }
		 });
		 requst.setShouldCache(false);
		 VolleyManager.getInstance(mContext).getNormalQueue().add(requst);
	 }

	
	/**
	 * 获取走势数据
	 */
	public void getTrendLineData( HashMap<String, String> parms,  final NetWorkCallBack callBack) {
		// A third endpoint that also yields ReportLineBean; getLineData, getDoubleLineData and
		// this method share that bean, so all three server replies must fit it.
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getIndexDataForAppChart.fhtml", parms);
        Log.e("tag", "urlurl="+url );
		 VolleyGetRequest<ReportLineBean> requst = new VolleyGetRequest<ReportLineBean>(url, ReportLineBean.class, new Response.Listener<ReportLineBean>() {
			 @Override
			 public void onResponse(ReportLineBean response) {
				 callBack.onSuccess(response);
			 }
		 }, new Response.ErrorListener() {
			 @Override
			 public void onErrorResponse(VolleyError error) {
				 callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			 }
		 });
		 requst.setShouldCache(false);
		 VolleyManager.getInstance(mContext).getNormalQueue().add(requst);
	 }
	/**
	 * 数据看板详情页混合数据
	 */
	  public void getProduceDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		  // Delivers a DataMixbean from the board-data endpoint, with the caller's map turned into
		  // the query by GetParamsUtil.getParmasUrl.
		  String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/boardData.fhtml", parms);
		   VolleyGetRequest<DataMixbean> metterDetailBJRequest = new VolleyGetRequest<DataMixbean>(url, DataMixbean.class, new Response.Listener<DataMixbean>() {
			  @Override
			  public void onResponse(DataMixbean response) {
				 callBack.onSuccess(response);
			   }
			}, new Response.ErrorListener() {
				@Override
			  public void onErrorResponse(VolleyError error) {
					callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			  }
			});
			  metterDetailBJRequest.setShouldCache(false);
			  VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
        }

	/**
	 * 详情页数据（POST请求）
	 */
	public void getProduceGnsczzDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getDataCenterGnsczzApp.fhtml", parms);
		// The POST request is given no parameter map of its own; the parameters travel only in the
		// URL built above. The parsed ReportGnsczzLineBean is printed to standard output before
		// onSuccess.
		VolleyPostRequest<ReportGnsczzLineBean> metterDetailBJRequest = new VolleyPostRequest<ReportGnsczzLineBean>(url, ReportGnsczzLineBean.class, new Response.Listener<ReportGnsczzLineBean>() {
			@Override
			public void onResponse(ReportGnsczzLineBean response) {
				System.out.println(response);
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}

	/**
	 * 详情页数据（POST请求）
	 */
	public void getProduceGysczzsdDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		// Same POST flow as getProduceGnsczzDetailNet, but parsed into ReportGysczzsdLineBean, the
		// bean also used by getProduceGdzctzDetailNet and getProduceHbgylDetailNet.
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getDataCenterGysczzsdApi.fhtml", parms);
		VolleyPostRequest<ReportGysczzsdLineBean> metterDetailBJRequest = new VolleyPostRequest<ReportGysczzsdLineBean>(url, ReportGysczzsdLineBean.class, new Response.Listener<ReportGysczzsdLineBean>() {
			@Override
			public void onResponse(ReportGysczzsdLineBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}
	 
	 /**
	 * 详情页财政收支
	 */
	public void getProduceCZSZDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		 // Rewrites two labels before the URL is built: 累计收入 becomes 财政收入 and 累计支出 becomes 财政支出,
		 // while any other value or a missing key is sent as is. The put goes into the caller's
		 // map, so the caller sees the rewritten value afterward, and a second call with the same
		 // map finds the new label and leaves it alone.
		 String dateType= parms.get("dataType");
		if ("累计收入".equals(dateType)){//修改参数值
			parms.put("dataType","财政收入");
		}else if ("累计支出".equals(dateType)){//修改参数值
			parms.put("dataType","财政支出");
		}
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getDataCenterCzszApi.fhtml", parms);
		VolleyPostRequest<ReportCZSZLineBean> metterDetailBJRequest = new VolleyPostRequest<ReportCZSZLineBean>(url, ReportCZSZLineBean.class, new Response.Listener<ReportCZSZLineBean>() {
			@Override
			public void onResponse(ReportCZSZLineBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}
	 
	 
	
	 /**
	 * 详情页消费品零售额指标
	 */
	public void getProduceShxfpDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		// Parses into ReportGnsczzLineBean, like getProduceGnsczzDetailNet,
		// getProduceXeysqyDetailNet and getProduceCYandQCXSDetailNet. These four methods differ
		// only in the endpoint they post to.
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getDataCenterShxfplszeApp.fhtml", parms);
		VolleyPostRequest<ReportGnsczzLineBean> metterDetailBJRequest = new VolleyPostRequest<ReportGnsczzLineBean>(url, ReportGnsczzLineBean.class, new Response.Listener<ReportGnsczzLineBean>() {
			@Override
			public void onResponse(ReportGnsczzLineBean response) {
				System.out.println(response);
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}
	 
	 /**
	 * 详情页限额以上企业指标
	 */
	public void getProduceXeysqyDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		// The endpoint differs from getProduceShxfpDetailNet's only by the 2 in its path; the
		// request type, bean and callbacks are the same.
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getDataCenterShxfplsze2App.fhtml", parms);
		VolleyPostRequest<ReportGnsczzLineBean> metterDetailBJRequest = new VolleyPostRequest<ReportGnsczzLineBean>(url, ReportGnsczzLineBean.class, new Response.Listener<ReportGnsczzLineBean>() {
			@Override
			public void onResponse(ReportGnsczzLineBean response) {
				System.out.println(response);
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}


	/**
	 * 详情页线柱混合图数据
	 */
	public void getProduceQgdzswDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		// Parses into ReportQGLineAndBarBean, shared with getProduceQgwslseDetailNet, and prints
		// it to standard output before onSuccess.
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getDataCenterQgdzswjyeApp.fhtml", parms);
		VolleyPostRequest<ReportQGLineAndBarBean> metterDetailBJRequest = new VolleyPostRequest<ReportQGLineAndBarBean>(url, ReportQGLineAndBarBean.class, new Response.Listener<ReportQGLineAndBarBean>() {
			@Override
			public void onResponse(ReportQGLineAndBarBean response) {
				System.out.println(response);
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}
	

	/**
	 * 详情页线柱混合图数据
	 */
	public void getProduceQgwslseDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		// Identical to getProduceQgdzswDetailNet apart from the endpoint path.
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getDataCenterQgwslseApp.fhtml", parms);
		VolleyPostRequest<ReportQGLineAndBarBean> metterDetailBJRequest = new VolleyPostRequest<ReportQGLineAndBarBean>(url, ReportQGLineAndBarBean.class, new Response.Listener<ReportQGLineAndBarBean>() {
			@Override
			public void onResponse(ReportQGLineAndBarBean response) {
				System.out.println(response);
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}

	/**
	 * 获取销售列表
	 */
	public void getSalesListNet(final NetWorkCallBack callBack) {
		// Requests the sales list with a fixed type=3 and no caller parameters. The body is a JSON
		// array of MarketDataSellBean, but only the first element reaches onSuccess, after its
		// first item's datas list has been filtered.
		String url = getUserUrl()+"/cif/getAllSpsc.fhtml?type=3";
		final Type gsonType = new TypeToken<ArrayList<MarketDataSellBean>>() {
		}.getType();
		Log.d("=========请求链接：",url);
		StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {
				LogUtil.LogError("result==" + result);
				if (!TextUtils.isEmpty(result)) {
					List<MarketDataSellBean> datas;
					datas = new Gson().fromJson(result, gsonType);
					if (datas != null && datas.size() > 0) {
						// This is the same list object held inside datas.get(0), so removals from
						// it change what onSuccess delivers.
						List<MarketDataSellBean.Datas> datas1=datas.get(0).Items.get(0).datas;
						// 去掉指定id的条目，删除后从头重新检查
						for (int i=0;i<datas1.size();i++){
							// Matching is by exact string comparison on id, and entries with any
							// other id keep their relative order.
							if (datas1.get(i).id.equals("35275")||datas1.get(i).id.equals("35276")||datas1.get(i).id.equals("35277")){
								datas1.remove(i);
								i=-1;
							}
						}
						callBack.onSuccess(datas.get(0));
					}
				} else {
					// Same empty-body handling as getMarkeProduce: the error given to onError
					// comes from disposeError applied to a VolleyError created here, not from the
					// network.
					Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
					callBack.onError(VolleyErrorUtil.disposeError(mContext, new VolleyError("empty response")));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.LogError("erroe==" + error.toString());
				ErrorConnectModel errorConnectModel = new ErrorConnectModel(-1, "网络错误");
				callBack.onError(errorConnectModel);
			}
		});
		stringRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
	}
	
	/*获取年度月份数据
	 * 
	 * */
	 public void getCandarNet( HashMap<String, String> param, final NetWorkCallBack callBack){
	    	    // Delivers a CalendarDataBean for the caller's query map; the built URL is logged
	    	    // before the request is queued.
	    	    String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/dataIndexContentList.fhtml", param);
	    	    Log.d("获取年度月份数据list：","url="+url);
	      		VolleyGetRequest<CalendarDataBean> request = new VolleyGetRequest<CalendarDataBean>(url, CalendarDataBean.class, new Response.Listener<CalendarDataBean>() {
	      					@Override
	      					public void onResponse(CalendarDataBean data) {
	      					   callBack.onSuccess(data);
	      			        	}  
	      			}, new Response.ErrorListener() {
	      			          @Override
	      					public void onErrorResponse(VolleyError error) {
	      			        	  callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
	      			        }
	      			   
	      				});
	                request.setShouldCache(false);
	    			VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	    }
	
	
	/**
	 * 获取内容详情
	 */
	public void getSlaesrNet(  HashMap<String, String> parms, final NetWorkCallBack callBack) {
		// Fetches a NewsListDeatilBean from the content-detail endpoint, using the caller's map as
		// the query.
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/appContentDetail.fhtml", parms);
		VolleyGetRequest<NewsListDeatilBean> marketRequest = new VolleyGetRequest<NewsListDeatilBean>(url, NewsListDeatilBean.class, new Response.Listener<NewsListDeatilBean>() {
					@Override
					public void onResponse(NewsListDeatilBean response) {
						callBack.onSuccess(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
					}
				});
		marketRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(marketRequest);
	}


	/**
	 * 按type对应的节点id获取列表
	 */
	public void getCirculateNet(int type, final NetWorkCallBack callBack) {
		// Maps type to a fixed nodeId and always sends num=1, e.g. type 4 yields nodeId=35377 and
		// num=1. A type outside 1 to 9 adds no nodeId, so only num=1 is sent.
		String url;
		HashMap<String, String> parms = new HashMap<String, String>();
		parms.put("num", "1");
		if (type == 1) {
        	parms.put("nodeId", "35276");
        } else if (type == 2) {
        	parms.put("nodeId", "35277");
        } else if (type == 3) {
        	parms.put("nodeId", "35326");
        } else if (type == 4) {
        	parms.put("nodeId", "35377");
        } else if (type == 5) {
        	parms.put("nodeId", "35909");
        } else if (type == 6) {
        	parms.put("nodeId", "35930");
        } else if (type == 7) {
        	parms.put("nodeId", "35929");
        } else if (type == 8) {
        	parms.put("nodeId", "35931");
        } else if (type == 9) {
        	parms.put("nodeId", "35932");
        }
		parms.put("num", "1");
		// The map built above becomes the query string; the parsed ProducingGoodsBean is logged
		// and then passed to onSuccess.
		url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getListByNodeId.fhtml", parms);
		Log.d("url",url);
		VolleyGetRequest<ProducingGoodsBean> circulateRequest = new VolleyGetRequest<ProducingGoodsBean>(url, ProducingGoodsBean.class,
				new Response.Listener<ProducingGoodsBean>() {
					@Override
					public void onResponse(ProducingGoodsBean response) {
						Log.d("获取数据", "getCirculateNet, response = " + response);
						callBack.onSuccess(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
					}
				});
		circulateRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(circulateRequest);
	}
	
	
	/**
	 * 首页-指标列表
	 * @param callBack
	 */
	public void getMasroListNet(int type, final NetWorkCallBack callBack) {
		// Chooses the endpoint from type: 1 gives getAllHgjj with type=1, 2 gives getAllIndex with
		// type=3, and 3 gives getAllIndex with type=2. Any other value keeps the initial
		// getAllHgjj type=1 address, so type 1 and unknown types request the same list.
		String strUrl = getUserUrl()+"/cif/getAllHgjj.fhtml?type=1";
		if (type == 1) {
        	strUrl = getUserUrl()+"/cif/getAllHgjj.fhtml?type=1";
        } else if (type == 2) {
        	strUrl = getUserUrl()+"/cif/getAllIndex.fhtml?type=3";
        } else if (type == 3) {
        	strUrl = getUserUrl()+"/cif/getAllIndex.fhtml?type=2";
        } 
		final Type gsonType = new TypeToken<ArrayList<MacrotDataSellBean>>() {
		}.getType();
		Log.d("url",strUrl);
		StringRequest stringRequest = new StringRequest(strUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {
				Log.d("result",result);
				if (!TextUtils.isEmpty(result)) {
					List<MacrotDataSellBean> datas = new Gson().fromJson(result, gsonType);
					if (datas != null && datas.size() > 0) {
						// Only the first MacrotDataSellBean of the array is passed to onSuccess;
						// later elements are dropped.
						callBack.onSuccess(datas.get(0));
					}
				} else {
					Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
					callBack.onError(VolleyErrorUtil.disposeError(mContext, new VolleyError("empty response")));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.LogError("erroe==" + error.toString());
				ErrorConnectModel errorConnectModel = new ErrorConnectModel(-1, "网络错误");
				callBack.onError(errorConnectModel);
			}
		});
		stringRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
	}

	/**
	 * 按节点id获取解析
	 */
	public void getAnalysisDetailNet(  HashMap<String,String> parms,final NetWorkCallBack callBack) {
		// Delivers an IndexAnalysDataBean for the caller's query map; the request URL is logged
		// first.
		String url = GetParamsUtil.getParmasUrl(getUserUrl()  + "/cif/getSubTitleByNodeId.fhtml", parms);
		Log.d("请求url",url);
		VolleyGetRequest<IndexAnalysDataBean> metterDetailBJRequest = new VolleyGetRequest<IndexAnalysDataBean>(url, IndexAnalysDataBean.class, new Response.Listener<IndexAnalysDataBean>() {
			@Override
			public void onResponse(IndexAnalysDataBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}

	/**
	 * 获取内容详情页底部信息
	 */
	public void getWebInfoBottom(String contentId, final NetWorkCallBack callBack) {
		// Appends contentId by plain string concatenation without GetParamsUtil, e.g. contentId 12
		// ends the URL with ?contentId=12.
		String link = getUserUrl() + "/cif/getContentDetailById.fhtml?contentId=" + contentId;
		VolleyGetRequest<WebInfoBottomBean> bottomRequest = new VolleyGetRequest<WebInfoBottomBean>(link, WebInfoBottomBean.class, new Response.Listener<WebInfoBottomBean>() {
			@Override
			public void onResponse(WebInfoBottomBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		bottomRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(bottomRequest);
	}

	/**
	 * 点赞
	 */
	public void getZanRequest(String contentId, int zanNum, final NetWorkCallBack callBack) {
		// Builds the query by hand from the values as given, e.g. zanNum 1 and contentId 12 give
		// ?zanNum=1&content.contentId=12. The reply is parsed as ZanBean.
		String link = getUserUrl() + "/cif/updateOrSaveContentCount.fhtml?zanNum=" + zanNum + "&content.contentId=" + contentId;
		VolleyGetRequest<ZanBean> zanRequest = new VolleyGetRequest<ZanBean>(link, ZanBean.class, new Response.Listener<ZanBean>() {
			@Override
			public void onResponse(ZanBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		zanRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(zanRequest);
	}

	/**
	 * 发表评论
	 */
	public void sendComment(String username, String comment, String contentId, final NetWorkCallBack callBack) {
		// The comment text is passed through Uri.encode, so spaces, ampersands or Chinese
		// characters in it stay inside the content parameter. The reply is parsed as ZanBean, the
		// same bean as the like and collect calls.
		String link = getUserUrl() + "/cif/savegcomment.fhtml?username=" + username + "&content=" + Uri.encode(comment) + "&article_id=" + contentId;
		VolleyGetRequest<ZanBean> commentRequest = new VolleyGetRequest<ZanBean>(link, ZanBean.class, new Response.Listener<ZanBean>() {
			@Override
			public void onResponse(ZanBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		commentRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(commentRequest);
	}

	/**
	 * 收藏
	 */
	public void getCollectRequest(String userId, String contentid, int type, final NetWorkCallBack callBack) {
		// Concatenates the three values into the query, e.g. userId u1, contentid 12 and type 1
		// give ?user_id=u1&article_id=12&type=1. The reply is parsed as ZanBean.
		String link = getUserUrl() + "/cif/savegcollection.fhtml?user_id=" + userId + "&article_id=" + contentid + "&type=" + type;
		VolleyGetRequest<ZanBean> collectRequest = new VolleyGetRequest<ZanBean>(link, ZanBean.class, new Response.Listener<ZanBean>() {
			@Override
			public void onResponse(ZanBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		collectRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(collectRequest);
	}
	 
	 /**
	 * 详情页 公共方法
	 */
	public void getProduceGdzctzDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		// Replaces the dataType value 国有及国有控股公司 with 国有及国有控股投资 before the URL is built. Other
		// values pass unchanged, and the replacement stays in the caller's map after the call.
		String dateType= parms.get("dataType");
		if ("国有及国有控股公司".equals(dateType)){//修改参数值
			parms.put("dataType","国有及国有控股投资");
		}
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getDataCenterGdzctzApi.fhtml", parms);
		VolleyPostRequest<ReportGysczzsdLineBean> metterDetailBJRequest = new VolleyPostRequest<ReportGysczzsdLineBean>(url, ReportGysczzsdLineBean.class, new Response.Listener<ReportGysczzsdLineBean>() {
			@Override
			public void onResponse(ReportGysczzsdLineBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}
	 
	 /**
	 * 详情页 公共方法
	 */
	public void getProduceHbgylDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		// Same POST flow and ReportGysczzsdLineBean result as getProduceGdzctzDetailNet, but
		// without any dataType rewriting.
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getDataCenterHbgylApi.fhtml", parms);
		VolleyPostRequest<ReportGysczzsdLineBean> metterDetailBJRequest = new VolleyPostRequest<ReportGysczzsdLineBean>(url, ReportGysczzsdLineBean.class, new Response.Listener<ReportGysczzsdLineBean>() {
			@Override
			public void onResponse(ReportGysczzsdLineBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}

	/**
	 * 详情页 公共方法
	 */
	public void getProduceCYandQCXSDetailNet( HashMap<String, String> parms, final NetWorkCallBack callBack) {
		// Posts to its own endpoint, parses the reply into ReportGnsczzLineBean, and prints it to
		// standard output before onSuccess.
		String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getData2024.fhtml", parms);
		VolleyPostRequest<ReportGnsczzLineBean> metterDetailBJRequest = new VolleyPostRequest<ReportGnsczzLineBean>(url, ReportGnsczzLineBean.class, new Response.Listener<ReportGnsczzLineBean>() {
			@Override
			public void onResponse(ReportGnsczzLineBean response) {
				System.out.println(response);
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		metterDetailBJRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(metterDetailBJRequest);
	}
}
