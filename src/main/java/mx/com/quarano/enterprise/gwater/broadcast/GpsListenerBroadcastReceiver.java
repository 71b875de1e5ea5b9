/*
 * Records a tracking entry whenever the location providers change and GPS is found to be off.
 * onReceive filters the broadcast, then creaRegistro builds a Rastreo from the last position held
 * in the application's SessionBean plus battery, signal and timestamp, and hands it to RastreoDAO
 * for storage.
 */
package mx.com.quarano.enterprise.gwater.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.util.Log;

import java.util.Date;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.dao.RastreoDAO;
import mx.com.quarano.enterprise.gwater.model.Rastreo;

public class GpsListenerBroadcastReceiver extends BroadcastReceiver {

    private final String TAG = GpsListenerBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(TAG, "desde " + TAG + "()");

        // This action fires for any provider change, so each such broadcast while GPS stays off
        // writes another record.
        if(intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {

            LocationManager locationManager = (LocationManager) context.getSystemService (Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                Log.i(TAG, "gps deshabilitado");
                creaRegistro(context);
            }
        }
    }

    private void creaRegistro(Context context) {

        // The application context is cast to SessionBean, so this works only when SessionBean is
        // the app's Application class.
        SessionBean sessionBean = (SessionBean) context.getApplicationContext();

        Date date = new Date(System.currentTimeMillis());

        RastreoDAO rastreoDAO = RastreoDAO.obtenerInstancia( context );
        Rastreo rastreo = new Rastreo();

        rastreo.setTipo("Gps apagado");
        // Position fields are the last values the session holds, not a fresh fix, because GPS is
        // already off at this point.
        rastreo.setLatitud(sessionBean.getLastLatitude());
        rastreo.setLongitud(sessionBean.getLastLongitude());
        rastreo.setAltitud(sessionBean.getLastAltitude());
        rastreo.setVelocidad(sessionBean.getLastVelecidad());
        rastreo.setUsuario(sessionBean.getUsuario());
        rastreo.setPila( Util.getBatteryLevel( context ) );
        rastreo.setSenal( Util.getSignalLevel() );
        // Both values come from the same instant: fecha stores epoch milliseconds as text, hora
        // the HHmmss form, so 14:05:09 gives 140509.
        rastreo.setFecha(String.valueOf( date.getTime()) );
        rastreo.setHora( Util.getDate(date.getTime(), "HHmmss") );

        // A failed or throwing insert is only logged, and the broadcast finishes either way.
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
