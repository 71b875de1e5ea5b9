// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer not served here):
// the y axis; the left one sets the value range (minimum, and space above the highest bar in percent).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float spaceTop = 10f;

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
