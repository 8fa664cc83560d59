/*
 * Turns a Volley error into an ErrorConnectModel with a numeric code and a localized message. It
 * picks the case by searching the error's string form for class names.
 */
package com.pelvera.shangwuyb.net.volley;

import android.content.Context;

import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.net.constants.ErrorCode;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.LogUtil;

/**
 * volley 错误异常处理
 */

public class VolleyErrorUtil implements ErrorCode {

    public static ErrorConnectModel disposeError(Context context, VolleyError error) {
        String errorStr = error.toString();
        LogUtil.LogError(">>>>>>>>>>>>>>>>>>error==>>>>>" + errorStr);
        // Checks run in order and the first match wins. For example, a string containing
        // TimeoutError yields 1000 with the network_error text, and anything matching none of the
        // three yields 1003 with server_error. Messages are always read from the application
        // context.
        if (errorStr.contains("TimeoutError")) { //网络超时异常
            return new ErrorConnectModel(1000,
                    BaseApplication.getAppContext().getString(R.string.network_error));
        } else if (errorStr.contains("NoConnectionError")) { //连接异常
            return new ErrorConnectModel(1002,
                    BaseApplication.getAppContext().getString(R.string.no_network));

        } else if (errorStr.contains("NetworkError")) { //网络访问失败
            return new ErrorConnectModel(1001,
                    BaseApplication.getAppContext().getString(R.string.server_error));
        } else {  //未知异常
            return new ErrorConnectModel(1003,
                    BaseApplication.getAppContext().getString(R.string.server_error));

        }
    }
}
