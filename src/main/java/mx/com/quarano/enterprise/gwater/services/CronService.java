/*
 * Runs a sync pass as a foreground IntentService, handling each intent on its worker thread. It
 * first pushes pending tickets through EjecucionImpl's synchronous send, then uploads pending
 * photos whose parent ticket has a server id, then hands off to ServicioEnvio and publishes how
 * many tickets the callback reported as OK. A failure on one ticket or photo is logged and
 * recorded in Crashlytics without stopping the loop.
 */
package mx.com.quarano.enterprise.gwater.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.Ticket;
import mx.com.quarano.enterprise.gwater.observers.EstatusEnvioTicketObserver;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.EjecucionImpl;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.UploadImagenImpl;

/**
 * Started by CronReceiver on the dashboard's one-minute alarm. On a worker thread it sends the
 * closed readings that are not synchronized, then the pending photos of tickets the server already
 * knows, starts ServicioEnvio for the tracking rows and tells EstatusEnvioTicketObserver.
 */
public class CronService extends IntentService {

    private static final String TAG = "CronService";
    /**
     * Fixed notification id for startForeground, distinct from the one OperativosService uses.
     */
    private static int FOREGROUND_ID = 20161120;
    private int enviados;

    public CronService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Done in onCreate so the service is in the foreground as soon as it exists, before any
        // intent is handled.
        startForeground(FOREGROUND_ID, Helper.buildForegroundNotification(this));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SessionBean session = (SessionBean) getApplicationContext();
        TicketDAO ticketDAO = TicketDAO.obtenerInstancia(this);
        // The field lives as long as the service instance, so it is reset for each intent or
        // counts would carry over between passes.
        enviados = 0;

        EjecucionImpl ejecucion = new EjecucionImpl(new CallbackService() {
            @Override
            public void callback(String result, String datos) {
                // Only results equal to OK are counted, and only callbacks delivered before the
                // final updateValue reach the observer.
                if ("OK".equals(result)) enviados++;
            }
        }, this, session);
        for (Ticket ticket : ticketDAO.selectTicketsPendientes()) {
            try {
                ejecucion.guardaEjecucionSync(ticket);
            } catch (Exception e) {
                Log.e(TAG, "Error al enviar el ticket " + ticket.getId() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        UploadImagenImpl uploadImagen = new UploadImagenImpl(null, this, session);
        for (DetalleTicket detalle : TicketDetalleDAO.obtenerInstancia(this).imagenesPendientes()) {
            Ticket ticket = ticketDAO.getById(detalle.getParentIdTicket());
            // A photo goes up only after its reading, under the capture id the server gave it.
            if (detalle.getInProgress() == 1 || ticket == null || ticket.getId_ticket() <= 0) continue;
            try {
                uploadImagen.uploadSync(ticket.getId_ticket(), detalle.getParentIdTicket(), detalle.getRespuesta(),
                        session.getUserId_2(), detalle.getAccion());
            } catch (Exception e) {
                Log.e(TAG, "Error al enviar la imagen " + detalle.getRespuesta() + ": " + e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Started after both loops, so tracking rows go out once readings and photos have been
        // tried.
        startService(new Intent(this, ServicioEnvio.class));
        EstatusEnvioTicketObserver.getInstance().updateValue(enviados);
    }
}
