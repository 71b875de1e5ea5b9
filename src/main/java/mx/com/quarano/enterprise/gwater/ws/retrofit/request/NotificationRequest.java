/*
 * Request body that carries a user id, a notification id and a status as plain fields. The
 * notification id is a long, while the other two are ints.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

public class NotificationRequest {

    private int idUsuario;
    private long idNotificacion;
    private int status;

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setIdNotificacion(long idNotificacion) {
        this.idNotificacion = idNotificacion;
    }

    public long getIdNotificacion() {
        return idNotificacion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
