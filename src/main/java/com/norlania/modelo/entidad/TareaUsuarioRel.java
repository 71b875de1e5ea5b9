/*
 * Links a task to a user as one serializable record with long ids. The two-argument constructor
 * sets both links and leaves id at 0 until setId is called.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

public class TareaUsuarioRel implements Serializable {

    private static final long serialVersionUID = -8528124904040400646L;

    /**
     * Uses long like the task-activity link, so ids wider than int fit here.
     */
    private long id;
    private long fkTarea;
    private long fkUsuario;


    public TareaUsuarioRel(){}

    public TareaUsuarioRel(long fkTarea, long fkUsuario){
        this.fkTarea = fkTarea;
        this.fkUsuario = fkUsuario;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFkTarea() {
        return fkTarea;
    }

    public void setFkTarea(long fkTarea) {
        this.fkTarea = fkTarea;
    }

    public long getFkUsuario() {
        return fkUsuario;
    }

    public void setFkUsuario(long fkUsuario) {
        this.fkUsuario = fkUsuario;
    }
}
