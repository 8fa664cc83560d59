/*
 * Draws a ring chart of three shares, rise, flat and fall per the field comments, with a coloured
 * key and percentage for each. setData parses the three counts into fractions and whole-degree
 * sweep angles, then invalidates. onMeasure fixes the geometry once. onDraw paints the three keys,
 * then the arcs, and covers the centre with a white circle to leave a ring.
 */
package com.pelvera.shangwuyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.pelvera.shangwuyb.data.DailyHomeBean;
import com.pelvera.shangwuyb.util.PhoneUtil;

import java.math.BigDecimal;

public class DailyPieChart extends View {

    private Paint paint;
    /**
     * Indexed the same way as data and angles: rise, flat, fall.
     */
    private int[] colors = new int[]{Color.parseColor("#3AA0FF"),//涨
            Color.parseColor("#F8D85B"),
            Color.parseColor("#C9C9C9")};
    private int width;//总布局宽
    private int height;//饼图区域高
    private int allHeight;//总布局高
    /**
     * Side of the square that holds the pie, the smaller of the width and the pie area height.
     */
    private int rader;//外圆直径
    private int centerRader;//白色内圆直径
    /**
     * Fractions of the total; together they sum to 1.
     */
    private float[] data = new float[3];//涨平跌
    private RectF rect = new RectF();
    private int[] angles = new int[3];//饼图的角度
    private TextPaint textPaint;

    public DailyPieChart(Context context) {
        this(context, null);
    }

    public DailyPieChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyPieChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(PhoneUtil.dip2px(getContext(), 15));
        textPaint.setColor(Color.parseColor("#000000"));
    }

    public void setData(DailyHomeBean.ChartBean beans) {
        try {
            // parseFloat throws on null or non-numeric text. The catch then leaves the previous
            // values and skips the redraw.
            float sRise = Float.parseFloat(beans.getRise());
            float sFlat = Float.parseFloat(beans.getFlat());
            float sFall = Float.parseFloat(beans.getFall());
            // A zero total yields NaN fractions in float arithmetic instead of an exception, and
            // the casts below turn NaN into 0 degrees.
            float sTotal = sRise + sFlat + sFall;
            // Counts 30, 10 and 10 give 0.6, 0.2 and 0.2, which become 216, 72 and 72 degrees.
            data[0] = sRise / sTotal;
            data[1] = sFlat / sTotal;
            data[2] = sFall / sTotal;
            // The int cast truncates, so the three angles can total up to 2 degrees short of 360:
            // counts 2, 2 and 3 give 102, 102 and 154.
            angles[0] = (int) (data[0] * 360);
            angles[1] = (int) (data[1] * 360);
            angles[2] = (int) (data[2] * 360);
            invalidate();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Geometry is captured only on the first measure.
        if (width == 0 && height == 0) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            allHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Reserves 20dp under the pie for the flat key, which is drawn relative to allHeight.
            height = allHeight - PhoneUtil.dip2px(getContext(), 20);
            rader = Math.min(width, height);
            // The inner circle is 80% of the pie, so the ring is a tenth of the diameter thick on
            // each side.
            centerRader = (int) (rader * 0.8f);
            rect.set(0, 0, rader, rader);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //涨
        paint.setColor(colors[0]);
        // The rise key sits at three quarters of the width, near the top.
        canvas.drawRect(width * 3 / 4 + PhoneUtil.dip2px(getContext(), 20),
                PhoneUtil.dip2px(getContext(), 30),
                width * 3 / 4 + PhoneUtil.dip2px(getContext(), 26),
                PhoneUtil.dip2px(getContext(), 42), paint);
        canvas.drawText(getValue(data[0] * 100) + "%", width * 3 / 4 + PhoneUtil.dip2px(getContext(), 30),
                PhoneUtil.dip2px(getContext(), 40), textPaint);
        //平
        paint.setColor(colors[1]);
        // The flat key is centred in the 20dp strip below the pie.
        canvas.drawRect(width / 2 - PhoneUtil.dip2px(getContext(), 26),
                allHeight - PhoneUtil.dip2px(getContext(), 14),
                width / 2 - PhoneUtil.dip2px(getContext(), 20),
                allHeight - PhoneUtil.dip2px(getContext(), 2), paint);
        canvas.drawText(getValue(data[1] * 100) + "%", width / 2 - PhoneUtil.dip2px(getContext(), 16),
                allHeight - PhoneUtil.dip2px(getContext(), 4), textPaint);
        //跌
        paint.setColor(colors[2]);
        // The fall key sits at the left edge, level with the rise key.
        canvas.drawRect(PhoneUtil.dip2px(getContext(), 30),
                PhoneUtil.dip2px(getContext(), 30),
                PhoneUtil.dip2px(getContext(), 36),
                PhoneUtil.dip2px(getContext(), 42), paint);
        canvas.drawText(getValue(data[2] * 100) + "%", PhoneUtil.dip2px(getContext(), 40),
                PhoneUtil.dip2px(getContext(), 40), textPaint);

        // Moves the origin so a pie of side height is centred horizontally. This matches rader
        // when the height is not larger than the width.
        canvas.translate(width / 2 - height / 2, 0);
        paint.setColor(colors[0]);
        // Starting at -90 puts the first slice at twelve o'clock. Each later slice starts where
        // the previous one's sweep ended.
        canvas.drawArc(rect, -90, angles[0], true, paint);
        paint.setColor(colors[1]);
        canvas.drawArc(rect, angles[0] - 90, angles[1], true, paint);
        paint.setColor(colors[2]);
        canvas.drawArc(rect, angles[0] - 90 + angles[1], angles[2], true, paint);
        paint.setColor(Color.WHITE);
        // Centred at (rader/2, height/2), the middle of rect whenever rader equals height.
        canvas.drawCircle(rader / 2, height / 2, centerRader / 2, paint);
    }

    //保留两位小数
    private String getValue(float value) {
        BigDecimal a = new BigDecimal(value);
        int scale = 2;
        return String.valueOf(a.setScale(scale, BigDecimal.ROUND_HALF_UP));
    }
}
