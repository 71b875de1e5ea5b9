/*
 * Runs the profile's full and incremental plan syncs against the test backend and inspects the
 * SQLite tables through OpemDB. Each test logs in through the AppTest helpers, syncs, edits the
 * backend's data and syncs again. ids and valor read single columns, while filas snapshots whole
 * rows keyed as Tabla:id, so two snapshots can be diffed into removed, added and changed keys. The
 * error test forces a failure or stops the backend, and it requires both the snapshot and the
 * session's last-sync date to stay as they were. A full sync's dialog is closed with btnCerrar
 * before the next full sync starts.
 */
package mx.com.quarano.enterprise.gwater.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.PerfilActivity;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

/** The plan sync: the full one (profile, Sincronización) and the incremental one (Sincronización incremental). */
public class ExpandableSincronizacionDialogTest extends AppTest {

    /**
     * Tables compared by the incremental and error tests. Their order here does not matter, since
     * filas keys rows in a sorted map.
     */
    private static final String[] TABLAS = {"Actividad", "Accion", "Punto", "PuntoDetalle", "Opciones", "Bloque",
            "BloqueActividad", "BloqueActividadPunto", "Cuenta"};

    @Test
    public void fullSyncRefillsThePlanAndTheAccountsAndShowsTheDate() {
        DashboardActivity dashboard = login("lector125", "lectura125", DashboardActivity.class);
        TextView ultima = dashboard.findViewById(R.id.sincronizacion);
        // Before any sync the label holds only its prefix and a trailing space, so the later check
        // appends the date to exactly this text.
        assertEquals("Ultima sincronizaci\u00f3n ", ultima.getText().toString());

        PerfilActivity perfil = sync(dashboard);

        TextView estado = dialogo(perfil).findViewById(R.id.sincronizacion);
        // Each step appends a line to the same TextView, so the whole text pins both the steps and
        // their order.
        assertEquals("Espere...\nIniciando...\nProcesando respuesta del servidor...\nEliminando registros..."
                + "\nModificando registros...\nAgregando registros...\nFinalizado.", estado.getText().toString());
        assertEquals(Arrays.asList(2227L, 2228L, 2257L, 3135L, 3136L, 3558L, 3600L), ids("Actividad"));
        assertEquals(Arrays.asList(601L, 602L, 900L), ids("Bloque"));
        assertEquals(Arrays.asList(12501L, 12502L, 12503L, 12504L, 12505L, 9168179L), ids("Punto"));
        assertEquals(Arrays.asList(60112501L, 60112502L, 60112503L, 60112504L, 60212505L, 99168179L), ids("BloqueActividadPunto"));
        assertEquals(Arrays.asList(6012227L, 6012228L, 6012257L, 6013558L, 6013600L, 6022227L, 6022257L, 9003135L, 9003136L),
                ids("BloqueActividad"));
        assertEquals("Lectura", valor("select descripcion from Accion where id = 32625"));
        assertEquals("18", valor("select count(*) from Opciones where accion_id = 32626"));
        // filas keys rows by id, so equal sizes show that no two PuntoDetalle rows share an id.
        assertEquals(filas("PuntoDetalle").size(), ids("PuntoDetalle").size());
        // The stored value is compared with the backend's own descripcion for detail 1250101
        // rather than with a literal.
        assertEquals(backend.dato(125, "detalles", 1250101).get("descripcion").getAsString(),
                valor("select valor from PuntoDetalle where id = 1250101"));
        assertEquals(Arrays.asList(12501L, 12502L, 12503L, 12504L, 12505L), ids("Cuenta"));
        assertEquals("250001|Frente a la farmacia|21.8818|-102.2916",
                valor("select cuenta || '|' || observacion || '|' || latitud || '|' || longitud from Cuenta where id = 12501"));

        String fecha = ((SessionBean) dashboard.getApplication()).getUltimaSincronizacion();
        // The date is passed as the assertion message so that a failed match shows it.
        assertTrue(fecha, fecha.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The label is read again only after vuelve pauses and resumes the dashboard.
        vuelve(dashboard);
        assertEquals("Ultima sincronizaci\u00f3n " + fecha, ultima.getText().toString());

        // a second full sync empties the tables and fills them again from what the stand-in holds now
        backend.elimina(125, "puntos", 12504);
        // Point 12504 is removed and 12502 renamed at the backend. The second full sync must drop
        // 12504 together with its details and its account, and it must carry the new name.
        backend.modifica(125, "puntos", 12502, "descripcion", "Medidor cambiado");
        // The first sync's dialog is closed before the second sync opens one under the same tag,
        // which dialogo looks up.
        dialogo(perfil).findViewById(R.id.btnCerrar).performClick();
        sync(dashboard);
        assertEquals(Arrays.asList(12501L, 12502L, 12503L, 12505L, 9168179L), ids("Punto"));
        assertEquals("Medidor cambiado", valor("select descripcion from Punto where id = 12502"));
        assertEquals("0", valor("select count(*) from PuntoDetalle where punto_id = 12504"));
        assertEquals(Arrays.asList(12501L, 12502L, 12503L, 12505L), ids("Cuenta"));
    }

    @Test
    public void incrementalSyncChangesExactlyTheChangedRows() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        PerfilActivity perfil = sync(dashboard);
        // Both dates share the fixed yyyy-MM-dd HH:mm:ss form, so the string comparison at the end
        // orders them by time. The >= check allows both syncs to fall in the same second.
        String primera = ((SessionBean) perfil.getApplication()).getUltimaSincronizacion();
        Map<String, String> antes = filas(TABLAS);
        // Id of point 7001's LECTANT detail. Its changed value must show up as a changed row under
        // this same id, not as a removal plus an addition.
        long lectant = Long.parseLong(valor("select id from PuntoDetalle where punto_id = 7001 and descripcion = 'LECTANT'"));
        List<String> detalles7003 = new ArrayList<>(), detalles7006 = new ArrayList<>();
        // filas keys detail rows by their own id, so this prefix is matched against detail ids, as
        // it is for 7006 after the sync.
        for (String k : antes.keySet()) if (k.startsWith("PuntoDetalle:7003")) detalles7003.add(k);

        // One edit of each kind reaches the backend before the incremental sync: a point, a detail
        // and a question are modified, one point is removed and one is added.
        backend.modifica(7, "puntos", 7002, "descripcion", "Medidor CEN-0002 reubicado");
        backend.modificaDetalle(7, 7001, "LECTANT", "1300");
        backend.modifica(7, "preguntas", 28927, "pregunta", "Intentos de lectura");
        backend.elimina(7, "puntos", 7003);
        backend.agregaPunto(7, 501, "{id: 7006, codigoPunto: 'CEN-0006', descripcion: 'Medidor CEN-0006', detalles: {LECTANT: '100'}}");

        incremental(perfil);

        Map<String, String> despues = filas(TABLAS);
        for (String k : despues.keySet()) if (k.startsWith("PuntoDetalle:7006")) detalles7006.add(k);
        // The new point must bring at least one detail row, or the added-row check below would not
        // cover details at all.
        assertFalse(detalles7006.isEmpty());
        List<String> quitadas = new ArrayList<>(), agregadas = new ArrayList<>(), cambiadas = new ArrayList<>();
        for (String k : antes.keySet()) if (!despues.containsKey(k)) quitadas.add(k);
        // Keys present in both snapshots with different row text count as changed. Iterating the
        // TreeMap keeps cambiadas sorted, so it can be compared as a plain list.
        for (String k : despues.keySet())
            if (!antes.containsKey(k)) agregadas.add(k);
            else if (!antes.get(k).equals(despues.get(k))) cambiadas.add(k);
        List<String> esperadas = new ArrayList<>(Arrays.asList("BloqueActividadPunto:50107003", "Punto:7003"));
        esperadas.addAll(detalles7003);
        // quitadas follows the order of antes but esperadas does not, so both are sorted before
        // comparing.
        assertEquals(ordenada(esperadas), ordenada(quitadas));
        esperadas = new ArrayList<>(Arrays.asList("BloqueActividadPunto:50107006", "Punto:7006"));
        esperadas.addAll(detalles7006);
        assertEquals(ordenada(esperadas), ordenada(agregadas));
        // Punto:7002 sorts before PuntoDetalle: because ':' comes before 'D'. The edited question
        // 28927 appears as Accion row 28927.
        assertEquals(Arrays.asList("Accion:28927", "Punto:7002", "PuntoDetalle:" + lectant), cambiadas);
        assertEquals("Medidor CEN-0002 reubicado", valor("select descripcion from Punto where id = 7002"));
        assertEquals("1300|7001|LECTANT", valor("select valor || '|' || punto_id || '|' || descripcion from PuntoDetalle where id = " + lectant));
        assertEquals("Intentos de lectura", valor("select descripcion from Accion where id = 28927"));
        assertTrue(((SessionBean) perfil.getApplication()).getUltimaSincronizacion().compareTo(primera) >= 0);
    }

