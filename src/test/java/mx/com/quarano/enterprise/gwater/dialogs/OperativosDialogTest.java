/*
 * Drives the dashboard's operations dialog under Robolectric and checks that choosing an operation
 * pauses work and that continuing ends the pause. The helpers open the dialog through the
 * dashboard's own click handler, pick a list entry by its text, and build the OperativosService
 * from the intent the app asked Android to start, because Robolectric only records that request.
 * The ticket helper then reads back what the app stored in SQLite. Each test logs in and syncs
 * before any helper runs, then checks the stored answers, both padlock images, the service's
 * foreground notification and which screens the dashboard still opens.
 */
package mx.com.quarano.enterprise.gwater.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import mx.com.quarano.enterprise.gwater.AppTest;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.services.OperativosService;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class OperativosDialogTest extends AppTest {

    /**
     * Set by each test right after login; openOperativos, assertPadlock and the lock checks read
     * it, so they must not run before it is set.
     */
    private DashboardActivity dashboard;


    /** Opens the dashboard's operations item and returns the dialog's view. */
    private View openOperativos() {
        dashboard.findViewById(R.id.layout_operativos).performClick();
        idle();
        // The dialog is found by the tag it is shown under, so the cast and getDialog() fail if
        // the click did not show it. getRootView climbs to the dialog window's top view, so
        // callers can reach any view in the dialog, such as the list, the pause message or the
        // Continuar button.
        return ((OperativosDialog) dashboard.getSupportFragmentManager().findFragmentByTag("fragment_dialog_operativos"))
                .getDialog().findViewById(R.id.dialog_content).getRootView();
    }

    /** Picks the operation by its name; the host then runs the service the app started. */
    private ServiceController<OperativosService> pausa(String operativo) {
        // Forgets services started earlier, for example during login or sync, so
        // getNextStartedService below returns the one started by this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ListView list = openOperativos().findViewById(R.id.list_operativos);
        // Clicks every entry whose text equals the name, passing the position as both position and
        // id. If nothing matches, nothing is clicked, and the started intent below is null.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (operativo.equals(list.getAdapter().getItem(i))) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OperativosService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 match a first start by the system. The controller is returned so
        // the caller can read the foreground notification and later destroy the service.
        return Robolectric.buildService(OperativosService.class, started).create().startCommand(0, 1);
    }

    private static String ticket(long actividad) {
        // Joins ticket, detail and point to get the answer stored for the point coded C001 under
        // the given activity id. It returns null when no such ticket exists, and only the first
        // detail row is read.
        Cursor c = OpemDB.getSqlDatabase().rawQuery("select td.respuesta from Ticket t join TicketDetalle td on td.ticket_id = t.id"
                + " join Punto p on p.id = t.punto_id where p.codigo = 'C001' and t.actividad_id = ?", new String[]{String.valueOf(actividad)});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            // Closed in finally so the cursor is released even when reading the row throws.
            c.close();
        }
    }

    private void assertPadlock(int visibility) {
        // Both padlock images must have the same visibility: VISIBLE while paused, GONE otherwise.
        assertEquals(visibility, dashboard.findViewById(R.id.imgPausaLectura).getVisibility());
        assertEquals(visibility, dashboard.findViewById(R.id.imgPausaInfo).getVisibility());
    }

    @Test
    public void pausingWritesTheTicketLocksTheDashboardAndContinuarReleasesIt() {
        dashboard = login("lector7", "lectura7", DashboardActivity.class);
        sync(dashboard);
        // Clears earlier screen starts, so the null check after the pause sees only what the
        // locked dashboard tried to open.
        shadowOf(dashboard).clearNextStartedActivities();
        click(dashboard, "Actualizar");
        // Counters are taken before the pause and compared after it ends.
        String contadores = contadores(dashboard);

        ServiceController<OperativosService> service = pausa("Lluvia");

        // The pause stores the chosen operation's name as the answer for activity 3135.
        assertEquals("Lluvia", ticket(3135));
        assertPadlock(View.VISIBLE);
        Notification foreground = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Trabajo en pausa por el operativo: Lluvia", shadowOf(foreground).getContentText().toString());
        // Each of the dashboard's four entry points is tried while paused; none may start an
        // activity.
        dashboard.openLecturas(null);
        dashboard.openPerfil(null);
        dashboard.openNotificacion(null);
        dashboard.findViewById(R.id.image_chart).performClick();
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        View dialog = openOperativos();
        assertEquals("Trabajo en pausa por el operativo: Lluvia", ((TextView) dialog.findViewById(R.id.operativo_message_pause)).getText().toString());
        dialog.findViewById(R.id.btn_continuar).performClick();
        idle();
        // The app's stop request is only recorded, so the test checks for it and then destroys the
        // service itself, as the system would.
        assertEquals(OperativosService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();

        assertPadlock(View.GONE);
        // Continuing writes a ticket for activity 3136; only its first eight characters are
        // compared.
        assertEquals("00:00:00", ticket(3136).substring(0, 8));
        // The pause and its continuation are not work: the dashboard's counters stay.
        click(dashboard, "Actualizar");
        assertEquals(contadores, contadores(dashboard));
        dashboard.openLecturas(null);
        // With the pause over, the readings entry opens its screen again.
        assertEquals("mx.com.quarano.enterprise.gwater.RutasFragment", shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNotificationsContinuarStopsThePause() throws Exception {
        dashboard = login("lector7", "lectura7", DashboardActivity.class);
        sync(dashboard);
        ServiceController<OperativosService> service = pausa("Comida");

        Notification foreground = shadowOf(service.get()).getLastForegroundNotification();
        // The first notification action is Continuar; send() fires its PendingIntent as a tap
        // would.
        assertEquals("Continuar", foreground.actions[0].title.toString());
        foreground.actions[0].actionIntent.send();
        idle();
        assertEquals(OperativosService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // The stop came from the notification rather than from the dashboard, so the activity is
        // paused and resumed before its padlocks are checked.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);

        assertPadlock(View.GONE);
        // Ending the pause keeps the ticket that names the operation.
        assertEquals("Comida", ticket(3135));
        assertEquals("00:00:00", ticket(3136).substring(0, 8));
    }

    @Test
    public void aDialogTheSystemRebuildsStillPauses() {
        dashboard = login("lector7", "lectura7", DashboardActivity.class);
        sync(dashboard);
        // after a rotation the system builds the dialog from its class, without the factory's values
        ((OperativosDialog) dashboard.getSupportFragmentManager().getFragmentFactory()
                .instantiate(dashboard.getClassLoader(), OperativosDialog.class.getName()))
                .show(dashboard.getSupportFragmentManager(), "fragment_dialog_operativos");
        idle();
        ListView list = ((OperativosDialog) dashboard.getSupportFragmentManager().findFragmentByTag("fragment_dialog_operativos"))
                .getDialog().findViewById(R.id.list_operativos);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Takes the first entry whatever its name; the ticket check compares against that same
        // entry's text, so the list's order does not matter.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();

        assertEquals(list.getAdapter().getItem(0), ticket(3135));
        assertEquals(OperativosService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutTheControlPointThePauseIsRefused() {
        // Removes point 9168179 from company 7's plan before login, so the sync never delivers it.
        // Backend.elimina also drops that point's detail rows and route links.
        backend.elimina(7, "puntos", 9168179);
        dashboard = login("lector7", "lectura7", DashboardActivity.class);
        sync(dashboard);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ListView list = openOperativos().findViewById(R.id.list_operativos);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();

        // The refusal shows a toast and starts no service.
        assertEquals("Informaci\u00f3n faltante para la pausa", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // No ticket is written and the dashboard stays unlocked, so the readings screen still
        // opens.
        assertNull(ticket(3135));
        assertPadlock(View.GONE);
        dashboard.openLecturas(null);
        assertEquals("mx.com.quarano.enterprise.gwater.RutasFragment", shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
