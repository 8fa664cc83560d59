/*
 * Requests one page of region records for a city and a date range and parses them into
 * RegionDetailBean. The request is uncached and carries a uuid header taken from the current user
 * in UserManager, so user info must be present when it is sent.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.RegionDetailBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

import java.util.HashMap;
import java.util.Map;

public class RegionDetailsSource extends Source implements NetConstants {
    public RegionDetailsSource(Context context) {
        super(context);
    }
    public void getRegionDetail(String cityId,String startDate,String endDate,String pageNum,String searchNo, final NetWorkCallBack callBack) {
        // All five arguments are joined without encoding, so they must already be URL-safe; note
        // that pageNum is sent under the name pageNo.
        String url = getUserUrl() + "/cif/getAppRegInfoByCity.fhtml?cityId="+cityId+"&startDate="+startDate+"&endDate="+endDate+"&pageNo="+pageNum+"&searchNo="+searchNo;
        VolleyGetRequest<RegionDetailBean> request = new VolleyGetRequest<RegionDetailBean>(
                url, RegionDetailBean.class, new Response.Listener<RegionDetailBean>() {

            @Override
            public void onResponse(RegionDetailBean response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
            }
        })
        { @Override
          public Map<String , String> getHeaders() throws AuthFailureError {
            HashMap<String , String> headers = new HashMap<String, String>();
            // Volley asks for headers when it sends the request, so the uuid is that of whoever is
            // the current user at send time, not at the time the request was queued.
            headers.put("uuid",UserManager.getInstance().getUserInfo().getUuid());
            return headers;
        }
        } ;
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }
}
