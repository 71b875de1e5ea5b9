/*
 * Address record that callers outside this class create through the nested Builder, since the
 * constructor is private. It also offers public setters for later changes. The Builder writes
 * straight into one Direccion it creates up front, and build returns that same object, so the
 * builder and its result share state. toString prints every field except observacion, which the
 * Builder also cannot set.
 */
package mx.com.quarano.enterprise.gwater.model;

public class Direccion {
    private long id;
    /**
     * fechaOperacion and fechaUpdate are raw long values that this class never interprets.
     */
    private long fechaOperacion;
    private long fechaUpdate;
    private long idDireccion;
    private String calleNum;
    private String barrio;
    private int contrato;
    private String cp;
    private String ciudad;
    private String estado;
    private String pais;
    /**
     * latitud and longitud are Strings that are stored without parsing or range checks.
     */
    private String latitud;
    private String longitud;
    private String userUpdated;
    private String observacion;

    /**
     * Private, so only this class and its nested Builder can create instances.
     */
    private Direccion() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFechaOperacion() {
        return fechaOperacion;
    }

    public void setFechaOperacion(long fechaOperacion) {
        this.fechaOperacion = fechaOperacion;
    }

    public long getIdDireccion() {
        return idDireccion;
    }

    public void setIdDireccion(long idDireccion) {
        this.idDireccion = idDireccion;
    }

    public long getFechaUpdate() {
        return fechaUpdate;
    }

    public void setFechaUpdate(long fechaUpdate) {
        this.fechaUpdate = fechaUpdate;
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

    public String getUserUpdated() {
        return userUpdated;
    }

    public void setUserUpdated(String userUpdated) {
        this.userUpdated = userUpdated;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    /**
     * Concatenates the fields in declaration order. Null Strings appear as the text null, and
     * observacion is left out.
     */
    @Override
    public String toString() {
        return "Direccion [id=" + id
                + ", fechaOperacion=" + fechaOperacion
                + ", fechaUpdate=" + fechaUpdate
                + ", idDireccion=" + idDireccion
                + ", calleNum=" + calleNum
                + ", barrio=" + barrio
                + ", contrato=" + contrato
                + ", cp=" + cp
                + ", ciudad=" + ciudad
                + ", estado=" + estado
                + ", pais=" + pais
                + ", latitud=" + latitud
                + ", longitud=" + longitud
                + ", userUpdated=" + userUpdated
                + "]";
    }

    /**
     * Fluent builder: each setter returns this so that calls chain, as in new
     * Builder().setId(3).setCiudad(name).build().
     */
    public static class Builder {

        /**
         * Created together with the Builder and never copied. Setters called after build still
         * change the returned Direccion, and a second build returns the same object.
         */
        Direccion model = new Direccion();

        public Builder setId(long id) {
            model.id = id;
            return this;
        }

        public Builder setFechaOperacion(long fechaOperacion) {
            model.fechaOperacion = fechaOperacion;
            return this;
        }

        public Builder setFechaUpdate(long fechaUpdate) {
            model.fechaUpdate = fechaUpdate;
            return this;
        }

        /**
         * Returns the shared instance without checking whether any field was set. Unset fields
         * keep Java defaults: 0 for longs and ints, null for Strings.
         */
        public Direccion build() {
            return model;
        }

        public Builder setIdDireccion(long idDireccion) {
            model.idDireccion = idDireccion;
            return this;
        }

        public Builder setBarrio(String barrio) {
            model.barrio = barrio;
            return this;
        }

        public Builder setCalleNum(String calleNum) {
            model.calleNum = calleNum;
            return this;
        }

        public Builder setContrato(int contrato) {
            model.contrato = contrato;
            return this;
        }

        public Builder setCp(String cp) {
            model.cp = cp;
            return this;
        }

        public Builder setCiudad(String ciudad) {
            model.ciudad = ciudad;
            return this;
        }

        public Builder setEstado(String estado) {
            model.estado = estado;
            return this;
        }

        public Builder setPais(String pais) {
            model.pais = pais;
            return this;
        }

        public Builder setLatitud(String latitud) {
            model.latitud = latitud;
            return this;
        }

        /**
         * The Builder has no setter for observacion, so set it with setObservacion on the built
         * object.
         */
        public Builder setLongitud(String longitud) {
            model.longitud = longitud;
            return this;
        }

        /**
         * Named setUser but fills userUpdated.
         */
        public Builder setUser(String user) {
            model.userUpdated = user;
            return this;
        }
    }
}
