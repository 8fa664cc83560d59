/*
 * Loads picture items of one type and count into PictureSayBean, with Volley caching enabled, so
 * repeating the same URL can be served from the cache. On a refresh, the cached entry for that URL
 * is expired first. The request is then tagged with the calling activity's class name and queued.
 */
package com.pelvera.shangwuyb.model;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.PictureSayBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

public class PictureSaySource extends Source implements NetConstants {
    public PictureSaySource(Context context) {
        super(context);
    }

    public void getPictureSayData(int type, int num, boolean isRefresh, final NetWorkCallBack callBack) {
        // type and num are ints, so the query needs no encoding, and each type/num pair gets its
        // own cache entry.
        String url = getUserUrl() + "/cif/getTuShoByType.fhtml?type="
                + type + "&num=" + num;
        VolleyGetRequest<PictureSayBean> request = new VolleyGetRequest<PictureSayBean>(
                url, PictureSayBean.class, new Response.Listener<PictureSayBean>() {

            @Override
            public void onResponse(PictureSayBean response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
            }
        });
        request.setShouldCache(true);
        if (isRefresh) {
            // Passing false for fullExpire only soft-expires the entry keyed by this URL, so
            // Volley may deliver the cached copy and then fetch a fresh one, which can call
            // onSuccess twice.
            VolleyManager.getInstance(mContext).getNormalQueue().getCache().invalidate(request.getCacheKey(), false);
        }
        // The cast requires mContext to be an Activity; the tag lets all requests from one screen
        // be cancelled together.
        request.setTag(((Activity)mContext).getLocalClassName());
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }
}
