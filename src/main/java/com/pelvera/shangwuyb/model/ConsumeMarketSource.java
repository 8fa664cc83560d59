/*
 * Fetches two content lists for a consumer market home screen, a banner list and sales-total data,
 * from the same appContentList path with different nodeId values. Each parses the reply into its
 * own bean, hands it to onSuccess, and routes errors through VolleyErrorUtil.disposeError. Unlike
 * the other sources here, both allow Volley's response cache and tag their requests with the
 * calling Activity's class name, so mContext must be an Activity.
 */
package com.pelvera.shangwuyb.model;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.consume.ConsumeNewBean;
import com.pelvera.shangwuyb.data.consume.ConsumeSalesTotalBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

public class ConsumeMarketSource extends Source implements NetConstants {

	public ConsumeMarketSource(Context context) {
		super(context);
	}

	//首页 获取轮播图
	public void getBannerData(int page, final NetWorkCallBack callBack) {
		// String.format fills %s with page, so page 3 gives num=3.
		String url = String.format(getUserUrl() +  "/cif/appContentList.fhtml?nodeId=35669&num=%s", page);
		VolleyGetRequest<ConsumeNewBean> request = new VolleyGetRequest<>(url,
				ConsumeNewBean.class,  new Response.Listener<ConsumeNewBean>() {
			@Override
			public void onResponse(ConsumeNewBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});
		// With caching on, Volley may answer from its cache while a stored reply is still valid.
		request.setShouldCache(true);
		// The cast throws ClassCastException if the source was built with a non-Activity Context;
		// the tag lets all of one screen's requests be matched, for example by the queue's
		// cancelAll(tag).
		request.setTag(((Activity)mContext).getLocalClassName());
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}
	/**
	 * 首页 获取销售总额数据
	 */
	public void getSalesTotalData(final NetWorkCallBack callBack){
		// num is fixed at 1, so only the first page of this node is requested.
		String url = String.format(getUserUrl()+"/cif/appContentList.fhtml?nodeId=35689&num=%s", 1);
		VolleyGetRequest<ConsumeSalesTotalBean> request = new VolleyGetRequest<>(url,
				ConsumeSalesTotalBean.class,  new Response.Listener<ConsumeSalesTotalBean>() {
			@Override
			public void onResponse(ConsumeSalesTotalBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});
		request.setShouldCache(true);
		request.setTag(((Activity)mContext).getLocalClassName());
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}
}
