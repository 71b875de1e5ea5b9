/*
 * Checks the dashboard's progress chart after two meters of one route are marked read. Meter 1001
 * is read through TomarLecturaActivity and answered "LECTURA EXITOSA"; point 12503 gets a ticket
 * written straight into SQLite with anomaly answer "4". The chart screen opened from the dashboard
 * must then show bars of 5, 2 and 1 and a 50% label, which is the third bar over the second (1 of
 * 2).
 */
package mx.com.quarano.enterprise.gwater.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.LecturasActivity;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.activities.TomarLecturaActivity;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.Ticket;

public class ProgressPredioActivityTest extends AppTest {

    /** A reading (activity 2227) already taken on the point, with its anomaly answer. */
    private static void lectura(DashboardActivity context, long punto, String anomalia) {
        Ticket t = new Ticket();
        t.setPunto_id(punto);
        t.setActividad_id(2227);
        t.setId_estatus(1);
        // The ticket is inserted first, because the detail row needs the id that
        // selectTicket(punto, 2227) reads back for it.
        TicketDAO.obtenerInstancia(context).insertTicket(t);
        DetalleTicket d = new DetalleTicket();
        // Action 32626 holds the anomaly answer passed in.
        d.setAccion(32626);
        d.setRespuesta(anomalia);
        TicketDetalleDAO.obtenerInstancia(context).insertDetalleTicket(Collections.singletonList(d),
                TicketDAO.obtenerInstancia(context).selectTicket(punto, 2227).getId());
    }

    @Test
    public void theChartIconShowsAssignedDoneAndSuccessfulWithThePercentage() {
        DashboardActivity dashboard = login("lector125", "lectura125", DashboardActivity.class);
        sync(dashboard);
        // Meter 1001 read on the screen with LECTURA EXITOSA; 1003 already read with another anomaly.
        LecturasActivity lecturas = abreRuta(dashboard);
        fila(lecturas, "Folio: 1001").performClick();
        TomarLecturaActivity t = next(lecturas, TomarLecturaActivity.class);
        // The reading screen fills the folio label after it starts, so the test waits for it
        // before typing the reading.
        await(() -> "1001".contentEquals(((TextView) t.findViewById(R.id.lbl_folio_valor)).getText()));
        ((EditText) t.findViewById(R.id.lectura)).setText("1025");
        t.findViewById(R.id.fab_guardar_lectura).performClick();
        idle();
        elige("LECTURA EXITOSA");
        lectura(dashboard, 12503, "4");

        dashboard.findViewById(R.id.image_chart).performClick();
        ProgressPredioActivity progress = next(dashboard, ProgressPredioActivity.class);
        BarChart chart = progress.findViewById(R.id.chart_progress);
        // The chart gets its data after the screen starts, so the test waits for it.
        await(() -> chart.getData() != null);
        // Moves the main looper's clock forward 1200 ms so any delayed work posted for the chart
        // runs before the values are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));

        IBarDataSet bars = chart.getData().getDataSets().get(0);
        // Index 0 is 5, index 1 is 2 (meter 1001 and point 12503) and index 2 is 1 (only meter
        // 1001).
        assertEquals(5f, bars.getEntryForIndex(0).getY(), 0f);
        assertEquals(2f, bars.getEntryForIndex(1).getY(), 0f);
        assertEquals(1f, bars.getEntryForIndex(2).getY(), 0f);
        assertEquals("50%", ((TextView) progress.findViewById(R.id.lbl_percentage)).getText().toString());
    }
}
