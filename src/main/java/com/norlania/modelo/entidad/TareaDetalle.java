/*
 * Holds one detail entry recorded for a task: the task and company detail it belongs to, the
 * detail's name, its text and a status id. It has only the implicit no-arg constructor, so every
 * field starts at 0 or null and is filled through setters.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

public class TareaDetalle implements Serializable {

    private static final long serialVersionUID = 6794349839257372779L;
    /**
     * Atributos
     */
    private int id;
    private int fkTarea;
    private int fkCompania;
    private int fkCompaniaDetalles;
    /**
     * Two independent strings, neither checked for null or length. The name is not looked up from
     * fkCompaniaDetalles.
     */
    private String nombreDetalle;
    private String detalleTarea;
    private int idStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombreDetalle() {
        return nombreDetalle;
    }

    public void setNombreDetalle(String nombreDetalle) {
        this.nombreDetalle = nombreDetalle;
    }

    public String getDetalleTarea() {
        return detalleTarea;
    }

    public void setDetalleTarea(String detalleTarea) {
        this.detalleTarea = detalleTarea;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public int getFkTarea() {
        return fkTarea;
    }

    public void setFkTarea(int fkTarea) {
        this.fkTarea = fkTarea;
    }

    public int getFkCompania() {
        return fkCompania;
    }

    public void setFkCompania(int fkCompania) {
        this.fkCompania = fkCompania;
    }

    public int getFkCompaniaDetalles() {
        return fkCompaniaDetalles;
    }

    public void setFkCompaniaDetalles(int fkCompaniaDetalles) {
        this.fkCompaniaDetalles = fkCompaniaDetalles;
    }
}
