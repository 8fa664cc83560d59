/*
 * Inflates a title bar holding a logo and a search area, and pushes its inner container down by
 * the status bar height so the content sits below it. Each constructor calls init, which finds the
 * child views, sets the container's top margin and sends taps on the search area to an optional
 * listener. The listener is read only when a tap happens, so it may be set at any time after
 * construction; with none set, taps do nothing.
 */
package com.pelvera.shangwuyb.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.util.PhoneUtil;

public class SearchTitleBar extends RelativeLayout {
    ImageView logo;
    RelativeLayout search;
    RelativeLayout container;
    /**
     * Top margin of the container in pixels; it starts as the status bar height and is replaced by
     * each call to setPadding(int).
     */
    int paddingHeight;
    OnClickSearchImgListener onClickSearchImgListener;

    public SearchTitleBar(Context context) {
        super(context);
        init(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        // Attaching the inflated layout to this view makes the lookups below find its children by
        // the ids that layout defines.
        LayoutInflater.from(mContext).inflate(R.layout.layout_dynamic_title_bar, this, true);
        logo = findViewById(R.id.logo);
        container = findViewById(R.id.container);
        search = findViewById(R.id.rl_btn);
        paddingHeight = PhoneUtil.getStatusBarHeight(mContext);
        // The int overload applies the status bar height on every API level, unlike the
        // no-argument version below.
        setPadding(paddingHeight);
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickSearchImgListener!= null){
                    onClickSearchImgListener.onClickSearchImg();
                }
            }
        });
    }

    public void setLogoGone() {
        logo.setVisibility(GONE);
    }

    public void setLogoVisible() {
        logo.setVisibility(VISIBLE);
    }

    public void setLogoListener(OnClickListener logoOnClickListener) {
        this.logo.setOnClickListener(logoOnClickListener);
    }

    public void setOnClickSearchImgListener(OnClickSearchImgListener onClickSearchImgListener){
        this.onClickSearchImgListener = onClickSearchImgListener;
    }

    /**
     * On API level 19 and up the container gets the stored height as its top margin; below that it
     * gets none.
     */
    private void setPadding() {
        LayoutParams linearParams =
                (LayoutParams) container.getLayoutParams();
        if (Build.VERSION.SDK_INT >= 19) {
            linearParams.topMargin = paddingHeight;
        } else {
            linearParams.topMargin = 0;
        }
        container.setLayoutParams(linearParams);
    }

    /**
     * The cast needs the container's parent to give it RelativeLayout params, or it throws
     * ClassCastException; the height is also stored, so setPadding(0) removes the offset and the
     * no-argument version reuses it.
     */
    public void setPadding(int height) {
        LayoutParams linearParams =
                (LayoutParams) container.getLayoutParams();
        paddingHeight = height;
        linearParams.topMargin = paddingHeight;
        container.setLayoutParams(linearParams);
    }

    public interface OnClickSearchImgListener {
        void onClickSearchImg();
    }
}
