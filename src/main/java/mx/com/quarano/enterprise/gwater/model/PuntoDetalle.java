/*
 * Holds one detail row of a punto, linked through punto_id. Identity rests on id alone, so two
 * instances with different descripcion, valor or visible still compare equal when their ids match.
 */
package mx.com.quarano.enterprise.gwater.model;

/**
 * One named value of a punto (PuntoDetalle table): descripcion is the detail's name, valor its value.
 * Equal when the ids are.
 */
public class PuntoDetalle {
    private long id;
    private int punto_id;
    private String descripcion;
    private String valor;
    private int visible;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPunto_id() {
        return punto_id;
    }

    public void setPunto_id(int punto_id) {
        this.punto_id = punto_id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object obj) {
        // The classes must match exactly, so an instance of a subclass never equals a
        // PuntoDetalle; every field other than id is ignored.
        return obj != null && obj.getClass() == getClass() && id == ((PuntoDetalle) obj).getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does, which keeps it consistent
        // with equals.
        return (int) (id ^ (id >>> 32));
    }
}
