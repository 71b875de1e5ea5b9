/*
 * Foreground service whose lifetime measures a pause. onCreate records the start time and shows
 * the pause notification naming the current operativo. onDestroy turns the elapsed seconds into a
 * continuation ticket through OperativoHelper before leaving the foreground.
 */
package mx.com.quarano.enterprise.gwater.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.broadcast.OperativoBroadcastReceiver;
import mx.com.quarano.enterprise.gwater.helper.OperativoHelper;

/**
 * Runs in the foreground while work is paused by an operativo. Its notification offers
 * "Continuar" (OperativoBroadcastReceiver stops it); when it stops, the continuation ticket records
 * how long the pause lasted.
 */
public class OperativosService extends Service {

    private static int FOREGROUND_ID = 20190620;
    private long inicio;

    @Override
    public void onCreate() {
        super.onCreate();
        inicio = System.currentTimeMillis();
        SessionBean session = (SessionBean) getApplicationContext();
        startForeground(FOREGROUND_ID, Helper.buildForegroundNotification(this, OperativoBroadcastReceiver.class,
                getString(R.string.operativo_titulo_pausa), getString(R.string.operativo_pause, session.getOperativo())));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start commands do nothing else. Because the service is not sticky, the system does not
        // recreate it if the process is killed, and onDestroy, with its continuation ticket, does
        // not run for that pause.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Gives elapsed time in seconds with a fraction, so a pause of 90500 ms becomes 90.5.
        double tiempoTranscurrido = (System.currentTimeMillis() - inicio) / 1000.0;
        new OperativoHelper(this, (SessionBean) getApplicationContext()).generaTicketContinuacion(tiempoTranscurrido);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
