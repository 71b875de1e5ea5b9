/*
 * Holds a contract's address, coordinates and dated fields as returned by the contract endpoint,
 * on top of the error fields of BaseResponse. It is a plain mutable bean with a getter and setter
 * for each field. AccountApiRepository reads only the coordinates to decide success, and hands the
 * whole object to its callback.
 */
package mx.com.quarano.enterprise.gwater.repositories;

import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;

public class ContratoResponse extends BaseResponse {

    private int id;
    private String barrio;
    private String calleNum;
    /**
     * Contract number as an int; AccountApiRepository parses the caller's text into an int before
     * calling the API.
     */
    private int contrato;
    private String cp;
    private String ciudad;
    private String estado;
    private String pais;
    /**
     * Coordinates are kept as strings, so callers must parse them; AccountApiRepository treats a
     * null in either one as a nonexistent contract.
     */
    private String latitud;
    private String longitud;
    private String user_updated_coordenates;
    /**
     * Dates are kept as raw strings, with no parsing or validation in this class.
     */
    private String fechaOpreacion;
    private String fechaUpdate;
    /**
     * Separate from id; both are ints and stay 0 until set.
     */
    private int idDireccion;
    private String observacion;
    /**
     * AccountApiRepository decides existence from the coordinates alone, not from this flag.
     */
    private boolean existeContrato;

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    /**
     * Declared after its accessors; Java resolves a field anywhere in the class body.
     */
    private String direccion;

    public boolean isExisteContrato() {
        return existeContrato;
    }

    public void setExisteContrato(boolean existeContrato) {
        this.existeContrato = existeContrato;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFechaOpreacion() {
        return fechaOpreacion;
    }

    public void setFechaOpreacion(String fechaOpreacion) {
        this.fechaOpreacion = fechaOpreacion;
    }

    public String getFechaUpdate() {
        return fechaUpdate;
    }

    public void setFechaUpdate(String fechaUpdate) {
        this.fechaUpdate = fechaUpdate;
    }

    public int getIdDireccion() {
        return idDireccion;
    }

    public void setIdDireccion(int idDireccion) {
        this.idDireccion = idDireccion;
    }

    public String getCalleNum() {
        return calleNum;
    }

    public void setCalleNum(String calleNum) {
        this.calleNum = calleNum;
    }

    public String getBarrio() {
        return barrio;
    }

    public void setBarrio(String barrio) {
        this.barrio = barrio;
    }

    public int getContrato() {
        return contrato;
    }

    public void setContrato(int contrato) {
        this.contrato = contrato;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getUser_updated_coordenates() {
        return user_updated_coordenates;
    }

    public void setUser_updated_coordenates(String user_updated_coordenates) {
        this.user_updated_coordenates = user_updated_coordenates;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getObservacion() {
        return observacion;
    }
}
