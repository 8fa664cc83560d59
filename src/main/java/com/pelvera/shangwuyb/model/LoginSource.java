/*
 * Logs a user in with an uncached GET whose query carries the login type, the login ID and the
 * password run through MD5Util.getMD5, then passes the parsed UserBean or a processed error to the
 * NetWorkCallBack.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.UserBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.util.MD5Util;

/**
 * 用户登录
 * 
 */
public class LoginSource extends Source implements NetConstants {

	public LoginSource(Context context) {
		super(context);
	}

	/**
	 * 登录
	 *
	 * @param subscribeId
	 *            用户登录Id
	 * @param password
	 *            密码
	 * @param callBack
	 */

	public void login(String subscribeId, String password,String type,
			final NetWorkCallBack callBack) {
		// Type and login ID are concatenated without encoding, so they must not contain characters
		// such as & or = that would split the query.
		String url = getUserUrl()
				+ "/cif/guestlogin.fhtml?type="+type+"&loginId=" + subscribeId + "&password="
				+ MD5Util.getMD5(password);
		VolleyGetRequest<UserBean> request = new VolleyGetRequest<UserBean>(
				url, UserBean.class, new Response.Listener<UserBean>() {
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
		// Caching is off so every login attempt is sent to the server.
		request.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}

}
