/*
 * Exercises location tracking after login as lector7, user 701. GPS fixes become Rastreo rows,
 * kept only inside Helper.isRastreable's Monday-to-Saturday window and at most once per 30
 * seconds. Switching the GPS off, the alarm-driven GPS check and a shutdown each leave a row of
 * their own tipo. The @Before sets battery level 64, turns network location on, makes Mexico City
 * the default zone and rebuilds Helper's weekday formatter; @After restores the zone and rebuilds
 * the formatter again. hora builds fixed instants, and rastreos reads back the rows of one tipo.
 */
package mx.com.quarano.enterprise.gwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import mx.com.quarano.enterprise.gwater.dao.RastreoDAO;
import mx.com.quarano.enterprise.gwater.model.Rastreo;
import mx.com.quarano.enterprise.gwater.services.CheckGPSReceiver;
import mx.com.quarano.enterprise.gwater.services.CheckGPSService;

/** The readers' phones run in Spanish (es-MX) in Mexico City's zone, location on; fix times are fixed dates. */
@Config(qualifiers = "es-rMX")
public class TrackingTest extends AppTest {

    private TimeZone zonaOriginal;
    private Application app;
    private LocationManager lm;

    @Before
    public void telefono() {
        app = RuntimeEnvironment.getApplication();
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Being sticky, this broadcast is returned at once by a registerReceiver for
        // ACTION_BATTERY_CHANGED, so level 64 shows up as the tracked point's pila "64".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64));
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        zonaOriginal = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Mexico_City"));
        // Helper builds its weekday formatter once, when its class loads, in Spanish and the phone's zone.
        Helper.simpleDateformat = new SimpleDateFormat("EEEE", new Locale("es"));
    }

    @After
    public void restaura() {
        TimeZone.setDefault(zonaOriginal);
        // As Helper's class builds it for the other tests, which run in Robolectric's default zone.
        Helper.simpleDateformat = new SimpleDateFormat("EEEE", new Locale("es"));
    }

    /** A fixed instant, Mexico City time (2026-12-19 is a Saturday). */
    static long hora(int dia, int hora, int minuto) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("America/Mexico_City"));
        // clear() zeroes the seconds and milliseconds, so hora(19, 12, 0) is exactly 12:00:00.000
        // on 19 December 2026, Mexico City time, whatever the default zone.
        c.clear();
        c.set(2026, Calendar.DECEMBER, dia, hora, minuto);
        return c.getTimeInMillis();
    }

    private static Location fix(long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(19.4341);
        l.setLongitude(-99.142);
        l.setTime(time);
        return l;
    }

    private static List<Rastreo> rastreos(String tipo) throws Exception {
        List<Rastreo> found = new ArrayList<>();
        // The comparison is tipo.equals(row value), so a row whose tipo is null compares false and
        // is skipped.
        for (Rastreo r : RastreoDAO.obtenerInstancia(RuntimeEnvironment.getApplication()).getAll())
            if (tipo.equals(r.getTipo())) found.add(r);
        return found;
    }

    @Test
    public void aFixOnASaturdayAfternoonIsTrackedOnceEvery30Seconds() throws Exception {
        login("lector7", "lectura7", DashboardActivity.class);

        // Two fixes 10 seconds apart at Saturday noon: only the first is stored, since the second
        // falls inside the 30-second interval.
        shadowOf(lm).simulateLocation(fix(hora(19, 12, 0)));
        shadowOf(lm).simulateLocation(fix(hora(19, 12, 0) + 10000));
        idle();

        List<Rastreo> puntos = rastreos(LocationManager.GPS_PROVIDER);
        assertEquals(1, puntos.size());
        assertEquals("19.4341", puntos.get(0).getLatitud());
        assertEquals("64", puntos.get(0).getPila());
        // fecha holds the fix's epoch milliseconds as a string. hora holds its Mexico City time as
        // HHmmss, here 120000 for 12:00:00.
        assertEquals(String.valueOf(hora(19, 12, 0)), puntos.get(0).getFecha());
        assertEquals("120000", puntos.get(0).getHora());
        // The point is filed under lector7's id 701, and nothing under 702.
        assertEquals(1, RastreoDAO.obtenerInstancia(app).getAllForIdUsuario(701, false).size());
        assertEquals(0, RastreoDAO.obtenerInstancia(app).getAllForIdUsuario(702, false).size());
    }

    @Test
    public void fixesOutsideMondayToSaturdayFrom6To19AreNotTracked() throws Exception {
        login("lector7", "lectura7", DashboardActivity.class);
        // 20 December 2026 is a Sunday, so the noon fix leaves no row.
        shadowOf(lm).simulateLocation(fix(hora(20, 12, 0)));
        idle();
        assertEquals(0, rastreos(LocationManager.GPS_PROVIDER).size());

        // 14 December is a Monday. There 6:01 passes but 6:00 does not, so the window opens
        // strictly after 6:00. 18:59 passes on Wednesday the 16th and Saturday the 19th, 19:00
        // fails on Friday the 18th, and Sunday the 20th at 10:00 fails.
        assertTrue(Helper.isRastreable(app, hora(14, 6, 1)));
        assertTrue(Helper.isRastreable(app, hora(16, 18, 59)));
        assertTrue(Helper.isRastreable(app, hora(19, 18, 59)));
        assertFalse(Helper.isRastreable(app, hora(14, 6, 0)));
        assertFalse(Helper.isRastreable(app, hora(18, 19, 0)));
        assertFalse(Helper.isRastreable(app, hora(20, 10, 0)));
    }

    @Test
    public void turningTheGpsOffIsRecorded() throws Exception {
        login("lector7", "lectura7", DashboardActivity.class);
        // Disabling the GPS provider is enough to produce a "Gps apagado" row tied to the
        // logged-in user 701.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();

        List<Rastreo> apagado = rastreos("Gps apagado");
        assertFalse(apagado.isEmpty());
        assertEquals(701, apagado.get(0).getUsuario().getId());
    }

    @Test
    public void withTheGpsOffTheAlarmsCheckOpensTheAlertWhichOpensTheLocationSettings() throws Exception {
        login("lector7", "lectura7", DashboardActivity.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();
        // Services started so far are cleared, so the next started service read below is the one
        // the alarm causes.
        shadowOf(app).clearStartedServices();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm check = null;
        // Picks out the scheduled alarm whose PendingIntent targets CheckGPSReceiver by component
        // class name. Sending its operation plays the alarm going off.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
            if (CheckGPSReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) check = a;
        check.operation.send();
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CheckGPSService.class.getName(), started.getComponent().getClassName());
        // Builds CheckGPSService with the exact intent that was started and runs handleIntent
        // synchronously on the test thread.
        Robolectric.buildIntentService(CheckGPSService.class, started).create().handleIntent();

        // With the GPS still off, the check leaves one "Alerta gps inactivo" row and starts
        // AlertaGPSInactivoActivity.
        assertEquals(1, rastreos("Alerta gps inactivo").size());
        Intent alerta = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertaGPSInactivoActivity.class.getName(), alerta.getComponent().getClassName());
        AlertaGPSInactivoActivity screen = Robolectric.buildActivity(AlertaGPSInactivoActivity.class, alerta).setup().get();
        click(screen, "Activar GPS");
        // Activar GPS opens the system location settings and finishes the alert screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aShutdownIsRecorded() throws Exception {
        login("lector7", "lectura7", DashboardActivity.class);
        // An ACTION_SHUTDOWN broadcast leaves exactly one "Telefono apagado" row.
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        idle();
        assertEquals(1, rastreos("Telefono apagado").size());
    }
}
