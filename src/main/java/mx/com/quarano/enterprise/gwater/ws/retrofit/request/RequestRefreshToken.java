/*
 * Body for the refresh call: a long user id and a token, set through setters only.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

public class RequestRefreshToken {

    private long idUsuario;
    private String token;

    public void setIdUsuario(long idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
