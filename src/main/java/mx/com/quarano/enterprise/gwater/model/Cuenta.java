/*
 * Carries an account's id, number, note and coordinates. It is built either empty, for the
 * setters, or all at once through the five-argument constructor.
 */
package mx.com.quarano.enterprise.gwater.model;

/**
 * An account (contract) with its stored coordinates (Cuenta table).
 */
public class Cuenta {
    private long id;
    private String cuenta;
    private String observacion;
    /**
     * Coordinates are doubles here, so an unset Cuenta reads 0.0, 0.0; Punto keeps its coordinates
     * as text.
     */
    private double latitud;
    private double longitud;

    public Cuenta() {
    }

    /**
     * Assigns each argument as given, with no range check on latitude or longitude.
     */
    public Cuenta(long id, String cuenta, String observacion, double latitud, double longitud) {
        this.id = id;
        this.cuenta = cuenta;
        this.observacion = observacion;
        this.latitud = latitud;
        this.longitud = longitud;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }
}
