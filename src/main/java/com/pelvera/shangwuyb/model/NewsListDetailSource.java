/*
 * Builds GET requests against the user server for one piece of content: its detail, source info,
 * like count, comments, favourites, body text and attachment download count. Each method composes
 * a URL from getUserUrl() and its arguments and wraps it in a VolleyGetRequest that parses the
 * reply into the matching bean class. Each request has caching turned off and goes into the shared
 * normal queue from VolleyManager. Results arrive asynchronously: success hands the parsed bean to
 * callBack.onSuccess, and any Volley error is converted by VolleyErrorUtil.disposeError before it
 * reaches callBack.onError. The methods share no state beyond mContext and need no order among
 * themselves.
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
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

/**
 * Holds no fields of its own; every request relies on mContext from Source for the base URL, the
 * queue and error conversion.
 */
public class NewsListDetailSource extends Source implements NetConstants {
     public NewsListDetailSource(Context context) {
        super(context);
    }
    /**
     * 热点推荐详情
     *
     * @param contentId
     * @param callBack
     */
    public void getNewsDetail(String contentId, String tag, final NetWorkCallBack callBack) {
        String url = "";
        // tag picks the endpoint, compared ignoring case: "normal" and "circulate" share the
        // content-detail URL, "zhuanti" uses the topic URL with the parameter tId, and
        // "REPORT_DETAIL" and "DATA_COMMON" both map to the report-detail URL. A tag that matches
        // none of these leaves url as the empty string, and tag must not be null because
        // equalsIgnoreCase is called on it.
        if (tag.equalsIgnoreCase("normal") || tag.equalsIgnoreCase("circulate"))
        {
             url = getUserUrl() + "/cif/appContentDetail.fhtml?id=" + contentId;
        }
         else if (tag.equalsIgnoreCase("zhuanti")){
            url = getUserUrl() + "/cif/getAppTopicDetail.fhtml?tId="+contentId;
        }
        else if(tag.equalsIgnoreCase("REPORT_DETAIL")){
            url = getUserUrl() + "/cif/reportDetail.fhtml?id="+contentId;
        }
        else if (tag.equalsIgnoreCase("DATA_COMMON"))
         {
             url = getUserUrl() + "/cif/reportDetail.fhtml?id="+contentId;
         }
        // Whichever endpoint was chosen, the reply is parsed into NewsListDeatilBean, so the
        // caller always gets the same bean type.
        VolleyGetRequest<NewsListDeatilBean> request = new VolleyGetRequest<NewsListDeatilBean>(
         url, NewsListDeatilBean.class, new Response.Listener<NewsListDeatilBean>() {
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
        // With caching off, Volley neither stores nor reuses the response, so every call goes to
        // the server; each method below does the same.
        request.setShouldCache(false);
        // Adding the request to the queue is what sends it, and the method returns before either
        // callback runs.
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }
    /**
     * 原文地址信息
     *
     * @param contentId
     * @param callBack
     */
    public void getWebInfoBottom(String contentId, final NetWorkCallBack callBack) {
        // contentId is appended without encoding, so it must already be URL-safe.
        String url = getUserUrl() + "/cif/getContentDetailById.fhtml?contentId=" + contentId;
        VolleyGetRequest<WebInfoBottomBean> request = new VolleyGetRequest<WebInfoBottomBean>(
                url, WebInfoBottomBean.class, new Response.Listener<WebInfoBottomBean>() {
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
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * 报告点赞url
     *
     * @param contentId
     * @param callBack
     */
    public void getZanRequest(String contentId, int param, final NetWorkCallBack callBack) {
        // param goes out as zanNum and the id as content.contentId; for example, param 1 and id 42
        // give ...?zanNum=1&content.contentId=42, and the reply parses into ZanBean.
        String url = getUserUrl() + "/cif/updateOrSaveContentCount.fhtml?zanNum=" + param + "&content.contentId=" + contentId;
        VolleyGetRequest<ZanBean> request = new VolleyGetRequest<ZanBean>(
                url, ZanBean.class, new Response.Listener<ZanBean>() {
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
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * 发表评论url
     *
     * @param contentId
     * @param callBack
     */
    public void sendComment(String authorName,String questionContent,String contentId, final NetWorkCallBack callBack) {
        // Each value goes through Uri.encode, so spaces, ampersands and non-ASCII text in a
        // comment cannot break the query; for example, "a b&c" is sent as a%20b%26c.
        String url = getUserUrl() + "/cif/savegcomment.fhtml?username=" + Uri.encode(authorName) +"&content="+ Uri.encode(questionContent)+ "&article_id=" + Uri.encode(contentId);
        VolleyGetRequest<ZanBean> request = new VolleyGetRequest<ZanBean>(
                url, ZanBean.class, new Response.Listener<ZanBean>() {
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
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * 报告收藏url
     *
     * @param contentId
     * @param callBack
     */
    public void getCollectRequest(String userID,String contentId, int param, final NetWorkCallBack callBack) {
        // userID, contentId and param are appended without encoding as user_id, article_id and
        // type, and the reply again parses into ZanBean.
        String url = getUserUrl() + "/cif/savegcollection.fhtml?user_id=" + userID+"&article_id="+contentId + "&type=" + param;
        VolleyGetRequest<ZanBean> request = new VolleyGetRequest<ZanBean>(
                url, ZanBean.class, new Response.Listener<ZanBean>() {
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
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * 报告详情url
     *
     * @param contentId
     * @param callBack
     */
    public void getContentData(String contentId, final NetWorkCallBack callBack) {
        // Reads the content by contentId into NewsContentBean, a different bean from the one
        // getNewsDetail produces.
        String url = getUserUrl() + "/cif/readContent.fhtml?contentId=" + contentId;
        VolleyGetRequest<NewsContentBean> request = new VolleyGetRequest<NewsContentBean>(
                url, NewsContentBean.class, new Response.Listener<NewsContentBean>() {
            @Override
            public void onResponse(NewsContentBean response) {
                callBack.onSuccess(response);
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
     * 报告详情页面附件下载计数
     * @param contentId
     * @param callBack
     */
    public void insertDownloadCount(String contentId, final NetWorkCallBack callBack) {
        // The reply is parsed only as BaseModel, the generic response type from the net.data
        // package.
        String url = getUserUrl() + "/cif/appDownloadCount.fhtml?contentId=" + contentId;
        VolleyGetRequest<BaseModel> request = new VolleyGetRequest<BaseModel>(
                url,BaseModel.class,new Response.Listener<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                callBack.onSuccess(response);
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
}
