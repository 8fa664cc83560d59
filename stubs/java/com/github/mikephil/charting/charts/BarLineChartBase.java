// Stand-in for MPAndroidChart 3.0.x, written from the app's callers: the part LineChart and
// CombinedChart share. onDraw scales the data sets to the x axis and to the y axis each depends on,
// and draws the grid, the axes with their labels, the data and the value labels, or the no-data text.
// Touch, drag, zoom and viewport settings are kept; there is no gesture engine.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Extends View directly, where MPAndroidChart's BarLineChartBase extends Chart, a ViewGroup, so no
 * ViewGroup behaviour comes with it.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    /**
     * The legend and description are only kept for callers; onDraw draws neither, while
     * MPAndroidChart draws both by default.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * onDraw never hands its content rect to this handler, so unlike MPAndroidChart's, its bounds
     * do not follow the drawn area.
     */
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final DecimalFormat defaultValueFormat = new DecimalFormat("#,##0.0");
    private final float density;
    private T data;
    private String noDataText = "暂无数据";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled = true;
    private boolean pinchZoom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX;

    public BarLineChartBase(Context context) { this(context, null); }
    public BarLineChartBase(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    /**
     * These touch, drag, scale, pinch-zoom, highlight and friction settings and the grid
     * background flag are only stored and nothing here reads them, so MPAndroidChart's gestures,
     * highlights and grey grid fill never happen.
     */
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }
    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    /**
     * Only stored: onDraw always fits the whole x range, where MPAndroidChart zooms to this range
     * and moveViewToX scrolls its viewport.
     */
    public void setVisibleXRangeMaximum(float range) { visibleXRangeMaximum = range; }
    public void moveViewToX(float x) { viewX = x; }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }

    /** Ranges and offsets are worked out in onDraw, so a redraw picks up the changed data. */
    public void notifyDataSetChanged() { invalidate(); }

    /** The bar data, whose bar width widens the x range; null for a chart without bars. */
    protected abstract BarData getBarData();

    /** Draws the data sets (and their value labels) in the chart's order. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        calculateRanges();
        calculateContent();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawAxes(canvas);
        drawData(canvas);
    }

    private void calculateRanges() {
        float xMin = data.getXMin();
        float xMax = data.getXMax();
        BarData bars = getBarData();
        if (bars != null && bars.getEntryCount() > 0) {
            xMin = Math.min(xMin, bars.getXMin() - bars.getBarWidth() / 2f);
            xMax = Math.max(xMax, bars.getXMax() + bars.getBarWidth() / 2f);
        }
        xAxis.calculate(xMin, xMax, 0f);
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (DataSet<?> set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            float min = set.getYMin();
            float max = set.getYMax();
            if (set instanceof BarDataSet) {
                min = Math.min(min, 0f);
                max = Math.max(max, 0f);
            }
            range[0] = Math.min(range[0], min);
            range[1] = Math.max(range[1], max);
        }
        // An axis without data sets takes the other axis's range.
        if (left[0] > left[1]) {
            left = right;
        } else if (right[0] > right[1]) {
            right = left;
        }
        axisLeft.calculate(left[0], left[1], 0.1f);
        axisRight.calculate(right[0], right[1], 0.1f);
    }

    private void calculateContent() {
        float left = dp(8);
        float right = dp(8);
        float bottom = dp(8);
        if (showsLabels(axisLeft)) {
            left += labelWidth(axisLeft) + dp(4);
        }
        if (showsLabels(axisRight)) {
            right += labelWidth(axisRight) + dp(4);
        }
        if (showsLabels(xAxis)) {
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            float width = labelWidth(xAxis);
            bottom += Math.abs(width * Math.sin(angle)) + Math.abs(paint.getTextSize() * Math.cos(angle)) + dp(4);
        }
        content.set(left, dp(16), getWidth() - right, getHeight() - bottom);
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabels();
    }

    private float labelWidth(AxisBase axis) {
        textPaint(axis, Paint.Align.LEFT);
        float width = 0;
        for (float value : axis.getTicks()) {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(value)));
        }
        return width;
    }

    private void drawAxes(Canvas canvas) {
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean isLeft = axis == axisLeft;
            float lineX = isLeft ? content.left : content.right;
            for (float value : axis.getTicks()) {
                float y = py(value, axis);
                if (axis.isDrawGridLines()) {
                    gridLine(canvas, axis, content.left, y, content.right, y);
                }
                if (axis.isDrawLabels()) {
                    textPaint(axis, isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float x = isLeft ? lineX - dp(4) : lineX + dp(4);
                    canvas.drawText(axis.getFormattedLabel(value), x, y + paint.getTextSize() / 3f, paint);
                }
            }
            if (axis.isDrawAxisLine()) {
                axisLine(canvas, axis, lineX, content.top, lineX, content.bottom);
            }
        }
        if (!xAxis.isEnabled()) {
            return;
        }
        float angle = xAxis.getLabelRotationAngle();
        float shift = xAxis.isCenterAxisLabels() ? xAxis.getInterval() / 2f : 0f;
        float tolerance = xAxis.getInterval() / 1000f;
        for (float value : xAxis.getTicks()) {
            if (xAxis.isDrawGridLines()) {
                gridLine(canvas, xAxis, px(value), content.top, px(value), content.bottom);
            }
            float position = value + shift;
            if (!xAxis.isDrawLabels() || position > xAxis.getAxisMaximum() + tolerance) {
                continue;
            }
            // A rotated label ends at its tick and runs away from it along the angle.
            textPaint(xAxis, angle < 0 ? Paint.Align.RIGHT : angle > 0 ? Paint.Align.LEFT : Paint.Align.CENTER);
            float x = px(position);
            float y = content.bottom + dp(4);
            canvas.save();
            canvas.rotate(angle, x, y);
            canvas.drawText(xAxis.getFormattedLabel(value), x, y + paint.getTextSize() * 0.8f, paint);
            canvas.restore();
        }
        if (xAxis.isDrawAxisLine()) {
            axisLine(canvas, xAxis, content.left, content.bottom, content.right, content.bottom);
        }
    }

    private void gridLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(dp(1));
        float[] dash = axis.getGridDash();
        if (dash != null) {
            paint.setPathEffect(new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, dp(dash[2])));
        }
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
    }

    private void axisLine(Canvas canvas, AxisBase axis, float x1, float y1, float x2, float y2) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /** Draws each line set as a path through its entries, with circles, then its value labels. */
    protected void drawLines(Canvas canvas, LineData lines) {
        if (lines == null) {
            return;
        }
        for (int i = 0; i < lines.getDataSetCount(); i++) {
            LineDataSet set = lines.getDataSetByIndex(i);
            YAxis axis = axisOf(set);
            List<Entry> entries = set.getEntries();
            path.reset();
            for (int j = 0; j < entries.size(); j++) {
                float x = px(entries.get(j).getX());
                float y = py(entries.get(j).getY(), axis);
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = px(e.getX());
                float y = py(e.getY(), axis);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHole()) {
                    paint.setColor(set.getCircleColorHole());
                    canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), paint);
                }
            }
            drawValues(canvas, set, i, lines.getValueFormatter(), axis);
        }
    }

    /** Draws each bar set's entries as bars of the data's bar width from 0, then its value labels. */
    protected void drawBars(Canvas canvas, BarData bars) {
        if (bars == null) {
            return;
        }
        float half = bars.getBarWidth() / 2f;
        for (int i = 0; i < bars.getDataSetCount(); i++) {
            BarDataSet set = bars.getDataSetByIndex(i);
            YAxis axis = axisOf(set);
            float base = clampY(py(0f, axis));
            List<BarEntry> entries = set.getEntries();
            paint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < entries.size(); j++) {
                BarEntry e = entries.get(j);
                float y = clampY(py(e.getY(), axis));
                paint.setColor(set.getColor(j));
                canvas.drawRect(px(e.getX() - half), Math.min(y, base), px(e.getX() + half), Math.max(y, base), paint);
            }
            drawValues(canvas, set, i, bars.getValueFormatter(), axis);
        }
    }

    private void drawValues(Canvas canvas, DataSet<?> set, int index, IValueFormatter formatter, YAxis axis) {
        if (!set.isDrawValues()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setColor(set.getValueTextColor());
        for (Entry e : set.getEntries()) {
            String text = formatter != null
                    ? formatter.getFormattedValue(e.getY(), e, index, viewPortHandler)
                    : defaultValueFormat.format(e.getY());
            canvas.drawText(text, px(e.getX()), py(e.getY(), axis) - dp(6), paint);
        }
    }

    private void textPaint(AxisBase axis, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setColor(axis.getTextColor());
        paint.setTextAlign(align);
    }

    private YAxis axisOf(DataSet<?> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    private float px(float x) {
        float min = xAxis.getAxisMinimum();
        return content.left + (x - min) / (xAxis.getAxisMaximum() - min) * content.width();
    }

    private float py(float y, YAxis axis) {
        float min = axis.getAxisMinimum();
        return content.bottom - (y - min) / (axis.getAxisMaximum() - min) * content.height();
    }

    private float clampY(float y) {
        return Math.max(content.top, Math.min(content.bottom, y));
    }

    private float dp(float value) {
        return value * density;
    }
}
