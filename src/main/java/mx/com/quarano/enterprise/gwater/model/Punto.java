/*
 * Holds a route point's location, address, contact and status fields, its detail list and two
 * possible meter records, all with plain accessors. Equality and hashing use only the id. Sorting
 * goes through compareTo, which reads a numeric consecutive from the AGS reading's folio when that
 * reading is set, otherwise from the meter's ConSecLec, and breaks ties by codigo. The sort order
 * therefore depends on medidor or medidorAgs being set before the list is sorted; a point with
 * neither sorts as 0.
 */
package mx.com.quarano.enterprise.gwater.model;

import java.util.List;

/**
 * One row of the Punto table (a meter point of a route) with its details, the meter filled from
 * them and whether it already has a reading. Two points are equal when their ids are; the natural
 * order is the route's consecutive number the lists show (ConSecLec, or the folio for AGS).
 */
public class Punto implements Comparable<Punto> {
    private long id;
    private long cia_id;
    private String codigo;
    private String descripcion;
    /**
     * Coordinates and altitude are Strings here, unlike Cuenta's doubles, and this class never
     * parses them.
     */
    private String latitud;
    private String longitud;
    private String altitud;
    private String creacion;
    private int habilitado;
    private String pais;
    private String estado;
    private String ciudad;
    private String colonia;
    private String calle;
    private String exterior;
    private String interior;
    private String codigo_postal;
    private String nombre_contacto;
    private int estatus;
    private String usuario;
    private int es_nuevo;
    private List<PuntoDetalle> detalle;
    /**
     * medidor and medidorAgs are independent; when both are set, consecutivo reads medidorAgs and
     * ignores medidor.
     */
    private Medidor medidor;
    private LecturaAgs medidorAgs;
    private boolean realizado;
    /**
     * hora has a getter but no setter, so this class's own methods leave it null.
     */
    private String hora;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCia_id() {
        return cia_id;
    }

    public void setCia_id(long cia_id) {
        this.cia_id = cia_id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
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

    public String getAltitud() {
        return altitud;
    }

    public void setAltitud(String altitud) {
        this.altitud = altitud;
    }

    public String getCreacion() {
        return creacion;
    }

    public void setCreacion(String creacion) {
        this.creacion = creacion;
    }

    public int getHabilitado() {
        return habilitado;
    }

    public void setHabilitado(int habilitado) {
        this.habilitado = habilitado;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getColonia() {
        return colonia;
    }

    public void setColonia(String colonia) {
        this.colonia = colonia;
    }

    public String getCalle() {
        return calle;
    }

    public void setCalle(String calle) {
        this.calle = calle;
    }

    public String getExterior() {
        return exterior;
    }

    public void setExterior(String exterior) {
        this.exterior = exterior;
    }

    public String getInterior() {
        return interior;
    }

    public void setInterior(String interior) {
        this.interior = interior;
    }

    public String getCodigo_postal() {
        return codigo_postal;
    }

    public void setCodigo_postal(String codigo_postal) {
        this.codigo_postal = codigo_postal;
    }

    public String getNombre_contacto() {
        return nombre_contacto;
    }

    public void setNombre_contacto(String nombre_contacto) {
        this.nombre_contacto = nombre_contacto;
    }

    public int getEstatus() {
        return estatus;
    }

    public void setEstatus(int estatus) {
        this.estatus = estatus;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getEs_nuevo() {
        return es_nuevo;
    }

    public void setEs_nuevo(int es_nuevo) {
        this.es_nuevo = es_nuevo;
    }

    public List<PuntoDetalle> getDetalle() {
        return detalle;
    }

    public void setDetalle(List<PuntoDetalle> detalle) {
        this.detalle = detalle;
    }

    public Medidor getMedidor() {
        return medidor;
    }

    public void setMedidor(Medidor medidor) {
        this.medidor = medidor;
    }

    public LecturaAgs getMedidorAgs() {
        return medidorAgs;
    }

    public void setMedidorAgs(LecturaAgs medidorAgs) {
        this.medidorAgs = medidorAgs;
    }

    public boolean isRealizado() {
        return realizado;
    }

    public void setRealizado(boolean realizado) {
        this.realizado = realizado;
    }

    public String getHora() {
        return hora;
    }

    @Override
    public boolean equals(Object obj) {
        // Ignores every field but id, so two objects for the same point with different readings
        // are still equal.
        return obj != null && obj.getClass() == getClass() && id == ((Punto) obj).getId();
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int compareTo(Punto otro) {
        // For example, folios "12" and "9" compare as 12 against 9, so 9 sorts first, unlike a
        // text comparison.
        int c = Long.compare(consecutivo(), otro.consecutivo());
        // Ties fall back to codigo text order, so "A10" sorts before "A9"; if either codigo is
        // null the tie stays 0.
        if (c == 0 && codigo != null && otro.getCodigo() != null) {
            c = codigo.compareTo(otro.getCodigo());
        }
        return c;
    }

    /**
     * Numeric value of the consecutive shown for this point; like SQLite's CAST, text without
     * leading digits counts as 0.
     */
    private long consecutivo() {
        // medidorAgs wins over medidor. A non-null medidorAgs with a null folio gives 0 without
        // falling back to medidor, and having neither object also gives 0.
        String valor = medidorAgs != null ? medidorAgs.getFolio() : medidor != null ? medidor.getConSecLec() : null;
        if (valor == null) {
            return 0;
        }
        // Trims first so that leading spaces, as in " 007", do not hide the digits.
        valor = valor.trim();
        int fin = 0;
        // Counts leading digits, capped at 18 so parseLong cannot overflow: every 18-digit number
        // is below Long.MAX_VALUE, which has 19 digits.
        while (fin < valor.length() && fin < 18 && Character.isDigit(valor.charAt(fin))) {
            fin++;
        }
        // For example, "12A" gives 12, " 007 " gives 7, "A12" gives 0, and a 20-digit folio keeps
        // only its first 18 digits.
        return fin == 0 ? 0 : Long.parseLong(valor.substring(0, fin));
    }
}
