/*
 * Mutable data holder whose identity is its id alone. equals and hashCode ignore every other
 * field, so two objects with the same id but different descriptions or flags count as equal in
 * sets and maps.
 */
package mx.com.quarano.enterprise.gwater.model;

public class Actividad {
    private long id;
    private long cia_id;
    private String descripcion;
    /**
     * The int flag-like fields are stored exactly as given, and no range is enforced.
     */
    private int habilitado;
    private int localzacion;
    private int orden;
    private String alias;
    private int flujo_de_pantalla;
    private int visible;
    /**
     * A plain long id that plays no part in equals or hashCode.
     */
    private long idBloque;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCia_id() {
        return cia_id;
    }

    public void setCia_id(long cia_id) {
        this.cia_id = cia_id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getHabilitado() {
        return habilitado;
    }

    public void setHabilitado(int habilitado) {
        this.habilitado = habilitado;
    }

    public int getLocalzacion() {
        return localzacion;
    }

    public void setLocalzacion(int localzacion) {
        this.localzacion = localzacion;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getFlujo_de_pantalla() {
        return flujo_de_pantalla;
    }

    public void setFlujo_de_pantalla(int flujo_de_pantalla) {
        this.flujo_de_pantalla = flujo_de_pantalla;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public long getIdBloque() {
        return idBloque;
    }

    public void setIdBloque(long idBloque) {
        this.idBloque = idBloque;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;

        // Comparing getClass instead of using instanceof means a subclass instance never equals an
        // Actividad, even when the ids match.
        if(obj != null && obj.getClass() == getClass()) {
            final Actividad actividad = (Actividad) obj;

            equals = id == actividad.getId();
        }

        return equals;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves. For example, id 5
        // gives 5, while id 4294967297 (2^32+1) has a high half of 1 that cancels the low 1, so
        // the result is 0.
        return (int) (id ^ (id >>> 32));
    }
}
