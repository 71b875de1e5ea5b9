/*
 * Writes a "Telefono apagado" tracking record each time this receiver gets a broadcast, using the
 * last position stored in the application's SessionBean, the current battery and signal levels and
 * the current time, then saves it through RastreoDAO.
 */
package mx.com.quarano.enterprise.gwater.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Date;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.dao.RastreoDAO;
import mx.com.quarano.enterprise.gwater.model.Rastreo;

public class ShutdownBroadcastReceiver extends BroadcastReceiver {

    private final String TAG = ShutdownBroadcastReceiver.class.getSimpleName();;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(TAG, "generando desde " + TAG + "()");

        // No action check is made, so every intent this receiver is registered for produces a
        // record.
        creaRegistro(context);
    }

    private void creaRegistro(Context context) {

        // Requires the Application instance to be a SessionBean; the cast fails otherwise.
        SessionBean sessionBean = (SessionBean) context.getApplicationContext();

        Date date = new Date(System.currentTimeMillis());

        RastreoDAO rastreoDAO = RastreoDAO.obtenerInstancia( context );
        Rastreo rastreo = new Rastreo();

        rastreo.setTipo("Telefono apagado");
        rastreo.setLatitud(sessionBean.getLastLatitude());
        rastreo.setLongitud(sessionBean.getLastLongitude());
        rastreo.setAltitud(sessionBean.getLastAltitude());
        rastreo.setVelocidad(sessionBean.getLastVelecidad());
        rastreo.setUsuario(sessionBean.getUsuario());
        rastreo.setPila( Util.getBatteryLevel( context ) );
        rastreo.setSenal( Util.getSignalLevel() );
        // fecha holds epoch milliseconds as a string, and hora holds the same instant as HHmmss.
        rastreo.setFecha(String.valueOf( date.getTime()) );
        rastreo.setHora( Util.getDate(date.getTime(), "HHmmss") );

        // Insert results and exceptions are only logged, so a storage failure never reaches the
        // system broadcast.
        try {

            boolean resolt = rastreoDAO.insert(rastreo);
            if(resolt) {
                Log.i(TAG, "LOGRO INSERTAR EN BD, HORA" + rastreo.getHora());
            } else {
                Log.i(TAG, "No se pudo guardar en la base el registro " + rastreo.toString());
                Log.i(TAG, "NO PUDO AGREGAR EN BD");
            }

        } catch (Exception e) {
            Log.i(TAG, "Error al insertar ...." + e.getMessage());
        }
    }
}
