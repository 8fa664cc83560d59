/*
 * Bridge web view client that adds nothing to the library's BridgeWebViewClient; BaseJsWebView
 * installs it.
 */
package com.pelvera.shangwuyb.view.js;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class JsWebViewClient extends BridgeWebViewClient {


    public JsWebViewClient(BridgeWebView webView) {
        super(webView);
    }

}
