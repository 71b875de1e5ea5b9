package mx.com.quarano.enterprise.gwater.view.util;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Axis labels from a list of names: x position i shows values[i], any other position nothing.
 */
public class ValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    private final String[] values;

    public ValueFormatter(String[] values) {
        this.values = values;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
