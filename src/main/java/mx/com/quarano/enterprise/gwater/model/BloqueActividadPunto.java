/*
 * Plain holder that ties a punto_id to a bloque_actividad_id with an orden value. It has no id of
 * its own and no logic.
 */
package mx.com.quarano.enterprise.gwater.model;

public class BloqueActividadPunto {
    /**
     * Both links are bare long ids, so no object lookup happens here.
     */
    private long punto_id;
    private long bloque_actividad_id;
    private int orden;

    public long getPunto_id() {
        return punto_id;
    }

    public void setPunto_id(long punto_id) {
        this.punto_id = punto_id;
    }

    public long getBloque_actividad_id() {
        return bloque_actividad_id;
    }

    public void setBloque_actividad_id(long bloque_actividad_id) {
        this.bloque_actividad_id = bloque_actividad_id;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }
}
