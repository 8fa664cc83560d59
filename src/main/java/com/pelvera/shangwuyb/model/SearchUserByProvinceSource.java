package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.UserProvinceBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号查询: the accounts of the administrator's province
 */
public class SearchUserByProvinceSource extends Source implements NetConstants {

    public SearchUserByProvinceSource(Context context) {
        super(context);
    }

    public void getUserListByProvince(String countyId, final NetWorkCallBack callBack) {
        String url = getUserUrl() + USERBYPROVINCE + "?cityId=" + countyId;
        VolleyGetRequest<UserProvinceBean> request = new VolleyGetRequest<UserProvinceBean>(url, UserProvinceBean.class,
                new Response.Listener<UserProvinceBean>() {
                    @Override
                    public void onResponse(UserProvinceBean response) {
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
