/*
 * Loads shared data screens: a title-and-icon list for a given type, and detail data for a set of
 * node ids. getCommonDataTitleAndIcon fetches raw text and parses it with Gson, while
 * getCommonDetailsData has Volley parse the reply into DataCommonDetailsBean. Both use the shared
 * Volley queue with caching off and log the URL they build. They report network failures
 * differently: the first always sends an ErrorConnectModel with code -1, and the second uses
 * VolleyErrorUtil.disposeError.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.pelvera.shangwuyb.data.DataCommonDetailsBean;
import com.pelvera.shangwuyb.data.DataCommonTitleAndIconListBean;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.util.GetParamsUtil;
import com.pelvera.shangwuyb.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataCommonSource extends Source implements NetConstants {

	public DataCommonSource(Context context) {
		super(context);
	}


	/**
	 * 获取问题 选项 title和 图标
	 *
	 * @param callBack
	 */
	public void getCommonDataTitleAndIcon( int type,final NetWorkCallBack callBack){

		// The TypeToken keeps the element type through erasure so Gson can build a typed list.
		final Type gsonType = new TypeToken<ArrayList<DataCommonTitleAndIconListBean>>() {}.getType();

		// type is appended as a number; type 3 gives the same URL that
		// AreaProductsPriceSource.getCategory uses.
		String url = getUserUrl() + "/cif/get2018JsonForApp.fhtml?type="+type;
		LogUtil.LogError("公共的 获取title和图标list拼接url=="+url);
		Log.d("公共的 获取title和图标list", "拼接url=="+url);


		StringRequest stringRequest = new StringRequest(
				url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						LogUtil.LogError("公共的 获取title和图标listresult=="+result);
						Log.d("公共的 获取title和图标list", "result=="+result);
						// An empty body shows a toast and reports onError to the callback.
						if (!TextUtils.isEmpty(result)) {
							List<MarketDataProduceBean> list = new Gson()
									.fromJson(result, gsonType);
							callBack.onSuccess(list);
						} else {
							Toast.makeText(mContext, "获取失败，请重试",
									Toast.LENGTH_SHORT).show();
							callBack.onError(VolleyErrorUtil.disposeError(mContext, new VolleyError("empty response")));
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.LogError("erroe=="+error.toString());
				// Every Volley failure, whatever its cause or status, becomes the same code -1 and
				// message, so callers cannot tell a timeout from a server error here.
				ErrorConnectModel errorConnectModel = new ErrorConnectModel(
						-1, "网络错误");
				callBack.onError(errorConnectModel);
			}
		});
		stringRequest.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(stringRequest);
	}
/**
	 * 公共的 获取详情数据
	 *
	 * @param callBack
	 */
	public void getCommonDetailsData( HashMap<String,String> nodeIds,final NetWorkCallBack callBack){

		// GetParamsUtil.getParmasUrl builds the request URL from the base path and the nodeIds
		// map.
		String url = GetParamsUtil.getParmasUrl(getUserUrl()+"/cif/appDataApi.fhtml",nodeIds);
		LogUtil.LogError("公共的获取详情拼接url=="+url);
		Log.d("公共的获取详情拼接url", "拼接url=="+url);
		VolleyGetRequest<DataCommonDetailsBean> request = new VolleyGetRequest<>(url,
				DataCommonDetailsBean.class,  new Response.Listener<DataCommonDetailsBean>() {
			@Override
			public void onResponse(DataCommonDetailsBean response) {
				// The reply arrives already parsed into DataCommonDetailsBean, unlike the raw-text
				// path above.
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});
		request.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);

	}



}
