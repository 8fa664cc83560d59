/*
 * Abstract bridge web view that applies shared settings at construction and lets each subclass
 * finish its own setup. Each constructor calls init, which gets WebSettings from
 * BaseWebViewHelper.initBase and hands them to initSet; onPause, onResume and destroy run the
 * superclass step first and then the helper's matching one.
 */
package com.pelvera.shangwuyb.view.js;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.pelvera.shangwuyb.util.BaseWebViewHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public abstract class BaseJsWebView extends BridgeWebView {
    public BaseJsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseJsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseJsWebView(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        // Installs JsWebViewClient as the client the bridge library uses.
        return new JsWebViewClient(this);
    }

    private void init(Context context) {
        WebSettings ws = BaseWebViewHelper.initBase(this);
        // initSet runs inside this constructor, before a subclass's own field initializers, so a
        // field set in initSet must have no initializer or it will be reset afterwards.
        initSet(context, ws);
    }

    public abstract void initSet(Context context, WebSettings ws);

    @Override
    public void onPause() {
        super.onPause();
        com.pelvera.shangwuyb.util.BaseWebViewHelper.onPause(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        com.pelvera.shangwuyb.util.BaseWebViewHelper.destroy(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.pelvera.shangwuyb.util.BaseWebViewHelper.onResume(this);
    }

}
