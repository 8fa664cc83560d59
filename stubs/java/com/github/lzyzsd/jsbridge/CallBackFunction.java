// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.CallBackFunction), which no registry serves.
package com.github.lzyzsd.jsbridge;

/** Receives an answer: from a native handler for the page, or from the page for callHandler. */
public interface CallBackFunction {
    void onCallBack(String data);
}
