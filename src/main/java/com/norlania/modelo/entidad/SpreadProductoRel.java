/*
 * Links a spread id to an answer id as one serializable row with its own id. It stores the ids
 * only and checks that neither side exists.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

public class SpreadProductoRel implements Serializable {

    private static final long serialVersionUID = 2273103700784093709L;

    private int id;
    /**
     * Fields are lowercase while the accessors use FkSpread and FkRespuesta.
     */
    private int fkspread;
    private int fkrespuesta;


    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFkSpread(int fkspread) {
        this.fkspread = fkspread;
    }

    public int getFkSpread() {
        return fkspread;
    }

    public void setFkRespuesta(int fkrespuesta) {
        this.fkrespuesta = fkrespuesta;
    }

    public int getFkRespuesta() {
        return fkrespuesta;
    }
}
