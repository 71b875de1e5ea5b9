/*
 * Holds one question record as a serializable bean: its text, the ids it points to, its position,
 * display hints and answer limits. Instances can only be created through the nested Builder
 * because the constructor is private. The Builder fills the fields directly and hands back the
 * object, after which the ordinary setters and getters read and change it. No value is validated
 * or converted here, so ranges and formats are whatever the caller puts in.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

public class Pregunta implements Serializable{

    /**
     * Fixed version id, so serialized instances stay readable after compatible field changes.
     * Changing it makes previously serialized forms fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8032785571401243402L;

    private int id;
    private String pregunta;
    private int fkActividad;
    private int fkTipoPregunta;
    /**
     * Stored separately from fkTipoPregunta, and nothing here keeps the name and the id in step,
     * so both must be set together.
     */
    private String tipoPregunta;
    private int orden;
    private String media;
    private boolean tieneGps;
    /**
     * Held as an int, not a boolean like tieneGps, and no range is enforced; the same goes for
     * permiteDuplicados.
     */
    private int obligatoria;
    private int permiteDuplicados;
    private int idEstatus;
    /**
     * Kept as text, not numbers. This class never parses valorMin or compares it with valorMax, so
     * an inverted or non-numeric pair passes through unchanged.
     */
    private String valorMin;
    private String valorMax;
    private int idAccion;
    private int limiteCaracteres;
    /**
     * constante, hint and grafica have no Builder setter, so they hold null or 0 on a built object
     * until the instance setters below are called.
     */
    private String constante;
    private String hint;
    private int grafica;

    public int getGrafica() {
        return grafica;
    }

    public void setGrafica(int grafica) {
        this.grafica = grafica;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getConstante() {
        return constante;
    }

    public void setConstante(String constante) {
        this.constante = constante;
    }

    /**
     * Private so that outside code has to go through Builder; the nested class can still call it.
     */
    private Pregunta(){}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPregunta() {
        return pregunta;
    }

    public void setPregunta(String pregunta) {
        this.pregunta = pregunta;
    }

    public int getFkActividad() {
        return fkActividad;
    }

    public void setFkActividad(int fkActividad) {
        this.fkActividad = fkActividad;
    }

    public int getFkTipoPregunta() {
        return fkTipoPregunta;
    }

    public void setFkTipoPregunta(int fkTipoPregunta) {
        this.fkTipoPregunta = fkTipoPregunta;
    }

    public String getTipoPregunta() {
        return tipoPregunta;
    }

    public void setTipoPregunta(String tipoPregunta) {
        this.tipoPregunta = tipoPregunta;
    }

    public int getOrden() {
        return orden;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public boolean isTieneGps() {
        return tieneGps;
    }

    public void setTieneGps(boolean tieneGps) {
        this.tieneGps = tieneGps;
    }

    public int getObligatoria() {
        return obligatoria;
    }

    public void setObligatoria(int obligatoria) {
        this.obligatoria = obligatoria;
    }

    public int getPermiteDuplicados() {
        return permiteDuplicados;
    }

    public void setPermiteDuplicados(int permiteDuplicados) {
        this.permiteDuplicados = permiteDuplicados;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public String getValorMin() {
        return valorMin;
    }

    public void setValorMin(String valorMin) {
        this.valorMin = valorMin;
    }

    public String getValorMax() {
        return valorMax;
    }

    public void setValorMax(String valorMax) {
        this.valorMax = valorMax;
    }

    public int getIdAccion() {
        return idAccion;
    }

    public int getLimiteCaracteres() {
        return limiteCaracteres;
    }

    public void setLimiteCaracteres(int limiteCaracteres) {
        this.limiteCaracteres = limiteCaracteres;
    }

    public void setIdAccion(int idAccion) {
        this.idAccion = idAccion;
    }

    public static class Builder {
        /**
         * The single instance this builder fills; it is created once with the builder, not per
         * build call.
         */
        Pregunta pregunta = new Pregunta();

        /**
         * Returns that same instance rather than a copy. Calling build twice yields one shared
         * object, and any setter called on the builder afterwards also changes objects already
         * returned.
         */
        public Pregunta build(){
            return pregunta;
        }
        public Builder setId(int id){
            pregunta.id = id;
            return this;
        }
        public Builder setPregunta(String pregunta){
            // The parameter shadows the builder's own pregunta field, so this.pregunta is needed
            // to reach the object being built.
            this.pregunta.pregunta = pregunta;
            return this;
        }
        public Builder setFkActividad(int fkActividad){
            pregunta.fkActividad = fkActividad;
            return this;
        }
        public Builder setFkTipoPregunta(int fkTipoPregunta){
            pregunta.fkTipoPregunta = fkTipoPregunta;
            return this;
        }

        public Builder setTipoPregunta(String tipoPregunta){
            pregunta.tipoPregunta = tipoPregunta;
            return this;
        }
        public Builder setOrden(int orden){
            pregunta.orden = orden;
            return this;
        }
        public Builder setMedia(String media){
            pregunta.media = media;
            return this;
        }
        public Builder setTieneGps(boolean tieneGps){
            pregunta.tieneGps = tieneGps;
            return this;
        }
        public Builder setObligatoria(int obligatoria){
            pregunta.obligatoria = obligatoria;
            return this;
        }
        public Builder setPermiteDuplicados(int permiteDuplicados){
            pregunta.permiteDuplicados = permiteDuplicados;
            return this;
        }
        public Builder setIdEstatus(int idEstatus ){
            pregunta.idEstatus = idEstatus;
            return this;
        }
        public Builder setValorMin(String valorMin){
            pregunta.valorMin = valorMin;
            return this;
        }
        public Builder setValorMax(String valorMax){
            pregunta.valorMax = valorMax;
            return this;
        }
        public Builder setIdAccion(int idAccion){
            pregunta.idAccion = idAccion;
            return this;
        }
        public Builder setLimiteCaracteres(int limiteCaracteres){
            pregunta.limiteCaracteres = limiteCaracteres;
            return this;
        }
    }
}
