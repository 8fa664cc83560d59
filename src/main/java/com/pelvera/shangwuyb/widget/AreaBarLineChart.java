/*
 * Draws a vertical bar chart of per-area values over a y-axis with labelled grid lines. setData
 * turns the list into pixel positions, and onDraw only paints them. The drawing size is fixed in
 * initView from the display width less 26dp and a 216dp height, not from measurement. setData
 * computes a rounded-up maximum, each bar's x centre and height, and a map from y label value to
 * grid line y, then invalidates. onDraw draws nothing until a maximum exists.
 */
package com.pelvera.shangwuyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.pelvera.shangwuyb.data.AreaProductsBean;
import com.pelvera.shangwuyb.util.PhoneUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AreaBarLineChart extends View {

    private Paint paint = new Paint();
    private Paint effectPaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    private int width;
    private int height;
    private int chartLeft;//图表区域左侧边距
    private int startLeft;//绘制时图像整体的起始左侧边距
    private int chartColor = Color.parseColor("#85A9C9");
    private int lineColor = Color.parseColor("#E9E9E9");
    private int lineWidth;//柱状图宽度
    private int lineHeight;
    private int textHeight;//文字高度
    /**
     * -1 means no data has been processed; onDraw returns early while it holds.
     */
    private float maxPrice = -1;//获取最贵的价格
    private List<AreaProductsBean.Area> data = new ArrayList<>();
    private List<Integer> xAxis = new ArrayList<>();
    private List<Integer> value = new ArrayList<>();
    /**
     * Maps each y-axis label value to the pixel y of its grid line. HashMap iteration is not
     * ordered by key.
     */
    private HashMap<Float, Float> yAxis = new HashMap<>();
    /**
     * Step between y labels in value units. It stays 1 unless the maximum exceeds 10.
     */
    private float yDis = 1;//控制y轴点之间的距离

    public AreaBarLineChart(Context context) {
        super(context);
        initView();
    }


    public AreaBarLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AreaBarLineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#85A9C9"));
        effectPaint.setAntiAlias(true);
        effectPaint.setColor(lineColor);
        PathEffect effect = new DashPathEffect(new float[]{4, 4}, 0);
        effectPaint.setPathEffect(effect);

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#AEAEAE"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textHeight = PhoneUtil.dip2px(getContext(), 10);
        textPaint.setTextSize(textHeight);

        startLeft = PhoneUtil.dip2px(getContext(), 12);
        chartLeft = PhoneUtil.dip2px(getContext(), 40);
        lineWidth = PhoneUtil.dip2px(getContext(), 8);
        lineHeight = PhoneUtil.dip2px(getContext(), 1);

        // Assumes the chart spans the screen width less 26dp; the height is a fixed 216dp.
        width = PhoneUtil.getDisplayWidth(getContext()) - PhoneUtil.dip2px(getContext(), 26);
        height = PhoneUtil.dip2px(getContext(), 216);
    }

    public void setData(List<AreaProductsBean.Area> list) {
        data.clear();
        data.addAll(list);
        xAxis.clear();
        // All derived state is reset so a new list never mixes with positions from the previous
        // one.
        maxPrice = -1;
        value.clear();
        yAxis.clear();
        yDis = 1;
        try {
            for (AreaProductsBean.Area mdata : data) {
                // Float.valueOf throws on a non-numeric value, and the catch below swallows it. If
                // the first entry fails, maxPrice stays -1 and nothing is drawn.
                maxPrice = Math.max(Float.valueOf(mdata.getValue()), maxPrice);
            }
            // Adding 0.5 then rounding lifts the maximum to a whole number above it: 7.2 becomes
            // 7.7 and rounds to 8, and 7.0 becomes 7.5 and also rounds to 8.
            maxPrice = maxPrice + 0.5f;
            maxPrice = Math.round(maxPrice);
            for (int i = 0; i < data.size(); i++) {
                // Integer spacing is the span (width less both margins and one bar width) divided
                // by at least one gap, which avoids dividing by zero for a single bar. For
                // example, a 300px span with 4 bars puts the centres 0, 100, 200 and 300px past
                // chartLeft + startLeft + half a bar.
                int lineX = (width - chartLeft * 2 - startLeft * 2 - lineWidth) / Math.max(data.size() - 1, 1) * i + chartLeft + startLeft + lineWidth / 2;
                xAxis.add(lineX);
                // The value's share of the maximum is scaled to the plot height and offset by
                // textHeight + lineWidth. onDraw subtracts it from height, so each bar's drawn
                // height is exactly that share: value 4 of maximum 8 fills half the plot.
                int lineY = (int) (Float.valueOf(data.get(i).getValue()) / maxPrice * (height - textHeight - lineWidth) + textHeight + lineWidth);
                value.add(lineY);
            }

            if (maxPrice > 10) {
                // Above 10 units the step becomes a tenth of the maximum, giving about 11 labels;
                // a maximum of 50 gives labels 0, 5, …, 50.
                yDis = maxPrice / 10;
            }
            for (float i = 0; i < maxPrice + 1; i = i + yDis) {
                // Label 0 sits on the bar baseline and the maximum sits at the top of the plot,
                // with values in between placed linearly.
                float lineY = height - textHeight - lineWidth - (height - textHeight - lineWidth) / maxPrice * i;
                yAxis.put(i, lineY);
            }
        } catch (Exception e) {
        }
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (width == 0 || height == 0 || maxPrice == -1) {
            return;
        }

        // Shifts everything down by one text height so the top label, drawn with its baseline at
        // the grid line, stays inside the view.
        canvas.translate(0, textHeight);

        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(lineColor);

        Iterator<Map.Entry<Float, Float>> iterator = yAxis.entrySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry<Float, Float> entry = iterator.next();
            if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            // Labels are left-aligned at startLeft and show the key with two decimals.
            canvas.drawText(String.format("%1$s", getValue(entry.getKey())), startLeft, entry.getValue(), textPaint);
            // The first entry the iterator yields gets a solid line in paint; every later one uses
            // the dashed effectPaint.
            if (i == 0) {
                canvas.drawLine(chartLeft, entry.getValue() - lineHeight, width - startLeft, entry.getValue(), paint);
            } else {
                canvas.drawLine(chartLeft, entry.getValue() - lineHeight, width - startLeft, entry.getValue(), effectPaint);
            }
            i++;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(chartColor);
        for (int j = 0; j < value.size(); j++) {
            // Area names are centred under their bars. Both the names and the bars are shifted
            // right by an extra startLeft.
            canvas.drawText(data.get(j).getArea(), xAxis.get(j) + startLeft, height - lineHeight * 2, textPaint);
            // Each bar spans from height minus its stored value down to the common baseline.
            canvas.drawRect(xAxis.get(j) - lineWidth / 2 + startLeft, height - value.get(j),
                    xAxis.get(j) + lineWidth / 2 + startLeft, height - textHeight - lineWidth, paint);
        }
    }

    //保留两位小数
    private String getValue(float value) {
        // new BigDecimal(float) keeps the exact binary value, then HALF_UP rounds it to two
        // places; 5 prints as "5.00".
        BigDecimal a = new BigDecimal(value);
        int scale = 2;
        return String.valueOf(a.setScale(scale, BigDecimal.ROUND_HALF_UP));
    }
}
