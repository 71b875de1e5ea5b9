/*
 * Holds a record of nineteen fields, each with a getter and a setter, and has only the default
 * constructor, so a new object has every long and int at 0 and every String at null. Every field
 * ending in _id is a long except usuario_id, which is a String. latitud, longitud and altitud are
 * Strings as well. Times come in two forms: fecha_realizo and fecha_sinc as text, fechaInicial and
 * fechaFinal as longs, and nothing here converts between them.
 */
package mx.com.quarano.enterprise.gwater.model;

public class Ticket {
    /**
     * id and id_ticket are two separate longs. Setting one never changes the other, and both are 0
     * until set.
     */
    private long id;
    private long cia_id;
    private long punto_id;
    private String codigo;
    private long actividad_id;
    private long bloque_id;
    private String fecha_realizo;
    private String latitud;
    private String longitud;
    private String altitud;
    private String usuario_id;
    private String fecha_sinc;
    /**
     * id_estatus and sincronizado are plain ints with no range enforced. Because the default is 0,
     * a ticket whose sincronizado was never set reads the same as one explicitly set to 0.
     */
    private int id_estatus;
    private int sincronizado;
    /**
     * request is kept as a single String, and nothing here checks or parses its structure.
     */
    private String request;
    private long id_ticket;
    /**
     * fechaInicial and fechaFinal are independent longs, and nothing checks their order. A
     * difference fechaFinal - fechaInicial can therefore be negative, and it is 0 when neither has
     * been set.
     */
    private long fechaInicial;
    private long fechaFinal;
    private String bateria;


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

    public long getPunto_id() {
        return punto_id;
    }

    public void setPunto_id(long punto_id) {
        this.punto_id = punto_id;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public long getActividad_id() {
        return actividad_id;
    }

    public void setActividad_id(long actividad_id) {
        this.actividad_id = actividad_id;
    }

    public long getBloque_id() {
        return bloque_id;
    }

    public void setBloque_id(long bloque_id) {
        this.bloque_id = bloque_id;
    }

    public String getFecha_realizo() {
        return fecha_realizo;
    }

    public void setFecha_realizo(String fecha_realizo) {
        this.fecha_realizo = fecha_realizo;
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

    public String getUsuario_id() {
        return usuario_id;
    }

    public void setUsuario_id(String usuario_id) {
        this.usuario_id = usuario_id;
    }

    public String getAltitud() {
        return altitud;
    }

    public void setAltitud(String altitud) {
        this.altitud = altitud;
    }

    public String getFecha_sinc() {
        return fecha_sinc;
    }

    public void setFecha_sinc(String fecha_sinc) {
        this.fecha_sinc = fecha_sinc;
    }

    public int getId_estatus() {
        return id_estatus;
    }

    public void setId_estatus(int id_estatus) {
        this.id_estatus = id_estatus;
    }

    public int getSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(int sincronizado) {
        this.sincronizado = sincronizado;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public long getId_ticket() {
        return id_ticket;
    }

    public void setId_ticket(long id_ticket) {
        this.id_ticket = id_ticket;
    }

    public long getFechaInicial() {
        return fechaInicial;
    }

    public void setFechaInicial(long fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    public long getFechaFinal() {
        return fechaFinal;
    }

    public void setFechaFinal(long fechaFinal) {
        this.fechaFinal = fechaFinal;
    }

    public String getBateria() {
        return bateria;
    }

    public void setBateria(String bateria) {
        this.bateria = bateria;
    }
}
