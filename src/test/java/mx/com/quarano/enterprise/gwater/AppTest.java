package mx.com.quarano.enterprise.gwater;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import mx.com.quarano.enterprise.gwater.backend.Backend;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

/**
 * The host's part shared by the tests: the backend stand-in on 127.0.0.1, the Firebase provider
 * that the system would create from the manifest, a database of each test's own, and the user's
 * steps (typing, clicking, waiting for the app's background calls).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void startHost() throws Exception {
        for (String name : new String[]{"opemDB", "sqlDatabase"}) {
            Field field = OpemDB.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        onAndroidRuntime();
        backend = Backend.start();
        // the phone's part: the system keeps a sticky battery broadcast, read when a ticket is saved
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 87).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider caches its roots in a static map, once per process; each test's app has other directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "mx.com.quarano.enterprise.gwater.firebaseinitprovider");
    }

    /**
     * Retrofit picks its platform by the VM's name: on a device (Dalvik/ART) callbacks run on the
     * main thread, as the app expects. The JVM under Robolectric has another name, so it is given
     * while Retrofit's platform is set up.
     */
    public static void onAndroidRuntime() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @After
    public void stopHost() {
        backend.detener();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root whose text is the given one. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void click(Activity activity, String text) {
        withText(activity.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /** Starts the app from its launcher and logs in; returns the activity that the login opened. */
    protected <T extends Activity> T login(String user, String password, Class<T> opened) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.username)).setText(user);
        ((EditText) main.findViewById(R.id.password)).setText(password);
        click(main, "Iniciar sesi\u00f3n");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, opened);
    }

    /** The full sync as a user runs it: profile, the sync button, Ejecutar, Aceptar; returns the profile. */
    protected PerfilActivity sync(DashboardActivity dashboard) {
        dashboard.openPerfil(null);
        PerfilActivity perfil = next(dashboard, PerfilActivity.class);
        perfil.openSinc(null);
        idle();
        android.app.DialogFragment dialog = (android.app.DialogFragment) perfil.getFragmentManager().findFragmentByTag("sincronizacion_expand_dialog");
        dialog.getDialog().findViewById(R.id.btn_ejecutar).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView estado = dialog.getDialog().findViewById(R.id.sincronizacion);
        await(() -> estado.getText().toString().contains("Finalizado."));
        return perfil;
    }

    /** The dashboard's counters as shown: Predios, Actividades and their share sent, Imágenes and their share sent. */
    protected static String contadores(DashboardActivity d) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.info_puntos, R.id.total_count_ticket, R.id.porcentaje_ticket, R.id.total_count_imagenes, R.id.porcentaje_imagenes})
            shown.append(shown.length() == 0 ? "" : " ").append(((TextView) d.findViewById(id)).getText());
        return shown.toString();
    }

    /** Lecturas → the only route → its first filter value (company 125's Ruta 12); returns the meter list. */
    protected static LecturasActivity abreRuta(DashboardActivity dashboard) {
        click(dashboard, "Lecturas");
        RutasFragment rutas = next(dashboard, RutasFragment.class);
        ListView listRutas = rutas.findViewById(R.id.listRutas);
        await(() -> listRutas.getAdapter() != null && listRutas.getAdapter().getCount() == 1);
        listRutas.performItemClick(null, 0, 0);
        FiltrosActivity filtros = next(rutas, FiltrosActivity.class);
        ListView listFiltros = filtros.findViewById(R.id.listFiltros);
        await(() -> listFiltros.getAdapter() != null && listFiltros.getAdapter().getCount() > 0);
        org.junit.Assert.assertEquals("12", listFiltros.getAdapter().getItem(0));
        listFiltros.performItemClick(null, 0, 0);
        return next(filtros, LecturasActivity.class);
    }

    /** The meter list's row that shows the text. */
    protected static View fila(LecturasActivity lecturas, String texto) {
        View root = lecturas.getWindow().getDecorView();
        await(() -> withText(root, texto) != null);
        View row = withText(root, texto);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Picks the item of the latest list dialog (anomalies, dropdown options). */
    protected static void elige(String item) {
        android.app.AlertDialog lista = ShadowAlertDialog.getLatestAlertDialog();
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

    /** Starts, as the system does, the activity that from last asked for. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** Firebase Messaging keeps its token store in a static field, once per process on a device; each test is a new process. */
    @Before
    public void freshFirebaseMessagingStore() throws Exception {
        Field store = com.google.firebase.messaging.FirebaseMessaging.class.getDeclaredField("store");
        store.setAccessible(true);
        store.set(null, null);
    }
}
