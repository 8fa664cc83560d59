/*
 * A plain view that fills its whole area with one colour, blue by default, and repaints as soon as
 * setColor changes it.
 */
package com.pelvera.shangwuyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The backdrop behind the home banner, painted in the banner picture's dominant colour.
 */
public class BgHomeBannerView extends View {
    private int color = Color.parseColor("#1995FF");

    public BgHomeBannerView(Context context) {
        super(context);
    }

    public BgHomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        // invalidate schedules onDraw, so the new colour appears on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
    }
}
