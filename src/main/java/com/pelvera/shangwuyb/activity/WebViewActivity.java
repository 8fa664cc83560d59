/*
 * Shows a web page in a CommonJsWebView under a title bar, with a loading overlay covering it
 * until the page finishes. initData reads the page address from the saved-state bundle under URL
 * and, on Android 6.0 and later, asks for a set of runtime permissions. initView links the JS
 * interface, shows the overlay, loads the address and wires the close and back buttons.
 * initActions adds title-tap scrolling, in-page back navigation and the overlay hiding. Of the
 * contract and share callbacks, only loadDataFailure does anything: it shows a toast.
 */
package com.pelvera.shangwuyb.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.WebViewCommonContract;
import com.pelvera.shangwuyb.data.NewsContentBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;
import com.pelvera.shangwuyb.util.ShareUtils;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.view.js.CommonJsWebView;
import com.pelvera.shangwuyb.view.js.OnWebViewListener;

public class WebViewActivity extends BaseActivity implements WebViewCommonContract.View, ShareUtils.onShareCallBack {

    /**
     * Page address passed to loadUrl in initView. It is assigned only when initData receives a
     * saved-state bundle.
     */
    private String url;
    private CommonJsWebView mWebView;
    private TitleBar titleBar;
    /**
     * Bundle key under which initData looks for the page address.
     */
    public static final String URL = "url";
    @BindView(R.id.loading_net)
    NetLoadingView loadingView;
    @BindView(R.id.sv_detail)
    ScrollView mSvDetail;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(URL);
        }
        setRequestPermissionCode();
    }

    public void setRequestPermissionCode() {
        // Runtime permission requests exist only from API 23; older versions grant manifest
        // permissions at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            };
            // 123 is the request code that identifies this request in the permission result
            // callback.
            ActivityCompat.requestPermissions(this, mPermissionList,
                    123);
        }
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        mWebView = findViewById(R.id.webView);
        mWebView.linkJSInterface();
        // The overlay goes up before loading starts and is hidden from onPageFinished, so it
        // covers the page until loading completes.
        showLoading();
        mWebView.loadUrl(url);
        titleBar.setRightImg(R.drawable.ico_close);
        titleBar.setRightClickable(true);
        // The right-hand image closes the activity outright, whatever page history the web view
        // holds.
        titleBar.setOnClickRightImgListener(new TitleBar.OnClickRightImgListener() {
            @Override
            public void onClickRightImg() {
                finish();
            }
        });
        titleBar.setOnclickBackListener(mWebView);

    }

    @Override
    public void initActions() {
        titleBar.setTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title scrolls the detail ScrollView back to the top.
                mSvDetail.scrollTo(0, 0);
            }
        });

        // Only ACTION_DOWN is consumed, so each back press steps one page back. Once canGoBack()
        // is false, the key returns false and falls through to the activity's normal back
        // handling.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按返回键操作并且能回退网页
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    //后退
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        mWebView.setOnWebViewListener(new OnWebViewListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            // Runs on every finished page, including later in-page navigations, and hides the
            // overlay 200 ms after the callback. The Handler is created on the callback's thread
            // and needs a Looper there.
            @Override
            public void onPageFinished(WebView view, String url) {
                //进度满格后显示webview内容
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadingView.hideLoading();
                    }
                }, 200);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }

            @Override
            public void onJsAlert(WebView view, String url, String message, JsResult result) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }
        });
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        loadingView.showLoading();
    }

    /**
     * 隐藏动画
     */
    public void hideLoading() {
    }

    /**
     * 加载失败的方法
     */
    public void errorLoading() {
        // Switches the overlay to its error state instead of hiding it.
        loadingView.error();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh(NewsListDeatilBean data) {
    }

    @Override
    public void setBottomData(WebInfoBottomBean data) {
    }

    @Override
    public void onResult(String platform) {

    }

    @Override
    public void onCancel(String platform) {

    }

    @Override
    public void onError(String platform) {

    }

    /**
     * 加载数据失败
     */
    @Override
    public void loadDataFailure(String msg) {
        // Failure text from the contract is shown as is in a short toast.
        ToastUtil.showShortToast(msg);
    }

    /**
     * 加载数据成功
     */
    @Override
    public void loadDataSuccess(String msg) {
    }

    /**
     * 点赞
     */
    @Override
    public void resetZanNum(boolean msg) {
    }

    /**
     * 收藏
     */
    @Override
    public void resetCollectState(boolean collect) {
    }

    @Override
    public void canSpeak(NewsContentBean data) {
    }

}
