/*
 * Shows a spinner while data loads and an error panel when loading fails, inflated from its own
 * layout. Callers drive it with showLoading, hideLoading and error, each of which sets the inner
 * views and the root view's visibility. Tapping the view retries through CallBack only while the
 * error panel is showing.
 */
package com.pelvera.shangwuyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.widget.MainListLoadingView;

public class NetLoadingNewView extends RelativeLayout {
    protected LinearLayout layoutLoading;
    private MainListLoadingView loadingView;
    protected LinearLayout imgError;

    /**
     * Public field, so it can also be assigned without setCallBack.
     */
    public CallBack callBack;

    public NetLoadingNewView(Context context) {
        super(context);
        init(context);
    }

    public NetLoadingNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetLoadingNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_loading_new_view, this, true);
        layoutLoading = findViewById(R.id.layout_loading);
        loadingView =  findViewById(R.id.loading_view);
        imgError = findViewById(R.id.img_error);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imgError.getVisibility() == VISIBLE){
                    // There is no null check, so setCallBack must be called before error() leaves
                    // the panel tappable.
                    callBack.getData();
                }
            }
        });

    }

    public void showLoading() {
        // The root view is made visible first, then each inner view is reset, so a previous error
        // state does not linger.
        setVisibility(VISIBLE);
        layoutLoading.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        imgError.setVisibility(GONE);
    }

    public void hideLoading() {
        // hideLoading leaves the loading block and error panel as they were; only the spinner and
        // the root view change.
        loadingView.setVisibility(INVISIBLE);
        setVisibility(GONE);
    }

    public void error(){
        // The spinner block is GONE and the error panel VISIBLE, which makes the click handler at
        // the top retry.
        layoutLoading.setVisibility(GONE);
        loadingView.setVisibility(INVISIBLE);
        imgError.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void getData();
    }
}
