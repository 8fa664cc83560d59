// Stand-in for MPAndroidChart 3.0.x, written from the app's callers: an axis's drawing settings, its
// range (set with setAxisMinimum/Maximum or taken from the data) and the tick values for labels and
// grid lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

public abstract class AxisBase extends ComponentBase {

    private boolean centerAxisLabels;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private int gridColor = Color.rgb(220, 220, 220);
    private float[] gridDash;
    private boolean customMin;
    private boolean customMax;
    private float axisMinimum;
    private float axisMaximum;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;
    private float interval = 1f;
    private float[] ticks = new float[0];

    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }
    public boolean isCenterAxisLabels() { return centerAxisLabels; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLines() { return drawGridLines; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLine() { return drawAxisLine; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawLabels() { return drawLabels; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineWidth(float width) { axisLineWidth = width; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public int getGridColor() { return gridColor; }

    /** Dashed grid lines: dash and gap lengths and the phase, in dp. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** The dash set by enableGridDashedLine, or null for solid grid lines. */
    public float[] getGridDash() { return gridDash; }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    /** The lower end of the range, after {@link #calculate}. */
    public float getAxisMinimum() { return axisMinimum; }

    /** The upper end of the range, after {@link #calculate}. */
    public float getAxisMaximum() { return axisMaximum; }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public void setLabelCount(int count) { labelCount = count; }
    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    /** The distance between two ticks, after {@link #calculate}. */
    public float getInterval() { return interval; }

    /** The tick values inside the range, after {@link #calculate}. */
    public float[] getTicks() { return ticks; }

    /**
     * Sets the range from the data's bounds where no minimum or maximum was set (one unit either
     * side of a single value), widening it by {@code space} of its length on each free side (never
     * below 0 for data that is not negative), then places about labelCount ticks at a round
     * interval no finer than the granularity.
     */
    public void calculate(float dataMin, float dataMax, float space) {
        float min = customMin ? axisMinimum : dataMin;
        float max = customMax ? axisMaximum : dataMax;
        if (max <= min) {
            if (customMin || !customMax) {
                max = min + 1f;
            }
            if (!customMin) {
                min = (customMax ? max : min) - 1f;
            }
        }
        float range = max - min;
        if (!customMin) {
            min -= range * space;
            if (dataMin >= 0 && min < 0) {
                min = 0;
            }
        }
        if (!customMax) {
            max += range * space;
        }
        axisMinimum = min;
        axisMaximum = max;

        double raw = (max - min) / Math.max(labelCount, 1);
        if (granularityEnabled) {
            raw = Math.max(raw, granularity);
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm < 1.5 ? 1 : norm < 3 ? 2 : norm < 7 ? 5 : 10) * magnitude;
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        interval = (float) step;
        double first = Math.ceil(min / step) * step;
        int count = Math.max(0, (int) Math.floor((max - first) / step + 1e-3) + 1);
        ticks = new float[count];
        for (int i = 0; i < count; i++) {
            ticks[i] = (float) (first + i * step) + 0f;
        }
    }

    /** The label for a tick: the set formatter's text, else the value with the interval's decimals. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        int digits = interval >= 1 ? 0 : (int) Math.ceil(-Math.log10(interval));
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
