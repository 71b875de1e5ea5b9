package mx.com.quarano.enterprise.gwater.view.util;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Bar labels from the counts given as text: the bar at x position i shows values[i], so the counts
 * read as integers instead of float values.
 */
public class IntegerFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    private final String[] values;

    public IntegerFormatter(String[] values) {
        this.values = values;
    }

    @Override
    public String getBarLabel(BarEntry barEntry) {
        int index = Math.round(barEntry.getX());
        return index >= 0 && index < values.length ? values[index] : String.valueOf((int) barEntry.getY());
    }
}
