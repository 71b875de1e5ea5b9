/*
 * Tests the dashboard's repeating alarm, which sends saved readings, their photos and tracking
 * rows to the test backend. The helpers write rows the way the app does, through TicketHelper and
 * RastreoDAO. They then fire the alarm scheduled for CronReceiver and run CronService and
 * ServicioEnvio from the intents the app asked Android to start, since Robolectric records those
 * requests without running them. The checks read the SQLite flags (sincronizado, id_ticket,
 * enviado), what the backend recorded (captures, files, positions) and the dashboard's percentage
 * labels. The failure cases stop the server or force an error answer, then check that nothing was
 * marked sent and that a later run still sends it.
 */
package mx.com.quarano.enterprise.gwater.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.RastreoDAO;
import mx.com.quarano.enterprise.gwater.helper.TicketHelper;
import mx.com.quarano.enterprise.gwater.model.Rastreo;
import mx.com.quarano.enterprise.gwater.model.Respuesta;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

/** The dashboard's one-minute alarm: CronReceiver, CronService (readings, photos) and ServicioEnvio (tracking). */
public class CronServiceTest extends AppTest {

    /**
     * Written as every photo file and compared byte for byte with what the backend received, so
     * any change to the bytes during upload fails the test.
     */
    static final byte[] FOTO = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};

    @Test
    public void theAlarmSendsTheSavedReadingAndTheDashboardCountsItSent() {
        DashboardActivity dashboard = ready();
        lectura(7001, "1222", null);
        dashboard.onRefresh(null);
        // Before the alarm fires, the saved reading counts as unsent.
        assertEquals("0%", texto(dashboard, R.id.porcentaje_ticket));

        cron(dashboard);
        // The flag is polled with await rather than read once, because sending finishes after cron
        // returns.
        await(() -> "1".equals(valor("SELECT sincronizado FROM Ticket WHERE punto_id = 7001")));

        assertEquals(1, backend.capturas().size());
        long captura = backend.capturas().keySet().iterator().next();
        // id_ticket holds the capture number the backend returned, which is the only key in
        // capturas here.
        assertEquals(String.valueOf(captura), valor("SELECT id_ticket FROM Ticket WHERE punto_id = 7001"));
        assertEquals("1222", backend.capturas().get(captura).getEjecucionList().get(0).getRespuesta());
        assertEquals(7001, backend.capturas().get(captura).getEjecucionList().get(0).getFkPunto());
        await(() -> "100%".equals(texto(dashboard, R.id.porcentaje_ticket)));
    }

    @Test
    public void thePhotoGoesUpUnderTheCaptureIdAndIsMarkedSent() throws Exception {
        DashboardActivity dashboard = ready();
        lectura(7001, "1222", "IMG_7001.jpg");

        cron(dashboard);
        await(() -> "1".equals(valor("SELECT sincronizado FROM TicketDetalle WHERE accion_id = 28942")));

        assertEquals(1, backend.archivos().size());
        assertEquals("IMG_7001.jpg", backend.archivos().get(0).nombre);
        // The photo upload carries the capture number of its reading.
        assertEquals((long) backend.capturas().keySet().iterator().next(), backend.archivos().get(0).captura);
        assertTrue(java.util.Arrays.equals(FOTO, backend.archivos().get(0).datos));
        dashboard.onRefresh(null);
        assertEquals("100%", texto(dashboard, R.id.porcentaje_imagenes));
    }

    @Test
    public void unsentTrackingRowsGoUpThroughServicioEnvioAndAreMarkedSent() {
        DashboardActivity dashboard = ready();
        // Two rows one minute apart (60000 ms between the millisecond strings), both written with
        // enviado 0.
        rastreo("1700000000000", "19.43");
        rastreo("1700000060000", "19.44");
        assertEquals("2", valor("SELECT count(*) FROM Rastreo WHERE enviado = 0"));

        cron(dashboard);
        // ServicioEnvio is started during the CronService run, so it has to be run separately
        // afterwards.
        run(ServicioEnvio.class);
        await(() -> "2".equals(valor("SELECT count(*) FROM Rastreo WHERE enviado = 1")));

        assertEquals(2, backend.posiciones().size());
        // Positions keep the order in which the rows were written. fkUsuario comes from the
        // session user that rastreo stored.
        assertEquals(19.43, backend.posiciones().get(0).getX(), 0.0);
        assertEquals(1700000060000L, backend.posiciones().get(1).getFechaHora());
        assertEquals(701, backend.posiciones().get(0).getFkUsuario());
    }

    @Test
    public void withTheStandInDownNothingIsMarkedSentAndTheNextRunSendsIt() throws Exception {
        DashboardActivity dashboard = ready();
        lectura(7001, "1222", "IMG_7001.jpg");
        rastreo("1700000000000", "19.43");
        // detener closes the HTTP server but keeps the recorded data, so the app sees its requests
        // fail.
        backend.detener();

        cron(dashboard);
        Service envio = run(ServicioEnvio.class);
        await(() -> shadowOf(envio).isStoppedBySelf());
        // Gives any late callback time to write before the test asserts that nothing changed.
        Thread.sleep(300);
        idle();
        assertEquals("0", valor("SELECT sincronizado FROM Ticket WHERE punto_id = 7001"));
        // With no capture returned, id_ticket stays 0.
        assertEquals("0", valor("SELECT id_ticket FROM Ticket WHERE punto_id = 7001"));
        assertEquals("0", valor("SELECT count(*) FROM TicketDetalle WHERE sincronizado = 1"));
        assertEquals("0", valor("SELECT count(*) FROM Rastreo WHERE enviado = 1"));
        assertEquals("0%", texto(dashboard, R.id.porcentaje_ticket));

        // reanudar binds the same port again, so the URL the app was set up with still works.
        backend.reanudar();
        cron(dashboard);
        run(ServicioEnvio.class);
        await(() -> "1".equals(valor("SELECT count(*) FROM Rastreo WHERE enviado = 1"))
                && "1".equals(valor("SELECT sincronizado FROM TicketDetalle WHERE accion_id = 28942")));
        assertEquals(1, backend.capturas().size());
        assertEquals(1, backend.archivos().size());
        assertEquals(1, backend.posiciones().size());
        // A single later run sends everything that the failed run left pending.
        assertEquals("100%", texto(dashboard, R.id.porcentaje_ticket));
    }

    @Test
    public void aRefusedReadingStaysPendingAndItsPhotoWaitsForIt() throws Exception {
        DashboardActivity dashboard = ready();
        lectura(7001, "1222", "IMG_7001.jpg");
        // guardaEjecucion now answers error 1 with this description. No capture is stored, so no
        // photo is stored against one either.
        backend.forzarError("guardaEjecucion", "Servicio no disponible");

        cron(dashboard);
        Service envio = run(ServicioEnvio.class);
        await(() -> shadowOf(envio).isStoppedBySelf());
        assertEquals("0", valor("SELECT sincronizado FROM Ticket WHERE punto_id = 7001"));
        assertEquals("0", valor("SELECT count(*) FROM TicketDetalle WHERE sincronizado = 1"));
        assertTrue(backend.capturas().isEmpty());
        assertTrue(backend.archivos().isEmpty());
    }

    @Test
    public void savingTheSameMeterAgainRewritesItsTicketAndSendsItAgain() {
        DashboardActivity dashboard = ready();
        lectura(7001, "1222", null);
        cron(dashboard);
        await(() -> "1".equals(valor("SELECT sincronizado FROM Ticket WHERE punto_id = 7001")));

        // Saving the same point again updates the one existing ticket: the count stays 1, the
        // answer changes and sincronizado goes back to 0.
        lectura(7001, "1230", null);
        assertEquals("1", valor("SELECT count(*) FROM Ticket WHERE punto_id = 7001"));
        assertEquals("0", valor("SELECT sincronizado FROM Ticket WHERE punto_id = 7001"));
        assertEquals("1230", valor("SELECT respuesta FROM TicketDetalle WHERE accion_id = 28924"));

        cron(dashboard);
        await(() -> backend.capturas().size() == 2);
        await(() -> "1".equals(valor("SELECT sincronizado FROM Ticket WHERE punto_id = 7001")));
        // capturas() copies into a LinkedHashMap, so index 1 is the second capture received.
        assertEquals("1230", new ArrayList<>(backend.capturas().values()).get(1).getEjecucionList().get(0).getRespuesta());
    }

    // ---- the host's and the reader's steps ----

    /** Logged in as lector7 and synced; returns the dashboard. */
    DashboardActivity ready() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        sync(dashboard);
        return dashboard;
    }

    /** A reading saved as the reading screen saves it (TicketHelper), with its photo file when given. */
    public static void lectura(long idPunto, String lectura, String foto) {
        Application app = RuntimeEnvironment.getApplication();
        OpcionesDAO opciones = OpcionesDAO.obtenerInstancia(app);
        List<Respuesta> respuestas = new ArrayList<>();
        // Action 28924 carries the reading value, and 28942 the photo's file name. Each gets its
        // option id from OpcionesDAO.
        respuestas.add(new Respuesta(28924L, lectura, opciones.selectOpcion(28924L).getId()));
        if (foto != null) {
            try {
                // The photo file is written to the app's external pictures folder before the
                // ticket that names it is saved.
                Files.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), foto).toPath(), FOTO);
            } catch (java.io.IOException e) {
                // A failed write fails the test, rather than saving a ticket whose photo file does
                // not exist.
                throw new AssertionError(e);
            }
            respuestas.add(new Respuesta(28942L, foto, opciones.selectOpcion(28942L).getId()));
        }
        new TicketHelper(app, (SessionBean) app).guardaTicket(
                PuntoDAO.obtenerInstancia(app).selectPuntoConDetalle(app, idPunto), respuestas, 501L, System.currentTimeMillis() - 60000);
    }

    /** A tracking row as the app writes it (RastreoDAO, enviado 0). */
    public static void rastreo(String fecha, String latitud) {
        SessionBean session = (SessionBean) RuntimeEnvironment.getApplication();
        Rastreo r = new Rastreo();
        r.setTipo("gps");
        r.setLatitud(latitud);
        r.setLongitud("-99.14");
        r.setAltitud("2240.0");
        r.setUsuario(session.getUsuario());
        r.setFecha(fecha);
        r.setHora("120000");
        // insert must report success, or the tracking row was not stored.
        assertTrue(RastreoDAO.obtenerInstancia(session).insert(r));
    }

    /** Fires the dashboard's alarm as the host does and runs the CronService its receiver starts. */
    public static Service cron(DashboardActivity dashboard) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) dashboard.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Keeps the last scheduled alarm whose PendingIntent targets CronReceiver; the test fails
        // if there is none.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
            if (CronReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) alarm = a;
        assertNotNull(alarm);
        // The alarm must repeat every 60000 ms, that is, once a minute.
        assertEquals(60000L, alarm.getIntervalMs());
        // Firing delivers the broadcast; the receiver's request to start CronService is then run
        // by run below.
        alarms.fireAlarm(alarm);
        idle();
        Service cron = run(CronService.class);
        // Returns only once CronService has stopped itself.
        await(() -> shadowOf(cron).isStoppedBySelf());
        return cron;
    }

    /** Creates and starts, as the system does, the service of this class the app asked for last. */
    public static Service run(Class<? extends Service> clase) {
        Intent intent = null;
        // Drains every recorded start request of any class and keeps the last one for this class.
        // A request for another class that was made before this call is lost to later run calls,
        // so ServicioEnvio must be started after CronService is run.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if (clase.getName().equals(i.getComponent().getClassName())) intent = i;
        assertNotNull(clase.getSimpleName() + " not started", intent);
        // Flags 0 and start id 1, as for a first start by the system; the live service instance is
        // returned.
        return Robolectric.buildService(clase, intent).create().startCommand(0, 1).get();
    }

    static String texto(DashboardActivity dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    public static String valor(String sql) {
        try (Cursor c = OpemDB.getSqlDatabase().rawQuery(sql, null)) {
            // Gives the first column of the first row as text (count(*) gives "2", for example),
            // or null when there is no row; the cursor is closed by try-with-resources.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
