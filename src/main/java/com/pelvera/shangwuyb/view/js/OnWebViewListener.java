/*
 * Callbacks a screen implements to hear about its web view's page: loading progress and title,
 * JavaScript alerts, file-chooser requests, URL loading decisions, page start and finish, and load
 * errors. The methods mirror those of WebChromeClient and WebViewClient.
 */
package com.pelvera.shangwuyb.view.js;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * What a screen hears of its web view's page (see BaseWebViewHelper.setClient).
 */
public interface OnWebViewListener {

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);

    void onJsAlert(WebView view, String url, String message, JsResult result);

    /**
     * Single-Uri form of the file chooser request, next to onShowFileChooser's Uri-array form.
     */
    void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
