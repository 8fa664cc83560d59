/*
 * Receives an asynchronous request's result, either the parsed object or an ErrorConnectModel.
 */
package com.pelvera.shangwuyb.net.callback;

import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

public interface NetWorkCallBack {
    /**
     * obj has the bean type the request parsed, so callers must cast it.
     */
    void onSuccess(Object obj);
    void onError(ErrorConnectModel errorConnectModel);
}
