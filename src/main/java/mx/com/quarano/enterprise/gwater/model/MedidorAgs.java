/*
 * Holds a flat record of thirty-nine String fields, each with a getter and a setter, and has only
 * the default constructor. Every value is null until set and is returned exactly as stored. No
 * accessor trims, parses, defaults or checks a value, so a field such as lecturaActual or
 * ubicacionX can hold any text, and any conversion to numbers happens in the caller. The accessors
 * are not in field order: the nombreCampo pair comes first and the digitos pair last, which has no
 * effect on behaviour.
 */
package mx.com.quarano.enterprise.gwater.model;

public class MedidorAgs {
    private String idOrden;
    private String actOrden;
    private String tipoTrabajo;
    private String actTrabajo;
    private String lecturista;
    private String idPersona;
    private String cuenta;
    private String ruta;
    /**
     * folio shares its name with a field in Medidor, but the two classes share no code or
     * supertype, so nothing here converts one into the other.
     */
    private String folio;
    private String nombreCliente;
    private String colonia;
    private String direccion;
    private String claveCatastral;
    private String medidorMarca;
    /**
     * medidorElectronico is a String rather than a boolean, so whatever yes or no marker a caller
     * writes is stored verbatim and must be compared as text.
     */
    private String medidorSerie;
    private String medidorElectronico;
    /**
     * limiteInferior and limiteSuperior are independent strings. Nothing here checks that either
     * is numeric or that one is below the other, so a range must be validated where it is used.
     */
    private String limiteInferior;
    private String limiteSuperior;
    private String lecturaActual;
    private String consumoAnterior;
    /**
     * factorDeConversion is kept as text like every other field. Code that computes with it must
     * parse it itself and handle null or non-numeric content.
     */
    private String factorDeConversion;
    private String usoDeServicio;
    private String estadoServicio;
    private String situacionComercial;
    private String tipoEdificacion;
    private String lecturaEscritura;
    private String consumoPromedioHistorico;
    private String condicionVivienda;
    private String seriePrecinto;
    private String colorPrecinto;
    private String ubicacionMedidor;
    private String alerta;
    private String comentarioAlerta;
    private String giro;
    private String nombreCampo;
    /**
     * ubicacionX and ubicacionY are set by separate calls, so an object can hold one coordinate
     * without the other. Readers have to check both for null.
     */
    private String ubicacionX;
    private String ubicacionY;
    /**
     * digitos is a String, not a count, so a value such as "5" must be parsed before it is used as
     * a number.
     */
    private String digitos;
    private String fechaDeAsignacion;

    /**
     * This compact pair behaves the same as the expanded accessors below.
     */
    public String getNombreCampo(){return nombreCampo;}

    public void setNombreCampo(String nombreCampo){this.nombreCampo=nombreCampo;}

    /**
     * Each getter below returns its field directly, and each setter overwrites it without touching
     * any other field.
     */
    public String getIdOrden() {
        return idOrden;
    }

    public void setIdOrden(String idOrden) {
        this.idOrden = idOrden;
    }

    public String getActOrden() {
        return actOrden;
    }

    public void setActOrden(String actOrden) {
        this.actOrden = actOrden;
    }

    public String getTipoTrabajo() {
        return tipoTrabajo;
    }

    public void setTipoTrabajo(String tipoTrabajo) {
        this.tipoTrabajo = tipoTrabajo;
    }

    public String getActTrabajo() {
        return actTrabajo;
    }

    public void setActTrabajo(String actTrabajo) {
        this.actTrabajo = actTrabajo;
    }

    public String getLecturista() {
        return lecturista;
    }

    public void setLecturista(String lecturista) {
        this.lecturista = lecturista;
    }

    public String getIdPersona() {
        return idPersona;
    }

