/*
 * Requests article publishing statistics for a district over a date range as an uncached GET,
 * attaching the current user's uuid as a request header, and forwards the parsed InfoPublishBean
 * or a processed error to the NetWorkCallBack.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.InfoPublishBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 信息发布统计
 * 
 */
public class InfoPublishSource extends Source implements NetConstants {

	public InfoPublishSource(Context context) {
		super(context);
	}
	/**
	 *
	 * @param countryId  区县ID
	 * @param start 开始时间
	 * @param end  结束时间
	 * @param callBack
	 */
	public void getInfoPublish(String countryId,String start,String end,
							   final NetWorkCallBack callBack) {
		// The district ID is sent as the cityId parameter, and none of the three values is
		// URL-encoded, so each must already be safe to place in a query string.
		String url = getUserUrl()
				+ "/cif/getAppArticleStatistics.fhtml?cityId=" + countryId+"&startDate="+start+"&endDate="+end;
		VolleyGetRequest<InfoPublishBean> request = new VolleyGetRequest<InfoPublishBean>(
				url, InfoPublishBean.class,
				new Response.Listener<InfoPublishBean>() {
					@Override
					public void onResponse(InfoPublishBean infoPublishBean) {
						callBack.onSuccess(infoPublishBean);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callBack.onError(VolleyErrorUtil.disposeError(mContext,
								error));
					}
				}){
			// Volley calls this when it sends the request, so UserManager must hold the user's
			// info at that moment; the header map carries only the uuid.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				HashMap<String, String> params = new HashMap<>();
				params.put("uuid", UserManager.getInstance().getUserInfo()
						.getUuid());
				return params;
			}
		};
		request.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}


}
