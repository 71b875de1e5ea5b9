/*
 * Immutable coordinate pair: the constructor fixes both values and checks no range, so callers
 * must pass valid degrees.
 */
package mx.com.quarano.enterprise.gwater.model.interactors.entity;

/**
 * A pair of coordinates in degrees.
 */
public class LatLng {
    private double latitude;
    private double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
