/*
 * Handles account setup against the user server: sending SMS codes for registration and for
 * password reset, registering, resetting a password, and loading the county list. Each method
 * appends its arguments to the base URL held in the url field, queues an uncached GET, and reports
 * through NetWorkCallBack, with errors converted by VolleyErrorUtil. Replies parse into UserBean,
 * except in getCity, which hands over the raw response text as a String. register and
 * resetPassword both take the SMS code as valCode.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.pelvera.shangwuyb.data.UserBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

public class RegisterSource extends Source implements NetConstants {
    public RegisterSource(Context context) {
        super(context);
    }
    /**
     * Field initializers run after the super(context) call, so mContext is already set when
     * getUserUrl() reads the resource; the base URL then stays fixed for the life of the object.
     */
    private String url = getUserUrl();
    /**
     * Together with SESSION_COOKIE, this forms the Cookie header that register sends.
     */
    private final String COOKIE_KEY = "Cookie";
    private final String SESSION_COOKIE = "sessionid";
    /**
     * 注册
     *
     * @param phoneNum : 手机号码
     * @param pw       : 密码
     * @param seCode   : 验证码
     * @param area     : 城市
     * @param callBack ：回调
     */
    public void register(final String phoneNum, String pw, final String seCode, String area,
                         final NetWorkCallBack callBack) {
        // Every argument is trimmed, so a null one throws before any request is made. The password
        // is replaced by MD5Util.getMD5 of its trimmed form, so " secret " is hashed as "secret".
        // None of the values is URL-encoded.
        String urls = url + "/cif/regist.fhtml?loginId=" + phoneNum.trim()
                + "&password=" + MD5Util.getMD5(pw.trim())
                + "&valCode=" + seCode.trim()
                + "&countyId=" + area.trim();
        VolleyGetRequest<UserBean> request = new VolleyGetRequest<UserBean>(
                urls, UserBean.class, new Response.Listener<UserBean>() {
            @Override
            public void onResponse(UserBean response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
             Map<String,String> map = new HashMap<>();
                Map<String, String> headers = new HashMap<>();
                map.put("vcode",seCode);
                map.put("phonenum",phoneNum);
                // The cookie value is sessionid= followed by the HashMap's toString, for example
                // sessionid={vcode=1234, phonenum=123}. HashMap fixes no entry order, so the two
                // pairs can appear either way round. This header uses the untrimmed seCode and
                // phoneNum, not the trimmed values from the URL.
                headers.put(COOKIE_KEY,SESSION_COOKIE+ "=" +map);
                return headers;
            }
        };
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * 验证码
     * @param phoneNum :手机号码
     * @param callBack
     */
    public void getCode(String phoneNum,final NetWorkCallBack callBack){
        // phoneNum is appended untrimmed and unencoded.
        String urls = url +"/cif/sendmessage.fhtml?loginId="+phoneNum;
        VolleyGetRequest<UserBean> request = new VolleyGetRequest<UserBean>(
                urls, UserBean.class, new Response.Listener<UserBean>() {
            @Override
            public void onResponse(UserBean response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * 获取详细地区地址
     */
    public void getCity(final NetWorkCallBack callBack){
        String urls = url + "/cif/appCountyCode.fhtml";
        // StringRequest does no bean parsing, so onSuccess receives the raw body as a String and
        // the caller has to parse it.
        StringRequest request = new StringRequest(urls, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * 重置密码发送短信
     * @param phoneNum
     * @param callBack
     */
    public void resetGetCode(String phoneNum,final NetWorkCallBack callBack){

        // Same shape as getCode but aimed at the reset endpoint; the reply parses into UserBean.
        String urls = url +"/cif/sendresetmessage.fhtml?loginId="+phoneNum;
        VolleyGetRequest<UserBean> request = new VolleyGetRequest<UserBean>(
                urls, UserBean.class, new Response.Listener<UserBean>() {
            @Override
            public void onResponse(UserBean response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);

    }

    /**
     * 重置密码
     *
     * @param phoneNum
     * @param password
     * @param callBack
     */
    public void resetPassword(String phoneNum, String password, String verCode, final NetWorkCallBack callBack) {
        // phoneNum, password and verCode are appended exactly as passed, with no trimming or
        // encoding.
        String urls = url + "/cif/resetpass.fhtml?loginId=" + phoneNum + "&password=" + password +
                "&valCode=" + verCode;
        VolleyGetRequest<UserBean> request = new VolleyGetRequest<UserBean>(
                urls, UserBean.class, new Response.Listener<UserBean>() {
            @Override
            public void onResponse(UserBean response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }
}
