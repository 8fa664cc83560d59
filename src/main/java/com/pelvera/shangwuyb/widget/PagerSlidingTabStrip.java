/*
 * Builds one TextView tab per ViewPager page inside a horizontal LinearLayout and draws a 2dp
 * indicator line under the current tab. The strip listens to the pager: onPageScrolled stores
 * current and offset, which onDraw uses to slide the line from one tab toward the next, and
 * onPageSelected scrolls the selected tab to the centre. setViewPager has to be called after the
 * pager has its adapter. setAllCaps only affects tabs built by a later setViewPager call.
 */
package com.pelvera.shangwuyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tab titles for a ViewPager, with a line under the current page's tab.
 * Tapping a tab shows its page; paging moves the line and scrolls the tab into view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Holds the tabs in page order, so child i is the tab of page i, which both onDraw and
     * onPageSelected rely on.
     */
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private ViewPager pager;
    private int current;
    /**
     * Fraction from 0 to 1 of the way from page current toward the next page, as reported by
     * onPageScrolled.
     */
    private float offset;
    private boolean allCaps = true;
    private int textSize;
    private int textColor = Color.WHITE;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Makes sure onDraw runs, because the indicator is painted there.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Removing before adding keeps only one registration when setViewPager is called again
        // with the same pager.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        tabs.removeAllViews();
        // A pager with no adapter gets zero tabs, and the strip is simply emptied.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // The horizontal padding equals the text size in pixels, e.g. 45px text gets 45px of
        // padding on each side.
        int padding = textSize;
        for (int i = 0; i < count; i++) {
            // The index is copied to a final local so that each click listener keeps its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            tab.setText(allCaps && title != null ? title.toString().toUpperCase() : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(textColor);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public void setTextSize(int px) {
        textSize = px;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(color);
            // The typeface is reset to normal as well, which removes the bold from
            // updateActivateTab; to keep a tab highlighted, call updateActivateTab after this.
            tab.setTypeface(Typeface.DEFAULT);
        }
    }

    /** Shows the tab at position as the active one: in the given colour and bold. */
    public void updateActivateTab(int position, int color) {
        if (position < 0 || position >= tabs.getChildCount()) return;
        TextView tab = (TextView) tabs.getChildAt(position);
        tab.setTextColor(color);
        tab.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when current is past the last tab, e.g. before any tabs exist.
        if (current >= tabs.getChildCount()) return;
        View tab = tabs.getChildAt(current);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Both edges are interpolated: at offset 0.5, from a tab spanning 0..100 toward a next tab
        // spanning 100..180, the line spans 50..140.
        if (offset > 0 && current + 1 < tabs.getChildCount()) {
            View next = tabs.getChildAt(current + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // The line is 2dp high, converted to pixels by the screen density, e.g. 6px at density 3.
        float height = getResources().getDisplayMetrics().density * 2;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        current = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        offset = 0;
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a 100px-wide tab at left 500 in a 400px strip scrolls to 500 - 150
            // = 350.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
