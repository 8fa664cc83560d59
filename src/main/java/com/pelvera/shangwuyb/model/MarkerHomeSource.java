/*
 * Loads a news list by picking an endpoint from the type code, then sends a GET that is tagged
 * with the current activity's class name and cached only on first load, and returns the parsed
 * MarketHomeBean or a processed error through the NetWorkCallBack.
 */
package com.pelvera.shangwuyb.model;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.MarketHomeBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

/**
 * 获取新闻接口
 * 
 */
public class MarkerHomeSource extends Source implements NetConstants {

	public MarkerHomeSource(Context context) {
		super(context);
	}

	/**
	 * 获取新闻接口
	 *
	 * @param callBack
	 */
	public void getMarketHome(String type, int num, boolean isFristLoad, final NetWorkCallBack callBack) {
		String url;
		// Codes 1000, 10220 and 35469 map to fixed endpoints, and any other code is used as the
		// nodeId, so type "500" with num 10 gives getListByNodeId.fhtml?nodeId=500&num=10; a null
		// type throws here.
		if (type.equalsIgnoreCase("1000")) {
			url = getUserUrl()
					+ "/cif/getHomePage.fhtml?num="+num;
		} else if (type.equalsIgnoreCase("10220")) {
			url = getUserUrl()
					+ "/cif/getTopicContentAppList.fhtml?&num=" + num;
		} else if (type.equalsIgnoreCase("35469")) {
			url = getUserUrl() + "/cif/appContentList.fhtml?nodeId=35469"+"&num=" + num;
		} else {
			url = getUserUrl() + "/cif/getListByNodeId.fhtml?nodeId="+type+"&num=" + num;
		}

		VolleyGetRequest<MarketHomeBean> request = new VolleyGetRequest<MarketHomeBean>(url,
				MarketHomeBean.class, new Response.Listener<MarketHomeBean>() {
					@Override
					public void onResponse(MarketHomeBean marketHomeBean) {
						callBack.onSuccess(marketHomeBean);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,
						error));
			}
		});
		request.setShouldCache(isFristLoad);
		// The Context must be an Activity or this cast fails; the tag lets requests be cancelled
		// by activity name.
		request.setTag(((Activity)mContext).getLocalClassName());

		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}

}
