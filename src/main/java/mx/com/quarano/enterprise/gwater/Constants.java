package mx.com.quarano.enterprise.gwater;

import android.text.format.DateUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

/**
 * Defines app-wide constants
 */
public final class Constants {

    // Name of shared preferences repository that stores persistent state
    public static final String SHARED_PREFERENCES_NAME =
            "mx.com.quarano.enterprise.gwater.SHARED_PREFERENCES_NAME";

    // Key for storing the "geofences added" flag in shared preferences
    public static final String GEOFENCES_ADDED_KEY = "mx.com.quarano.enterprise.gwater.GEOFENCES_ADDED_KEY";

    /**
     * Used to set an expiration time for a geofence. After this amount of time Location Services
     * stops tracking the geofence.
     */
    public static final long GEOFENCE_EXPIRATION_IN_HOURS = 12;

    /**
     * Geofences expire after twelve hours.
     */
    public static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS =
            GEOFENCE_EXPIRATION_IN_HOURS * DateUtils.HOUR_IN_MILLIS;
    public static final float GEOFENCE_RADIUS_IN_METERS = 300;

    /**
     * Named landmark locations.
     */
    public static final HashMap<String, LatLng> BAY_AREA_LANDMARKS = new HashMap<String, LatLng>();

    static {
        BAY_AREA_LANDMARKS.put("Circulo K", new LatLng(19.3362211, -99.1295052));

        BAY_AREA_LANDMARKS.put("Oficina", new LatLng(19.3323656, -99.1318822));
    }

    private Constants() {
    }

    public static final String PACKAGE_NAME = "mx.com.quarano.enterprise.gwater";
}
