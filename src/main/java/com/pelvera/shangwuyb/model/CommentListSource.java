/*
 * Loads the comment list for an article and posts a new comment, both as GET requests on the
 * shared Volley queue with caching off. getCommentList parses the reply into CommentBean, and
 * sendComment parses it into ZanBean. Each passes the parsed object to onSuccess and converts
 * failures with VolleyErrorUtil.disposeError.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.data.CommentBean;
import com.pelvera.shangwuyb.data.ZanBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

public class CommentListSource extends Source implements NetConstants {

	public CommentListSource(Context context) {
		super(context);
	}

	public void getCommentList(String aId, int num, final NetWorkCallBack callBack) {
		// aId and num go in as text without encoding; aId "7" with num 2 gives ?aid=7&num=2.
		String url = getUserUrl() + "/cif/getgcommentjson.fhtml?aid="+aId+"&num="+num;
		VolleyGetRequest<CommentBean> request = new VolleyGetRequest<>(url,
				CommentBean.class,  new Response.Listener<CommentBean>() {
			@Override
			public void onResponse(CommentBean response) {
				callBack.onSuccess(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
			}
		});
		// With caching off, reloading after sendComment fetches the list again rather than a
		// stored reply.
		request.setShouldCache(false);
		VolleyManager.getInstance(mContext).getNormalQueue().add(request);
	}
	public void sendComment(String username,String content,String aId,final NetWorkCallBack callBack) {
		// Only content is percent-encoded, so text like "a b&c" becomes "a%20b%26c" and cannot
		// split the query; username and aId go in as given.
		String url = getUserUrl() + "/cif/savegcomment.fhtml?username="+username+"&content="+Uri.encode(content)+"&article_id="+aId;
		VolleyGetRequest<ZanBean> request = new VolleyGetRequest<>(url,
				ZanBean.class, new Response.Listener<ZanBean>() {
			@Override
			public void onResponse(ZanBean response) {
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
