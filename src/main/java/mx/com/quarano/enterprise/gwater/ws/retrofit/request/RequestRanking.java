/*
 * Request body that pairs a task id and a company id with a detail value sent as a string. No
 * field carries a SerializedName.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

public class RequestRanking {

    private int idTarea;
    private String valorDetalle;
    private int idCompania;

    public int getIdTarea() {
        return idTarea;
    }

    public void setIdTarea(int idTarea) {
        this.idTarea = idTarea;
    }

    public String getValorDetalle() {
        return valorDetalle;
    }

    public void setValorDetalle(String valorDetalle) {
        this.valorDetalle = valorDetalle;
    }

    public int getIdCompania() {
        return idCompania;
    }

    public void setIdCompania(int idCompania) {
        this.idCompania = idCompania;
    }
}
