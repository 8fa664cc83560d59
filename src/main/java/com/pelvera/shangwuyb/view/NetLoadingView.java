/*
 * Works as a loading and error overlay, but hides itself with a fade instead of disappearing at
 * once. hideLoading runs a 500 ms alpha fade, and the view only becomes GONE when that fade ends.
 * showLoading and error cancel any running fade and put alpha back to 1. While the error panel is
 * visible, a tap on the view calls CallBack.getData.
 */
package com.pelvera.shangwuyb.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.widget.MainListLoadingView;

/**
 * 获取网络数据的loading视图
 */

public class NetLoadingView extends RelativeLayout{
    protected LinearLayout layoutLoading;
    private MainListLoadingView loadingView;
    protected LinearLayout imgError;
    /**
     * Holds the most recent fade; it is null until the first hideLoading.
     */
    private ObjectAnimator alphaAnimator;

    public CallBack callBack;

    public NetLoadingView(Context context) {
        super(context);
        init(context);
    }

    public NetLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NetLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true);
        layoutLoading = findViewById(R.id.layout_loading);
        loadingView = findViewById(R.id.loading_view);
        imgError = findViewById(R.id.img_error);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imgError.getVisibility() == VISIBLE){
                    // callBack is used without a null check, so it must be set before the error
                    // panel can be tapped.
                    callBack.getData();
                }
            }
        });

    }

    public void showLoading() {
        // Cancelling fires onAnimationEnd, which sets this view GONE. The cancel must therefore
        // come before setVisibility(VISIBLE), or the overlay would end up hidden.
        if (alphaAnimator != null) alphaAnimator.cancel();
        // A cancelled fade can leave alpha partly faded, so alpha is restored to full.
        setAlpha(1);
        setVisibility(VISIBLE);
        layoutLoading.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        imgError.setVisibility(GONE);
    }

    public void hideLoading() {
        // The view stays visible and clickable during the 500 ms fade; it only becomes GONE in
        // onAnimationEnd.
        startAlpha();
    }

    public void error(){
        // Cancelling first runs onAnimationEnd, which sets the view GONE; setVisibility below then
        // shows it again.
        if (alphaAnimator != null) alphaAnimator.cancel();
        layoutLoading.setVisibility(GONE);
        loadingView.setVisibility(INVISIBLE);
        imgError.setVisibility(VISIBLE);
        // hideLoading may have faded alpha to 0; the error view must show again.
        setAlpha(1);
        setVisibility(VISIBLE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void getData();
    }

    private void startAlpha() {
        // The fade goes from fully opaque to fully transparent, and each call creates a new
        // animator.
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        alphaAnimator.setDuration(500);
        // The accelerate curve keeps the view nearly opaque early in the fade, so it drops off
        // mostly near the end.
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reached when the fade completes or is cancelled. Until then the view is still
                // laid out and visible.
                loadingView.setVisibility(INVISIBLE);
                NetLoadingView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alphaAnimator.start();

    }
}
