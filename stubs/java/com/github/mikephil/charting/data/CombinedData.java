// Stand-in for MPAndroidChart 3.0.x, written from the app's callers: the line data and bar data of
// a combined chart, answering as one list of data sets (lines first, then bars).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) { lineData = data; }
    public void setData(BarData data) { barData = data; }
    public LineData getLineData() { return lineData; }
    public BarData getBarData() { return barData; }

    @Override
    public List<DataSet<? extends Entry>> getDataSets() {
        List<DataSet<? extends Entry>> all = new ArrayList<>();
        if (lineData != null) {
            all.addAll(lineData.getDataSets());
        }
        if (barData != null) {
            all.addAll(barData.getDataSets());
        }
        return all;
    }

    @Override
    public boolean removeDataSet(DataSet<? extends Entry> set) {
        return (lineData != null && lineData.getDataSets().remove(set))
                || (barData != null && barData.getDataSets().remove(set));
    }
}
