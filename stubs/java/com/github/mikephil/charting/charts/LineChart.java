// Stand-in for MPAndroidChart 3.0.x, written from the app's callers: a chart of line series.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;

/**
 * Unlike MPAndroidChart's LineChart, a ViewGroup, this one is a plain View.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected BarData getBarData() { return null; }

    @Override
    protected void drawData(Canvas canvas) { drawLines(canvas, getData()); }
}
