// Stand-in for MPAndroidChart 3.0.x, written from the app's callers: the entries of one series with
// the settings that line and bar series share.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private int[] colors = {Color.rgb(64, 137, 203)};
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;

    public DataSet(List<T> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<T>();
        this.label = label;
    }

    public List<T> getEntries() { return entries; }
    public int getEntryCount() { return entries.size(); }
    public void setColor(int color) { colors = new int[]{color}; }

    /** The colours are used in turn, one per entry. */
    public void setColors(int... colors) { this.colors = colors; }

    public int getColor(int index) { return colors[index % colors.length]; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawValues() { return drawValues; }

    public void setValueTextColor(int color) { valueTextColor = color; }
    public int getValueTextColor() { return valueTextColor; }

    /** Size of the value labels, in dp. */
    public void setValueTextSize(float size) { valueTextSize = size; }
    public float getValueTextSize() { return valueTextSize; }

    public float getXMin() { return bound(true, false); }
    public float getXMax() { return bound(true, true); }
    public float getYMin() { return bound(false, false); }
    public float getYMax() { return bound(false, true); }

    /**
     * Bounds are scanned from the entries on every call, so an x moved by setX shows at once; the
     * library's data set instead caches them and refreshes them in calcMinMax.
     */
    private float bound(boolean x, boolean max) {
        float bound = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (T e : entries) {
            float v = x ? e.getX() : e.getY();
            bound = max ? Math.max(bound, v) : Math.min(bound, v);
        }
        return bound;
    }
}
