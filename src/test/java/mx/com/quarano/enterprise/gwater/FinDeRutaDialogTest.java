/*
 * Drives the end-of-route flow through the UI. A logged-in, synced reader first stores a reading
 * for point 7001 and runs the cron pass, and the test waits until that point's Ticket row has
 * sincronizado set to "1". It then opens the profile's dialog, marks the single route row and
 * confirms the send. The checks read the row's veces and estatus texts, the Bloque row's procesado
 * flag and the requests the fake backend recorded. The perfil field is set by abre and read by
 * dialogo, so abre must run before dialogo, fila or envia.
 */
package mx.com.quarano.enterprise.gwater;

import static mx.com.quarano.enterprise.gwater.services.CronServiceTest.cron;
import static mx.com.quarano.enterprise.gwater.services.CronServiceTest.lectura;
import static mx.com.quarano.enterprise.gwater.services.CronServiceTest.valor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestFinRuta;

/** End of route: the profile's "Fin de Ruta" opens FinDeRutaDialog, which sends a marked route. */
public class FinDeRutaDialogTest extends AppTest {

    @Test
    public void sendingAMarkedRouteSendsItsCapturesAndThePointsWithoutOne() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        sync(dashboard);
        lectura(7001, "1222", null);
        cron(dashboard);
        await(() -> "1".equals(valor("SELECT sincronizado FROM Ticket WHERE punto_id = 7001")));
        // Key of the first capture the fake backend received; the end-of-route item must later
        // carry this same value as its captura.
        long captura = backend.capturas().keySet().iterator().next();

        View fila = fila(abre(dashboard));
        assertEquals("RUTA 01 CENTRO", texto(fila, R.id.descripcion));
        assertEquals("0", texto(fila, R.id.veces));
        envia();
        // Each poll calls fila, which idles the main looper before reading the row, so pending UI
        // work runs between checks.
        await(() -> "Completado".equals(texto(fila(dialogo()), R.id.estatus)));

        assertEquals("1", texto(fila(dialogo()), R.id.veces));
        assertEquals("1", valor("SELECT procesado FROM Bloque WHERE id = 501"));
        assertEquals(1, backend.finesDeRuta().size());
        RequestFinRuta fin = backend.finesDeRuta().get(0);
        assertEquals(1, fin.getListaFinRuta().size());
        assertEquals(String.valueOf(captura), fin.getListaFinRuta().get(0).getCaptura());
        assertEquals(501, fin.getListaFinRuta().get(0).getIdTarea());
        // Points 7002 to 7004 have no reading, so they are sent as fkPunto. Point 7001's reading
        // is sent as the single list item, for task 501.
        assertEquals(Arrays.asList(7002L, 7003L, 7004L), fin.getFkPunto());

        // Closing the dialog and opening it again from the dashboard shows that the count of 1 was
        // stored, not only drawn in the open dialog.
        dialogo().getDialog().dismiss();
        idle();
        assertEquals("1", texto(fila(abre(dashboard)), R.id.veces));
    }

    @Test
    public void aRouteWithNothingSentOrARefusalKeepsItsCount() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        sync(dashboard);

        // No reading has been taken yet, so the send ends with the nothing-to-send status and the
        // backend records no request.
        abre(dashboard);
        envia();
        await(() -> "No hay lecturas por enviar".equals(texto(fila(dialogo()), R.id.estatus)));
        assertTrue(backend.finesDeRuta().isEmpty());

        lectura(7001, "1222", null);
        cron(dashboard);
        await(() -> "1".equals(valor("SELECT sincronizado FROM Ticket WHERE punto_id = 7001")));
        // Makes the fake backend's setFinRuta fail with "Ruta cerrada". That message becomes the
        // row status, while veces and procesado stay at 0.
        backend.forzarError("setFinRuta", "Ruta cerrada");
        envia();
        await(() -> "Ruta cerrada".equals(texto(fila(dialogo()), R.id.estatus)));

        assertEquals("0", texto(fila(dialogo()), R.id.veces));
        assertEquals("0", valor("SELECT procesado FROM Bloque WHERE id = 501"));
        assertTrue(backend.finesDeRuta().isEmpty());
    }

    // ---- the reader's steps ----

    private PerfilActivity perfil;

    /** Profile, "Fin de Ruta": the dialog. */
    private DialogFragment abre(DashboardActivity dashboard) {
        dashboard.openPerfil(null);
        // Keeps the profile screen in perfil, because dialogo looks the fragment up by its
        // "fin_ruta_dialog" tag in that screen's fragment manager.
        perfil = next(dashboard, PerfilActivity.class);
        click(perfil, "Fin de Ruta");
        return dialogo();
    }

    private DialogFragment dialogo() {
        return (DialogFragment) perfil.getSupportFragmentManager().findFragmentByTag("fin_ruta_dialog");
    }

    /** The route's row as the list shows it. */
    private static View fila(DialogFragment dialogo) {
        // Runs pending main-looper work first so the list shows the latest state; the list must
        // hold exactly one row, the reader's only route.
        idle();
        ListView lista = dialogo.getDialog().findViewById(R.id.lisTareas);
        assertEquals(1, lista.getAdapter().getCount());
        return lista.getChildAt(0);
    }

    /** Marks the route's row, taps "Enviar" and confirms. */
    private void envia() {
        Switch marca = fila(dialogo()).findViewById(R.id.swt);
        // performClick toggles the switch, so it is only clicked when off; calling envia again on
        // a row that is already marked does not unmark it.
        if (!marca.isChecked()) marca.performClick();
        ((AlertDialog) dialogo().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The dialog's positive button opens a separate confirmation alert, and that alert's
        // positive button is what starts the send.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }
}
