/*
 * Draws one horizontal bar whose length is price as a share of maxPrice, with the price printed
 * just past the bar's end. Callers set maxPrice before price, since only setPrice triggers a
 * redraw. The width is captured once, at the first measure, as the measured width less 30dp, which
 * leaves room for the label.
 */
package com.pelvera.shangwuyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.pelvera.shangwuyb.util.PhoneUtil;

public class AreaPriceView extends View {

    private Paint paint;
    private TextPaint textPaint;
    private int height;
    private int width;
    private float price;
    /**
     * Divisor for the bar ratio, 1 until setMaxPrice is called. At zero the float ratio becomes
     * infinite or NaN rather than throwing.
     */
    private float maxPrice = 1;

    public AreaPriceView(Context context) {
        super(context);
        initView();
    }


    public AreaPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AreaPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#85A9C9"));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#545454"));
        textPaint.setTextSize(PhoneUtil.dip2px(getContext(), 10));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure is kept; later size changes leave width and height as they were.
        if (width == 0) {
            width = MeasureSpec.getSize(widthMeasureSpec) - PhoneUtil.dip2px(getContext(), 30);
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
    }

    public void setMaxPrice(float maxPrice) {
        // No invalidate here; the new maximum shows on the next draw, such as the one setPrice
        // requests.
        this.maxPrice = maxPrice;
    }

    public void setPrice(float price) {
        this.price = price;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bar length is width times the ratio: width 300, price 40 and maximum 80 give a 150px
        // bar.
        canvas.drawRect(0, 0, (width * (price / maxPrice)), height, paint);
        // The text starts 5dp past the bar's end, with its baseline on the view's bottom edge.
        canvas.drawText(String.valueOf(price), (width * (price / maxPrice)) + PhoneUtil.dip2px(getContext(), 5), height, textPaint);
    }
}
