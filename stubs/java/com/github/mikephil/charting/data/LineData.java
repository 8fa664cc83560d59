// Stand-in for MPAndroidChart 3.0.x, written from the app's callers: the line series of a chart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... sets) {
        for (LineDataSet set : sets) {
            addDataSet(set);
        }
    }
}
