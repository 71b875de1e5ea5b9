/*
 * Walks company 125's reading screen, TomarLecturaActivity, the way a reader would, then checks
 * the rows the app wrote to its SQLite tables through OpemDB. Every test enters through
 * abreMedidor, which logs in as lector125, syncs, and opens the meter row with the given folio.
 * Backend permissions or detail overrides are set before that call. Dialog helpers find platform
 * DialogFragments by tag, foto answers the camera request, and ticket, dato and detalle read the
 * newest Ticket and its TicketDetalle answers. The set-up registers a camera app and collects
 * uncaught exceptions, and the tear-down fails the test if any were collected.
 */
package mx.com.quarano.enterprise.gwater.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.LecturasActivity;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.fragments.TabActualizacionFragment;
import mx.com.quarano.enterprise.gwater.fragments.TabRegistroTelefonoFragment;
import mx.com.quarano.enterprise.gwater.fragments.TabUbicacionFragment;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;
import mx.com.quarano.enterprise.gwater.ws.entity.PuntoEntity;

/** Company 125's reading screen and its tabs, reached from the dashboard as the reader goes. */
public class TomarLecturaAgsTest extends AppTest {

    /**
     * Set by abreMedidor; the map test uses it to reach the LocationManager system service.
     */
    private DashboardActivity dashboard;
    /**
     * Filled by the default uncaught-exception handler, which may run on any thread, hence a
     * copy-on-write list. It is read in sinCaidas.
     */
    private final List<Throwable> caidas = new CopyOnWriteArrayList<>();
    /**
     * The handler in place before the test, put back in sinCaidas.
     */
    private Thread.UncaughtExceptionHandler previo;
    /**
     * The route list TomarLecturaActivity was opened from, kept so a test can check a row's status
     * icon after saving.
     */
    private LecturasActivity lecturas;

