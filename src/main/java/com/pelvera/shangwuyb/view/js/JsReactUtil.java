/*
 * Links a bridge web view to native handlers. getInstance builds a new instance on each call,
 * holding the context and the view; addJsMethod registers "nativeStartListen", which logs the
 * page's data and replies with an empty string, and shareSuccessToJS calls the page's
 * "shareSuccessToJS" handler with empty data and ignores the reply.
 */
package com.pelvera.shangwuyb.view.js;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvera.shangwuyb.util.LogUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class JsReactUtil {

    private Context mContext;
    private BaseJsWebView mWebView;

    /**
     * Returns a new instance on every call; nothing is shared between web views.
     */
    static JsReactUtil getInstance(Context context, BaseJsWebView mWebView) {
        return new JsReactUtil(context, mWebView);
    }


    private JsReactUtil(Context context, BaseJsWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    void addJsMethod() {
        mWebView.registerHandler("nativeStartListen", new BridgeHandler() {
            @Override
            public void handler(String source, CallBackFunction callBackFunction) {
                // Concatenating with "" turns null data into the text "null" so logging gets a
                // string.
                LogUtil.LogDebug("" + source);
                callBackFunction.onCallBack("");
            }
        });
    }


    private boolean isNullOrEmpty(String s) {
        return s == null || TextUtils.isEmpty(s);
    }


    public void shareSuccessToJS() {
        Log.e("shareSuccessToJS", "hhhhhh");
        mWebView.callHandler("shareSuccessToJS", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

}
