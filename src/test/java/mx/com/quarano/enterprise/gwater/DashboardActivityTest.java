/*
 * Drives the dashboard end to end on the shared host. Each test logs in as lector7 against the
 * test backend and then checks the counters, the back and logout dialogs, the push-token hand-off
 * or the start from a stored session. Tickets are written straight into the app's database. The
 * backend records what the app sends, and tests wait on those records because the calls finish on
 * other threads.
 */
package mx.com.quarano.enterprise.gwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class DashboardActivityTest extends AppTest {

    /**
     * The running Application is the app's SessionBean, so its session flags and token can be read
     * directly.
     */
    private static SessionBean session() {
        return (SessionBean) RuntimeEnvironment.getApplication();
    }

    private static String texto(DashboardActivity dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    /**
     * Inserts one Ticket for the given punto under cia 7 and activity 1693, plus one TicketDetalle
     * whose accion is the photo action, and returns the ticket id. The ticket's estatus and
     * sincronizado and the photo's sincronizado are set separately, so a ticket and its photo can
     * differ.
     */
    private static long ticket(SQLiteDatabase db, long punto, int estatus, int sincronizado, long accionFoto, int fotoSinc) {
        ContentValues t = new ContentValues();
        t.put("cia_id", 7);
        t.put("punto_id", punto);
        t.put("actividad_id", 1693);
        t.put("id_estatus", estatus);
        t.put("sincronizado", sincronizado);
        long id = db.insert("Ticket", null, t);
        ContentValues d = new ContentValues();
        d.put("ticket_id", id);
        d.put("accion_id", accionFoto);
        // For ticket id 3, respuesta becomes foto3.jpg.
        d.put("respuesta", "foto" + id + ".jpg");
        d.put("sincronizado", fotoSinc);
        db.insert("TicketDetalle", null, d);
        return id;
    }

    /** Leaves in Firebase Messaging's own store the token it issued to this install earlier (no network here). */
    private static void tokenEmitido(String token) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the token is stored before the login opens the dashboard
        // that reads it.
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit()
                .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*", new JSONObject().put("token", token)
                        .put("appVersion", "67").put("timestamp", System.currentTimeMillis()).toString()).commit();
    }

    @Test
    public void showsTheCountersAndRefreshRecomputesThem() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        assertEquals("lector7", texto(dashboard, R.id.nombre_usuario));
        assertEquals("0/0 0 0% 0 0%", contadores(dashboard));

        // The sync fills the catalogue; afterwards five predios are known, hence the /5.
        sync(dashboard);
        click(dashboard, "Actualizar");
        assertTrue(texto(dashboard, R.id.sincronizacion), texto(dashboard, R.id.sincronizacion).matches("Ultima sincronizaci\u00f3n .*\\d.*"));
        assertEquals("0/5 0 0% 0 0%", contadores(dashboard));

        SQLiteDatabase db = OpemDB.getSqlDatabase();
        // The photo action id comes from the synced Accion table, so this lookup depends on the
        // sync above; moveToFirst asserts that a row exists.
        Cursor c = db.rawQuery("select id from Accion where actividad_id = 1693 and tipo_id = 'foto'", null);
        assertTrue(c.moveToFirst());
        long foto = c.getLong(0);
        c.close();
        // Four tickets: three with estatus 1, of which two are synced, and one with estatus 0 that
        // is not synced.
        ticket(db, 7001, 1, 1, foto, 1);
        ticket(db, 7002, 1, 0, foto, 0);
        ticket(db, 7002, 1, 1, foto, 1);
        ticket(db, 7003, 0, 0, foto, 0);
        // Inserting rows does not recompute the counters; they still show the last refresh.
        assertEquals("0/5 0 0% 0 0%", contadores(dashboard));

        click(dashboard, "Actualizar");

        // The three estatus-1 tickets count, and two of them synced is 66.7%, shown as 66% with
        // the fraction dropped; the photos follow their tickets.
        assertEquals("3/5 3 66% 3 66%", contadores(dashboard));
    }

    @Test
    public void backAsksBeforeLeaving() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);

        // The first answer is No, which keeps the activity running; the second is Yes.
        dashboard.onBackPressed();
        AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("PRECAUCI\u00d3N", shadowOf(pregunta).getTitle().toString());
        pregunta.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dashboard.isFinishing());
        // Leaving by back finishes the activity but does not end the session.
        assertTrue(session().isInSession());
    }

    @Test
    public void theDashboardSendsThePushTokenToTheServer() throws Exception {
        // The token has to be in Firebase's store before login, because the dashboard reads it
        // when it opens.
        tokenEmitido("fcm-token-701");

        login("lector7", "lectura7", DashboardActivity.class);

        // 701 is lector7's user id on the backend; the wait covers the token call finishing off
        // the main thread.
        await(() -> "fcm-token-701".equals(backend.tokens().get(701L)));
        assertEquals("fcm-token-701", session().getTokenCloud());
    }

    @Test
    public void withoutATokenNothingIsSentAndTheDashboardStays() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);

        // With no stored token and no network the fetch fails; the test waits for that log line
        // before checking that nothing was sent.
        await(() -> ShadowLog.getLogsForTag("Dashboard").stream().anyMatch(l -> l.msg.equals("Fetching FCM registration token failed")));
        assertFalse(dashboard.isFinishing());
        assertNull(backend.tokens().get(701L));
        assertEquals("", session().getTokenCloud());
    }

    @Test
    public void logoutClosesTheSessionAndTheAppStartsOnTheLogin() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);

        click(dashboard, "Cerrar sesi\u00f3n");
        AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SESI\u00d3N", shadowOf(pregunta).getTitle().toString());
        pregunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        next(dashboard, MainActivity.class);
        assertTrue(dashboard.isFinishing());
        assertFalse(session().isInSession());
        // The logout reports status 0 for user 701 asynchronously, hence the wait.
        await(() -> backend.estadosSesion().stream().anyMatch(e -> e.getIdUsuario() == 701 && e.getStatusSession() == 0));
        // A new launch no longer forwards to the dashboard, but it keeps the last user name filled
        // in.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("lector7", ((TextView) again.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void logoutWithTheServerDownStillReturnsToTheLogin() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        // Stopping the backend first makes the status call fail; the logout must still complete
        // locally.
        backend.detener();

        click(dashboard, "Cerrar sesi\u00f3n");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        next(dashboard, MainActivity.class);
        assertFalse(session().isInSession());
        // The failed call is only logged under LoginServiceImpl, and no session state reaches the
        // backend.
        await(() -> ShadowLog.getLogsForTag("LoginServiceImpl").stream().anyMatch(l -> l.msg.contains("Failed to connect")));
        assertTrue(backend.estadosSesion().isEmpty());
    }

    @Test
    public void answeringNoKeepsTheSessionAndAPausedSessionBlocksTheButtons() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        click(dashboard, "Cerrar sesi\u00f3n");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dashboard.isFinishing());
        assertTrue(session().isInSession());

        // While paused, taps on Cerrar sesión and Perfil do nothing: the latest dialog is still
        // the earlier one, and no activity is started.
        session().setOnPause(true);
        AlertDialog antes = ShadowAlertDialog.getLatestAlertDialog();
        click(dashboard, "Cerrar sesi\u00f3n");
        click(dashboard, "Perfil");
        assertEquals(antes, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void aStoredSessionStartsOnTheDashboard() {
        login("lector7", "lectura7", DashboardActivity.class);

        // With the session stored by the login above, a new MainActivity forwards straight to the
        // dashboard and finishes itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        DashboardActivity dashboard = next(main, DashboardActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("lector7", texto(dashboard, R.id.nombre_usuario));
    }
}
