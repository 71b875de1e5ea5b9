/*
 * Stores a setting's id, name, value and type as plain fields. valor is text whatever tipo says,
 * so any conversion happens in callers.
 */
package mx.com.quarano.enterprise.gwater.model;

/**
 * A company setting received at login (CompaniaPermiso table): propiedad names it, valor holds it.
 */
public class CompaniaPermiso {
    /**
     * An int id, unlike the long ids of the other model rows.
     */
    private int id;
    private String propiedad;
    private String valor;
    private String tipo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPropiedad() {
        return propiedad;
    }

    public void setPropiedad(String propiedad) {
        this.propiedad = propiedad;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
