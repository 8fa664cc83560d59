// Stand-in for MPAndroidChart 3.0.x, written from the app's callers: one bar, centred on x, as high as y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) { super(x, y); }
}
