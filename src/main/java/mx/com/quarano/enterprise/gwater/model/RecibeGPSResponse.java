/*
 * Holds two private String fields with no constructor or accessors.
 */
package mx.com.quarano.enterprise.gwater.model;

public class RecibeGPSResponse {
    private String mensaje;
    private String status;
}
