/*
 * Request body with a user id and an int session status. Both fields are plain ints with no
 * serialization annotations.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

public class RequestSessionStatus {

    private int idUsuario;
    private int statusSession;

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public int getStatusSession() {
        return statusSession;
    }

    public void setStatusSession(int statusSession) {
        this.statusSession = statusSession;
    }
}
