// Stand-in for MPAndroidChart 3.0.x, written from the app's callers: the data sets a chart shows,
// with their common bounds and value-label settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<T> dataSets = new ArrayList<>();
    private IValueFormatter valueFormatter;

    public List<T> getDataSets() { return dataSets; }
    public void addDataSet(T set) { dataSets.add(set); }
    public boolean removeDataSet(T set) { return dataSets.remove(set); }
    public T getDataSetByIndex(int index) { return getDataSets().get(index); }
    public int getDataSetCount() { return getDataSets().size(); }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : getDataSets()) {
            min = Math.min(min, set.getXMin());
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : getDataSets()) {
            max = Math.max(max, set.getXMax());
        }
        return max;
    }

    /** Bounds are worked out from the entries whenever they are asked for, so nothing is cached to refresh. */
    public void notifyDataChanged() {
    }

    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }
    public IValueFormatter getValueFormatter() { return valueFormatter; }

    /** Sets the value-label size (dp) of every data set held now. */
    public void setValueTextSize(float size) {
        for (T set : getDataSets()) {
            set.setValueTextSize(size);
        }
    }
}
