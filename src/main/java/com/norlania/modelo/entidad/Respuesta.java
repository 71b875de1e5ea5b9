/*
 * Holds one answer option belonging to a question, with its label, up to two stored values, its
 * order and references to what it derives to. It has public constructors and no builder. Objects
 * are made empty or with just the question id, and are then filled through setters.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

public class Respuesta implements Serializable {

    private static final long serialVersionUID = 4300079215138692476L;

    private int idRespuesta;
    private int derivado;
    private int idDerivado;
    private int fkPregunta;
    private String texto;
    /**
     * valor and valor2 are separate free-text strings; nothing here relates one to the other or
     * parses them.
     */
    private String valor;
    private String valor2;
    private int orden;
    private String derivaTareaActividad;

    public Respuesta() {
    }

    /**
     * Sets only fkPregunta; every other field starts at 0 or null until its setter is called.
     */
    public Respuesta(int fkPregunta) {
        this.fkPregunta = fkPregunta;
    }

    public int getIdRespuesta() {
        return idRespuesta;
    }

    public void setIdRespuesta(int idRespuesta) {
        this.idRespuesta = idRespuesta;
    }

    public int getDerivado() {
        return derivado;
    }

    public void setDerivado(int derivado) {
        this.derivado = derivado;
    }

    public int getIdDerivado() {
        return idDerivado;
    }

    public void setIdDerivado(int idDerivado) {
        this.idDerivado = idDerivado;
    }

    public int getFkPregunta() {
        return fkPregunta;
    }

    public void setFkPregunta(int fkPregunta) {
        this.fkPregunta = fkPregunta;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getValor2() {
        return valor2;
    }

    public void setValor2(String valor2) {
        this.valor2 = valor2;
    }

    public String getDerivaTareaActividad() {
        return derivaTareaActividad;
    }

    public void setDerivaTareaActividad(String derivaTareaActividad) {
        this.derivaTareaActividad = derivaTareaActividad;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }
}
