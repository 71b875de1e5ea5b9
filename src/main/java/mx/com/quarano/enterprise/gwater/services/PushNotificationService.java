/*
 * Turns each incoming Firebase message that carries a notification part into a local Notificacion
 * row, then tells in-app observers that a notification arrived. When a user session is active it
 * also shows a system notification that opens MainActivity, and calls the server's notification
 * refresh for that id. onMessageReceived hands title, body and data to muestraNotificacion, and
 * muestraNotificacion calls createChannel before it builds the system notification. The id from
 * the data payload serves as the row id, the PendingIntent request code and the system
 * notification id.
 */
package mx.com.quarano.enterprise.gwater.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mx.com.quarano.enterprise.gwater.MainActivity;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.NotificacionesDAO;
import mx.com.quarano.enterprise.gwater.model.Notificacion;
import mx.com.quarano.enterprise.gwater.observers.ObservableNotification;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.NotificationImpl;

public class PushNotificationService extends FirebaseMessagingService {

    private static final String TAG = PushNotificationService.class.getCanonicalName();
    /**
     * Shared by createChannel and the notification builder, so the channel registered on API 26+
     * is the one the notification is posted to.
     */
    public static String CHANNEL_ID = "channel_firebase_received";
    SessionBean session;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData().size() > 0) {

        }

        // Messages without a notification part are neither stored nor shown.
        if (remoteMessage.getNotification() != null) {
            muestraNotificacion(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData());
        }

    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

    }

    private void muestraNotificacion(String title, String body, Map<String, String> data) {

        session = SessionBean.getInstance();
        NotificacionesDAO dao = NotificacionesDAO.obtenerInstancia(this);
        Notificacion notificacion = new Notificacion();
        // When data is empty the id keeps Notificacion's default. A missing or non-numeric
        // "idNotificacion" throws inside parseLong and falls back to 0. For example, "42" gives 42
        // and "abc" gives 0.
        if (data != null && !data.isEmpty()) {
            try {
                long idNot = Long.parseLong(data.get("idNotificacion"));
                notificacion.setId(idNot);
            } catch (NullPointerException | NumberFormatException e) {
                notificacion.setId(0L);
            }
        }

        notificacion.setTitulo(title);
        notificacion.setMensaje(body);
        notificacion.setStatus("1");
        notificacion.setCreacion(Util.getDate("yyyy-MM-dd HH:mm:ss"));

        List<Notificacion> notificacionList = new ArrayList<>();
        notificacionList.add(notificacion);
        dao.insertNotificaciones(notificacionList);

        // Observers are told before the session check, so the stored row is announced even when no
        // system notification follows.
        ObservableNotification.getInstance().updateValue("NOTIFICATION");
        if (session.isInSession()) {
            NotificationImpl notificationImpl = new NotificationImpl();
            Intent iResumen = new Intent(this, MainActivity.class);
            iResumen.putExtra("idNotificacion", notificacion.getId());
            // With CLEAR_TOP, an existing MainActivity instance has the activities above it
            // removed and receives this intent.
            iResumen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The same int serves as request code and notification id, so a later message with the
            // same id replaces the earlier notification and its pending intent extras.
            int idn = (int) notificacion.getId();

            // ONE_SHOT lets the intent fire only once. UPDATE_CURRENT swaps in the new extras when
            // a pending intent with the same request code already exists.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, idn, iResumen, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // On API 26+ a notification posted to a channel that doesn't exist is not shown, so
            // the channel is ensured first. Re-creating an existing channel doesn't change its
            // importance.
            createChannel();
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent);
            // Priority only affects devices below API 26. From API 26 the channel's importance
            // decides.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.notify(idn, notificationBuilder.build());
            }

            // The callback's result and message are not used here.
            notificationImpl.notificationRefresh("1", notificacion.getId(), new CallbackService() {
                @Override
                public void callback(String result, String mensaje) {

                }
            });
        }

    }

    /**
     * Notification channels exist only from API 26, so older devices skip this.
     */
    public void createChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "Canal firebase notification",
                                NotificationManager.IMPORTANCE_MAX));
            }
        }
    }
}
