/*
 * Callback contract that receives a Location or the name of a provider that was disabled.
 */
package mx.com.quarano.enterprise.gwater.listener;

import android.location.Location;

public interface GitWaterLocationListener {
    void receiveLocation(Location loc);
    void onProviderDisabled(String provider);
}
