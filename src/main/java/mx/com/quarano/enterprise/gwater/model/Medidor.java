/*
 * Holds a flat record of thirty String fields, each with a plain getter and setter, and has only
 * the default constructor, so every field starts as null. The one accessor with logic is
 * getConsPromCol, which returns "0" in place of a missing value. Every other getter returns
 * exactly what was last set, null included. Nothing here parses, trims or validates the strings,
 * so any numeric conversion is up to the caller.
 */
package mx.com.quarano.enterprise.gwater.model;

public class Medidor {
    private String CADF;
    private String Delegacion;
    private String Colonia;
    private String Camino;
    private String Region;
    private String Manzana;
    private String ConSecLec;
    private String Folio;
    private String Usuario;
    private String Calle;
    private String Exterior;
    private String Interior;
    private String Cuadro;
    private String Marcamed;
    private String SerieMed;
    private String SerieReg;
    private String TipoMed;
    private String Digitos;
    private String Diametro;
    private String Uso;
    private String TipoToma;
    private String Locales;
    private String Viviendas;
    private String LectAnt;
    private String FechaLAnt;
    private String ConsAnt;
    private String ConsProm;
    private String CveObs1;
    private String CveObs2;
    private String ConsPromCol;

    public String getCADF() {
        return CADF;
    }

    /**
     * The parameter has the same name as the field, so this is needed here. A bare CADF = CADF
     * would assign the parameter to itself and leave the field null.
     */
    public void setCADF(String CADF) {
        this.CADF = CADF;
    }

    public String getDelegacion() {
        return Delegacion;
    }

    /**
     * The parameter delegacion differs from the field Delegacion only in the case of its first
     * letter. Java names are case-sensitive, so the bare assignment reaches the field. Every
     * setter below follows the same pattern.
     */
    public void setDelegacion(String delegacion) {
        Delegacion = delegacion;
    }

    public String getColonia() {
        return Colonia;
    }

    public void setColonia(String colonia) {
        Colonia = colonia;
    }

    public String getCamino() {
        return Camino;
    }

    public void setCamino(String camino) {
        Camino = camino;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getManzana() {
        return Manzana;
    }

    public void setManzana(String manzana) {
        Manzana = manzana;
    }

    public String getConSecLec() {
        return ConSecLec;
    }

    public void setConSecLec(String conSecLec) {
        ConSecLec = conSecLec;
    }

    public String getFolio() {
        return Folio;
    }

    public void setFolio(String folio) {
        Folio = folio;
    }

    public String getUsuario() {
        return Usuario;
    }

    public void setUsuario(String usuario) {
        Usuario = usuario;
    }

    public String getCalle() {
        return Calle;
    }

    public void setCalle(String calle) {
        Calle = calle;
    }

    public String getExterior() {
        return Exterior;
    }

    public void setExterior(String exterior) {
        Exterior = exterior;
    }

    public String getInterior() {
        return Interior;
    }

    public void setInterior(String interior) {
        Interior = interior;
    }

    public String getCuadro() {
        return Cuadro;
    }

    public void setCuadro(String cuadro) {
        Cuadro = cuadro;
    }

    public String getMarcamed() {
        return Marcamed;
    }

    public void setMarcamed(String marcamed) {
        Marcamed = marcamed;
    }

    public String getSerieMed() {
        return SerieMed;
    }

    public void setSerieMed(String serieMed) {
        SerieMed = serieMed;
    }

    public String getSerieReg() {
        return SerieReg;
    }

    public void setSerieReg(String serieReg) {
        SerieReg = serieReg;
    }

    public String getTipoMed() {
        return TipoMed;
    }

    public void setTipoMed(String tipoMed) {
        TipoMed = tipoMed;
    }

    public String getDigitos() {
        return Digitos;
    }

    public void setDigitos(String digitos) {
        Digitos = digitos;
    }

    public String getDiametro() {
        return Diametro;
    }

    public void setDiametro(String diametro) {
        Diametro = diametro;
    }

    public String getUso() {
        return Uso;
    }

    public void setUso(String uso) {
        Uso = uso;
    }

    public String getTipoToma() {
        return TipoToma;
    }

    public void setTipoToma(String tipoToma) {
        TipoToma = tipoToma;
    }

    public String getLocales() {
        return Locales;
    }

    public void setLocales(String locales) {
        Locales = locales;
    }

    public String getViviendas() {
        return Viviendas;
    }

    public void setViviendas(String viviendas) {
        Viviendas = viviendas;
    }

    public String getLectAnt() {
        return LectAnt;
    }

    public void setLectAnt(String lectAnt) {
        LectAnt = lectAnt;
    }

    public String getFechaLAnt() {
        return FechaLAnt;
    }

    public void setFechaLAnt(String fechaLAnt) {
        FechaLAnt = fechaLAnt;
    }

    public String getConsAnt() {
        return ConsAnt;
    }

    public void setConsAnt(String consAnt) {
        ConsAnt = consAnt;
    }

    /**
     * getConsProm has no default and returns null when unset, unlike getConsPromCol further down.
     */
    public String getConsProm() {
        return ConsProm;
    }

    public void setConsProm(String consProm) {
        ConsProm = consProm;
    }

    public String getCveObs1() {
        return CveObs1;
    }

    public void setCveObs1(String cveObs1) {
        CveObs1 = cveObs1;
    }

    public String getCveObs2() {
        return CveObs2;
    }

    public void setCveObs2(String cveObs2) {
        CveObs2 = cveObs2;
    }

    /**
     * Returns the stored value unless it is null or the empty string, in which case it returns
     * "0". For example, after setConsPromCol("") this yields "0", and after setConsPromCol("12")
     * it yields "12". A string of only spaces is not treated as empty and comes back unchanged.
     */
    public String getConsPromCol() {
        if (ConsPromCol != null && !"".equals(ConsPromCol))
            return ConsPromCol;

        return "0";
    }

    /**
     * Stores the raw value, so the "0" default is applied on every read and never written back to
     * the field.
     */
    public void setConsPromCol(String consPromCol) {
        ConsPromCol = consPromCol;
    }
}
