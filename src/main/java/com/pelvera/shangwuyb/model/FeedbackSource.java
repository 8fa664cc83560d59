/*
 * Sends user feedback text, with an optional phone and email, to the server as one uncached GET
 * request, and hands the parsed UserBean or a processed error to the caller's NetWorkCallBack.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.UserBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

/**
 * 意见反馈
 * 
 */
public class FeedbackSource extends Source {

	public FeedbackSource(Context context) {
		super(context);
	}

	public void feedback(String content,String phone,String email,final NetWorkCallBack callBack) {
		String url = getUserUrl()
				+ "/cif/saveReaderContacts.fhtml?content=" + Uri.encode(content);
		// Content is always sent and encoded, while email and phone are added only when non-empty,
		// email first, so content "hi" with an empty phone and email "x" gives
		// ...?content=hi&email=x.
		if(!TextUtils.isEmpty(email)){
			url=url+"&email="+Uri.encode(email);
		}
		if(!TextUtils.isEmpty(phone)){
			url=url+"&phone="+Uri.encode(phone);
		}
		VolleyGetRequest<UserBean> request = new VolleyGetRequest<UserBean>(
				url, UserBean.class,
				new Response.Listener<UserBean>() {
					@Override
					public void onResponse(UserBean userBean) {
						callBack.onSuccess(userBean);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callBack.onError(VolleyErrorUtil.disposeError(mContext,
								error));
					}
				});
		// Caching is off so each submission reaches the server.
		request.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}

}
