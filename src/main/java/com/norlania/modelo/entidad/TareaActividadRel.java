/*
 * Links a task to an activity as one serializable record, with an order number and reminder data.
 * The two-argument constructor fills just the two links. It leaves id, consecutivo, isRecordatorio
 * and recordatorio at 0 or null for setters to supply.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

public class TareaActividadRel implements Serializable {

    private static final long serialVersionUID = 6281190708320088968L;

    /**
     * Ids here are long, while the question entity keeps fkActividad as an int, so copying one
     * into the other needs a narrowing cast.
     */
    private long id;
    private long fkTarea;
    private long fkActividad;
    private int consecutivo;
    /**
     * An int flag stored apart from the recordatorio text; nothing keeps the two consistent.
     */
    private int isRecordatorio;
    private String recordatorio;

    public TareaActividadRel(){}

    public TareaActividadRel(long fkTarea, long fkActividad){
        this.fkTarea = fkTarea;
        this.fkActividad = fkActividad;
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

    public long getFkActividad() {
        return fkActividad;
    }

    public void setFkActividad(long fkActividad) {
        this.fkActividad = fkActividad;
    }

    public int getConsecutivo() {
        return consecutivo;
    }

    public void setConsecutivo(int consecutivo) {
        this.consecutivo = consecutivo;
    }

    public int getIsRecordatorio() {
        return isRecordatorio;
    }

    public void setIsRecordatorio(int isRecordatorio) {
        this.isRecordatorio = isRecordatorio;
    }

    public String getRecordatorio() {
        return recordatorio;
    }

    public void setRecordatorio(String recordatorio) {
        this.recordatorio = recordatorio;
    }
}
