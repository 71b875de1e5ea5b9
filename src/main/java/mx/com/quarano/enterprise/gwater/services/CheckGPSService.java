/*
 * Checks whether the GPS provider is enabled and, when it is off, records a tracking event and
 * opens an alert screen. The service enters the foreground in onCreate, matching how
 * CheckGPSReceiver starts it. A flag on the SessionBean application object makes the record and
 * the alert happen once per outage. It is set when the alert is raised and cleared when a later
 * check finds GPS enabled.
 */
package mx.com.quarano.enterprise.gwater.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.util.Log;

import java.util.Date;

import mx.com.quarano.enterprise.gwater.AlertaGPSInactivoActivity;
import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.dao.RastreoDAO;
import mx.com.quarano.enterprise.gwater.model.Rastreo;

public class CheckGPSService extends IntentService {

    private static final String TAG = "CheckGPSService";
    /**
     * Identifier of the foreground notification; reusing the same id on every start updates one
     * notification instead of adding more.
     */
    private static int FOREGROUND_ID = 201905021;

    public CheckGPSService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Calling startForeground here, before any intent is handled, meets the requirement that
        // startForegroundService sets on Android O and later.
        startForeground(FOREGROUND_ID, Helper.buildForegroundNotification(this));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "Revisando configuracion GPS....");

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        SessionBean session = (SessionBean) getApplication();

        if ( !lm.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {

            // Show the alert only once until GPS is enabled again
            if( !session.isAlertGPSOpen() ) {

                session.setAlertGPSOpen(true);

                Log.i(TAG, "creando registro alerta gps");
                creaRegistro(getApplicationContext());

                Intent gps = new Intent(getApplicationContext(), AlertaGPSInactivoActivity.class);
                // A service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                gps.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(gps);
            }

        } else {
            session.setAlertGPSOpen(false);
        }
    }

    /**
     * Builds a Rastreo of type "Alerta gps inactivo" from the last position, speed and user held
     * in SessionBean plus the current battery and signal levels, and saves it with RastreoDAO.
     */
    private void creaRegistro(Context context) {

        SessionBean session = (SessionBean) context.getApplicationContext();

        Date now = new Date(System.currentTimeMillis());

        RastreoDAO rastreoDAO = RastreoDAO.obtenerInstancia(context);

        Rastreo rastreo = new Rastreo();

        rastreo.setTipo("Alerta gps inactivo");

        rastreo.setLatitud(session.getLastLatitude());
        rastreo.setLongitud(session.getLastLongitude());
        rastreo.setAltitud(session.getLastAltitude());

        rastreo.setVelocidad(session.getLastVelecidad());
        rastreo.setUsuario(session.getUsuario());

        rastreo.setPila(Util.getBatteryLevel(context));
        rastreo.setSenal(Util.getSignalLevel());
        // fecha holds epoch milliseconds as text, while hora holds the same instant as HHmmss, so
        // 14:05:09 becomes "140509".
        rastreo.setFecha( String.valueOf(now.getTime()) );

        rastreo.setHora(Util.getDate(now.getTime(), "HHmmss"));

        try {

            if (rastreoDAO.insert(rastreo)) {
                Log.i(TAG, "LOGRO INSERTAR EN BD, HORA" + rastreo.getHora());
            } else {
                Log.i(TAG, "No se pudo guardar en la base el registro " + rastreo.toString());
                Log.i(TAG, "NO PUDO AGREGAR EN BD");
            }

        } catch(Exception ex){
            // Insert errors are only logged here; the alert activity is still launched afterwards.
            Log.i(TAG,"Error al insertar ...."+ex.getMessage());
        }


    }
}
