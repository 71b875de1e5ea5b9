/*
 * Holds eight package-private String fields, all null, with no methods.
 */
package mx.com.quarano.enterprise.gwater.model;

public class RecibeGPSRequest {
    String user;
    String latitud;
    String longitud;
    String altitud;
    String velocidad;
    String fecha;
    String bateria;
    String tipo;
}
