/*
 * Plain holder that links a bloque_id to an actividad_id with an orden value. It has no logic.
 */
package mx.com.quarano.enterprise.gwater.model;

public class BloqueActividad {
    private long id;
    private long bloque_id;
    private long actividad_id;
    private int orden;

    /**
     * The parameter name differs from the field, but the method simply sets id.
     */
    public void setId(long bloqueActividadId) {
        this.id = bloqueActividadId;
    }

    public long getId() {
        return id;
    }

    public long getBloque_id() {
        return bloque_id;
    }

    public void setBloque_id(long bloque_id) {
        this.bloque_id = bloque_id;
    }

    public long getActividad_id() {
        return actividad_id;
    }

    public void setActividad_id(long actividad_id) {
        this.actividad_id = actividad_id;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }
}
