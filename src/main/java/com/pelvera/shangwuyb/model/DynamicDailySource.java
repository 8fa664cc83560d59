/*
 * Loads the data home page for the dynamic daily screen. It sends one uncached GET to
 * /cif/dataHomePage.fhtml and parses the text reply with Gson into a DailyHomeBean, which goes to
 * onSuccess. Both an empty body and a transport failure report a fixed ErrorConnectModel with code
 * -1 and the same message, so callers cannot tell them apart.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.pelvera.shangwuyb.data.DailyHomeBean;
import com.pelvera.shangwuyb.data.DynamicDailyDataBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DynamicDailySource extends Source implements NetConstants {

    public DynamicDailySource(Context context) {
        super(context);
    }

    public void getDynamicDaily(final NetWorkCallBack callBack) {
        Type type = new TypeToken<ArrayList<DynamicDailyDataBean>>() {
        }.getType();
        // The endpoint takes no query parameters, so every call requests the same URL.
        String url = getUserUrl() + "/cif/dataHomePage.fhtml";
        LogUtil.LogError("url==" + url);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                LogUtil.LogError("result==" + result);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    // The body is decoded as a single object, so the server reply has to be a JSON
                    // object and not an array.
                    DailyHomeBean dailyHomeBean = gson.fromJson(result, DailyHomeBean.class);
                    callBack.onSuccess(dailyHomeBean);
                } else {
                    // An empty body shows a toast and reports onError to the callback.
                    Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                    callBack.onError(new ErrorConnectModel(-1, "网络错误"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.LogError("erroe==" + volleyError.toString());
                // The VolleyError is only logged, and the callback always gets code -1 with the
                // fixed message in place of the mapped detail.
                ErrorConnectModel errorConnectModel = new ErrorConnectModel(-1, "网络错误");
                callBack.onError(errorConnectModel);

            }
        });
        stringRequest.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
    }
}
