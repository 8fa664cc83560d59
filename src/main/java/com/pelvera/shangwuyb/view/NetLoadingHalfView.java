/*
 * Lays a loading spinner or an error panel over its area and hides itself when loading ends.
 * showLoading, hideLoading and error switch the inner spinner block, the error panel and the
 * view's own visibility. While the error panel is visible, tapping the view asks the registered
 * CallBack to load again.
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

/**
 * 获取网络数据的loading视图
 */

public class NetLoadingHalfView extends RelativeLayout{
    protected LinearLayout layoutLoading;
    private MainListLoadingView loadingView;
    protected LinearLayout imgError;

    /**
     * This field is public, so it can also be assigned directly instead of through setCallBack.
     */
    public CallBack callBack;

    public NetLoadingHalfView(Context context) {
        super(context);
        init(context);
    }

    public NetLoadingHalfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetLoadingHalfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_loading_half_view, this, true);
        layoutLoading = findViewById(R.id.layout_loading);
        loadingView = findViewById(R.id.loading_view);
        imgError = findViewById(R.id.img_error);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imgError.getVisibility() == VISIBLE){
                    // callBack is not checked for null, so a CallBack must be set before the error
                    // panel can be tapped.
                    callBack.getData();
                }
            }
        });

    }

    public void showLoading() {
        // showLoading resets all three inner views, so it also clears whatever state error or
        // hideLoading left behind.
        setVisibility(VISIBLE);
        layoutLoading.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        imgError.setVisibility(GONE);
    }

    public void hideLoading() {
        // Only the spinner and the root view change here; layoutLoading and imgError keep their
        // states until the next showLoading or error.
        loadingView.setVisibility(INVISIBLE);
        setVisibility(GONE);
    }

    public void error(){
        // The loading block is removed entirely, so only the error panel is left visible inside
        // the view.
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
