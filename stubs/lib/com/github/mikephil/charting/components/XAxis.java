// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer not served here):
// the x axis; its labels are drawn below the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition pos) {
    }
}
