/*
 * Gathers the server calls for the economy, market and price screens, plus the article actions of
 * liking, commenting and collecting. Every method builds a URL from getUserUrl(), either by string
 * concatenation or through GetParamsUtil.getParmasUrl with a parameter map. It then adds a Volley
 * GET with caching turned off to VolleyManager's normal queue and answers through the
 * NetWorkCallBack it was given. VolleyGetRequest calls decode into a bean class and map errors
 * with VolleyErrorUtil. StringRequest calls parse a list with Gson themselves, pass on either the
 * whole list or its first element, and report errors as a fixed ErrorConnectModel with code -1.
 * The class declares no fields of its own, and mContext comes from Source.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EconomyNewPriceSource extends Source implements NetConstants {

    public EconomyNewPriceSource(Context context) {
        super(context);
    }

    /**
     * index becomes the type query value unchanged. For example, index 3 yields
     * /cif/get2018JsonForApp.fhtml?type=3, the same URL that DynamicDailyDetailSource.getCategory
     * uses with a different element class.
     */
    public void getMarkeProduce(int index, final NetWorkCallBack callBack) {
        Type type = new TypeToken<ArrayList<MarketDataProduceBean>>() {
        }.getType();
        final Type finalType = type;
        String url = getUserUrl() + "/cif/get2018JsonForApp.fhtml" + "?type=" + index;
        LogUtil.LogError("url==" + url);
        Log.d("marketlog", "url==" + url);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                LogUtil.LogError("result==" + result);
                Log.d("marketlog", "result==" + result);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    // finalType makes Gson build a List of MarketDataProduceBean, and the whole
                    // list is passed on, so a body of [] reaches onSuccess as an empty list.
                    List<MarketDataProduceBean> sourceListsData = gson.fromJson(result, finalType);
                    callBack.onSuccess(sourceListsData);
                } else {
                    // On an empty body only the toast is shown, and neither onSuccess nor onError
                    // runs for this request.
                    Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.LogError("erroe==" + volleyError.toString());
                // The transport error is only logged, and the callback gets the fixed code -1
                // instead of the VolleyErrorUtil mapping used by the bean-based methods.
                ErrorConnectModel errorConnectModel = new ErrorConnectModel(-1, "网络错误");
                callBack.onError(errorConnectModel);

            }
        });
        stringRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
    }

    /**
     * The params map becomes the query string through getParmasUrl on queryReportLine, and the
     * reply decodes into ReportLineBean, so callers choose every filter by key.
     */
    public void getLineData(HashMap<String, String> params, final NetWorkCallBack callBack) {
        String urlNet = getUserUrl() + "/cif/queryReportLine.fhtml";
        String url = GetParamsUtil.getParmasUrl(urlNet, params);
        Log.e("tag","urlurl="+url);
        VolleyGetRequest<ReportLineBean> request = new VolleyGetRequest<>(url, ReportLineBean.class,
                new Response.Listener<ReportLineBean>() {
                    @Override
                    public void onResponse(ReportLineBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * Same flow as getLineData but against queryReportMLine. Because it still decodes into
     * ReportLineBean, single-line and multi-line replies must both fit that one bean.
     */
    public void getDoubleLineData(HashMap<String, String> params, final NetWorkCallBack callBack) {
        String urlNet = getUserUrl() + "/cif/queryReportMLine.fhtml";
        String url = GetParamsUtil.getParmasUrl(urlNet, params);
        Log.e("tag","urlurl="+url);
        VolleyGetRequest<ReportLineBean> request = new VolleyGetRequest<>(url, ReportLineBean.class,
                new Response.Listener<ReportLineBean>() {
                    @Override
                    public void onResponse(ReportLineBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * A third endpoint that decodes into ReportLineBean, so a caller can handle the results of the
     * three line methods with the same success code.
     */
    public void getTrendLineData(HashMap<String, String> params, final NetWorkCallBack callBack) {
        String urlNet = getUserUrl() + "/cif/getIndexDataForAppChart.fhtml";
        String url = GetParamsUtil.getParmasUrl(urlNet, params);
        Log.e("tag","urlurl="+url);
        VolleyGetRequest<ReportLineBean> request = new VolleyGetRequest<>(url, ReportLineBean.class,
                new Response.Listener<ReportLineBean>() {
                    @Override
                    public void onResponse(ReportLineBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * Reads board data for a produce detail view with caller-supplied parameters and decodes it
     * into the combined DataMixbean.
     */
    public void getProduceDetailNet(HashMap<String, String> params, final NetWorkCallBack callBack) {
        String urlNet = getUserUrl() + "/cif/boardData.fhtml";
        String url = GetParamsUtil.getParmasUrl(urlNet, params);
        VolleyGetRequest<DataMixbean> request = new VolleyGetRequest<>(url, DataMixbean.class,
                new Response.Listener<DataMixbean>() {
                    @Override
                    public void onResponse(DataMixbean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * Fetches the sales list with type fixed at 3. It passes only the first MarketDataSellBean to
     * onSuccess, after removing some entries from the datas of its first item.
     */
    public void getSalesListNet(final NetWorkCallBack callBack) {
        Type type = new TypeToken<ArrayList<MarketDataSellBean>>() {
        }.getType();
        final Type finalType = type;
        String url = getUserUrl() + "/cif/getAllSpsc.fhtml" + "?type=" + 3;
        LogUtil.LogError("url==" + url);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                LogUtil.LogError("result==" + result);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    List<MarketDataSellBean> sourceListsData = gson.fromJson(result, finalType);
                    // A null or empty parsed list skips onSuccess and onError alike, so the caller
                    // hears nothing for that reply.
                    if (sourceListsData != null && sourceListsData.size() > 0) {
                        // Only Items.get(0).datas of the first bean is filtered, and any later
                        // Items are passed on untouched. The list is edited in place, so the bean
                        // sent to onSuccess already lacks the removed entries.
                        List<MarketDataSellBean.Datas> datas = sourceListsData.get(0).Items.get(0).datas;
                        // drop the excluded node ids, restarting the scan after each removal
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).id.equals("35275") ||
                                    datas.get(i).id.equals("35276") ||
                                    datas.get(i).id.equals("35277")) {
                                datas.remove(i);
                                // The loop's i++ turns -1 into 0, so the scan starts over from the
                                // front. With ids [A, 35275, B, 35276], it removes 35275 at index
                                // 1, rescans, then removes 35276 at index 2, leaving [A, B].
                                i = -1;
                            }
                        }
                        callBack.onSuccess(sourceListsData.get(0));
                    }
                } else {
                    Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.LogError("erroe==" + volleyError.toString());
                ErrorConnectModel errorConnectModel = new ErrorConnectModel(-1, "网络错误");
                callBack.onError(errorConnectModel);

            }
        });
        stringRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
    }

    public void getCandarNet(HashMap<String, String> params, final NetWorkCallBack callBack) {
        // Calendar content list: the params map is turned into the query string for
        // dataIndexContentList, and the reply decodes into CalendarDataBean.
        String url = GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/dataIndexContentList.fhtml", params);
        VolleyGetRequest<CalendarDataBean> request = new VolleyGetRequest<>(url, CalendarDataBean.class,
                new Response.Listener<CalendarDataBean>() {
                    @Override
                    public void onResponse(CalendarDataBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * Loads one content detail via appContentDetail with caller-supplied parameters, and the reply
     * decodes into NewsListDeatilBean.
     */
    public void getSlaesrNet(HashMap<String, String> params, final NetWorkCallBack callBack) {
        String urlNet = getUserUrl() + "/cif/appContentDetail.fhtml";
        String url = GetParamsUtil.getParmasUrl(urlNet, params);
        VolleyGetRequest<NewsListDeatilBean> request = new VolleyGetRequest<>(url, NewsListDeatilBean.class,
                new Response.Listener<NewsListDeatilBean>() {
                    @Override
                    public void onResponse(NewsListDeatilBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }


    /**
     * Maps index 1 through 9 to a fixed nodeId and always sends num=1. For example, index 3 sends
     * nodeId=35326 with num=1. Any other index, 0 included, sends num alone with no nodeId.
     */
    public void getCirculateNet(int index, final NetWorkCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("num", "1");
        if (index == 1) {
            params.put("nodeId", "35276");
        } else if (index == 2) {
            params.put("nodeId", "35277");
        } else if (index == 3) {
            params.put("nodeId", "35326");
        } else if (index == 4) {
            params.put("nodeId", "35377");
        } else if (index == 5) {
            params.put("nodeId", "35909");
        } else if (index == 6) {
            params.put("nodeId", "35930");
        } else if (index == 7) {
            params.put("nodeId", "35929");
        } else if (index == 8) {
            params.put("nodeId", "35931");
        } else if (index == 9) {
            params.put("nodeId", "35932");
        }
        // Putting num a second time replaces the value already stored under that key, so the map
        // still holds exactly one num entry.
        params.put("num", "1");
        String urlNet = getUserUrl() + "/cif/getListByNodeId.fhtml";
        String url = GetParamsUtil.getParmasUrl(urlNet, params);
        // The reply for every nodeId decodes into the same ProducingGoodsBean, so all nine choices
        // share one response shape.
        VolleyGetRequest<ProducingGoodsBean> request = new VolleyGetRequest<>(url, ProducingGoodsBean.class,
                new Response.Listener<ProducingGoodsBean>() {
                    @Override
                    public void onResponse(ProducingGoodsBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * The type argument chooses the endpoint. 1 and any unlisted value use getAllHgjj with type=1,
     * 2 uses getAllIndex with type=3, and 3 uses getAllIndex with type=2, so the query value
     * differs from the argument.
     */
    public void getMasroListNet(int type, final NetWorkCallBack callBack) {
        String url = getUserUrl() + "/cif/getAllHgjj.fhtml" + "?type=" + 1;
        if (type == 1) {
            url = getUserUrl() + "/cif/getAllHgjj.fhtml" + "?type=" + 1;
        } else if (type == 2) {
            url = getUserUrl() + "/cif/getAllIndex.fhtml" + "?type=" + 3;
        } else if (type == 3) {
            url = getUserUrl() + "/cif/getAllIndex.fhtml" + "?type=" + 2;
        }
        // Named type2 because the int parameter already takes the name type, and the listener
        // captures its final copy.
        Type type2 = new TypeToken<ArrayList<MacrotDataSellBean>>() {
        }.getType();
        final Type finalType = type2;
        LogUtil.LogError("url==" + url);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                LogUtil.LogError("result==" + result);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    List<MacrotDataSellBean> sourceListsData = gson.fromJson(result, finalType);

                    // Only the first MacrotDataSellBean is passed on. A null or empty list reaches
                    // neither callback method, and on an empty body only the toast is shown.
                    if (sourceListsData != null && sourceListsData.size() > 0) {
                        callBack.onSuccess(sourceListsData.get(0));
                    }
                } else {
                    Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.LogError("erroe==" + volleyError.toString());
                ErrorConnectModel errorConnectModel = new ErrorConnectModel(-1, "网络错误");
                callBack.onError(errorConnectModel);

            }
        });
        stringRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
    }

    public void getAnalysisDetailNet(HashMap<String, String> params, final NetWorkCallBack callBack) {
        // Loads subtitles by node through getSubTitleByNodeId, with the node chosen in the params
        // map, and decodes the reply into IndexAnalysDataBean.
        String urlNet = getUserUrl() + "/cif/getSubTitleByNodeId.fhtml";
        String url = GetParamsUtil.getParmasUrl(urlNet, params);
        VolleyGetRequest<IndexAnalysDataBean> request = new VolleyGetRequest<>(url, IndexAnalysDataBean.class,
                new Response.Listener<IndexAnalysDataBean>() {
                    @Override
                    public void onResponse(IndexAnalysDataBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    public void getWebInfoBottom(String contentId, final NetWorkCallBack callBack) {
        // contentId is appended as given and is the only query parameter, and the reply decodes
        // into WebInfoBottomBean.
        String url = getUserUrl() + "/cif/getContentDetailById.fhtml?contentId=" + contentId;
        VolleyGetRequest<WebInfoBottomBean> request = new VolleyGetRequest<>(url, WebInfoBottomBean.class,
                new Response.Listener<WebInfoBottomBean>() {
                    @Override
                    public void onResponse(WebInfoBottomBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    public void getZanRequest(String contentId, int zan, final NetWorkCallBack callBack) {
        // zan is sent as zanNum alongside content.contentId. The reply decodes into ZanBean, which
        // sendComment and getCollectRequest also use for their replies.
        String url = getUserUrl() + "/cif/updateOrSaveContentCount.fhtml?zanNum=" + zan
                + "&content.contentId=" + contentId;
        VolleyGetRequest<ZanBean> request = new VolleyGetRequest<>(url, ZanBean.class,
                new Response.Listener<ZanBean>() {
                    @Override
                    public void onResponse(ZanBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }


    public void sendComment(String value, String commentStr, String contentId, final NetWorkCallBack callBack) {
        // The comment goes out in a GET query string with username, content and article_id in that
        // order. commentStr and value are appended as given.
        String url = getUserUrl() + "/cif/savegcomment.fhtml?username=" + value + "&content=" + commentStr
                + "&article_id=" + contentId;
        VolleyGetRequest<ZanBean> request = new VolleyGetRequest<>(url, ZanBean.class,
                new Response.Listener<ZanBean>() {
                    @Override
                    public void onResponse(ZanBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    public void getCollectRequest(String value, String contentId, int type, final NetWorkCallBack callBack) {
        // value is sent as user_id and the int type as the type parameter. The reply shares
        // ZanBean with the like and comment calls, so one success handler can read all three.
        String url = getUserUrl() + "/cif/savegcollection.fhtml?user_id=" + value + "&article_id=" + contentId
                + "&type=" + type;
        VolleyGetRequest<ZanBean> request = new VolleyGetRequest<>(url, ZanBean.class,
                new Response.Listener<ZanBean>() {
                    @Override
                    public void onResponse(ZanBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }
}
