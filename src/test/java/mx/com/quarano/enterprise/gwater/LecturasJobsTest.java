/*
 * Walks the meter-reading screens for the synced user lector7: the routes list, the filters
 * screen, the meter list, the reading screen, evidence photos and the OCR camera. The helpers
 * chain in that order. synced logs in and syncs, filtros opens the first route, tap picks a filter
 * row, meters waits for the meter list, and tomar opens the reading screen. lectura(row) runs the
 * whole chain and keeps the dashboard in a field, so a test can return to the routes afterwards.
 * Saved readings are checked straight in the local database: respuesta and tickets query the
 * Ticket and TicketDetalle tables through OpemDB. Lists are measured and laid out on a fixed 1080
 * by 1920 screen before their child rows are read by index.
 */
package mx.com.quarano.enterprise.gwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import mx.com.quarano.enterprise.gwater.sql.OpemDB;

/** Routes, filters, the meter list and taking a reading for company 7 (lector7). */
public class LecturasJobsTest extends AppTest {

    // ---- the user's steps ----

    private DashboardActivity dashboard;

    private DashboardActivity synced() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        sync(dashboard);
        return dashboard;
    }

    private static <V extends View> V laidOut(V view) {
        // Laying the view out at an exact size makes the list create its row views, which
        // getChildAt and getChildCount then return; the same view is returned so calls can be
        // chained.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static List<String> texts(ViewGroup list, int id) {
        laidOut(list);
        List<String> found = new ArrayList<>();
        // Only rows that fit in the 1920-pixel height get child views, so the result lists the
        // visible rows in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            found.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return found;
    }

    private static ListView rutasList(RutasFragment rutas) {
        ListView list = rutas.findViewById(R.id.listRutas);
        // The adapter is set only after the routes have loaded, so the wait keeps the layout from
        // running on an empty list.
        await(() -> list.getAdapter() != null);
        return laidOut(list);
    }

    /** Dashboard's "Lecturas", the first route. */
    private FiltrosActivity filtros(DashboardActivity dashboard) {
        dashboard.openLecturas(null);
        RutasFragment rutas = next(dashboard, RutasFragment.class);
        ListView list = rutasList(rutas);
        // Clicks position 0, the first route; every test here uses company 7, whose routes list
        // holds one route.
        list.performItemClick(list.getChildAt(0), 0, 0);
        return next(rutas, FiltrosActivity.class);
    }

    private static void tap(ListView list, String value) {
        // The value must be on a laid-out row, because the position found among the row texts is
        // also used as the child index.
        int i = texts(list, R.id.descripcion).indexOf(value);
        list.performItemClick(list.getChildAt(i), i, i);
    }

    private static RecyclerView meters(LecturasActivity lecturas) {
        RecyclerView rv = lecturas.findViewById(R.id.working_recycler);
        // Either outcome ends the wait: an adapter with meters, or the visible empty layout when a
        // filter leaves nothing.
        await(() -> rv.getAdapter() != null || lecturas.findViewById(R.id.layout_working_empty).getVisibility() == View.VISIBLE);
        return laidOut(rv);
    }

    /**
     * Opens the reading screen. On a device its first frame builds the action bar's search field
     * before the background load of the search list ends; the host holds that load for one frame.
     */
    private static TomarLecturaActivity tomar(Activity from) {
        List<Runnable> held = new ArrayList<>();
        // The executor must be swapped before the screen starts so its background tasks are only
        // collected. Resetting it to null before the held tasks run lets later tasks run as usual.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        TomarLecturaActivity tomar = next(from, TomarLecturaActivity.class);
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Advancing the main looper by 50 ms lets the first frame, and with it the search field,
        // be built before the held load finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        held.forEach(Runnable::run);
        idle();
        return tomar;
    }

    /** Login, sync, Lecturas, route, region R01, the meter in the given row. */
    private TomarLecturaActivity lectura(int row) {
        // Row indexes the meter list in its shown order; with unmodified data, row 0 is point
        // 7001, whose consecutive number is 10.
        dashboard = synced();
        FiltrosActivity filtros = filtros(dashboard);
        tap(laidOut((ListView) filtros.findViewById(R.id.listFiltros)), "R01");
        LecturasActivity lecturas = next(filtros, LecturasActivity.class);
        meters(lecturas).getChildAt(row).performClick();
        return tomar(lecturas);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the reading and taps GUARDAR. */
    private static void guardar(TomarLecturaActivity tomar, String lectura) {
        ((EditText) tomar.findViewById(R.id.lectura)).setText(lectura);
        tomar.findViewById(R.id.guardar).performClick();
        idle();
    }

    private static void acepta() {
        // Presses the positive button of whichever alert opened last, then lets the resulting work
        // run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<String> claves() {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title first makes sure the latest alert is the observation-code picker and
        // not an earlier alert.
        assertEquals("Clave de Observaci\u00f3n asignada", shadowOf(picker).getTitle().toString());
        List<String> items = new ArrayList<>();
        for (CharSequence item : shadowOf(picker).getItems()) items.add(item.toString());
        return items;
    }

    private static void contador(TomarLecturaActivity tomar, String consecutivo) {
        // The counter text marks which meter the reading screen is showing, so waiting on it also
        // waits for the move to that meter.
        await(() -> ("Consecutivo: " + consecutivo).equals(text(tomar, R.id.contador)));
    }

    /** The answers of the point's latest ticket, by question id. */
    private static String respuesta(long punto, long pregunta) {
        // Only the first row is read, and the ordering by ticket id descending puts the newest
        // ticket first. When there is no matching row the result is null, which the
        // cancelled-photo test relies on.
        try (Cursor c = OpemDB.getSqlDatabase().rawQuery("select d.respuesta from TicketDetalle d join Ticket t on t.id = d.ticket_id"
                + " where t.punto_id = ? and d.accion_id = ? order by t.id desc", new String[]{String.valueOf(punto), String.valueOf(pregunta)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static int tickets(long punto) {
        try (Cursor c = OpemDB.getSqlDatabase().rawQuery("select count(*) from Ticket where punto_id = ?", new String[]{String.valueOf(punto)})) {
            // count(*) always yields exactly one row, so moving to the first row cannot fail.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The started activity hands its result back to the one that asked for it. */
    private static void devuelve(Activity caller, Activity started) {
        // The started screen's result is not passed back on its own here. receiveResult hands its
        // result code and data to the caller's result handler, matched through the intent that
        // started it.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
    }

    private static SearchView search(Activity activity, String title) {
        // Clicks the menu item with the given title so the search field is shown, then searches
        // the whole window tree for it.
        click(activity, title);
        SearchView[] found = new SearchView[1];
        find(activity.getWindow().getDecorView(), found);
        return found[0];
    }

    private static void find(View view, SearchView[] found) {
        // Later matches overwrite earlier ones, so the last SearchView in depth-first order is
        // returned; the array stays null if none is found.
        if (view instanceof SearchView) found[0] = (SearchView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), found);
        }
    }

    // ---- jobs ----

    @Test
    public void routesListTheUsersRoutesWithTheirProgress() {
        DashboardActivity dashboard = synced();
        dashboard.openLecturas(null);
        RutasFragment rutas = next(dashboard, RutasFragment.class);
        ListView list = rutasList(rutas);
        assertEquals("Rutas Lecturas", rutas.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("RUTA 01 CENTRO"), texts(list, R.id.descripcion));
        // Four points in total for the route, none read yet; the R01 and R02 totals of 3 and 1 in
        // the filter test add up to the same 4.
        assertEquals(Arrays.asList("0 de 4 Completados."), texts(list, R.id.estatus));

        dashboard.openRelecturas(null);
        RutasFragment relecturas = next(dashboard, RutasFragment.class);
        ListView relist = rutasList(relecturas);
        assertEquals("Rutas Relecturas", relecturas.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("RELECTURA 01 CENTRO"), texts(relist, R.id.descripcion));
        assertEquals(Arrays.asList("0 de 1 Completados."), texts(relist, R.id.estatus));
        // Opening the re-reading route leads through the same filter and list screens, which take
        // the title "Relecturas" and hold its single meter.
        relist.performItemClick(relist.getChildAt(0), 0, 0);
        FiltrosActivity filtros = next(relecturas, FiltrosActivity.class);
        tap(laidOut((ListView) filtros.findViewById(R.id.listFiltros)), "R01");
        LecturasActivity lecturas = next(filtros, LecturasActivity.class);
        assertEquals("Relecturas", lecturas.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Medidor CEN-0005"), texts(meters(lecturas), R.id.descripcion));
    }

    @Test
    public void filtersShowValuesWithCountsSwitchKeyAndNarrowBySearch() {
        FiltrosActivity filtros = filtros(synced());
        ListView list = filtros.findViewById(R.id.listFiltros);
        assertEquals(Arrays.asList("R01", "R02"), texts(list, R.id.descripcion));
        assertEquals(Arrays.asList("Pendientes 3", "Pendientes 1"), texts(list, R.id.pendientes));
        assertEquals(Arrays.asList("Realizados 0", "Realizados 0"), texts(list, R.id.realizados));
        assertEquals(Arrays.asList("Total 3", "Total 1"), texts(list, R.id.totales));

        // The menu switches the grouping from region to street and then to block; each grouping
        // relists its values with their own counts.
        shadowOf(filtros).clickMenuItem(R.id.calle);
        idle();
        assertEquals("Calle Lecturas", filtros.getTitle().toString());
        assertEquals(Arrays.asList("AV JUAREZ", "CALLE DOLORES", "CALLE REGINA"), texts(list, R.id.descripcion));
        assertEquals(Arrays.asList("Total 2", "Total 1", "Total 1"), texts(list, R.id.totales));

        shadowOf(filtros).clickMenuItem(R.id.manzana);
        idle();
        assertEquals("Manzanas Lecturas", filtros.getTitle().toString());
        assertEquals(Arrays.asList("015", "016", "021"), texts(list, R.id.descripcion));

        // Only "021" contains "02" among the block values 015, 016 and 021, so one row is left.
        search(filtros, "Buscar").setQuery("02", false);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("021"), texts(list, R.id.descripcion));
        tap(list, "021");
        // Reads the intent the tap would start without starting it, so the filter type and value
        // passed on can be checked.
        Intent abre = shadowOf(filtros).getNextStartedActivity();
        assertEquals(LecturasActivity.class.getName(), abre.getComponent().getClassName());
        assertEquals("MANZANA", abre.getStringExtra("TIPO_FILTRO"));
        assertEquals("021", abre.getStringExtra("VALOR_FILTRO"));
    }

    @Test
    public void meterListShowsTheValuesMetersSortedFiltersByStatusAndOpensTheReading() {
        // Raising point 7001's consecutive number to 35 moves it from first to last place, showing
        // that the list is sorted by that number: 20, 30, 35.
        backend.modificaDetalle(7, 7001, "CONSECLEC", "35");
        FiltrosActivity filtros = filtros(synced());
        tap(laidOut((ListView) filtros.findViewById(R.id.listFiltros)), "R01");
        LecturasActivity lecturas = next(filtros, LecturasActivity.class);
        assertEquals("Lecturas", lecturas.getSupportActionBar().getTitle());
        RecyclerView rv = meters(lecturas);
        assertEquals(Arrays.asList("Medidor CEN-0002", "Medidor CEN-0003", "Medidor CEN-0001"), texts(rv, R.id.descripcion));
        assertEquals(Arrays.asList("20", "30", "35"), texts(rv, R.id.consecutivo));
        assertEquals("Ext: 24 Int: ", texts(rv, R.id.direccion).get(0));

        shadowOf(lecturas).clickMenuItem(R.id.menu_dispistivo);
        AlertDialog estatus = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Filtrar por", shadowOf(estatus).getTitle().toString());
        // The status choice at index 1 leaves no meters, so the list is hidden and the empty
        // layout shows "Sin resultados"; index 2 brings back all three.
        shadowOf(estatus).clickOnItem(1);
        View vacio = lecturas.findViewById(R.id.layout_working_empty);
        await(() -> vacio.getVisibility() == View.VISIBLE);
        assertEquals("Sin resultados", text(lecturas, R.id.txt_working_recycler_title));
        assertEquals(View.GONE, rv.getVisibility());

        shadowOf(lecturas).clickMenuItem(R.id.menu_dispistivo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        await(() -> rv.getVisibility() == View.VISIBLE);
        assertEquals(3, laidOut(rv).getChildCount());
        // Row 1 is CEN-0003, with consecutive number 30; the reading screen gets the task, the
        // filter type and the filter value through its intent.
        rv.getChildAt(1).performClick();
        TomarLecturaActivity tomar = tomar(lecturas);
        assertEquals(501L, tomar.getIntent().getLongExtra("ID_BLOQUE", 0));
        assertEquals("REGION", tomar.getIntent().getStringExtra("TIPO_FILTRO"));
        assertEquals("R01", tomar.getIntent().getStringExtra("VALOR_FILTRO"));
        assertEquals("Consecutivo: 30", text(tomar, R.id.contador));
        assertEquals("PEDRO SOTO", text(tomar, R.id.usuario_valor));
    }

    @Test
    public void streetRowsLeadWithTheHouseNumbers() {
        FiltrosActivity filtros = filtros(synced());
        shadowOf(filtros).clickMenuItem(R.id.calle);
        idle();
        tap(laidOut((ListView) filtros.findViewById(R.id.listFiltros)), "AV JUAREZ");
        RecyclerView rv = meters(next(filtros, LecturasActivity.class));
        // When the list is filtered by street, the descripcion field holds the address and codigo
        // and direccion hold the meter labels, the reverse of the region list.
        assertEquals(Arrays.asList("Ext: 10 Int: ", "Ext: 24 Int: "), texts(rv, R.id.descripcion));
        assertEquals(Arrays.asList("Medidor CEN-0001", "Medidor CEN-0002"), texts(rv, R.id.codigo));
        assertEquals(Arrays.asList("CEN-0001", "CEN-0002"), texts(rv, R.id.direccion));
    }

    @Test
    public void aReadingIsSavedWithItsCodeAndTheScreenMovesToTheNextMeter() {
        TomarLecturaActivity tomar = lectura(0);
        com.google.android.material.tabs.TabLayout tabs = tomar.findViewById(R.id.tab_layout);
        assertEquals("Lectura", tabs.getTabAt(0).getText());
        assertEquals("Datos Medidor", tabs.getTabAt(1).getText());
        assertEquals("JUAN PEREZ", text(tomar, R.id.usuario_valor));
        assertEquals("1200", text(tomar, R.id.lectant_valor));
        assertEquals("100001", text(tomar, R.id.folio_valor));

        // With the previous reading of 1200, typing 1222 gives a consumption of 22 with no
        // deviation, and the observation-code picker opens.
        guardar(tomar, "1222");
        assertEquals("22", text(tomar, R.id.consumo));
        assertEquals("-", text(tomar, R.id.desvio));
        List<String> claves = claves();
        assertTrue(claves.contains("21 - No trasmite, no acceso"));
        assertFalse(claves.contains("1 - No acceso"));
        assertEquals(14, claves.size());
        elige("Z - Lectura correcta");

        assertEquals("Lectura guardada.", ShadowToast.getTextOfLatestToast());
        // The answers are stored in TicketDetalle by question id. 28924 holds the reading, 28928
        // the consumption, 28929 the code, 28938 the deviation and 28927 the attempt count.
        assertEquals("1222", respuesta(7001, 28924));
        assertEquals("22", respuesta(7001, 28928));
        assertEquals("Z - Lectura correcta", respuesta(7001, 28929));
        assertEquals("-", respuesta(7001, 28938));
        assertEquals("1", respuesta(7001, 28927));
        assertEquals("I", respuesta(7001, 28944));
        assertEquals("M", respuesta(7001, 28931));
        // After saving, the screen moves to the next meter (consecutive number 20) and clears the
        // reading field.
        contador(tomar, "20");
        assertEquals("MARIA LOPEZ", text(tomar, R.id.usuario_valor));
        assertEquals("", text(tomar, R.id.lectura));

        dashboard.openLecturas(null);
        ListView rutas = rutasList(next(dashboard, RutasFragment.class));
        // The single saved reading raises the route's progress from 0 to 1 of 4.
        assertEquals(Arrays.asList("1 de 4 Completados."), texts(rutas, R.id.estatus));
    }

    @Test
    public void aDeviatingReadingIsAskedAgainUpToTheAttemptsLimit() {
        TomarLecturaActivity tomar = lectura(0);
        for (int intento = 1; intento <= 3; intento++) {
            // 1500 against the previous 1200 gives a consumption of 300, which raises "Consumo
            // ALTO" with the deviation code WBX.
            guardar(tomar, "1500");
            assertEquals("Consumo ALTO", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            acepta();
            assertEquals("WBX", text(tomar, R.id.desvio));
            assertEquals("300", text(tomar, R.id.consumo));
            elige("Z - Lectura correcta");
            // Each save rewrites the same ticket and raises its attempt answer by one; the final
            // check confirms there is still one ticket for point 7001.
            assertEquals(String.valueOf(intento), respuesta(7001, 28927));
            assertEquals("WBX", respuesta(7001, 28938));
            assertEquals("300", respuesta(7001, 28928));
            contador(tomar, "20");
            // Going back to meter 10 reloads it, and its note field shows the attempts used so
            // far.
            tomar.findViewById(R.id.prev).performClick();
            contador(tomar, "10");
            assertEquals(String.valueOf(intento), text(tomar, R.id.nota_valor));
        }
        // The fourth save must not open any alert, so the latest alert is captured first and
        // compared afterwards.
        AlertDialog ultimo = ShadowAlertDialog.getLatestAlertDialog();
        guardar(tomar, "1500");
        assertEquals("Intentos máximos alcanzados.No se puede ingresar otra lectura", ShadowToast.getTextOfLatestToast());
        assertEquals(ultimo, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, tickets(7001));
        assertEquals("3", respuesta(7001, 28927));
    }

    /** A camera app answers ACTION_IMAGE_CAPTURE. */
    private static void camara() throws Exception {
        // Registering an activity with an ACTION_IMAGE_CAPTURE filter in the DEFAULT category lets
        // the evidence screen's camera intent resolve in the test package manager.
        android.content.ComponentName camara = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");
        android.content.IntentFilter captura = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        captura.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camara);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camara, captura);
    }

    @Test
    public void aCodeThatAsksForEvidenceStoresThePhotoAndTheNoteWithTheTicket() throws Exception {
        camara();
        TomarLecturaActivity tomar = lectura(0);
        guardar(tomar, "1222");
        elige("K - Medidor da\u00f1ado");
        // Choosing code K opens the evidence screen instead of saving, so no ticket exists yet for
        // point 7001.
        assertEquals(0, tickets(7001));
        EvidenciasActivity evidencias = next(tomar, EvidenciasActivity.class);

        Intent foto = shadowOf(evidencias).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, foto.getAction());
        // The evidence screen has already created the photo's file in the app's Pictures folder
        // before the camera starts. The test writes a 1000 by 1300 JPEG into it, as a camera app
        // would.
        File[] tomadas = evidencias.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, tomadas.length);
        try (FileOutputStream out = new FileOutputStream(tomadas[0])) {
            Bitmap.createBitmap(1000, 1300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(evidencias).receiveResult(foto, Activity.RESULT_OK, null);
        idle();
        ((EditText) evidencias.findViewById(R.id.notas)).setText("Medidor roto");
        evidencias.findViewById(R.id.guardaEvidencias).performClick();
        assertTrue(evidencias.isFinishing());
        devuelve(tomar, evidencias);

        // The photo's file name is stored under question 28942 and the note under 28943, on the
        // same ticket as the chosen code.
        assertEquals(tomadas[0].getName(), respuesta(7001, 28942));
        assertEquals("Medidor roto", respuesta(7001, 28943));
        assertEquals("K - Medidor da\u00f1ado", respuesta(7001, 28929));
        contador(tomar, "20");
    }

    @Test
    public void aCancelledEvidencePhotoLeavesTheTicketWithoutOne() throws Exception {
        camara();
        TomarLecturaActivity tomar = lectura(0);
        guardar(tomar, "1222");
        elige("K - Medidor da\u00f1ado");
        EvidenciasActivity evidencias = next(tomar, EvidenciasActivity.class);
        // The camera returns RESULT_CANCELED, so the ticket gets the note but no photo answer.
        shadowOf(evidencias).receiveResult(shadowOf(evidencias).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        ((EditText) evidencias.findViewById(R.id.notas)).setText("Sin foto");
        evidencias.findViewById(R.id.guardaEvidencias).performClick();
        devuelve(tomar, evidencias);

        assertNull(respuesta(7001, 28942));
        assertEquals("Sin foto", respuesta(7001, 28943));
    }

    @Test
    public void previousNextAndTheSearchFieldMoveThroughTheMeters() {
        TomarLecturaActivity tomar = lectura(0);
        tomar.findViewById(R.id.next).performClick();
        contador(tomar, "20");
        tomar.findViewById(R.id.next).performClick();
        contador(tomar, "30");
        await(() -> "100003".equals(text(tomar, R.id.folio_valor)));
        assertEquals("PEDRO SOTO", text(tomar, R.id.usuario_valor));
        tomar.findViewById(R.id.prev).performClick();
        contador(tomar, "20");
        await(() -> "100002".equals(text(tomar, R.id.folio_valor)));

        SearchView.SearchAutoComplete campo = search(tomar, "Buscar medidor").findViewById(R.id.search_src_text);
        // The search text finds one meter, CEN-0004. Its row is built through the adapter and
        // clicked, which moves the screen to consecutive number 40.
        campo.setText("r1000004");
        await(() -> campo.getAdapter().getCount() == 1);
        // The row's view is built directly from the dropdown adapter, with the pager as its
        // parent, so the test can click it without opening the popup.
        View fila = campo.getAdapter().getView(0, null, (ViewGroup) tomar.findViewById(R.id.pager));
        assertEquals("CEN-0004", ((TextView) fila.findViewById(R.id.descripcion)).getText().toString());
        fila.findViewById(R.id.row_id).performClick();
        idle();
        contador(tomar, "40");
        assertEquals("ROSA DIAZ", text(tomar, R.id.usuario_valor));
        await(() -> "100004".equals(text(tomar, R.id.folio_valor)));
    }

    private static void ocr(TomarLecturaActivity tomar, String leida) {
        tomar.findViewById(R.id.layout_ocr).performClick();
        org.tensorflow.demo.ClassifierActivity camara = next(tomar, org.tensorflow.demo.ClassifierActivity.class);
        // The classifier screen's first content child holds an EditText as its first child; the
        // text typed there is what "Aceptar" returns.
        ViewGroup root = (ViewGroup) ((ViewGroup) camara.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(leida);
        click(camara, "Aceptar");
        devuelve(tomar, camara);
    }

    @Test
    public void theOcrButtonFillsTheReadingFromTheClassifiersResult() {
        TomarLecturaActivity tomar = lectura(0);
        ocr(tomar, "1222");
        assertEquals("1222", text(tomar, R.id.lectura));
        // "1234.7" fills the field as 1234: the part after the point is dropped, not rounded.
        ocr(tomar, "1234.7");
        assertEquals("1234", text(tomar, R.id.lectura));
        // An empty result shows "Intente de nuevo" and leaves the previous value in the field.
        ocr(tomar, "");
        assertEquals("Intente de nuevo", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", text(tomar, R.id.lectura));
    }

    private static String alerta() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void readingRulesGiveTheirAlertsCodesAndConsumption() {
        backend.modificaDetalle(7, 7003, "DIAMETRO", "0019");
        TomarLecturaActivity tomar = lectura(0);
        AlertDialog antes = ShadowAlertDialog.getLatestAlertDialog();
        // A decimal reading is rejected with a toast alone; the latest alert staying the same
        // shows that no dialog opened.
        guardar(tomar, "12.5");
        assertEquals("La lectura no debe contener decimales.", ShadowToast.getTextOfLatestToast());
        assertEquals(antes, ShadowAlertDialog.getLatestAlertDialog());

        guardar(tomar, "");
        assertEquals("Sin Lectura", alerta());
        acepta();
        assertEquals("SL", text(tomar, R.id.desvio));
        // After the alert is accepted, the dialog that opens next is closed with its negative
        // button, which returns to the same meter for the next case.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        guardar(tomar, "12a");
        assertEquals("La lectura contiene caracteres especiales", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        acepta();
        // A reading with letters is cleared from the field, and the empty reading then gets the
        // same SL deviation as no reading.
        assertEquals("", text(tomar, R.id.lectura));
        assertEquals("SL", text(tomar, R.id.desvio));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        guardar(tomar, "1200");
        assertEquals("Lectura IGUAL", alerta());
        acepta();
        assertEquals("CNI", text(tomar, R.id.desvio));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        guardar(tomar, "1100");
        assertEquals("Consumo NEGATIVO", alerta());
        acepta();
        assertEquals("CN", text(tomar, R.id.desvio));
        assertEquals("-100", text(tomar, R.id.consumo));
        // Choosing code F changes the consumption from -100 to 9899, which equals 9999 minus 1200
        // plus 1100. Consumo ALTO is then raised and the reading is stored with deviation WBX.
        elige("F - Medidor dio la vuelta");
        assertEquals("Consumo ALTO", alerta());
        acepta();
        assertEquals("9899", text(tomar, R.id.consumo));
        elige("Z - Lectura correcta");
        assertEquals("9899", respuesta(7001, 28928));
        assertEquals("WBX", respuesta(7001, 28938));
        assertEquals("V", respuesta(7001, 28944));

        contador(tomar, "20");
        guardar(tomar, "3410");
        assertEquals("10", text(tomar, R.id.consumo));
        // The meter with consecutive number 20 gets a different code list from meter 10: it
        // includes "1 - No acceso" and leaves out B and 21.
        List<String> tipoB = claves();
        assertTrue(tipoB.contains("1 - No acceso"));
        assertFalse(tipoB.contains("B - Medidor invertido"));
        assertFalse(tipoB.contains("21 - No trasmite, no acceso"));
        elige("Z - Lectura correcta");

        contador(tomar, "30");
        guardar(tomar, "5800");
        assertEquals("20", text(tomar, R.id.consumo));
    }

    @Test
    public void aReadingEndingInPointZeroIsSavedWholeAndALowOneIsCalledLow() {
        backend.modificaDetalle(7, 7002, "CONSANT", "100");
        TomarLecturaActivity tomar = lectura(0);
        // A reading ending in ".0" is accepted, unlike "12.5", and is stored as the whole number
        // 1222.
        guardar(tomar, "1222.0");
        assertEquals("22", text(tomar, R.id.consumo));
        elige("Z - Lectura correcta");
        assertEquals("1222", respuesta(7001, 28924));

        contador(tomar, "20");
        // With point 7002's CONSANT set to 100, a consumption of 10 is reported as "Consumo BAJO"
        // with deviation MB.
        guardar(tomar, "3410");
        assertEquals("Consumo BAJO", alerta());
        acepta();
        assertEquals("MB", text(tomar, R.id.desvio));
    }

    @Test
    public void theManualPhotoNeedsASavedReadingAndRewritesItsTicket() {
        TomarLecturaActivity tomar = lectura(0);
        // Before any reading is saved, the photo button only shows a toast and starts no activity.
        tomar.findViewById(R.id.foto_valor).performClick();
        assertEquals("Antes de capturar una foto manual, debes de tomar la lectura y guardar la lectura", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tomar).getNextStartedActivity());

        guardar(tomar, "1222");
        elige("Z - Lectura correcta");
        contador(tomar, "20");
        tomar.findViewById(R.id.prev).performClick();
        contador(tomar, "10");
        tomar.findViewById(R.id.foto_valor).performClick();
        EvidenciasActivity evidencias = next(tomar, EvidenciasActivity.class);
        ((EditText) evidencias.findViewById(R.id.notas)).setText("Foto de fachada");
        evidencias.findViewById(R.id.guardaEvidencias).performClick();
        devuelve(tomar, evidencias);

        // The photo note is added to the meter's existing ticket: there is still one ticket, and
        // it keeps its reading of 1222.
        assertEquals(1, tickets(7001));
        assertEquals("Foto de fachada", respuesta(7001, 28943));
        assertEquals("1222", respuesta(7001, 28924));
    }
}
