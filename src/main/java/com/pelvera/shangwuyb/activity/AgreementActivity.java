/*
 * Shows the user agreement page in a web view under a loading overlay. initView shows the loading
 * state, and initActions sets the title and loads the agreement URL built from the user_url string
 * resource. The web view listener then turns page results into a hidden overlay or an error state.
 * mIsLoadSuccess is shared by the error callback, the finish callback and the retry callback, so a
 * failed load keeps its error state until the user retries.
 */
package com.pelvera.shangwuyb.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.view.js.CommonJsWebView;
import com.pelvera.shangwuyb.view.js.OnWebViewListener;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    CommonJsWebView webView;
    @BindView(R.id.loading_net)
    NetLoadingView loadingView;
    /**
     * Starts true and is set false by onReceivedError. onPageFinished reads it to choose between
     * hiding the overlay and showing the error, and the retry callback sets it back to true before
     * reloading.
     */
    boolean mIsLoadSuccess = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        loadingView.showLoading();
    }

    @Override
    public void initActions() {
        titleBar.setTitle("商务预报用户协议");
        titleBar.setRightGone();
        titleBar.setRightImgGone();
        // The retry callback below builds the same URL, so a change to the path must be made in
        // both places.
        webView.loadUrl(getString(R.string.user_url) + "/cif/html/app/user_protocol.html");
        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                mIsLoadSuccess = true;
                webView.loadUrl(getString(R.string.user_url) + "/cif/html/app/user_protocol.html");
            }
        });
        webView.setOnWebViewListener(new OnWebViewListener() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

            }

            @Override
            public void onJsAlert(WebView webView, String url, String message, JsResult result) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // If an error was reported earlier in this load, the flag keeps the error view in
                // place instead of hiding it.
                if (mIsLoadSuccess) {
                    loadingView.hideLoading();
                } else {
                    loadingView.error();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                loadingView.error();
                // The error view is shown at once; the flag then stops onPageFinished from
                // overriding it.
                mIsLoadSuccess = false;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

        });
    }
}
