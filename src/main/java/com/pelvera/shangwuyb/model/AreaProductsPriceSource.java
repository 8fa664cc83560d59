/*
 * Fetches regional product price data and a category list over HTTP through the shared Volley
 * queue, and reports the outcome to a NetWorkCallBack. getData builds its URL from the url_cof
 * string resource and has the response parsed straight into an AreaProductsBean. getCategory
 * requests raw text from the user URL and parses it with Gson into a list of DynamicDailyDataBean.
 * Both turn off response caching, and failures reach callBack.onError after conversion by
 * VolleyErrorUtil.disposeError.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.AreaProductsBean;
import com.pelvera.shangwuyb.data.DynamicDailyDataBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AreaProductsPriceSource extends Source implements NetConstants {

	public AreaProductsPriceSource(Context context) {
		super(context);
	}

	public void getData(String commId, String searchDate, final NetWorkCallBack callBack) {
		// commId and searchDate are appended without encoding; with commId "5" the query becomes
		// ?commId=5&searchDate= followed by searchDate exactly as given.
		String url = mContext.getResources().getString(
				R.string.url_cof)
				+ "/cif/areaAverageForAPP.fhtml?commId="
				+ commId + "&searchDate=" + searchDate;
		VolleyGetRequest<AreaProductsBean> request = new VolleyGetRequest<AreaProductsBean>(url, AreaProductsBean.class, new Response.Listener<AreaProductsBean>() {
			@Override
			public void onResponse(AreaProductsBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});

		// With caching off, every call goes to the server instead of reusing a stored reply.
		request.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}

	public void getCategory(final NetWorkCallBack callBack) {

		// type is fixed at 3 here, while DataCommonSource.getCommonDataTitleAndIcon takes it as a
		// parameter for the same path.
		String url = getUserUrl() + "/cif/get2018JsonForApp.fhtml?type=3";


		// A TypeToken is needed because erasure would otherwise drop the list's element type,
		// leaving Gson unable to build DynamicDailyDataBean objects.
		final Type gsonType = new TypeToken<ArrayList<DynamicDailyDataBean>>() {}.getType();


		StringRequest stringRequest = new StringRequest(
				url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {

						LogUtil.LogError("result=="+result);
						// An empty body shows a toast and reports onError to the callback.
						if (!TextUtils.isEmpty(result)) {
							List<DynamicDailyDataBean> list;
							try {
								// Gson throws JsonParseException, or its syntax subclass, for
								// malformed text; wrapping it in a Volley ParseError gives the
								// callback the same error form as a network failure.
								list = new Gson().fromJson(result, gsonType);
							} catch (JsonParseException e) {
								callBack.onError(VolleyErrorUtil.disposeError(mContext, new ParseError(e)));
								// Returning here keeps onSuccess from also firing after the error.
								return;
							}
							callBack.onSuccess(list);

						} else {
							// Volley delivers responses on the main thread, which is what allows
							// this toast to be shown directly.
							Toast.makeText(mContext, "获取失败，请重试",
									Toast.LENGTH_SHORT).show();
							callBack.onError(VolleyErrorUtil.disposeError(mContext, new VolleyError("empty response")));
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});


		stringRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);

	}


}
