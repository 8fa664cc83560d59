// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.DefaultHandler), which no registry serves.
package com.github.lzyzsd.jsbridge;

/** For messages that name no registered handler: answers with an empty string. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
