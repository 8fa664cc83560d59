/*
 * Fetches report lists into ReportBaseBean, using reportType to choose between the home-page
 * endpoint and a list for one node. The request is tagged with the calling activity's class name
 * and queued. Failures are passed to the callback for every reportType except one.
 */
package com.pelvera.shangwuyb.model;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.ReportBaseBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.util.PhoneUtil;

public class ReportSource extends Source implements NetConstants {
    public ReportSource(Context context) {
        super(context);
    }

    /**
     * @param isRefresh:是否刷新获取新数据（缓存依据）
     * @param reportType：报告类型
     * @param listNum:请求列表个数
     * @param callBack
     */
    public void getListData(String reportType, int listNum, boolean isRefresh, final NetWorkCallBack callBack) {
        String url;
        // The literal "report_home" selects the home page, which takes only num. Any other value
        // is sent as nodeId; for example, "12" with listNum 10 gives
        // reportList.fhtml?nodeId=12&num=10.
        if ("report_home".equals(reportType)) {
            url = getUserUrl() + "/cif/reportHomePage.fhtml?num=" + listNum;
        } else {
            url = getUserUrl() + "/cif/reportList.fhtml?nodeId="
                    + reportType + "&num=" + listNum;
        }
        VolleyGetRequest<ReportBaseBean> request = new VolleyGetRequest<ReportBaseBean>(
                url, ReportBaseBean.class, new Response.Listener<ReportBaseBean>() {
            @Override
            public void onResponse(ReportBaseBean response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // When reportType is "35451" the error is swallowed, so a failed request of that
                // type calls neither onSuccess nor onError.
                if (!reportType.equalsIgnoreCase("35451")) {
                    callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
                }
            }
        });
        // Caching follows isRefresh directly: a refresh stores the response and may reuse it,
        // while a non-refresh call bypasses the cache completely.
        request.setShouldCache(isRefresh);
        if (isRefresh) {
            PhoneUtil.isNetworkAvailable(mContext);
        }
        // mContext must be an Activity, or this cast throws before the request is queued.
        request.setTag(((Activity) mContext).getLocalClassName());
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

}
