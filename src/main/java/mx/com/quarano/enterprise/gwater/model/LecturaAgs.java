/*
 * Data holder that extends MedidorAgs with the fields of one lectura. These include anomalia,
 * start and end date and hour strings, a synchronization timestamp, many cambio and reporte
 * fields, alert data, coordinates, folio, ruta, tipoLec, intentos, fueraLimite and ReqTel. Every
 * field is a String, and no accessor converts, validates or trims anything. Six accessor pairs
 * override MedidorAgs and keep their values in this class's own fields.
 */
package mx.com.quarano.enterprise.gwater.model;

public class LecturaAgs extends MedidorAgs {

    /**
     * Kept as a String, so any numeric check or comparison requires whoever reads it to parse it
     * first.
     */
    private String lectura;
    private String anomalia;
    private String fechaRegistroI;
    private String horaRegistroI;
    private String fechaRegistroF;
    private String horaRegistroF;
    /**
     * A single String that holds date and time together, unlike the split pairs above.
     */
    private String fechaHoraSincronizacion;
    /**
     * The cambio and reporte fields are independent Strings, and setting one never touches
     * another.
     */
    private String cambioCondicionVivienda;
    private String cambioDireccion;
    private String cambioEdificacion;
    private String cambioElectronico;
    private String cambioGiro;
    private String cambioPrecintoColor;
    private String cambioSerie;
    private String cambioSeriePrecinto;
    private String cambioUbicacionDelMedidor;
    private String reporteGestion;
    private String reporteSituacionComercial;
    private String cambioUsoDeServicio;
    private String cambioClaveCatastral;
    /**
     * alerta, comentarioAlerta, ubicacionX, ubicacionY, folio and ruta back the accessors that
     * override MedidorAgs.
     */
    private String alerta;
    private String comentarioAlerta;
    /**
     * The coordinates are Strings, not numbers, and no parsing or range check happens here.
     */
    private String ubicacionX;
    private String ubicacionY;
    private String folio;
    private String ruta;
    private String tipoLec;
    /**
     * intentos and fueraLimite are Strings, so any counting or comparison has to parse them first.
     */
    private String intentos;
    private String fueraLimite;
    /**
     * Capitalized name matched by setReqTel and getReqTel, which assign and return it unchanged.
     */
    private String ReqTel;

    public String getLectura() {
        return lectura;
    }

    public void setLectura(String lectura) {
        this.lectura = lectura;
    }

    public String getAnomalia() {
        return anomalia;
    }

    public void setAnomalia(String anomalia) {
        this.anomalia = anomalia;
    }

    public String getFechaRegistroI() {
        return fechaRegistroI;
    }

    public void setFechaRegistroI(String fechaRegistroI) {
        this.fechaRegistroI = fechaRegistroI;
    }

    public String getHoraRegistroI() {
        return horaRegistroI;
    }

    public void setHoraRegistroI(String horaRegistroI) {
        this.horaRegistroI = horaRegistroI;
    }

    public String getFechaRegistroF() {
        return fechaRegistroF;
    }

    public void setFechaRegistroF(String fechaRegistroF) {
        this.fechaRegistroF = fechaRegistroF;
    }

    public String getHoraRegistroF() {
        return horaRegistroF;
    }

    public void setHoraRegistroF(String horaRegistroF) {
        this.horaRegistroF = horaRegistroF;
    }

    public String getCambioCondicionVivienda() {
        return cambioCondicionVivienda;
    }

    public void setCambioCondicionVivienda(String cambioCondicionVivienda) {
        this.cambioCondicionVivienda = cambioCondicionVivienda;
    }

    public String getCambioDireccion() {
        return cambioDireccion;
    }

    public void setCambioDireccion(String cambioDireccion) {
        this.cambioDireccion = cambioDireccion;
    }

    public String getCambioEdificacion() {
        return cambioEdificacion;
    }

    public void setCambioEdificacion(String cambioEdificacion) {
        this.cambioEdificacion = cambioEdificacion;
    }

    public String getCambioElectronico() {
        return cambioElectronico;
    }

    public void setCambioElectronico(String cambioElectronico) {
        this.cambioElectronico = cambioElectronico;
    }

    public String getCambioGiro() {
        return cambioGiro;
    }

    public void setCambioGiro(String cambioGiro) {
        this.cambioGiro = cambioGiro;
    }

