// Stand-in for MPAndroidChart 3.0.x, written from the app's callers: a y axis on the left or right
// side; each data set is scaled against the axis it depends on.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) { this.dependency = dependency; }
    public AxisDependency getAxisDependency() { return dependency; }
}
