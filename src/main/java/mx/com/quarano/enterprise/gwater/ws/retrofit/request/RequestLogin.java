/*
 * Login payload that pairs a Usuario with a Movil; both stay null until their setters run.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

public class RequestLogin {

    private Usuario usuario;
    private Movil movil;

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public void setMovil(Movil movil) {
        this.movil = movil;
    }
}
