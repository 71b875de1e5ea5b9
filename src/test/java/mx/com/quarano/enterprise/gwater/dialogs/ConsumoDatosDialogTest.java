/*
 * Checks the data-use chart opened from the profile, with traffic totals set on Robolectric's
 * TrafficStats shadow. The app tab must stay empty, and the second tab must show two bars
 * formatted in megabytes.
 */
package mx.com.quarano.enterprise.gwater.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowTrafficStats;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.PerfilActivity;
import mx.com.quarano.enterprise.gwater.R;

public class ConsumoDatosDialogTest extends AppTest {

    @Test
    public void theProfilesGraphButtonShowsTheDataUse() {
        // 1572864 bytes is exactly 1.5 × 1048576, so this bar must read 1.50 MB. The extra 512
        // received bytes are too small to change 3.00 MB at two decimals.
        ShadowTrafficStats.setTotalTxBytes(1572864);
        ShadowTrafficStats.setTotalRxBytes(3 * 1048576 + 512);
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        dashboard.openPerfil(null);
        PerfilActivity perfil = next(dashboard, PerfilActivity.class);

        click(perfil, "Consumo de datos");
        // The click shows the dialog under the tag grafica_dialog, and the chart is looked up in
        // that dialog's view.
        ConsumoDatosDialog dialog = (ConsumoDatosDialog) perfil.getSupportFragmentManager().findFragmentByTag("grafica_dialog");
        BarChart chart = dialog.getDialog().findViewById(R.id.grafica_consumo);
        // The host keeps no per-app traffic counters (UNSUPPORTED): the app's tab stays empty.
        assertNull(chart.getData());

        ((TabLayout) dialog.getDialog().findViewById(R.id.tab_datos)).getTabAt(1).select();

        // The first bar carries the transmitted total and the second the received one, as the
        // expected strings show.
        IBarDataSet bars = chart.getData().getDataSets().get(0);
        assertEquals(2, bars.getEntryCount());
        assertEquals("1.50 MB", bars.getValueFormatter().getFormattedValue(bars.getEntryForIndex(0).getY()));
        assertEquals("3.00 MB", bars.getValueFormatter().getFormattedValue(bars.getEntryForIndex(1).getY()));
    }
}
