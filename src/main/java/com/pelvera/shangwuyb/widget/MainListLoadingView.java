/*
 * An ImageView that plays a frame animation held in its background whenever it is visible and
 * stops it otherwise, so callers only toggle visibility.
 */
package com.pelvera.shangwuyb.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelvera.shangwuyb.R;

public class MainListLoadingView extends ImageView {

    AnimationDrawable mDrawable;

    public MainListLoadingView(Context context) {
        super(context);
        init();
    }

    public MainListLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainListLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER);
        setBackgroundResource(R.drawable.main_list_loading);
        // The cast requires main_list_loading to be an AnimationDrawable; any other drawable fails
        // with ClassCastException during construction.
        mDrawable = (AnimationDrawable) getBackground();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mDrawable.start();
        } else {
            mDrawable.stop();
        }
    }
}