    public void setIdPersona(String idPersona) {
        this.idPersona = idPersona;
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    public String getColonia() {
        return colonia;
    }

    public void setColonia(String colonia) {
        this.colonia = colonia;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getClaveCatastral() {
        return claveCatastral;
    }

    public void setClaveCatastral(String claveCatastral) {
        this.claveCatastral = claveCatastral;
    }

    public String getMedidorMarca() {
        return medidorMarca;
    }

    public void setMedidorMarca(String medidorMarca) {
        this.medidorMarca = medidorMarca;
    }

    public String getMedidorSerie() {
        return medidorSerie;
    }

    public void setMedidorSerie(String medidorSerie) {
        this.medidorSerie = medidorSerie;
    }

    public String getMedidorElectronico() {
        return medidorElectronico;
    }

    public void setMedidorElectronico(String medidorElectronico) {
        this.medidorElectronico = medidorElectronico;
    }

    public String getLimiteInferior() {
        return limiteInferior;
    }

    public void setLimiteInferior(String limiteInferior) {
        this.limiteInferior = limiteInferior;
    }

    public String getLimiteSuperior() {
        return limiteSuperior;
    }

    public void setLimiteSuperior(String limiteSuperior) {
        this.limiteSuperior = limiteSuperior;
    }

    public String getLecturaActual() {
        return lecturaActual;
    }

    public void setLecturaActual(String lecturaActual) {
        this.lecturaActual = lecturaActual;
    }

    public String getConsumoAnterior() {
        return consumoAnterior;
    }

    public void setConsumoAnterior(String consumoAnterior) {
        this.consumoAnterior = consumoAnterior;
    }

    public String getFactorDeConversion() {
        return factorDeConversion;
    }

    public void setFactorDeConversion(String factorDeConversion) {
        this.factorDeConversion = factorDeConversion;
    }

    public String getUsoDeServicio() {
        return usoDeServicio;
    }

    public void setUsoDeServicio(String usoDeServicio) {
        this.usoDeServicio = usoDeServicio;
    }

    public String getEstadoServicio() {
        return estadoServicio;
    }

    public void setEstadoServicio(String estadoServicio) {
        this.estadoServicio = estadoServicio;
    }

    public String getSituacionComercial() {
        return situacionComercial;
    }

    public void setSituacionComercial(String situacionComercial) {
        this.situacionComercial = situacionComercial;
    }

    public String getTipoEdificacion() {
        return tipoEdificacion;
    }

    public void setTipoEdificacion(String tipoEdificacion) {
        this.tipoEdificacion = tipoEdificacion;
    }

    public String getLecturaEscritura() {
        return lecturaEscritura;
    }

    public void setLecturaEscritura(String lecturaEscritura) {
        this.lecturaEscritura = lecturaEscritura;
    }

    /**
     * Returns null when unset. Unlike Medidor.getConsPromCol, it supplies no "0" default, so code
     * moving values between the two types must handle that case.
     */
    public String getConsumoPromedioHistorico() {
        return consumoPromedioHistorico;
    }

    public void setConsumoPromedioHistorico(String consumoPromedioHistorico) {
        this.consumoPromedioHistorico = consumoPromedioHistorico;
    }

    public String getCondicionVivienda() {
        return condicionVivienda;
    }

    public void setCondicionVivienda(String condicionVivienda) {
        this.condicionVivienda = condicionVivienda;
    }

    public String getSeriePrecinto() {
        return seriePrecinto;
    }

    public void setSeriePrecinto(String seriePrecinto) {
        this.seriePrecinto = seriePrecinto;
    }

    public String getColorPrecinto() {
        return colorPrecinto;
    }

    public void setColorPrecinto(String colorPrecinto) {
        this.colorPrecinto = colorPrecinto;
    }

    public String getUbicacionMedidor() {
        return ubicacionMedidor;
    }

    public void setUbicacionMedidor(String ubicacionMedidor) {
        this.ubicacionMedidor = ubicacionMedidor;
    }

    public String getAlerta() {
        return alerta;
    }

    public void setAlerta(String alerta) {
        this.alerta = alerta;
    }

    /**
     * comentarioAlerta is independent of alerta: setting one neither clears nor requires the
     * other.
     */
    public String getComentarioAlerta() {
        return comentarioAlerta;
    }

    public void setComentarioAlerta(String comentarioAlerta) {
        this.comentarioAlerta = comentarioAlerta;
    }

    public String getGiro() {
        return giro;
    }

    public void setGiro(String giro) {
        this.giro = giro;
    }

    public String getUbicacionX() {
        return ubicacionX;
    }

    public void setUbicacionX(String ubicacionX) {
        this.ubicacionX = ubicacionX;
    }

    public String getUbicacionY() {
        return ubicacionY;
    }

    public void setUbicacionY(String ubicacionY) {
        this.ubicacionY = ubicacionY;
    }

    /**
     * fechaDeAsignacion is free text with no format enforced. Comparing these strings lexically
     * orders them by date only if every writer uses one fixed, zero-padded format.
     */
    public String getFechaDeAsignacion() {
        return fechaDeAsignacion;
    }

    public void setFechaDeAsignacion(String fechaDeAsignacion) {
        this.fechaDeAsignacion = fechaDeAsignacion;
    }

    public String getDigitos() {
        return digitos;
    }

    public void setDigitos(String digitos) {
        this.digitos = digitos;
    }
}
