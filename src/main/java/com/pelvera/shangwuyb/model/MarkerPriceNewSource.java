/*
 * Wraps the app's HTTP GET calls for market, report-line, calendar, article and interaction data.
 * Each method builds a URL from getUserUrl() plus a fixed path and query, puts one request on
 * VolleyManager's normal queue, and answers through the given NetWorkCallBack. Two request styles
 * are used: a StringRequest parsed with a Gson TypeToken for endpoints that return a JSON array,
 * and a VolleyGetRequest bound to a bean class for single-object replies. Every request turns off
 * the Volley cache, so each call reaches the server. Methods return at once; results arrive later
 * in the listeners, which turn failures into onError payloads.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;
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
import com.pelvera.shangwuyb.data.ReportLineBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;
import com.pelvera.shangwuyb.data.ZanBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.util.GetParamsUtil;
import com.pelvera.shangwuyb.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields of its own; every method relies on mContext and getUserUrl() inherited from
 * Source.
 */
public class MarkerPriceNewSource extends Source implements NetConstants {

	public MarkerPriceNewSource(Context context) {
		super(context);
	}

	/**
	 * Sends the given type and passes the whole parsed ArrayList to onSuccess, even when it is
	 * empty. A network failure reports an ErrorConnectModel with code -1 instead of going through
	 * VolleyErrorUtil.
	 */
	public void getMarkeProduce(int type,final NetWorkCallBack callBack) {
		// Gson解析用的列表类型
		final Type markertProduceListTypeToken = new TypeToken<ArrayList<MarketDataProduceBean>>() {}.getType();
		final String url = getUserUrl() + "/cif/get2018JsonForApp.fhtml" +"?type="+type;

		LogUtil.LogError("url==" + url);
		StringRequest stringRequest = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String json) {
						LogUtil.LogError("result==" + json);
						// An empty body shows a toast and reports onError to the callback.
						if (!TextUtils.isEmpty(json)) {
							//Gson解析
							List<MarketDataProduceBean> markerProduceList
									= (List<MarketDataProduceBean>) new Gson().fromJson(json, markertProduceListTypeToken);
							callBack.onSuccess(markerProduceList);
						} else {
							Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
							// A VolleyError is built here only so that an empty body goes through
							// the same disposeError conversion as a failed typed request.
							callBack.onError(VolleyErrorUtil.disposeError(mContext, new VolleyError("empty response")));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtil.LogError("erroe==" + error.toString());
						// 网络链接错误信息
						ErrorConnectModel errorConnectModel = new ErrorConnectModel(-1,"网络错误");
						callBack.onError(errorConnectModel);
					}
				});
		// Cache 不缓存
		stringRequest.setShouldCache(false);
		// add到queue中
		VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
	}

/**
 * Adds params to the report-line path via GetParamsUtil and delivers the ReportLineBean from
 * VolleyGetRequest. Failures go through VolleyErrorUtil.disposeError, so the callback gets the
 * shared error form.
 */
