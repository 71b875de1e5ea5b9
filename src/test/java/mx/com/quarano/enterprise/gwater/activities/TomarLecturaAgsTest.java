package mx.com.quarano.enterprise.gwater.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.FiltrosActivity;
import mx.com.quarano.enterprise.gwater.LecturasActivity;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.RutasFragment;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

/** Company 125's reading screen and its tabs, reached from the dashboard as the reader goes. */
public class TomarLecturaAgsTest extends AppTest {

    private DashboardActivity dashboard;
    private LecturasActivity lecturas;

    @Before
    public void dispositivo() {
        // The system keeps the battery's sticky broadcast (the tickets read their level from it),
        // and a camera app answers ACTION_IMAGE_CAPTURE.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        ResolveInfo camara = new ResolveInfo();
        camara.activityInfo = new ActivityInfo();
        camara.activityInfo.packageName = "com.android.camera";
        camara.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camara);
    }

    /** Login, sync, then Lecturas → the route → the filter value → the meter's row. */
    private TomarLecturaActivity abreMedidor(String folio) {
        dashboard = login("lector125", "lectura125", DashboardActivity.class);
        sync(dashboard);
        click(dashboard, "Lecturas");
        RutasFragment rutas = next(dashboard, RutasFragment.class);
        ListView listRutas = rutas.findViewById(R.id.listRutas);
        await(() -> listRutas.getAdapter() != null && listRutas.getAdapter().getCount() == 1);
        listRutas.performItemClick(null, 0, 0);
        FiltrosActivity filtros = next(rutas, FiltrosActivity.class);
        ListView listFiltros = filtros.findViewById(R.id.listFiltros);
        await(() -> listFiltros.getAdapter() != null && listFiltros.getAdapter().getCount() > 0);
        assertEquals("12", listFiltros.getAdapter().getItem(0));
        listFiltros.performItemClick(null, 0, 0);
        lecturas = next(filtros, LecturasActivity.class);
        View row = fila("Folio: " + folio);
        row.performClick();
        TomarLecturaActivity t = next(lecturas, TomarLecturaActivity.class);
        await(() -> folio.contentEquals(((TextView) t.findViewById(R.id.lbl_folio_valor)).getText()));
        return t;
    }

    private View fila(String texto) {
        View root = lecturas.getWindow().getDecorView();
        await(() -> withText(root, texto) != null);
        View row = withText(root, texto);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The camera's part: writes a small photo where the app asked for it and answers OK. */
    private static String foto(Activity activity) throws Exception {
        Intent pedido = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.getAction());
        Uri uri = pedido.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(activity).receiveResult(pedido, Activity.RESULT_OK, new Intent());
        idle();
        return file.getName();
    }

    private static Dialog dialogo(Activity a, String tag) {
        DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    private static void boton(Dialog d, int cual) {
        ((AlertDialog) d).getButton(cual).performClick();
        idle();
    }

    /** Picks the item of the latest list dialog (anomalies, dropdown options). */
    private static void elige(String item) {
        AlertDialog lista = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(lista).getItems();
        for (int i = 0; i < items.length; i++) {
            if (item.contentEquals(items[i])) {
                shadowOf(lista).clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    private static String mensaje() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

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
        await(container::hasOnClickListeners);
        container.performClick();
        idle();
        elige(opcion);
    }

    private static long ticket(long punto, long actividad) {
        try (Cursor c = OpemDB.getSqlDatabase().rawQuery("select max(id) from Ticket where punto_id = ? and actividad_id = ?",
                new String[]{String.valueOf(punto), String.valueOf(actividad)})) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private static String dato(String sql, Object... args) {
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++) a[i] = String.valueOf(args[i]);
        try (Cursor c = OpemDB.getSqlDatabase().rawQuery(sql, a)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static String detalle(long ticket, long accion) {
        return dato("select respuesta from TicketDetalle where ticket_id = ? and accion_id = ?", ticket, accion);
    }

    @Test
    public void unaLecturaValidaConEvidenciaGuardaElTicketYCargaElSiguienteMedidor() throws Exception {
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
        long id = ticket(12501, 2227);
        assertEquals("1", dato("select id_estatus from Ticket where id = ?", id));
        assertEquals("1025", detalle(id, 32625));
        assertEquals("14", detalle(id, 32626));
        assertEquals(foto, detalle(id, 32678));
        assertEquals("1", detalle(id, 32628));
        await(() -> folio(t).equals("Folio consecutivo: 1002"));
        assertEquals("1002", ((TextView) t.findViewById(R.id.lbl_folio_valor)).getText().toString());
        // The meter list was told and reloaded: the row of 1001 is done.
        await(() -> shadowOf(((ImageView) fila("Folio: 1001").findViewById(R.id.estatus)).getDrawable())
                .getCreatedFromResId() == R.drawable.done);
    }

    private static String consumo(TomarLecturaActivity t, String valor) {
        lectura(t, valor);
        Dialog d = dialogo(t, "dialog_fragment_consumo");
        String titulo = ((TextView) d.findViewById(R.id.lbl_consumo_titulo)).getText().toString();
        boton(d, DialogInterface.BUTTON_NEGATIVE);
        t.getFragmentManager().executePendingTransactions();
        return titulo;
    }

    @Test
    public void cadaLecturaInvalidaPideCapturarlaOtraVezYLaCorregidaPideLaAnomalia() {
        backend.modificaDetalle(125, 12501, "Limite Inferior", "900");
        backend.modificaDetalle(125, 12502, "Consumo Anterior", "0");
        TomarLecturaActivity t = abreMedidor("1001");
        assertEquals("Consumo nulo", consumo(t, ""));
        assertEquals("El consumo es cero", consumo(t, "0"));
        assertEquals("El consumo est\u00e1 fuera de los l\u00edmites", consumo(t, "1050"));
        assertEquals("El consumo resulta negativo", consumo(t, "990"));
        assertEquals("La lectura es id\u00e9ntica a la anterior", consumo(t, "1018"));
        assertEquals(0, ticket(12501, 2227));

        // Nothing captured: the next meter loads; it has no previous consumption.
        t.findViewById(R.id.next).performClick();
        await(() -> folio(t).endsWith("1002"));
        lectura(t, "2020");
        Dialog d = dialogo(t, "dialog_fragment_consumo");
        assertEquals("La lectura es menor que la lectura anterior", ((TextView) d.findViewById(R.id.lbl_consumo_titulo)).getText().toString());

        // Entered again in the dialog, the reading goes on; without the photo permission the
        // anomaly is asked, and choosing it saves the ticket and opens the Actualización tab.
        ((EditText) d.findViewById(R.id.txt_lectura)).setText("2030");
        boton(d, DialogInterface.BUTTON_POSITIVE);
        elige("MEDIDOR INVERTIDO");
        long id = ticket(12502, 2227);
        assertEquals("2030", detalle(id, 32625));
        assertEquals("15", detalle(id, 32626));
        assertEquals("0", detalle(id, 32627));
        assertEquals(1, ((com.google.android.material.tabs.TabLayout) t.findViewById(R.id.tab_layout)).getSelectedTabPosition());

        // Leaving a read meter asks for the Ubicación first.
        tab(t, "Lectura");
        t.findViewById(R.id.next).performClick();
        idle();
        assertEquals("Se debe capturar la ubicaci\u00f3n antes de continuar.", mensaje());
    }

    @Test
    public void enUnMedidorYaLeidoFotoYAnomaliaAdviertenYGuardanEvidencia() throws Exception {
        backend.permiso(125, "activacion_catastro_usuarios", "0");
        backend.permiso(125, "activacion_ubicacion_medidor", "0");
        TomarLecturaActivity t = abreMedidor("1001");
        lectura(t, "1025");
        elige("LECTURA EXITOSA");
        await(() -> folio(t).endsWith("1002"));
        t.findViewById(R.id.prev).performClick();
        await(() -> folio(t).endsWith("1001") && "1025".contentEquals(((EditText) t.findViewById(R.id.lectura)).getText()));

        guardar(t);
        assertEquals("Intentos m\u00e1ximos alcanzados.No se puede ingresar otra lectura", ShadowToast.getTextOfLatestToast());
        assertNull(dialogo(t, "dialog_fragment_consumo"));

        t.findViewById(R.id.image_btn_foto).performClick();
        idle();
        boton(dialogo(t, "dialog_fragment_advertencia"), DialogInterface.BUTTON_POSITIVE);
        String foto = foto(t);
        long id = ticket(12501, 2257);
        assertEquals(foto, detalle(id, 32722));

        t.findViewById(R.id.image_btn_anomalia).performClick();
        idle();
        boton(dialogo(t, "dialog_fragment_advertencia"), DialogInterface.BUTTON_POSITIVE);
        elige("MEDIDOR CON DA\u00d1OS");
        long segundo = ticket(12501, 2257);
        assertTrue(segundo > id);
        assertEquals("18", detalle(segundo, 32723));
        assertEquals("MEDIDOR CON DA\u00d1OS", ((TextView) t.findViewById(R.id.lbl_anomalia_valor)).getText().toString());
    }

    @Test
    public void dejarUnMedidorSinCapturaPreguntaSiContinuar() {
        TomarLecturaActivity t = abreMedidor("1002");
        tab(t, "Actualizaci\u00f3n");
        t.findViewById(R.id.prev).performClick();
        idle();
        Dialog existe = dialogo(t, "dialog_fragment_existe_captura");
        existe.findViewById(R.id.btn_capturar).performClick();
        idle();
        assertEquals("Folio consecutivo: 1002", folio(t));
        assertEquals(0, ((com.google.android.material.tabs.TabLayout) t.findViewById(R.id.tab_layout)).getSelectedTabPosition());

        tab(t, "Actualizaci\u00f3n");
        t.findViewById(R.id.prev).performClick();
        idle();
        dialogo(t, "dialog_fragment_existe_captura").findViewById(R.id.btn_continuar).performClick();
        await(() -> folio(t).endsWith("1001"));
    }

    @Test
    public void unMedidorEncontradoEnLaBusquedaSeCarga() {
        TomarLecturaActivity t = abreMedidor("1001");
        View decor = t.getWindow().getDecorView();
        await(() -> t.findViewById(R.id.search_medidor) != null);
        t.findViewById(R.id.search_medidor).performClick();
        idle();
        androidx.appcompat.widget.SearchView.SearchAutoComplete buscar = t.findViewById(R.id.search_src_text);
        await(() -> buscar.getAdapter() != null);
        buscar.setText("TALLER");
        await(() -> buscar.getAdapter().getCount() == 1);
        View fila = buscar.getAdapter().getView(0, null, new android.widget.FrameLayout(t));
        assertEquals("SerMed:M250003, Folio:1003", ((TextView) fila.findViewById(R.id.data3)).getText().toString());
        fila.findViewById(R.id.row_id).performClick();
        idle();
        await(() -> "TALLER ROBLES".contentEquals(((TextView) t.findViewById(R.id.lbl_nombre_cliente_valor)).getText()));
        assertEquals("Folio consecutivo: 1003", folio(t));
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) t.findViewById(R.id.tab_layout)).getTabCount());
    }
}
