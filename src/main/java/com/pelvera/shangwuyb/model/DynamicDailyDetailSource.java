/*
 * Wraps two server reads for the dynamic daily screens on top of Source. Each method builds a URL
 * from getUserUrl(), adds a Volley GET with caching turned off to the normal queue from
 * VolleyManager, and reports back through the NetWorkCallBack it is given. The detail call lets
 * VolleyGetRequest decode the body into a DayDetailBean. The category call fetches raw text and
 * parses a list with Gson itself. Both pass transport failures through
 * VolleyErrorUtil.disposeError before calling onError, so callers get an ErrorConnectModel in
 * every failure case.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.pelvera.shangwuyb.data.DayDetailBean;
import com.pelvera.shangwuyb.data.DynamicDailyDataBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DynamicDailyDetailSource extends Source implements NetConstants {

    public DynamicDailyDetailSource(Context context) {
        super(context);
    }

    /**
     * The four arguments are appended to the query string as given, in the order id, area,
     * datestring, entername, and isRecord is sent under the name id. For example, isRecord "1" and
     * area "a" give a URL that starts with /cif/enterlist_mobile.fhtml?id=1&area=a&datestring=.
     */
    public void getDynamicDailyDetail(String isRecord, String area, String dataString, String entername, final NetWorkCallBack callBack) {
        String url = getUserUrl() + "/cif/enterlist_mobile.fhtml" +
                "?id=" + isRecord +
                "&area=" + area +
                "&datestring=" + dataString +
                "&entername=" + entername;

        // The target class DayDetailBean.class lets VolleyGetRequest do the JSON decoding, so
        // onResponse already receives a typed bean and passes it to onSuccess without checking it.
        VolleyGetRequest<DayDetailBean> request = new VolleyGetRequest<DayDetailBean>(url, DayDetailBean.class,
                new Response.Listener<DayDetailBean>() {
                    @Override
                    public void onResponse(DayDetailBean response) {
                        callBack.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // disposeError needs mContext from Source, and the ErrorConnectModel it builds is
                // the only failure detail the callback receives.
                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, error);
                callBack.onError(errorConnectModel);
            }
        });
        // With caching off, two calls with the same URL both go to the server instead of the
        // second reading Volley's stored copy.
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    public void getCategory(final NetWorkCallBack callBack) {
        // The type value is fixed at 3, so this is the same URL that
        // EconomyNewPriceSource.getMarkeProduce builds for index 3, but here the elements decode
        // as DynamicDailyDataBean.
        String url = getUserUrl() + "/cif/get2018JsonForApp.fhtml" + "?type=" + 3;
        // The anonymous TypeToken subclass keeps the generic ArrayList<DynamicDailyDataBean> type
        // at runtime, which Gson needs to build beans instead of generic maps.
        Type type = new TypeToken<ArrayList<DynamicDailyDataBean>>() {
        }.getType();
        // Copied into a final local so the anonymous listener below can capture it.
        final Type finalType = type;
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                LogUtil.LogError("result==" + result);
                // TextUtils.isEmpty is true for both null and "", so either one takes the failure
                // branch.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    List<DynamicDailyDataBean> sourceListsData = gson.fromJson(result, finalType);
                    callBack.onSuccess(sourceListsData);
                } else {
                    // An empty body shows a toast and reports onError to the callback.
                    Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                    // Wrapping a made-up VolleyError sends the empty-body case through the same
                    // disposeError mapping as real transport failures, so callers handle both
                    // alike.
                    callBack.onError(VolleyErrorUtil.disposeError(mContext, new VolleyError("empty response")));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                ErrorConnectModel errorConnectModel = VolleyErrorUtil.disposeError(mContext, volleyError);
                callBack.onError(errorConnectModel);

            }
        });
        stringRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
    }
}
