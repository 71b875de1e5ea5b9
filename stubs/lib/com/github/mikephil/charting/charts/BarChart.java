// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, a chart renderer not served here):
// BarChart as a plain View that keeps its data and draws it: one rect per entry from the left axis
// minimum, its value label above (or inside) the bar, the x labels below and the description at the
// bottom right. Zoom, touch, highlight, grid, shadows, legend and animation are not rendered.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws from its stored data on each onDraw. The width spans from the lowest x to the highest x
 * plus one bar width, with each entry's x marking its bar's left edge. The height spans from the
 * left-axis minimum to the highest value raised by spaceTop percent, so a top value of 10 over
 * minimum 0 with the default 10 gives 11. Bars and labels are placed within the height left after
 * the value-text band on top and the label and description bands below. Unlike MPAndroidChart,
 * animateY here only redraws, setFitBars ignores its argument, and the right axis is never drawn.
 */
public class BarChart extends View {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() { };

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private BarData data;
    private int maxVisibleCount = 100;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setMaxHighlightDistance(float distDp) {
    }

    public void setFitBars(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float density = getResources().getDisplayMetrics().density;
        float half = data.getBarWidth() / 2f;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        int count = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
                count++;
            }
        }
        if (count == 0) return;
        float yMin = axisLeft.getAxisMinimum();
        yMax = yMax + (yMax - yMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) yMax = yMin + 1f;
        float valueSize = data.getValueTextSize() * density;
        float bottomSpace = (xAxis.isEnabled() ? xAxis.getTextSize() : 0f) * density * 1.5f
                + (description.isEnabled() && !description.getText().isEmpty() ? description.getTextSize() * density * 1.5f : 0f);
        float top = valueSize * 1.5f, width = getWidth(), height = getHeight() - bottomSpace - top;
        float scaleX = width / (xMax - xMin + 2 * half);
        float scaleY = height / (yMax - yMin);
        paint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : data.getDataSets()) {
            ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_FORMATTER;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = (e.getX() - xMin) * scaleX;
                float r = l + 2 * half * scaleX;
                float t = top + (yMax - Math.max(e.getY(), yMin)) * scaleY;
                float b = top + height;
                paint.setColor(set.getColor(i));
                canvas.drawRect(l, t, r, b, paint);
                if (count < maxVisibleCount) {
                    paint.setColor(data.getValueTextColor());
                    paint.setTextSize(valueSize);
                    canvas.drawText(formatter.getBarLabel(e), (l + r) / 2f,
                            drawValueAboveBar ? t - valueSize * 0.3f : t + valueSize * 1.2f, paint);
                }
            }
        }
        if (xAxis.isEnabled() && !data.getDataSets().isEmpty()) {
            ValueFormatter formatter = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter() : DEFAULT_FORMATTER;
            IBarDataSet set = data.getDataSets().get(0);
            paint.setColor(0xFF000000);
            paint.setTextSize(xAxis.getTextSize() * density);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                canvas.drawText(formatter.getAxisLabel(x, xAxis), (x - xMin + half) * scaleX,
                        top + height + xAxis.getTextSize() * density * 1.2f, paint);
            }
        }
        if (description.isEnabled() && !description.getText().isEmpty()) {
            paint.setColor(0xFF000000);
            paint.setTextSize(description.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), width, getHeight() - description.getTextSize() * density * 0.3f, paint);
        }
    }
}
