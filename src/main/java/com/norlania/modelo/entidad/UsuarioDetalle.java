/*
 * Holds one detail entry stored for a user, with its company references, the detail's name, a
 * status, a downloadable marker and a type. Unlike the other entities here, it does not implement
 * Serializable. Putting it inside a serialized object graph therefore throws
 * NotSerializableException.
 */
package com.norlania.modelo.entidad;

public class UsuarioDetalle {

    private int id;
    /**
     * Most fields use snake_case while tipoDetalle is camelCase; the accessor names follow each
     * field as written.
     */
    private String detalle_usuario;
    private int id_status;
    private int fkusuario;
    private int fkcompania;
    private int fkcompania_detalles;
    private String nombre_detalle;
    /**
     * An int marker with no range enforced here, like id_status.
     */
    private int descargable;
    /**
     * A free string, matching the field of the same name on the point detail entity.
     */
    private String tipoDetalle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetalle_usuario() {
        return detalle_usuario;
    }

    public void setDetalle_usuario(String detalle_usuario) {
        this.detalle_usuario = detalle_usuario;
    }

    public int getId_status() {
        return id_status;
    }

    public void setId_status(int id_status) {
        this.id_status = id_status;
    }

    public int getFkusuario() {
        return fkusuario;
    }

    public void setFkusuario(int fkusuario) {
        this.fkusuario = fkusuario;
    }

    public int getFkcompania() {
        return fkcompania;
    }

    public void setFkcompania(int fkcompania) {
        this.fkcompania = fkcompania;
    }

    public int getFkcompania_detalles() {
        return fkcompania_detalles;
    }

    public void setFkcompania_detalles(int fkcompania_detalles) {
        this.fkcompania_detalles = fkcompania_detalles;
    }

    public String getNombre_detalle() {
        return nombre_detalle;
    }

    public void setNombre_detalle(String nombre_detalle) {
        this.nombre_detalle = nombre_detalle;
    }

    public int getDescargable() {
        return descargable;
    }

    public void setDescargable(int descargable) {
        this.descargable = descargable;
    }

    public void setTipoDetalle(String tipoDetalle) {
        this.tipoDetalle = tipoDetalle;
    }

    public String getTipoDetalle() {
        return tipoDetalle;
    }
}
