package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.AppRegisterBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用注册查询: registrations per city of the administrator's area
 */
public class SearchAPPRegisterSource extends Source implements NetConstants {

    public SearchAPPRegisterSource(Context context) {
        super(context);
    }

    public void getAppRegister(String countyId, final NetWorkCallBack callBack) {
        String url = getUserUrl() + APPREGINFO + "?cityId=" + countyId;
        VolleyGetRequest<AppRegisterBean> request = new VolleyGetRequest<AppRegisterBean>(url, AppRegisterBean.class,
                new Response.Listener<AppRegisterBean>() {
                    @Override
                    public void onResponse(AppRegisterBean response) {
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
