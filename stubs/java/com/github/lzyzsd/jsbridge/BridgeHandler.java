// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeHandler), which no registry serves.
package com.github.lzyzsd.jsbridge;

/** Handles one message from the page; function sends the answer back to the page. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