    @Before
    public void dispositivo() throws Exception {
        // A camera app answers ACTION_IMAGE_CAPTURE.
        ResolveInfo camara = new ResolveInfo();
        // Registering a ResolveInfo for ACTION_IMAGE_CAPTURE makes that intent resolve to an
        // activity in the package manager, as on a phone with a camera app.
        camara.activityInfo = new ActivityInfo();
        camara.activityInfo.packageName = "com.android.camera";
        camara.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camara);
        // On a device an exception on one of the app's threads ends the app.
        previo = Thread.getDefaultUncaughtExceptionHandler();
        // Collected exceptions do not fail the test at once; sinCaidas checks them after the test
        // body.
        Thread.setDefaultUncaughtExceptionHandler((hilo, e) -> caidas.add(e));
    }

    @After
    public void sinCaidas() {
        // The handler is put back before asserting, so a failing assertion still leaves it
        // restored for the next test.
        Thread.setDefaultUncaughtExceptionHandler(previo);
        assertEquals(Collections.emptyList(), caidas);
    }

    /** Login, sync, then Lecturas → the route → the filter value → the meter's row. */
    private TomarLecturaActivity abreMedidor(String folio) {
        dashboard = login("lector125", "lectura125", DashboardActivity.class);
        sync(dashboard);
        lecturas = abreRuta(dashboard);
        fila(lecturas, "Folio: " + folio).performClick();
        TomarLecturaActivity t = next(lecturas, TomarLecturaActivity.class);
        // The meter's data loads after the activity starts, so the folio label is awaited before
        // the screen is returned.
        await(() -> folio.contentEquals(((TextView) t.findViewById(R.id.lbl_folio_valor)).getText()));
        return t;
    }

    /** The camera's part: writes a small photo where the app asked for it and answers OK. */
    private static String foto(Activity activity) throws Exception {
        Intent pedido;
        // Consumes earlier started-for-result requests until it reaches the camera's.
        do {
            pedido = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(pedido.getAction()));
        Uri uri = pedido.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app names the output file through EXTRA_OUTPUT. Only the URI's last path segment is
        // used, and the file is written under that name in the activity's external Pictures
        // directory.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 JPEG is enough to give the app a real image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // RESULT_OK with an empty Intent answers as a camera that wrote to EXTRA_OUTPUT and
        // returns no data. The returned file name is what the tests expect in TicketDetalle.
        shadowOf(activity).receiveResult(pedido, Activity.RESULT_OK, new Intent());
        idle();
        return file.getName();
    }

    private static Dialog dialogo(Activity a, String tag) {
        // These are platform android.app.DialogFragments, found through getFragmentManager and not
        // the support manager. The result is null when no fragment has the tag, which a test uses
        // to show a dialog did not open.
        DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    /**
     * The dialog must be an android.app.AlertDialog, since getButton is that class's method.
     */
    private static void boton(Dialog d, int cual) {
        ((AlertDialog) d).getButton(cual).performClick();
        idle();
    }

    private static String mensaje() {
        // Reads the newest dialog of any kind, which must contain a view with
        // android.R.id.message.
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The click goes to the parent of the view withText finds under tab_layout, not to that view
     * itself.
     */
    private static void tab(TomarLecturaActivity t, String nombre) {
        ((View) withText(t.findViewById(R.id.tab_layout), nombre).getParent()).performClick();
        idle();
    }

    private static void guardar(TomarLecturaActivity t) {
        t.findViewById(R.id.fab_guardar_lectura).performClick();
        idle();
    }

    private static void lectura(TomarLecturaActivity t, String valor) {
        ((EditText) t.findViewById(R.id.lectura)).setText(valor);
        guardar(t);
    }

    private static String folio(TomarLecturaActivity t) {
        return ((TextView) t.findViewById(R.id.contador)).getText().toString();
    }

    /** Taps a dropdown of a tab once its question is wired, and picks the option. */
    private static void desplegable(View include, String opcion) {
        View container = include.findViewById(R.id.container_dropdown);
        // Clicking before a listener is attached would do nothing, so the click waits until the
        // container has one.
        await(container::hasOnClickListeners);
        container.performClick();
        idle();
        elige(opcion);
    }

    private static long ticket(long punto, long actividad) {
        // Returns the newest ticket for a point and an activity. With no ticket, max(id) is NULL
        // and getLong reads it as 0, which the tests compare against to mean no ticket yet.
        try (Cursor c = OpemDB.getSqlDatabase().rawQuery("select max(id) from Ticket where punto_id = ? and actividad_id = ?",
                new String[]{String.valueOf(punto), String.valueOf(actividad)})) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private static String dato(String sql, Object... args) {
        String[] a = new String[args.length];
        // rawQuery binds strings only, so each argument goes through String.valueOf; a long ticket
        // id becomes its decimal text.
        for (int i = 0; i < args.length; i++) a[i] = String.valueOf(args[i]);
        try (Cursor c = OpemDB.getSqlDatabase().rawQuery(sql, a)) {
            // Returns null when the query finds no row, so a missing TicketDetalle answer reads as
            // null instead of throwing.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static String detalle(long ticket, long accion) {
        return dato("select respuesta from TicketDetalle where ticket_id = ? and accion_id = ?", ticket, accion);
    }

    @Test
    public void unaLecturaValidaConEvidenciaGuardaElTicketYCargaElSiguienteMedidor() throws Exception {
        // With the photo permission at 1, a valid reading opens the evidence dialog instead of
        // saving at once.
        backend.permiso(125, "PERMISO_FOTOGRAFIA_LECTURA_EXITOSA", "1");
        backend.permiso(125, "activacion_catastro_usuarios", "0");
        backend.permiso(125, "activacion_ubicacion_medidor", "0");
        TomarLecturaActivity t = abreMedidor("1001");
        assertEquals("Folio consecutivo: 1001", folio(t));

        lectura(t, "1025");
        Dialog evidencia = dialogo(t, "dialog_fragment_evidencia");
        evidencia.findViewById(R.id.layout_foto).performClick();
        String foto = foto(t);
        evidencia.findViewById(R.id.layout_opciones).performClick();
        elige("LECTURA EXITOSA");
        boton(evidencia, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Lectura guardada.", ShadowToast.getTextOfLatestToast());
        // The reading of folio 1001 lands as a ticket under point 12501 and activity 2227. Its
        // status 1 here contrasts with the 0 kept by the no-access case in
        // casaCerradaGuardaElTicketSinCerrar.
        long id = ticket(12501, 2227);
        assertEquals("1", dato("select id_estatus from Ticket where id = ?", id));
        // Answers are stored per action id: the typed reading, "0" for LECTURA EXITOSA (the
        // no-access option stores "3"), the photo's file name, and "1" under 32628.
        assertEquals("1025", detalle(id, 32625));
        assertEquals("0", detalle(id, 32626));
        assertEquals(foto, detalle(id, 32678));
        assertEquals("1", detalle(id, 32628));
        // After saving, the next meter loads by itself and the counter moves to 1002.
        await(() -> folio(t).equals("Folio consecutivo: 1002"));
        assertEquals("1002", ((TextView) t.findViewById(R.id.lbl_folio_valor)).getText().toString());
        // The meter list was told and reloaded: the row of 1001 is done.
        await(() -> shadowOf(((ImageView) fila(lecturas, "Folio: 1001").findViewById(R.id.estatus)).getDrawable())
                .getCreatedFromResId() == R.drawable.done);
    }

    /**
     * Enters a value, reads the warning title from the consumption dialog and dismisses it with
     * the negative button. It expects that dialog to open, because dialogo returns null without
     * one.
     */
    private static String consumo(TomarLecturaActivity t, String valor) {
        lectura(t, valor);
        Dialog d = dialogo(t, "dialog_fragment_consumo");
        String titulo = ((TextView) d.findViewById(R.id.lbl_consumo_titulo)).getText().toString();
        boton(d, DialogInterface.BUTTON_NEGATIVE);
        // Running the pending fragment transactions removes the dismissed dialog's fragment, so
        // the next lookup by the same tag finds the new dialog instead of the old one.
        t.getFragmentManager().executePendingTransactions();
        return titulo;
    }

    @Test
    public void cadaLecturaInvalidaPideCapturarlaOtraVezYLaCorregidaPideLaAnomalia() {
        // Before the sync, point 12501 (folio 1001) gets a lower limit of 900, and point 12502
        // (folio 1002) gets a previous consumption of 0.
        backend.modificaDetalle(125, 12501, "Limite Inferior", "900");
        backend.modificaDetalle(125, 12502, "Consumo Anterior", "0");
        TomarLecturaActivity t = abreMedidor("1001");
        // Each rejected value is dismissed, so nothing is saved. Empty gives Consumo nulo, 0 gives
        // cero, and 1050 is outside the limits. 990 and 990.5 fall below the previous reading, and
        // 1018 equals it, so meter 1001's previous reading is 1018.
        assertEquals("Consumo nulo", consumo(t, ""));
        assertEquals("El consumo es cero", consumo(t, "0"));
        assertEquals("El consumo est\u00e1 fuera de los l\u00edmites", consumo(t, "1050"));
        assertEquals("El consumo resulta negativo", consumo(t, "990"));
        assertEquals("El consumo resulta negativo", consumo(t, "990.5"));
        assertEquals("La lectura es id\u00e9ntica a la anterior", consumo(t, "1018"));
        // No ticket exists after six dismissed warnings.
        assertEquals(0, ticket(12501, 2227));

        // Nothing captured: the next meter loads; it has no previous consumption.
        t.findViewById(R.id.next).performClick();
        await(() -> folio(t).endsWith("1002"));
        // On meter 1002, 2020 gives a different warning: the reading is below the previous one.
        lectura(t, "2020");
        Dialog d = dialogo(t, "dialog_fragment_consumo");
        assertEquals("La lectura es menor que la lectura anterior", ((TextView) d.findViewById(R.id.lbl_consumo_titulo)).getText().toString());

        // Entered again in the dialog, the reading goes on; without the photo permission the
        // anomaly is asked, and choosing it saves the ticket and opens the Actualización tab.
        ((EditText) d.findViewById(R.id.txt_lectura)).setText("2030");
        boton(d, DialogInterface.BUTTON_POSITIVE);
        elige("MEDIDOR INVERTIDO");
        // The saved ticket holds the value retyped in the dialog, 2030, not the first entry, 2020.
        long id = ticket(12502, 2227);
        assertEquals("2030", detalle(id, 32625));
        assertEquals("15", detalle(id, 32626));
        assertEquals("0", detalle(id, 32627));
        // Position 1 is the Actualización tab, which choosing the anomaly opens.
        assertEquals(1, ((TabLayout) t.findViewById(R.id.tab_layout)).getSelectedTabPosition());

        // Leaving a read meter asks for the Ubicación first.
        tab(t, "Lectura");
        t.findViewById(R.id.next).performClick();
        idle();
        assertEquals("Se debe capturar la ubicaci\u00f3n antes de continuar.", mensaje());
    }

    @Test
    public void enUnMedidorYaLeidoFotoYAnomaliaAdviertenYGuardanEvidencia() throws Exception {
        // With both activation permissions at 0, leaving a read meter does not stop for the other
        // tabs, so the folio can move on.
        backend.permiso(125, "activacion_catastro_usuarios", "0");
        backend.permiso(125, "activacion_ubicacion_medidor", "0");
        TomarLecturaActivity t = abreMedidor("1001");
        lectura(t, "1025");
        // Without the photo permission, a valid reading goes straight to the anomaly list, and
        // picking LECTURA EXITOSA saves and advances.
        elige("LECTURA EXITOSA");
        await(() -> folio(t).endsWith("1002"));
        t.findViewById(R.id.prev).performClick();
        // Back on 1001, both the folio and the saved reading 1025 are awaited.
        await(() -> folio(t).endsWith("1001") && "1025".contentEquals(((EditText) t.findViewById(R.id.lectura)).getText()));

        guardar(t);
        // A second save on the read meter is refused by a toast and opens no consumption dialog.
        assertEquals("Intentos m\u00e1ximos alcanzados.No se puede ingresar otra lectura", ShadowToast.getTextOfLatestToast());
        assertNull(dialogo(t, "dialog_fragment_consumo"));

        t.findViewById(R.id.image_btn_foto).performClick();
        idle();
        // The photo and anomaly buttons each show a warning first, and the positive button accepts
        // it.
        boton(dialogo(t, "dialog_fragment_advertencia"), DialogInterface.BUTTON_POSITIVE);
        String foto = foto(t);
        // Both follow-ups go to activity 2257 on point 12501. The second lookup returning the same
        // id shows the anomaly was added to the photo's ticket, not to a new one.
        long id = ticket(12501, 2257);
        assertEquals(foto, detalle(id, 32722));

        t.findViewById(R.id.image_btn_anomalia).performClick();
        idle();
        boton(dialogo(t, "dialog_fragment_advertencia"), DialogInterface.BUTTON_POSITIVE);
        elige("MEDIDOR CON DA\u00d1OS");
        long segundo = ticket(12501, 2257);
        assertEquals(id, segundo);
        assertEquals("18", detalle(segundo, 32723));
        assertEquals("MEDIDOR CON DA\u00d1OS", ((TextView) t.findViewById(R.id.lbl_anomalia_valor)).getText().toString());
    }

    @Test
    public void dejarUnMedidorSinCapturaPreguntaSiContinuar() {
        // Folio 1002 is left without a reading, so moving to the previous meter opens
        // dialog_fragment_existe_captura.
        TomarLecturaActivity t = abreMedidor("1002");
        tab(t, "Actualizaci\u00f3n");
        t.findViewById(R.id.prev).performClick();
        idle();
        Dialog existe = dialogo(t, "dialog_fragment_existe_captura");
        // btn_capturar keeps the current meter and returns to the first tab, position 0.
        existe.findViewById(R.id.btn_capturar).performClick();
        idle();
        assertEquals("Folio consecutivo: 1002", folio(t));
        assertEquals(0, ((TabLayout) t.findViewById(R.id.tab_layout)).getSelectedTabPosition());

        tab(t, "Actualizaci\u00f3n");
        t.findViewById(R.id.prev).performClick();
        idle();
        // btn_continuar moves on despite the missing capture.
        dialogo(t, "dialog_fragment_existe_captura").findViewById(R.id.btn_continuar).performClick();
        await(() -> folio(t).endsWith("1001"));
    }

    @Test
    public void unMedidorEncontradoEnLaBusquedaSeCarga() {
        TomarLecturaActivity t = abreMedidor("1001");
        // The search view may not exist yet when the screen is returned, so its presence is
        // awaited.
        await(() -> t.findViewById(R.id.search_medidor) != null);
        t.findViewById(R.id.search_medidor).performClick();
        idle();
        SearchView.SearchAutoComplete buscar = t.findViewById(R.id.search_src_text);
        await(() -> buscar.getAdapter() != null);
        buscar.setText("TALLER");
        // Filtering runs on the adapter after setText, so the count is awaited; TALLER matches one
        // meter.
        await(() -> buscar.getAdapter().getCount() == 1);
        // The row is built straight from the adapter with a new FrameLayout as parent, and its
        // row_id view takes the click that loads the meter.
        View fila = buscar.getAdapter().getView(0, null, new FrameLayout(t));
        assertEquals("SerMed:M250003, Folio:1003", ((TextView) fila.findViewById(R.id.data3)).getText().toString());
        fila.findViewById(R.id.row_id).performClick();
        idle();
        await(() -> "TALLER ROBLES".contentEquals(((TextView) t.findViewById(R.id.lbl_nombre_cliente_valor)).getText()));
        assertEquals("Folio consecutivo: 1003", folio(t));
        assertEquals(3, ((TabLayout) t.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void unConsumoAltoPideLaFotoDeAltoConsumoYSeGuardaConElTicket() throws Exception {
        TomarLecturaActivity t = abreMedidor("1001");
        // 1050 opens the consumption dialog, and retyping the same value there and confirming
        // keeps it.
        lectura(t, "1050");
        Dialog d = dialogo(t, "dialog_fragment_consumo");
        ((EditText) d.findViewById(R.id.txt_lectura)).setText("1050");
        boton(d, DialogInterface.BUTTON_POSITIVE);
        Dialog evidencia = dialogo(t, "dialog_fragment_evidencia");
        evidencia.findViewById(R.id.layout_foto).performClick();
        String foto = foto(t);
        evidencia.findViewById(R.id.layout_opciones).performClick();
        elige("LECTURA EXITOSA");
        boton(evidencia, DialogInterface.BUTTON_POSITIVE);

        Dialog alto = dialogo(t, "dialog_fragment_evidencia_alto_cons");
        // After the evidence, a high-consumption dialog shows its notice, and its confirm needs a
        // second photo.
        assertEquals("AVISO ALTO CONSUMO: 90001", ((TextView) alto.findViewById(R.id.lbl_aviso_alto_consumo)).getText().toString());
        boton(alto, DialogInterface.BUTTON_POSITIVE);
        // Confirming without the second photo shows a toast and leaves no ticket.
        assertEquals("La fotografia de alto consumo es obligatoria.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ticket(12501, 2227));
        alto.findViewById(R.id.layout_foto2).performClick();
        String fotoAlto = foto(t);
        boton(alto, DialogInterface.BUTTON_POSITIVE);

        long id = ticket(12501, 2227);
        assertEquals("1050", detalle(id, 32625));
        // The saved ticket carries both photos, each under its own action id, and 1 under 32627,
        // where the anomaly case in cadaLectura stored 0.
        assertEquals("1", detalle(id, 32627));
        assertEquals(foto, detalle(id, 32678));
        assertEquals(fotoAlto, detalle(id, 39614));
    }

    @Test
    public void casaCerradaGuardaElTicketSinCerrar() throws Exception {
        TomarLecturaActivity t = abreMedidor("1001");
        lectura(t, "");
        // An empty reading is accepted through the positive button of the warning, which leads to
        // the evidence dialog.
        boton(dialogo(t, "dialog_fragment_consumo"), DialogInterface.BUTTON_POSITIVE);
        Dialog evidencia = dialogo(t, "dialog_fragment_evidencia");
        evidencia.findViewById(R.id.layout_foto).performClick();
        foto(t);
        evidencia.findViewById(R.id.layout_opciones).performClick();
        elige("MEDIDOR NO ACCESIBLE");
        boton(evidencia, DialogInterface.BUTTON_POSITIVE);

        long id = ticket(12501, 2227);
        // MEDIDOR NO ACCESIBLE saves the ticket with status 0, an option value of "3" and an empty
        // reading.
        assertEquals("0", dato("select id_estatus from Ticket where id = ?", id));
        assertEquals("3", detalle(id, 32626));
        assertEquals("", detalle(id, 32625));
    }

    private static View vista(TomarLecturaActivity t, Class<?> tab) {
        // A fragment of the class without a view is skipped, and if none has a view the test fails
        // naming the class.
        for (Fragment f : t.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f) && f.getView() != null) return f.getView();
        throw new AssertionError(tab + " not shown");
    }

    @Test
    public void actualizacionGuardaElTicketCatastral() throws Exception {
        TomarLecturaActivity t = abreMedidor("1001");
        tab(t, "Actualizaci\u00f3n");
        View v = vista(t, TabActualizacionFragment.class);
        // layout_giro stays GONE until COMERCIAL is chosen in layout_uso_servicio, and then it
        // offers the four options listed.
        assertEquals(View.GONE, v.findViewById(R.id.layout_giro).getVisibility());
        desplegable(v.findViewById(R.id.layout_uso_servicio), "COMERCIAL");
        assertEquals(View.VISIBLE, v.findViewById(R.id.layout_giro).getVisibility());
        // Clicked directly, not through desplegable, so the offered items can be read from the
        // newest AlertDialog before one is picked.
        v.findViewById(R.id.layout_giro).findViewById(R.id.container_dropdown).performClick();
        idle();
        assertEquals(Arrays.asList("RESTAURANT", "MINI SUPER", "PURIFICADORAS", "LAVANDERIAS"),
                Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).stream().map(Object::toString).collect(Collectors.toList()));
        elige("RESTAURANT");
        desplegable(v.findViewById(R.id.layout_estado_servicio), "ACTIVO");
        desplegable(v.findViewById(R.id.layout_edificacion), "LOCAL COMERCIAL");
        ((EditText) v.findViewById(R.id.layout_observaciones).findViewById(R.id.txtContent)).setText("Local con cortina");

        guardar(t);
        // Saving without the two evidence photos is stopped by a message and writes no ticket for
        // activity 2228.
        assertEquals("Las fotos de evidencia son obligatorias para continuar.", mensaje());
        assertEquals(0, ticket(12501, 2228));

        v.findViewById(R.id.layout_evidencia_uno).findViewById(R.id.container_camera).performClick();
        String uno = foto(t);
        v.findViewById(R.id.layout_evidencia_dos).findViewById(R.id.container_camera).performClick();
        String dos = foto(t);
        guardar(t);

        assertEquals("Catastro actualizado", ShadowToast.getTextOfLatestToast());
        long id = ticket(12501, 2228);
        // Each answer is stored under its own action id: choices and observations as typed, photos
        // by file name.
        assertEquals("COMERCIAL", detalle(id, 32636));
        assertEquals("RESTAURANT", detalle(id, 32641));
        assertEquals("ACTIVO", detalle(id, 32645));
        assertEquals("LOCAL COMERCIAL", detalle(id, 32632));
        assertEquals(uno, detalle(id, 32646));
        assertEquals(dos, detalle(id, 32647));
        assertEquals("Local con cortina", detalle(id, 32648));
        // The meter is not left without its reading.
        assertEquals("Se debe capturar la lectura del medidor antes de continuar.", mensaje());
        assertEquals("Folio consecutivo: 1001", folio(t));
    }

    @Test
    public void ubicacionGuardaElTicketYActualizaLaCuenta() {
        TomarLecturaActivity t = abreMedidor("1001");
        tab(t, "Ubicaci\u00f3n");
        View v = vista(t, TabUbicacionFragment.class);
        // Saving an empty Ubicación tab shows a toast and writes no ticket for activity 3558.
        guardar(t);
        assertEquals("Responder campos requeridos para finalizar", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ticket(12501, 3558));

        desplegable(v.findViewById(R.id.layout_ubicacion_medidor), "FUERA");
        ((EditText) v.findViewById(R.id.layout_observaciones_ubicacion).findViewById(R.id.txtContent)).setText("Junto al zaguan");
        guardar(t);

        long id = ticket(12501, 3558);
        assertEquals("FUERA", detalle(id, 35581));
        assertEquals("Junto al zaguan", detalle(id, 35582));
        // The observation is also copied to the Cuenta row for account 250001, and the screen then
        // moves on to 1002.
        assertEquals("Junto al zaguan", dato("select observacion from Cuenta where cuenta = ?", "250001"));
        await(() -> folio(t).endsWith("1002"));
    }

    @Test
    public void registroGuardaTelefonoYFotoYRechazaUnNumeroCorto() throws Exception {
        TomarLecturaActivity t = abreMedidor("1002");
        tab(t, "Registro");
        View v = vista(t, TabRegistroTelefonoFragment.class);
        EditText telefono = v.findViewById(R.id.layout_telefono).findViewById(R.id.answer);
        // The test waits for the phone question's title before typing into its answer field.
        await(() -> "Tel\u00e9fono de contacto".contentEquals(((TextView) v.findViewById(R.id.layout_telefono).findViewById(R.id.title)).getText()));
        telefono.setText("44912");
        guardar(t);
        // Five digits are refused with a message; ten, as in 4491234567, pass.
        assertEquals("El campo telefono debe tener 10 digitos", mensaje());

        telefono.setText("4491234567");
        View camara = v.findViewById(R.id.layout_foto).findViewById(R.id.container_camera);
        // The camera container may get its listener after the field shows, so it is awaited too.
        await(camara::hasOnClickListeners);
        camara.performClick();
        String foto = foto(t);
        // After the photo, the preview container shows.
        assertEquals(View.VISIBLE, v.findViewById(R.id.container_image).getVisibility());
        guardar(t);

        // This ticket belongs to point 12502, folio 1002, under activity 3600.
        long id = ticket(12502, 3600);
        assertEquals("4491234567", detalle(id, 36001));
        assertEquals(foto, detalle(id, 36002));
    }

    @Test
    public void elMapaMuestraLaUbicacionYGuardaLaDelLector() {
        TomarLecturaActivity t = abreMedidor("1002");
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(21.8825);
        gps.setLongitude(-102.2918);
        // The fix is simulated on the LocationManager taken from the dashboard, and the
        // coordinates the backend receives below are this fix's.
        shadowOf((LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gps);
        idle();
        ImageView mapa = t.findViewById(R.id.img_show_map);
        // The gray icon shows that folio 1002's point has no stored location yet.
        assertEquals(R.drawable.location_gray, shadowOf(mapa.getDrawable()).getCreatedFromResId());
        mapa.performClick();
        idle();
        // This dialog is an androidx fragment under the support manager, unlike the platform ones
        // dialogo finds.
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) t.getSupportFragmentManager().findFragmentByTag("actualizar_punto_dialog_fragment");
        View v = d.getView();
        await(() -> "El predio no tiene ubicaci\u00f3n registrada".contentEquals(((TextView) v.findViewById(R.id.txt_coordenadas_punto)).getText()));
        v.findViewById(R.id.btn_editar_ubicacion).performClick();
        // a refused update ends the wait, and the user can save again
        backend.forzarError("updatePunto", "Sin servicio");
        v.findViewById(R.id.btn_guardar_ubicacion).performClick();
        await(() -> v.findViewById(R.id.progress_coordenadas).getVisibility() == View.GONE);
        // Passing null lifts the forced error, so the next save goes through.
        backend.forzarError("updatePunto", null);
        v.findViewById(R.id.btn_guardar_ubicacion).performClick();
        // Success is awaited on two signs: the backend holds coordinates, and the newest dialog is
        // an appcompat AlertDialog.
        await(() -> !backend.coordenadas().isEmpty() && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        PuntoEntity punto = backend.coordenadas().get(0);
        assertEquals(12502, punto.getId());
        // The backend got the simulated fix for point 12502, compared within 1e-9.
        assertEquals(21.8825, punto.getLatitud(), 1e-9);
        assertEquals(-102.2918, punto.getLongitud(), 1e-9);
        assertEquals("Se actualiz\u00f3 la ubicaci\u00f3n del predio", mensaje());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the confirmation is accepted, the icon turns from location_gray to location.
        assertEquals(R.drawable.location, shadowOf(mapa.getDrawable()).getCreatedFromResId());

        // The previous meter's account has coordinates: its dialog shows them.
        t.findViewById(R.id.prev).performClick();
        await(() -> folio(t).endsWith("1001") && shadowOf(mapa.getDrawable()).getCreatedFromResId() == R.drawable.location);
        mapa.performClick();
        idle();
        View otro = ((androidx.fragment.app.DialogFragment) t.getSupportFragmentManager().findFragmentByTag("actualizar_punto_dialog_fragment")).getView();
        await(() -> "Predio: 21.8818, -102.2916".contentEquals(((TextView) otro.findViewById(R.id.txt_coordenadas_punto)).getText()));
    }
}
