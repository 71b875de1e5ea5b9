/*
 * Body for getTareas; it wraps only a Usuario, which is null until set.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

public class TareasRequest {

    private Usuario usuario;

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }
}
