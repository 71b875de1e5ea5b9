/*
 * Runs as an IntentService, so queued intents are handled one at a time on a worker thread. For
 * each one it builds a MobilGpsImpl from the application context and session and calls
 * guardaMovilGps. The intent's contents are not read, only logged on start.
 */
package mx.com.quarano.enterprise.gwater.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.MobilGpsImpl;

public class ServicioEnvio extends IntentService {
    private static final String TAG = "ServicioEnvio";

    public ServicioEnvio() {
        super("Envio Almacenado");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i(TAG, "Creando servicio de envio");

    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "Deteniendo servicio de envio");
        super.onDestroy();
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // The application object itself is the SessionBean. If the application class were anything
        // else, this cast would throw ClassCastException.
        SessionBean session = (SessionBean) this.getApplicationContext();
        MobilGpsImpl mobilGpsImpl = new MobilGpsImpl(this.getApplicationContext(), session);
        mobilGpsImpl.guardaMovilGps();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(TAG, "Se esta iniciando servicio de envio " +
                intent.toString() + " F " + flags + " ID " + startId);

        return super.onStartCommand(intent, flags, startId);
    }

}
