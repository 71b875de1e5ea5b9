/*
 * Holds one company's id, code, name, logo, creation text, enabled value and analytics id through
 * plain getters and setters with no checks.
 */
package mx.com.quarano.enterprise.gwater.model;

/**
 * Company row of the Cias table.
 */
public class Cia {
    private long id;
    private String codigo;
    private String nombre;
    /**
     * logo is a String; the class neither loads nor validates it.
     */
    private String logo;
    private String creacion;
    /**
     * habilitado is an int rather than a boolean, so callers compare its value themselves.
     */
    private int habilitado;
    /**
     * id_analytics keeps its underscore name in both getter and setter.
     */
    private String id_analytics;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCreacion() {
        return creacion;
    }

    public void setCreacion(String creacion) {
        this.creacion = creacion;
    }

    public int getHabilitado() {
        return habilitado;
    }

    public void setHabilitado(int habilitado) {
        this.habilitado = habilitado;
    }

    public String getId_analytics() {
        return id_analytics;
    }

    public void setId_analytics(String id_analytics) {
        this.id_analytics = id_analytics;
    }
}