    @Test
    public void anErrorAnswerLeavesTheTablesAsTheyWere() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        PerfilActivity perfil = sync(dashboard);
        SessionBean session = (SessionBean) perfil.getApplication();
        String fecha = session.getUltimaSincronizacion();
        Map<String, String> antes = filas(TABLAS);
        assertFalse(antes.isEmpty());
        backend.modifica(7, "puntos", 7002, "descripcion", "Otro");
        backend.elimina(7, "puntos", 7003);
        // The backend edits come first, so a sync that applied anything at all would change the
        // snapshot.
        backend.forzarError("sincCompress", "Servicio no disponible");

        // the full sync: its dialog still ends, and nothing is emptied
        dialogo(perfil).findViewById(R.id.btnCerrar).performClick();
        // otra holds this sync's profile, whose dialog is closed before the last sync.
        PerfilActivity otra = sync(dashboard);
        // Equal snapshots mean no row was emptied, added or altered.
        assertEquals(antes, filas(TABLAS));
        assertEquals(fecha, session.getUltimaSincronizacion());

        // the incremental sync
        incremental(perfil);
        assertEquals(antes, filas(TABLAS));
        assertEquals(fecha, session.getUltimaSincronizacion());

        // the full sync with the server down: its dialog ends too
        dialogo(otra).findViewById(R.id.btnCerrar).performClick();
        // With the backend stopped, the full sync must still leave the tables and the date
        // untouched.
        backend.detener();
        sync(dashboard);
        assertEquals(antes, filas(TABLAS));
        assertEquals(fecha, session.getUltimaSincronizacion());
    }

    /** Sincronización incremental: the plan switch, Aceptar, Ejecutar; waits until the progress closes. */
    private static void incremental(PerfilActivity perfil) {
        click(perfil, "Sincronizaci\u00f3n incremental");
        AlertDialog dialog = (AlertDialog) ((DialogFragment) perfil.getSupportFragmentManager()
                .findFragmentByTag("sincronizacion_dialog")).getDialog();
        // Toggling the plan switch opens a confirmation alert. Its positive button is pressed
        // first, and only then does the sync dialog's own positive button start the run.
        dialog.findViewById(R.id.swt_plan).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The newest dialog after that must be a ProgressDialog. await waits until it hides before
        // the negative button closes the sync dialog.
        Dialog progreso = ShadowDialog.getLatestDialog();
        assertTrue(progreso instanceof android.app.ProgressDialog);
        await(() -> !progreso.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private static Dialog dialogo(PerfilActivity perfil) {
        // This dialog is an android.app.DialogFragment, so it is found through the platform
        // FragmentManager, not the support one used by incremental.
        return ((android.app.DialogFragment) perfil.getFragmentManager().findFragmentByTag("sincronizacion_expand_dialog")).getDialog();
    }

    /** Back from the profile: the dashboard comes to the front again. */
    private static void vuelve(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming runs the dashboard's resume path, as if the profile had
        // closed.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    private static List<Long> ids(String tabla) {
        List<Long> ids = new ArrayList<>();
        // Ordering by id lets the lists be compared with ascending expected ids.
        try (Cursor c = OpemDB.getSqlDatabase().rawQuery("select id from " + tabla + " order by id", null)) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    private static String valor(String sql) {
        try (Cursor c = OpemDB.getSqlDatabase().rawQuery(sql, null)) {
            // Only the first column of the first row is read, and an empty result gives null.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Every row of the tables, by "Tabla:id". */
    private static Map<String, String> filas(String... tablas) {
        Map<String, String> filas = new TreeMap<>();
        for (String tabla : tablas)
            try (Cursor c = OpemDB.getSqlDatabase().rawQuery("select * from " + tabla, null)) {
                while (c.moveToNext()) {
                    StringBuilder fila = new StringBuilder();
                    // Every column is joined with '|', and a null column appends the text null, so
                    // a change in any column changes the row text.
                    for (int i = 0; i < c.getColumnCount(); i++) fila.append(c.getString(i)).append('|');
                    filas.put(tabla + ":" + c.getLong(c.getColumnIndex("id")), fila.toString());
                }
            }
        return filas;
    }

    private static List<String> ordenada(List<String> lista) {
        // Sorts in place and returns the same list, so the caller's list is reordered too.
        Collections.sort(lista);
        return lista;
    }
}