    public String getCambioSeriePrecinto() {
        return cambioSeriePrecinto;
    }

    public void setCambioSeriePrecinto(String cambioSeriePrecinto) {
        this.cambioSeriePrecinto = cambioSeriePrecinto;
    }

    public String getCambioPrecintoColor() {
        return cambioPrecintoColor;
    }

    public void setCambioPrecintoColor(String cambioPrecintoColor) {
        this.cambioPrecintoColor = cambioPrecintoColor;
    }

    public String getCambioSerie() {
        return cambioSerie;
    }

    public void setCambioSerie(String cambioSerie) {
        this.cambioSerie = cambioSerie;
    }

    public String getReporteSituacionComercial() {
        return reporteSituacionComercial;
    }

    public void setReporteSituacionComercial(String reporteSituacionComercial) {
        this.reporteSituacionComercial = reporteSituacionComercial;
    }

    public String getReporteGestion() {
        return reporteGestion;
    }

    public void setReporteGestion(String reporteGestion) {
        this.reporteGestion = reporteGestion;
    }

    public String getCambioUsoDeServicio() {
        return cambioUsoDeServicio;
    }

    public void setCambioUsoDeServicio(String cambioUsoDeServicio) {
        this.cambioUsoDeServicio = cambioUsoDeServicio;
    }

    public String getCambioClaveCatastral() {
        return cambioClaveCatastral;
    }

    public void setCambioClaveCatastral(String cambioClaveCatastral) {
        this.cambioClaveCatastral = cambioClaveCatastral;
    }

    public String getFueraLimite() {
        return fueraLimite;
    }

    public void setFueraLimite(String fueraLimite) {
        this.fueraLimite = fueraLimite;
    }

    public String getIntentos() {
        return intentos;
    }

    public void setIntentos(String intentos) {
        this.intentos = intentos;
    }

    public String getTipoLec() {
        return tipoLec;
    }

    public void setTipoLec(String tipoLec) {
        this.tipoLec = tipoLec;
    }

    public String getCambioUbicacionDelMedidor() {
        return cambioUbicacionDelMedidor;
    }

    public void setCambioUbicacionDelMedidor(String cambioUbicacionDelMedidor) {
        this.cambioUbicacionDelMedidor = cambioUbicacionDelMedidor;
    }

    /**
     * Because of these overrides, a LecturaAgs used through a MedidorAgs reference reads and
     * writes this class's alerta field, not anything MedidorAgs might store for the same accessor.
     */
    @Override
    public String getAlerta() {
        return alerta;
    }

    @Override
    public void setAlerta(String alerta) {
        this.alerta = alerta;
    }

    /**
     * The same override rule as alerta applies, so the value lives in this subclass's field.
     */
    @Override
    public String getComentarioAlerta() {
        return comentarioAlerta;
    }

    @Override
    public void setComentarioAlerta(String comentarioAlerta) {
        this.comentarioAlerta = comentarioAlerta;
    }

    /**
     * Returns the combined date-time String exactly as stored, with no timezone or format applied.
     */
    public String getFechaHoraSincronizacion() {
        return fechaHoraSincronizacion;
    }

    public void setFechaHoraSincronizacion(String fechaHoraSincronizacion) {
        this.fechaHoraSincronizacion = fechaHoraSincronizacion;
    }

    /**
     * Overridden like alerta, so the coordinate is returned as the exact String it was given.
     */
    @Override
    public String getUbicacionX() {
        return ubicacionX;
    }

    @Override
    public void setUbicacionX(String ubicacionX) {
        this.ubicacionX = ubicacionX;
    }

    @Override
    public String getUbicacionY() {
        return ubicacionY;
    }

    @Override
    public void setUbicacionY(String ubicacionY) {
        this.ubicacionY = ubicacionY;
    }

    /**
     * Overridden like alerta, so ruta and folio set through either type are stored here.
     */
    @Override
    public String getRuta() {
        return ruta;
    }

    @Override
    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    @Override
    public String getFolio() {
        return folio;
    }

    @Override
    public void setFolio(String folio) {
        this.folio = folio;
    }

    /**
     * Plain assignment with no copy or validation.
     */
    public void setReqTel(String ReqTel){
        this.ReqTel=ReqTel;
    }
    public String getReqTel(){
        return this.ReqTel;
    }

}
