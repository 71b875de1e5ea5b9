/*
 * Feeds Firebase messages straight into PushNotificationService through push and follows them
 * through the app. A message goes into the local NotificacionesDAO table, onto the dashboard badge
 * and the system tray, into NotificationActivity's list, and back to the backend as status
 * reports. After login the first report carries status 1, and expanding a row sends a second with
 * status 2, so each test awaits the backend's report count before asserting. Without a session a
 * notification message is only stored, and a data-only message leaves no trace.
 */
package mx.com.quarano.enterprise.gwater;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mx.com.quarano.enterprise.gwater.dao.NotificacionesDAO;
import mx.com.quarano.enterprise.gwater.services.PushNotificationService;

public class NotificationActivityTest extends AppTest {

    /** The host's part: Firebase hands a message with a notification and data to the app's service. */
    static void push(long id, String title, String body) {
        Bundle b = new Bundle();
        // A "gcm.n.e" of "1" together with the gcm.n.* keys gives the RemoteMessage a notification
        // part, so getNotification() is non-null. idNotificacion travels as a data entry, and the
        // assertions below expect it as the stored id and as the tray notification's id.
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", title);
        b.putString("gcm.n.body", body);
        b.putString("idNotificacion", String.valueOf(id));
        // A fresh service is created for each message, and onMessageReceived is called directly on
        // the test thread.
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(new RemoteMessage(b));
    }

    @Test
    public void aPushIsStoredBadgedShownAndReportedReceived() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        View badge = dashboard.findViewById(R.id.image_dot_notification);
        // Before any push the badge is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, badge.getVisibility());

        push(41, "Ruta nueva", "Se asigno la ruta 501 para hoy por la tarde");
        // Awaiting the backend's count waits out the asynchronous status report before the badge,
        // store and tray are checked.
        await(() -> backend.notificaciones().size() == 1);

        assertEquals(View.VISIBLE, badge.getVisibility());
        // Locally the status is the String "1". On the backend record it is the number 1, filed
        // for user 701, the id lector7 gets.
        assertEquals("1", NotificacionesDAO.obtenerInstancia(dashboard).selectNotificaciones().get(0).getStatus());
        // The tray notification is looked up by 41, the pushed idNotificacion, so the app is
        // expected to post it under that id.
        Notification shown = shadowOf((NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(41);
        assertEquals("Ruta nueva", shadowOf(shown).getContentTitle().toString());
        assertEquals(1, backend.notificaciones().get(0).getStatus());
        assertEquals(41, backend.notificaciones().get(0).getIdNotificacion());
        assertEquals(701, backend.notificaciones().get(0).getIdUsuario());
    }

    @Test
    public void tappingANotificationExpandsItAndMarksItRead() {
        DashboardActivity dashboard = login("lector7", "lectura7", DashboardActivity.class);
        push(42, "Aviso", "Mañana no hay lecturas en la colonia Centro");
        await(() -> backend.notificaciones().size() == 1);

        // openNotificacion is the dashboard's click handler, called here with a null View in place
        // of a tap.
        dashboard.openNotificacion(null);
        NotificationActivity screen = next(dashboard, NotificationActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_notificaciones);
        View row = list.getChildAt(0);
        TextView body = row.findViewById(R.id.lbl_notification_body);
        assertEquals("Aviso", ((TextView) row.findViewById(R.id.lbl_notification_title)).getText().toString());
        // Collapsed rows show the first 25 characters of the body followed by "...".
        assertEquals("Mañana no hay lecturas en...", body.getText().toString());

        row.findViewById(R.id.layout_content_notification).performClick();
        // The click both expands the body and sends a second report, so the backend count reaching
        // 2 marks the moment to check.
        await(() -> backend.notificaciones().size() == 2);

        assertEquals("Mañana no hay lecturas en la colonia Centro", body.getText().toString());
        assertEquals("2", NotificacionesDAO.obtenerInstancia(screen).selectNotificaciones().get(0).getStatus());
        assertEquals(2, backend.notificaciones().get(1).getStatus());
        assertEquals(42, backend.notificaciones().get(1).getIdNotificacion());
    }

    @Test
    public void withoutASessionAPushIsOnlyStoredAndADataOnlyMessageIsDropped() {
        // Only the launcher screen starts, with no login, so no session exists when the messages
        // arrive.
        Robolectric.buildActivity(MainActivity.class).setup();
        push(43, "Aviso", "Sin sesion");
        // A bundle holding only idNotificacion has no gcm.n keys, so its RemoteMessage carries
        // data and no notification part.
        Bundle data = new Bundle();
        data.putString("idNotificacion", "44");
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // Nothing here reaches the backend, so there is no count to await, and idle is used before
        // asserting instead.
        idle();

        assertEquals(1, NotificacionesDAO.obtenerInstancia(RuntimeEnvironment.getApplication()).selectNotificaciones().size());
        assertEquals(43, NotificacionesDAO.obtenerInstancia(RuntimeEnvironment.getApplication()).selectNotificaciones().get(0).getId());
        assertEquals(0, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(0, backend.notificaciones().size());
    }
}
