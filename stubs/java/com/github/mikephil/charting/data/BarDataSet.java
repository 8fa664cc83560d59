// Stand-in for MPAndroidChart 3.0.x, written from the app's callers: a series drawn as bars. The
// callers' bars have no border width and no stacks, so those settings are only kept.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private int barBorderColor = Color.BLACK;
    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }
    public void setBarBorderColor(int color) { barBorderColor = color; }
    public void setStackLabels(String[] labels) { stackLabels = labels; }
}
