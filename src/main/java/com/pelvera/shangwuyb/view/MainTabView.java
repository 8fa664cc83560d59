/*
 * Combines a tab strip and a top menu icon into one frame inflated from a layout. A host binds a
 * ViewPager to the strip and gets icon taps through OnTopClickListener. init inflates the layout,
 * styles the strip, and wires the icon to the optional listener. hidePlus removes the icon and the
 * strip's right margin.
 */
package com.pelvera.shangwuyb.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.widget.PagerSlidingTabStrip;

public class MainTabView extends FrameLayout{

    PagerSlidingTabStrip mTabStrip;
    RelativeLayout container;

    public interface OnTopClickListener{
        void onClick();
    }

    private OnTopClickListener onTopClickListener;
    ImageView top_menu;
    /**
     * Status bar height in pixels, read once in init.
     */
    int paddingHeight;

    public MainTabView(Context context) {
        super(context);
        init(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated children become children of this frame; every
        // findViewById below relies on that.
        LayoutInflater.from(context).inflate(R.layout.layout_view_main_tab, this, true);
        paddingHeight = PhoneUtil.getStatusBarHeight(context);
        mTabStrip = findViewById(R.id.tab);
        mTabStrip.setAllCaps(false);
        // sp2px returns a float and the cast truncates it; for example, 15sp at a scale of 3 gives
        // 45 pixels.
        mTabStrip.setTextSize((int) PhoneUtil.sp2px(context,15));
        mTabStrip.setIndicatorColor(Color.parseColor("#ffffff"));
        top_menu = findViewById(R.id.top_menu);
        container = findViewById(R.id.container);
        top_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so a tap with no listener set does nothing.
                if(onTopClickListener != null){
                    onTopClickListener.onClick();
                }
            }
        });

    }

    public void setOnTopClickListener(OnTopClickListener onTopClickListener) {
        this.onTopClickListener = onTopClickListener;
    }

    public void setPager(@NonNull ViewPager pager){
        mTabStrip.setViewPager(pager);
    }

    public void hidePlus(){
        // The cast requires the strip's parent in the layout to be a RelativeLayout; any other
        // parent throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTabStrip.getLayoutParams();
        params.rightMargin = 0;
        // Setting the params back triggers a new layout pass, so the zeroed margin takes effect.
        mTabStrip.setLayoutParams(params);
        top_menu.setVisibility(GONE);
    }

    public void updateTabTextColor(int position) {
        mTabStrip.setTextColor(getResources().getColor(R.color.white));
        // The position goes to the strip as the active tab, and the active colour is the same
        // white as the base colour.
        mTabStrip.updateActivateTab(position, getResources().getColor(R.color.white));
    }

    public float getTabWidth() {
        // This is the strip's width in pixels, which is 0 until the strip has been laid out.
        return mTabStrip.getWidth();
    }
}
