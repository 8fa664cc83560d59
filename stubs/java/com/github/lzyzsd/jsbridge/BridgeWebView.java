// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView), which no registry serves.
// Written from this app's callers; the page side is a small script of its own (see BRIDGE_JS).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a message bridge to its page. The page gets window.WebViewJavascriptBridge with
 * callHandler(name, data, callback) and registerHandler(name, function(data, reply)); its messages
 * go to the handlers registered here (or the default handler), and callHandler here reaches the
 * page's handlers. JavaScript is on and the bridge's client is set when the view is built.
 */
public class BridgeWebView extends WebView {

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},handlers={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js'+(++seq);cbs[id]=cb;}"
            + "AndroidBridge.send(name||'',data==null?'':String(data),id);},"
            + "send:function(data,cb){this.callHandler('',data,cb);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_reply:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);},"
            + "_dispatch:function(name,data,id){var reply=function(r){if(id)AndroidBridge.reply(id,r==null?'':String(r));};"
            + "var fn=handlers[name];if(fn)fn(data,reply);else reply('');}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    /** Scripts for the page held until the bridge is in it. */
    private final List<String> pending = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private boolean bridgeReady;
    private int callbackSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Port(), "AndroidBridge");
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Takes the page's messages that name no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Sends data to the page's handler handlerName; its answer goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "java" + (++callbackSeq);
            callbacks.put(id, callBack);
        }
        runScript("window.WebViewJavascriptBridge._dispatch(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ")");
    }

    private void runScript(String script) {
        if (bridgeReady) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    void onBridgePageStarted() {
        bridgeReady = false;
    }

    /** Puts the bridge into the loaded page and sends what waited for it. */
    void onBridgePageFinished() {
        evaluateJavascript(BRIDGE_JS, null);
        bridgeReady = true;
        List<String> scripts = new ArrayList<>(pending);
        pending.clear();
        for (String script : scripts) {
            evaluateJavascript(script, null);
        }
    }

    /** The page's end of the bridge; its calls come on a background thread. */
    private class Port {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        handler = defaultHandler;
                    }
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (callbackId != null && !callbackId.isEmpty()) {
                                runScript("window.WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId)
                                        + "," + JSONObject.quote(answer == null ? "" : answer) + ")");
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void reply(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