public void getLineData(HashMap<String,String> params,final NetWorkCallBack callBack ){
		String getLinedataUrl = getUserUrl() + "/cif/queryReportLine.fhtml";
		String urlurl = GetParamsUtil.getParmasUrl(getLinedataUrl, params);
		Log.e("tag","urlurl="+urlurl);

		VolleyGetRequest<ReportLineBean> request= new VolleyGetRequest<ReportLineBean>(
				urlurl,ReportLineBean.class,new Response.Listener<ReportLineBean>() {
			@Override
			public void onResponse(ReportLineBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});
		request.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}

	/**
	 * Same flow as getLineData against the multi-line report path; the reply is still read as
	 * ReportLineBean, so both endpoints must share that shape.
	 */
	public void getDoubleLineData(HashMap<String,String> params,final NetWorkCallBack callBack ){
		String getLinedataUrl = getUserUrl() + "/cif/queryReportMLine.fhtml";
		String urlurl = GetParamsUtil.getParmasUrl(getLinedataUrl, params);
		Log.e("tag","urlurl="+urlurl);

		VolleyGetRequest<ReportLineBean> request= new VolleyGetRequest<ReportLineBean>(
				urlurl,ReportLineBean.class,new Response.Listener<ReportLineBean>() {
			@Override
			public void onResponse(ReportLineBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});
		request.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}

	/**
	 * Same flow as getLineData against the index chart path, again parsed as ReportLineBean.
	 */
	public void getTrendLineData(HashMap<String,String> params,final NetWorkCallBack callBack ){
		String getLinedataUrl = getUserUrl() + "/cif/getIndexDataForAppChart.fhtml";
		String urlurl = GetParamsUtil.getParmasUrl(getLinedataUrl, params);
		Log.e("tag","urlurl="+urlurl);

		VolleyGetRequest<ReportLineBean> request= new VolleyGetRequest<ReportLineBean>(
				urlurl,ReportLineBean.class,new Response.Listener<ReportLineBean>() {
			@Override
			public void onResponse(ReportLineBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});
		request.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}

	/**
	 * Loads board data as one DataMixbean; params go straight to GetParamsUtil with no checks
	 * here.
	 */
	public void getProduceDetailNet(HashMap<String,String> params,final NetWorkCallBack callBack){
		String url = getUserUrl() + "/cif/boardData.fhtml";
		String urlPamars = GetParamsUtil.getParmasUrl(url, params);
		VolleyGetRequest<DataMixbean> volleyGetRequest
				= new VolleyGetRequest<DataMixbean>(urlPamars, DataMixbean.class, new Response.Listener<DataMixbean>() {
			@Override
			public void onResponse(DataMixbean markertProduceBean) {
				callBack.onSuccess(markertProduceBean);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		volleyGetRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
	}

	/**
	 * Always asks for type 3 and keeps only the first element of the parsed array. It strips three
	 * fixed ids from the datas of that element's first Items entry before onSuccess. Items.get(0)
	 * is read without a check, so the first element needs at least one Items entry.
	 */
	public void getSalesListNet(final NetWorkCallBack callBack){
		final int type = 3 ;
		final String url = getUserUrl() + "/cif/getAllSpsc.fhtml" +"?type="+type;
		final Type salesTrendListTypeToken = new TypeToken<ArrayList<MarketDataSellBean>>() {}.getType();

		LogUtil.LogError("url==" + url);
		StringRequest stringRequest = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String json) {
						LogUtil.LogError("result==" + json);
						if (!TextUtils.isEmpty(json)) {
							//Gson解析
							List<MarketDataSellBean> salesListDatas
									= (List<MarketDataSellBean>) new Gson().fromJson(json, salesTrendListTypeToken);
							if (salesListDatas != null && salesListDatas.size() > 0) {
							// datas is the list held inside the parsed bean, so the removals below
							// change what onSuccess receives.
							List<MarketDataSellBean.Datas> datas = salesListDatas.get(0).Items.get(0).datas;
							// 去掉这几个节点，删除后从头重新检查
							for (int i = 0; i <datas.size() ; i++) {
								// The id is compared with equals, so every Datas entry needs a
								// non-null id here.
								if(datas.get(i).id.equals("35275") || datas.get(i).id.equals("35276")||
										datas.get(i).id.equals("35277")) {
									datas.remove(i);
									// Setting i to -1 lets the loop's i++ restart at 0, so the
									// element that shifts into slot i after a removal is never
									// skipped. Example: ids [35275, 35276, X] removes index 0,
									// restarts, removes the new index 0, restarts again, and
									// leaves [X].
									i = -1;
								}
							}
							}
							// Only the first array element is delivered; the rest of the parsed
							// list is dropped.
							if(salesListDatas !=null && salesListDatas.size()>0){
								callBack.onSuccess(salesListDatas.get(0));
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
				// 网络链接错误信息
				ErrorConnectModel errorConnectModel = new ErrorConnectModel(-1,"网络错误");
				callBack.onError(errorConnectModel);
			}
		});
		// Cache 不缓存
		stringRequest.setShouldCache(false);
		// add到queue中
		VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
	}

	/**
	 * Loads calendar entries as a CalendarDataBean, with params turned into the query by
	 * GetParamsUtil.
	 */
	public void getCandarNet(HashMap<String,String> params,final NetWorkCallBack callBack){
		String getcandarNewUrl = getUserUrl() + "/cif/dataIndexContentList.fhtml";
		String urlPamars = GetParamsUtil.getParmasUrl(getcandarNewUrl, params);
		VolleyGetRequest<CalendarDataBean> volleyGetRequest
				= new VolleyGetRequest<CalendarDataBean>(urlPamars, CalendarDataBean.class, new Response.Listener<CalendarDataBean>() {
			@Override
			public void onResponse(CalendarDataBean calendarDataBean) {
				callBack.onSuccess(calendarDataBean);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		volleyGetRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
	}

	/**
	 * Fetches content detail for the ids in params and delivers it as NewsListDeatilBean.
	 */
	public void getSlaesrNet(HashMap<String,String> params,final NetWorkCallBack callBack){
		String url = getUserUrl() + "/cif/appContentDetail.fhtml";
		String urlPamars = GetParamsUtil.getParmasUrl(url, params);
		VolleyGetRequest<NewsListDeatilBean> volleyGetRequest
				= new VolleyGetRequest<NewsListDeatilBean>(urlPamars, NewsListDeatilBean.class, new Response.Listener<NewsListDeatilBean>() {
			@Override
			public void onResponse(NewsListDeatilBean calendarDataBean) {
				callBack.onSuccess(calendarDataBean);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		volleyGetRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
	}

	/**
	 * Maps types 1 to 9 onto fixed nodeId values and always sends num=1. For any other type no
	 * nodeId is added, and the request carries only num. Example: type 3 puts nodeId 35326, so the
	 * query holds num=1 and nodeId=35326 in whatever order the HashMap and GetParamsUtil give.
	 */
	public void getCirculateNet(int type,final NetWorkCallBack callBack){
		HashMap<String ,String > params =new HashMap<String ,String >();
		params.put("num","1");
		if(type ==1){
			params.put("nodeId","35276");
		}else if(type ==2){
			params.put("nodeId","35277");
		}else if(type ==3){
			params.put("nodeId","35326");
		}else if(type ==4){
			params.put("nodeId","35377");
		}else if(type == 5){
			params.put("nodeId","35909");
		}else if(type == 6){
			params.put("nodeId","35930");
		}else if(type ==7){
			params.put("nodeId","35929");
		}else if(type ==8){
			params.put("nodeId","35931");
		}else if(type ==9){
			params.put("nodeId","35932");
		}
		// Putting num again replaces the same key with the same value, so the map still holds one
		// num entry.
		params.put("num","1");

		String url = getUserUrl() + "/cif/getListByNodeId.fhtml";
		String urlPamars = GetParamsUtil.getParmasUrl(url, params);
		VolleyGetRequest<ProducingGoodsBean> volleyGetRequest
				= new VolleyGetRequest<ProducingGoodsBean>(urlPamars, ProducingGoodsBean.class, new Response.Listener<ProducingGoodsBean>() {
			@Override
			public void onResponse(ProducingGoodsBean calendarDataBean) {
				callBack.onSuccess(calendarDataBean);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		volleyGetRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
	}

	/**
	 * Chooses the endpoint and the server-side type from the caller's type. Type 1 and any
	 * unlisted value go to getAllHgjj with type 1, type 2 goes to getAllIndex with type 3, and
	 * type 3 goes to getAllIndex with type 2. The caller's number and the server's number
	 * therefore differ for the index lists. Only the first element of the parsed array reaches
	 * onSuccess.
	 */
	public void getMasroListNet(int type,final NetWorkCallBack callBack){
		final String url;
		if(type ==1){
			url= getUserUrl() + "/cif/getAllHgjj.fhtml" +"?type="+1;
		}else if(type ==2){
			url= getUserUrl() + "/cif/getAllIndex.fhtml" +"?type="+3;
		}else if(type ==3){
			url= getUserUrl() + "/cif/getAllIndex.fhtml" +"?type="+2;
		}else{
			url= getUserUrl() + "/cif/getAllHgjj.fhtml" +"?type="+1;
		}
		final Type macroSelllIndexTypeToken = new TypeToken<ArrayList<MacrotDataSellBean>>() {}.getType();
		Log.d("url", url);
		LogUtil.LogError("url==" + url);
		StringRequest stringRequest = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String json) {
						LogUtil.LogError("result==" + json);
						if (!TextUtils.isEmpty(json)) {
							//Gson解析
							List<MacrotDataSellBean> markerProduceList
									= (List<MacrotDataSellBean>) new Gson().fromJson(json, macroSelllIndexTypeToken);
							if(markerProduceList !=null && markerProduceList.size()>0){
								callBack.onSuccess(markerProduceList.get(0));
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
				// 网络链接错误信息
				ErrorConnectModel errorConnectModel = new ErrorConnectModel(-1,"网络错误");
				callBack.onError(errorConnectModel);
			}
		});
		// Cache 不缓存
		stringRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);

	}

	/**
	 * Fetches subtitle data for the node selected by params into IndexAnalysDataBean.
	 */
	public void getAnalysisDetailNet(HashMap<String,String> params,final NetWorkCallBack callBack){
		String url = getUserUrl() + "/cif/getSubTitleByNodeId.fhtml";
		String urlPamars = GetParamsUtil.getParmasUrl(url, params);
		VolleyGetRequest<IndexAnalysDataBean> volleyGetRequest
				= new VolleyGetRequest<IndexAnalysDataBean>(urlPamars, IndexAnalysDataBean.class, new Response.Listener<IndexAnalysDataBean>() {
			@Override
			public void onResponse(IndexAnalysDataBean calendarDataBean) {
				callBack.onSuccess(calendarDataBean);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		volleyGetRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
	}
	/**
	 *
	 * 请求文章信息栏底部信息
	 *
	 */
	public void getWebInfoBottom(String contentId, final NetWorkCallBack callBack) {
		// Builds the query from contentId alone and delivers a WebInfoBottomBean on success.
		String url = getUserUrl() + "/cif/getContentDetailById.fhtml" +"?contentId="+contentId;
		VolleyGetRequest<WebInfoBottomBean> volleyGetRequest = new VolleyGetRequest<>(url, WebInfoBottomBean.class, new Response.Listener<WebInfoBottomBean>() {
			@Override
			public void onResponse(WebInfoBottomBean webInfoBottomBean) {
				callBack.onSuccess(webInfoBottomBean);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		volleyGetRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
	}



	/**
	 *
	 * 点赞请求
	 *
	 */
	public void getZanRequest(String contentId,int zanNum, final NetWorkCallBack callBack) {
		// Sends zanNum and content.contentId as GET parameters to the count-update path. The reply
		// is read as ZanBean, the same bean that sendComment and getCollectRequest use for their
		// replies.
		String url = getUserUrl() + "/cif/updateOrSaveContentCount.fhtml" +"?zanNum="+zanNum+"&content.contentId="+contentId;
		VolleyGetRequest<ZanBean> volleyGetRequest = new VolleyGetRequest<>(url, ZanBean.class, new Response.Listener<ZanBean>() {
			@Override
			public void onResponse(ZanBean zanBean) {
				callBack.onSuccess(zanBean);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
			}
		});
		volleyGetRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
	}

	/**
	 *
	 * 评论请求
	 *
	 */
	public void sendComment(String username,String comment, String contentId,final NetWorkCallBack callBack) {
		// username and comment go through encodeParam because they are free text that may hold
		// spaces, '&' or non-ASCII characters, which would otherwise split or corrupt the query.
		String url = getUserUrl() + "/cif/savegcomment.fhtml" + "?username="+encodeParam(username)+"&content="+encodeParam(comment)+"&article_id="+contentId;
		VolleyGetRequest<ZanBean> volleyGetRequest = new VolleyGetRequest<ZanBean>(url,ZanBean.class,new Response.Listener<ZanBean>() {

			/**
			 *
			 * 请求成功的回调
			 *
			 */
			@Override
			public void onResponse(ZanBean collectBean) {
				callBack.onSuccess(collectBean);
			}
		}, new Response.ErrorListener() {

			/**
			 *
			 * 请求失败的回调
			 *
			 */
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});
		volleyGetRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
	}

	/**
	 *
	 * 收藏请求
	 *
	 */
	public void getCollectRequest(String userId,String contentid,int type,final NetWorkCallBack callBack) {
		// type is sent unchanged, with no check on its value, and the reply is read as ZanBean.
		String url = getUserUrl() + "/cif/savegcollection.fhtml" +"?user_id="+userId+"&article_id="+contentid+"&type="+type;
		VolleyGetRequest<ZanBean> volleyGetRequest = new VolleyGetRequest<ZanBean>(url,ZanBean.class,new Response.Listener<ZanBean>() {

			/**
			 *
			 * 请求成功的回调
			 *
			 */
			@Override
			public void onResponse(ZanBean collectBean) {
				callBack.onSuccess(collectBean);
			}
		}, new Response.ErrorListener() {

			/**
			 *
			 * 请求失败的回调
			 *
			 */
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});
		volleyGetRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
	}

	// URL参数编码，null原样返回
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			// URLEncoder does form encoding: spaces become '+' and reserved or non-ASCII
			// characters become UTF-8 percent escapes, so "a b&c" becomes "a+b%26c". Every Java
			// platform must support UTF-8, so the catch that returns the raw text is not expected
			// to run.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
