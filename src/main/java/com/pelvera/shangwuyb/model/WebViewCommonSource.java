/*
 * Sends GET requests to the server for an article's detail, bottom-of-page data, likes, comments,
 * collections, content and download count, each without a request body. Every method builds its
 * URL by joining getUserUrl(), a path from NetConstants and raw query pairs. It then wraps the URL
 * in a VolleyGetRequest typed to the bean the reply is parsed into, turns caching off and adds the
 * request to VolleyManager's normal queue. The methods return at once; the outcome comes later
 * through the caller's NetWorkCallBack, as the parsed bean on success or an ErrorConnectModel on
 * failure.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.NewsContentBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;
import com.pelvera.shangwuyb.data.ZanBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.data.BaseModel;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

/**
 * Implementing NetConstants lets the path constants be used unqualified, as WEBBOTTOMDATA and
 * CLICK_ZAN are below; mContext and getUserUrl() come from Source.
 */
public class WebViewCommonSource extends Source implements NetConstants{

    public WebViewCommonSource(Context context) {
        super(context);
    }

    /**
     * The type is matched case-insensitively. "normal" and "circulate" use CONTENTDETAIL with id=,
     * "zhuanti" uses TOPICDETAIL with tId=, and both "REPORT_DETAIL" and "DATA_COMMON" use
     * REPORT_DETAIL with id=. For example, id "42" with type "Zhuanti" gives getUserUrl() +
     * "/cif/getAppTopicDetail.fhtml?tId=42". A type matching none of these leaves url as
     * initialized, and the request is still queued. A null type throws NullPointerException before
     * any request is made.
     */
    public void getNewsDetail(String id , String type, final NetWorkCallBack callBack){
        String url = "";
        if(type.equalsIgnoreCase("normal") || type.equalsIgnoreCase("circulate")){
            url = getUserUrl() + NetConstants.CONTENTDETAIL + "id=" + id;
        }else if(type.equalsIgnoreCase("zhuanti")){
            url = getUserUrl() + NetConstants.TOPICDETAIL + "tId=" + id;
        }else if(type.equalsIgnoreCase("REPORT_DETAIL")){
            url = getUserUrl() + NetConstants.REPORT_DETAIL + "id=" + id;
        }else if(type.equalsIgnoreCase("DATA_COMMON")){
            url = getUserUrl() + NetConstants.REPORT_DETAIL + "id=" + id;
        }

        // The generic type and the class argument must agree, since they pick the bean the reply
        // is parsed into. onSuccess receives it as Object, so callers cast back to
        // NewsListDeatilBean.
        VolleyGetRequest<NewsListDeatilBean> volleyGetRequest = new VolleyGetRequest<NewsListDeatilBean>(
                url,
                NewsListDeatilBean.class,
                new Response.Listener<NewsListDeatilBean>() {
                    @Override
                    public void onResponse(NewsListDeatilBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Failures go through VolleyErrorUtil.disposeError, so callbacks only ever see an
                // ErrorConnectModel, never the raw VolleyError.
                ErrorConnectModel modet = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(modet);
            }
        });
        // With caching off, Volley neither serves nor stores a cached reply, so every call reaches
        // the server.
        volleyGetRequest.setShouldCache(false);
        // Adding to the queue only schedules the request. Two calls made back to back may complete
        // in either order.
        VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
    }

    public void getWebInfoBottom(String contentId , final NetWorkCallBack callBack){
        // contentId is appended unencoded, so "12" gives getUserUrl() +
        // "/cif/getContentDetailById.fhtml?contentId=12".
        String url = getUserUrl() + WEBBOTTOMDATA + "contentId="
                + contentId ;
        VolleyGetRequest<WebInfoBottomBean> volleyGetRequest = new VolleyGetRequest<WebInfoBottomBean>(
                url,
                WebInfoBottomBean.class,
                new Response.Listener<WebInfoBottomBean>() {
                    @Override
                    public void onResponse(WebInfoBottomBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel modet = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(modet);
            }
        });
        volleyGetRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
    }

    public void getZanRequest(String contentId , int zanNum , final NetWorkCallBack callBack){
        // zanNum is written as a decimal int ahead of the contentId. For example, zanNum 1 and
        // contentId "7" give "/cif/updateOrSaveContentCount.fhtml?zanNum=1&content.contentId=7"
        // after the base URL.
        String url = getUserUrl() + CLICK_ZAN
                + "zanNum=" + zanNum + "&content.contentId="
                + contentId ;
        VolleyGetRequest<ZanBean> volleyGetRequest = new VolleyGetRequest<ZanBean>(
                url,
                ZanBean.class,
                new Response.Listener<ZanBean>() {
                    @Override
                    public void onResponse(ZanBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel modet = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(modet);
            }
        });
        volleyGetRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(volleyGetRequest);
    }

    /**
     * username and contentId are concatenated into the query exactly as passed in, and comment is
     * URL-encoded. The
     * reply is parsed as ZanBean.
     */
    public void sendComment(String username , String comment , String contentId , final NetWorkCallBack callBack){
        // Uri.encode escapes the comment text, so "a b&c" becomes "a%20b%26c" and cannot break the
        // query. username and contentId are not escaped.
        String commentUrl = getUserUrl() + COMMIT_COMMENT
                + "username=" + username + "&content=" + Uri.encode(comment)
                + "&article_id=" + contentId;

        VolleyGetRequest<ZanBean> stringRequest = new VolleyGetRequest<ZanBean>(
                commentUrl,
                ZanBean.class,
                new Response.Listener<ZanBean>() {
                    @Override
                    public void onResponse(ZanBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel modet = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(modet);
            }
        });
        stringRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
    }

    public void getCollectRequest(String userId , String contentid , int type , final NetWorkCallBack callBack){
        // type is an int written as-is. userId "5", contentid "9" and type 1 give
        // "...savegcollection.fhtml?user_id=5&article_id=9&type=1". The reply is parsed as
        // ZanBean, as for likes and comments.
        String url = getUserUrl() + COMMIT_COLLECT
                + "user_id=" + userId + "&article_id="
                + contentid + "&type=" + type;

        VolleyGetRequest<ZanBean> stringRequest = new VolleyGetRequest<ZanBean>(
                url,
                ZanBean.class,
                new Response.Listener<ZanBean>() {
                    @Override
                    public void onResponse(ZanBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel modet = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(modet);
            }
        });
        stringRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
    }

    public void getContentData(String contentId , final NetWorkCallBack callBack){
        // This uses the same contentId query as getWebInfoBottom but a different path, and the
        // reply is parsed as NewsContentBean.
        String contentUrl = getUserUrl() + CONTENT
                + "contentId=" + contentId;

        VolleyGetRequest<NewsContentBean> stringRequest = new VolleyGetRequest<NewsContentBean>(
                contentUrl,
                NewsContentBean.class,
                new Response.Listener<NewsContentBean>() {
                    @Override
                    public void onResponse(NewsContentBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel modet = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(modet);
            }
        });
        stringRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
    }

    /*
    下载量+1
     */
    public void insertDownloadCount(String contentid ,final NetWorkCallBack callBack){
        // The reply is parsed only as BaseModel, so the callback gets nothing specific to
        // downloads.
        String url = getUserUrl() + DOWNLOAD_COUNT + "contentId=" + contentid;

        VolleyGetRequest<BaseModel> req = new VolleyGetRequest<BaseModel>(
                url,
                BaseModel.class,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorConnectModel modet = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(modet);
            }
        });
        req.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(req);
    }
}
