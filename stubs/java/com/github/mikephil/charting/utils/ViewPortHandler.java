// Stand-in for MPAndroidChart 3.0.x, written from the app's callers. The stand-in charts have no
// gesture engine, so the zoom limits are only kept.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float maxScaleX = Float.MAX_VALUE;
    private float maxScaleY = Float.MAX_VALUE;

    public void setMaximumScaleX(float xScale) { maxScaleX = xScale; }
    public void setMaximumScaleY(float yScale) { maxScaleY = yScale; }
}
