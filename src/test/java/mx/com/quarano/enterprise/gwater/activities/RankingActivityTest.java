/*
 * Checks the dashboard's extra menu button, whose label and action depend on the user's company.
 * lector125 gets Ranking, which opens RankingActivity and either draws a BarChart from the
 * server's answer or logs the error and draws nothing. lector7 gets Bluetooth, which on a phone
 * without Bluetooth only shows a toast.
 */
package mx.com.quarano.enterprise.gwater.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.R;

public class RankingActivityTest extends AppTest {

    @Test
    public void company125sRankingMenuDrawsOneBarPerUser() {
        // lectorsms is moved into company 125 on the backend before the login. The ranking is then
        // expected to hold three bars, the first with value 0.
        backend.usuario("lectorsms").addProperty("idCompania", 125);
        DashboardActivity dashboard = login("lector125", "lectura125", DashboardActivity.class);
        View menu = dashboard.findViewById(R.id.menu_bt);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The two trailing spaces are part of the label text.
        assertEquals("Ranking  ", ((TextView) dashboard.findViewById(R.id.lbl_bt_texto)).getText().toString());

        menu.performClick();
        RankingActivity ranking = next(dashboard, RankingActivity.class);
        BarChart chart = ranking.findViewById(R.id.chart_ranking);
        // The chart's data is set only after the ranking reply arrives, so it is awaited.
        await(() -> chart.getData() != null);

        IBarDataSet bars = chart.getData().getDataSets().get(0);
        assertEquals(3, bars.getEntryCount());
        assertEquals(0f, bars.getEntryForIndex(0).getY(), 0f);
    }

    @Test
    public void anErrorFromTheServerDrawsNoRanking() {
        backend.forzarError("getRanking", "Sin ranking");
        DashboardActivity dashboard = login("lector125", "lectura125", DashboardActivity.class);
        dashboard.findViewById(R.id.menu_bt).performClick();
        RankingActivity ranking = next(dashboard, RankingActivity.class);
        await(() -> !ShadowLog.getLogsForTag("RankingActivity").isEmpty());
        // The error is logged under tag RankingActivity with the result RESPONSE_ERROR and the
        // forced message, and the chart keeps null data.
        assertEquals("resultado: RESPONSE_ERROR mensaje: Sin ranking", ShadowLog.getLogsForTag("RankingActivity").get(0).msg);
        assertNull(((BarChart) ranking.findViewById(R.id.chart_ranking)).getData());
    }

    @Test
    public void otherCompaniesBluetoothMenuOnAPhoneWithoutBluetoothOnlySaysSo() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        assertEquals("Bluetooth", ((TextView) dashboard.findViewById(R.id.lbl_bt_texto)).getText().toString());

        dashboard.findViewById(R.id.menu_bt).performClick();
        // No activity is started, so the toast is the whole response.
        idle();

        assertEquals("Bluetooth no disponible", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
