/*
 * Carries a punto in the shape exchanged with the web service. The id and coordinates can be read
 * and written, while fkCompania and ciudad have setters only, so nothing in this class reads them
 * back.
 */
package mx.com.quarano.enterprise.gwater.ws.entity;

public class PuntoEntity {

    private int id;
    private double latitud;
    private double longitud;
    private int fkCompania;
    private String ciudad;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setFkCompania(int fkCompania) {
        this.fkCompania = fkCompania;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }
}
