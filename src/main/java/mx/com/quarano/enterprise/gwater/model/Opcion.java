/*
 * Holds an option's text, its action id, next-action number, display order and value. Identity
 * rests on the id alone.
 */
package mx.com.quarano.enterprise.gwater.model;

/**
 * One answer option of an action (Opciones table). Equal when the ids are.
 */
public class Opcion {
    private long id;
    private String descripcion;
    private long accion_id;
    /**
     * accion_siguiente is an int while accion_id is a long; both are stored as given.
     */
    private int accion_siguiente;
    private int orden;
    private String valor;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public long getAccion_id() {
        return accion_id;
    }

    public void setAccion_id(long accion_id) {
        this.accion_id = accion_id;
    }

    public int getAccion_siguiente() {
        return accion_siguiente;
    }

    public void setAccion_siguiente(int accion_siguiente) {
        this.accion_siguiente = accion_siguiente;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only id and exact class, so two options with different text but the same id are
        // equal and collapse into one entry in a HashSet.
        return obj != null && obj.getClass() == getClass() && id == ((Opcion) obj).getId();
    }

    @Override
    public int hashCode() {
        // Mixes the high and low 32 bits of id, matching Long.hashCode, so equal ids always hash
        // alike.
        return (int) (id ^ (id >>> 32));
    }
}
