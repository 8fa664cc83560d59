/*
 * Shows the privacy policy page in a web view under a title bar. A loading view covers the page;
 * it is hidden once the page finishes, or switched to an error view that offers a retry. The page
 * address is the user_url string resource plus a fixed path. It is loaded in initActions and
 * loaded again from the loading view's retry callback. mIsLoadSuccess links the callbacks: the
 * error callback clears it, retry sets it, and onPageFinished reads it to choose between hiding
 * the overlay and showing the error.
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

public class PrivacyActivity extends BaseActivity {


    /**
     * Starts true, so a first load with no reported error hides the loading view. Once an error
     * clears it, it stays false until the next retry.
     */
    boolean mIsLoadSuccess = true;
    @BindView(R.id.loading_net)
    NetLoadingView loadingView;
    @BindView(R.id.webView)
    CommonJsWebView webView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        loadingView.showLoading();

    }

    @Override
    public void initActions() {
        titleBar.setTitle("商务预报隐私政策");
        titleBar.setRightGone();
        titleBar.setRightImgGone();
        webView.loadUrl(getString(R.string.user_url) + "/cif/html/app/user_privacy_protocol.html");
        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                // Reset before reloading. Otherwise the false left by the failed load would make
                // onPageFinished show the error again even when the retry succeeds.
                mIsLoadSuccess = true;
                webView.loadUrl(getString(R.string.user_url) + "/cif/html/app/user_privacy_protocol.html");
            }
        });

        webView.setOnWebViewListener(new OnWebViewListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onJsAlert(WebView view, String url, String message, JsResult result) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Finishing alone does not mean success. If onReceivedError already cleared the
                // flag during this load, the error view is kept instead of revealing the page.
                if (mIsLoadSuccess) {
                    loadingView.hideLoading();
                } else {
                    loadingView.error();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error view is shown at once, and the cleared flag keeps it showing when the
                // finish callback for the same load arrives.
                loadingView.error();
                mIsLoadSuccess = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }

            @Override
            public void onReceivedTitle(WebView webView, String titile) {

            }
        });
    }

}
