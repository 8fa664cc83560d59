package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.NotificationDetailsBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 站内通知详情
 */
public class OfficeNotificationDeatilsSource extends Source implements NetConstants {

    public OfficeNotificationDeatilsSource(Context context) {
        super(context);
    }

    public void getNotificationDetails(String id, final NetWorkCallBack callBack) {
        String url = getUserUrl() + APPINFORMDETAIL + "?id=" + id;
        VolleyGetRequest<NotificationDetailsBean> request = new VolleyGetRequest<NotificationDetailsBean>(url, NotificationDetailsBean.class,
                new Response.Listener<NotificationDetailsBean>() {
                    @Override
                    public void onResponse(NotificationDetailsBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("uuid", UserManager.getInstance().getUserInfo().getUuid());
                return headers;
            }
        };
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }
}
