/*
 * Holds one detail entry attached to a point, with its name, description, order, company
 * references, visibility value and type. The constructor is private, so objects come from the
 * nested Builder. Each Builder method goes through the public instance setter instead of writing
 * the field, so building and later edits share one code path.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

public class PuntoDetalle implements Serializable {
    private static final long serialVersionUID = -8472347668134886797L;
    private int idpunto_detalle;
    private int fkpunto;
    private String nombre;
    private String descripcion;
    /**
     * orden and fkCompania are shorts, so callers passing an int variable need a cast, and values
     * above 32767 cannot be stored.
     */
    private short orden;
    private short fkCompania;
    private int fkcompania_detalle;
    /**
     * Read with getVisible but written with the lowercase-v setvisible; the Builder's setVisible
     * forwards to the latter.
     */
    private int visible;
    private String tipoDetalle;

    /**
     * Private, so only Builder creates instances; fields not set on the builder keep 0 or null.
     */
    private PuntoDetalle(){}

    public int getIdpunto_detalle() {
        return idpunto_detalle;
    }

    public void setIdpunto_detalle(int idpunto_detalle) {
        this.idpunto_detalle = idpunto_detalle;
    }

    public int getFkpunto() {
        return fkpunto;
    }

    public void setFkpunto(int fkpunto) {
        this.fkpunto = fkpunto;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public short getOrden() {
        return orden;
    }

    public void setOrden(short orden) {
        this.orden = orden;
    }

    public short getFkCompania() {
        return fkCompania;
    }

    public void setFkCompania(short fkCompania) {
        this.fkCompania = fkCompania;
    }

    public int getFkcompania_detalle() {
        return fkcompania_detalle;
    }

    public void setFkcompania_detalle(int fkcompania_detalle) {
        this.fkcompania_detalle = fkcompania_detalle;
    }

    public int getVisible() {
        return visible;
    }

    public void setvisible(int visible) {
        this.visible = visible;
    }

    public String getTipoDetalle() {
        return tipoDetalle;
    }

    public void setTipoDetalle(String tipoDetalle) {
        this.tipoDetalle = tipoDetalle;
    }
    public static class Builder {
        /**
         * One object per builder, which build returns without copying, so further builder calls
         * after build still change the returned instance.
         */
        private PuntoDetalle puntoDetalle = new PuntoDetalle();
        public PuntoDetalle build(){
            return puntoDetalle;
        }
        public Builder setIdpunto_detalle(int idpunto_detalle){
            puntoDetalle.setIdpunto_detalle(idpunto_detalle);
            return this;
        }

        public Builder setFkpunto(int fkpunto){
            puntoDetalle.setFkpunto(fkpunto);
            return this;
        }

        public Builder setNombre(String nombre){
            puntoDetalle.setNombre(nombre);
            return this;
        }

        public Builder setDescripcion(String descripcion){
            puntoDetalle.setDescripcion(descripcion);
            return this;
        }

        public Builder setOrden(short orden){
            puntoDetalle.setOrden(orden);
            return this;
        }

        public Builder setFkCompania(short fkCompania){
            puntoDetalle.setFkCompania(fkCompania);
            return this;
        }

        public Builder setFkcompania_detalle(int fkcompania_detalle){
            puntoDetalle.setFkcompania_detalle(fkcompania_detalle);
            return this;
        }
        public Builder setVisible(int visible){
            // Goes through setvisible, the instance setter whose name differs in case from this
            // method.
            puntoDetalle.setvisible(visible);
            return this;
        }
        public Builder setTipoDetalle(String tipoDetalle){
            puntoDetalle.setTipoDetalle(tipoDetalle);
            return this;
        }

    }
}
