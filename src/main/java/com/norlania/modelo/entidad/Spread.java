/*
 * Holds one page image of a catalog: its id, page number, image reference and the catalog id.
 * These are read and written through plain setters and getters on an implicit no-arg constructor.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

public class Spread implements Serializable {

    private static final long serialVersionUID = 2985103774184093709L;

    private int id;
    private int pagina;
    private String imagen;
    private int fkcatalogo;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getImagen() {
        return imagen;
    }

    public void setPagina(int pagina) {
        this.pagina = pagina;
    }

    public int getPagina() {
        return pagina;
    }

    /**
     * The capitalised FkCatalogo accessor names map onto the lowercase fkcatalogo field.
     */
    public void setFkCatalogo(int fkcatalogo) {
        this.fkcatalogo = fkcatalogo;
    }

    public int getFkCatalogo() {
        return fkcatalogo;
    }

}
