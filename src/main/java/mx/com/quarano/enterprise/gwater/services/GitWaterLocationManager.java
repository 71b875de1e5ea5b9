/*
 * Wraps LocationManager for a single GitWaterLocationListener. startLocation registers this object
 * with each of the GPS and network providers the device has, and the callbacks pass fixes and
 * provider shutdowns on to the listener. removeListeners must be called to stop updates, because
 * the registration keeps this object, and with it the listener and context, referenced.
 */
package mx.com.quarano.enterprise.gwater.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import mx.com.quarano.enterprise.gwater.listener.GitWaterLocationListener;

/**
 * Asks LocationManager for GPS and network fixes on the calling thread's looper and forwards them,
 * and disabled providers, to the given listener. Registering again replaces the earlier request.
 */
public class GitWaterLocationManager implements LocationListener {

    /**
     * Minimum time between updates, in milliseconds (10 s). The distance filter passed with it is
     * 0, so movement alone never holds back a fix.
     */
    private static final long TIEMPO_MINIMO = 10000L;
    private final GitWaterLocationListener listener;
    private final Context context;
    private final LocationManager locationManager;

    public GitWaterLocationManager(GitWaterLocationListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startLocation() {
        // Without fine location permission the method returns quietly: no updates are requested
        // and the listener is not told.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Providers the device lacks are skipped, so a device with only one of the two still
            // gets updates from it.
            if (locationManager.getAllProviders().contains(provider))
                locationManager.requestLocationUpdates(provider, TIEMPO_MINIMO, 0, this);
        }
    }

    public void removeListeners() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        listener.receiveLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        listener.onProviderDisabled(provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
