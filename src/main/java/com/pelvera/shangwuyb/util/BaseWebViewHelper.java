/*
 * Configures WebViews in steps that a screen calls separately. initBase enables JavaScript and DOM
 * storage and returns the settings; initSet adjusts layout, cache and mixed content; setClient
 * installs chrome and page clients that forward each event to an OnWebViewListener. onPause,
 * onResume and destroy follow the screen's lifecycle.
 */
package com.pelvera.shangwuyb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelvera.shangwuyb.view.js.JsWebViewClient;
import com.pelvera.shangwuyb.view.js.OnWebViewListener;

/**
 * Settings and clients of the app's web views. The page client stays a bridge client, so the
 * JS bridge keeps working, and tells the screen's OnWebViewListener what happens.
 */
public class BaseWebViewHelper {

    public static WebSettings initBase(WebView webView) {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        return ws;
    }

    public static void initSet(WebView webView, WebSettings ws, Context context) {
        // Wide viewport together with overview mode scales pages laid out for a desktop width down
        // to the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Lets an https page load http content as well.
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    public static void setClient(final BridgeWebView webView, WebSettings ws, final OnWebViewListener listener) {
        // Without a listener, neither client is installed.
        if (listener == null) {
            return;
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                listener.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                listener.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The listener sees the alert first; the default handling then supplies the return
                // value, so the usual alert dialog still appears.
                listener.onJsAlert(view, url, message, result);
                return super.onJsAlert(view, url, message, result);
            }

            // called by older WebViews through reflection
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Forwards the single-file upload callback together with the accepted type and
                // capture hint.
                listener.openFileChooser(uploadMsg, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A true return tells the WebView that filePathCallback will be called; it must
                // then be called, even with null, or later choosers do not open.
                return listener.onShowFileChooser(view, filePathCallback, fileChooserParams);
            }
        });
        webView.setWebViewClient(new JsWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge client sees the URL first; the listener is asked only when the
                // superclass returns false.
                return super.shouldOverrideUrlLoading(view, url) || listener.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The superclass runs before the listener in each page event, so the bridge's own
                // handling comes first.
                super.onPageStarted(view, url, favicon);
                listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                listener.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    public static void onPause(WebView webView) {
        // pauseTimers pauses JavaScript timers of every WebView in the process, not only this one,
        // so each call must be matched by onResume.
        webView.pauseTimers();
    }

    public static void onResume(WebView webView) {
        webView.resumeTimers();
    }

    public static void destroy(WebView webView) {
        // Only the child views are removed; the WebView itself is not destroyed here.
        webView.removeAllViews();
    }
}
