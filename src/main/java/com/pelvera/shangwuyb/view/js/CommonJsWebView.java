/*
 * Finishes the bridge web view's setup with BaseWebViewHelper settings, registers native handlers
 * through JsReactUtil and installs the library's DefaultHandler. On request it exposes a
 * JSInterface object to page script, which can copy text to the clipboard and resize the view to
 * the content height. When a text selection action mode starts, it keeps that mode and runs a
 * script that reports the selection back through the interface, and dismissAction closes the kept
 * mode.
 */
package com.pelvera.shangwuyb.view.js;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.util.BaseWebViewHelper;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.github.lzyzsd.jsbridge.DefaultHandler;

public class CommonJsWebView extends BaseJsWebView {
    /**
     * Assigned in initSet, which runs from the superclass constructor; an initializer here would
     * run later and overwrite it.
     */
    private JsReactUtil jsReactUtil;
    private OnWebViewListener onWebViewListener;

    public CommonJsWebView(Context context) {
        super(context);
    }

    public CommonJsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonJsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initSet(Context context, WebSettings ws) {
        BaseWebViewHelper.initSet(this, ws, context);
        this.jsReactUtil = JsReactUtil.getInstance(context, this);
        jsReactUtil.addJsMethod();
        setDefaultHandler(new DefaultHandler());
    }

    public JsReactUtil getJsReactUtil() {
        return jsReactUtil;
    }

    public void setOnWebViewListener(OnWebViewListener onWebViewListener) {
        this.onWebViewListener = onWebViewListener;
        // Also hands the listener and the current settings to BaseWebViewHelper.setClient.
        BaseWebViewHelper.setClient(this, getSettings(), onWebViewListener);
    }

    public OnWebViewListener getOnWebViewListener() {
        return onWebViewListener;
    }

    public void linkJSInterface(){
        // Page script reaches this object as the global JSInterface; the selection script in
        // getSelectedData calls it, so those calls fail in the page unless this ran first.
        addJavascriptInterface(new JSInterface(this),"JSInterface");
    }

    private class JSInterface {
        CommonJsWebView mContext;

        JSInterface(CommonJsWebView _context) {
            this.mContext = _context;
        }

        @JavascriptInterface
        public void reSelectCallBack() {
        }

        @JavascriptInterface
        public void selectCallBack(String text, int startOffset) {
        }

        @JavascriptInterface
        public void getCopyTextCallBack(String text) {
            ClipboardManager clipboard =
                    (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text to copy",
                    text);
            clipboard.setPrimaryClip(clip);
        }

        @JavascriptInterface
        public void resize(final float newheight) {
            // JavascriptInterface methods are called off the UI thread, so the layout change is
            // posted through the application's handler. Example: newheight 300 at density 2 with
            // dip2px(10) giving 20 sets the height to 600 - 20 = 580 px, at full screen width.
            BaseApplication.getInstance().mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Replaces the layout params with LinearLayout params, which suit only a
                    // LinearLayout parent.
                    mContext.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (newheight * getResources().getDisplayMetrics().density) - PhoneUtil.dip2px(BaseApplication.getInstance(), 10)));
                }
            });
        }
    }

    ActionMode mActionMode;

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // The mode is kept so dismissAction can finish it, and the page is then asked for the
        // selection.
        mActionMode = super.startActionMode(callback, type);
        justWait();
        return mActionMode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        mActionMode = super.startActionMode(callback);
        justWait();
        return mActionMode;
    }

    private void justWait() {
        getSelectedData();
    }

    private void getSelectedData() {
        // Collects the selection's ranges and passes the first range's end node data and start
        // offset to JSInterface.selectCallBack.
        String selectText = "(function getSelectedText() {var selection = window.getSelection();var ranges = [];for(var i = 0; i < selection.rangeCount; i++) {ranges[i] = selection.getRangeAt(i);}JSInterface.selectCallBack(ranges[0].endContainer.data, ranges[0].startOffset);})()";
        // evaluateJavascript exists from KitKat (API 19); older versions run the script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript("javascript:" + selectText, null);
        } else {
            loadUrl("javascript:" + selectText);
        }
    }

    public void dismissAction() {
        // Clearing the field after finishing makes a second call do nothing.
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }
}
