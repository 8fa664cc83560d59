// Stand-in for MPAndroidChart 3.0.x, written from the app's callers, who only switch the chart
// description off; it has no text, so nothing is drawn for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
