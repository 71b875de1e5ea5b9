/*
 * Holds one tracking fix together with its owning Usuario. Every measurement except enviado and
 * timeStamp is kept as text, so callers parse latitud, velocidad and the rest themselves. The
 * fields without a setter (id, direccion, satelites, idLista, enviado, timeStamp, address) can
 * only be filled through the full constructor; a Rastreo made with the empty constructor keeps
 * them at 0 or null.
 */
package mx.com.quarano.enterprise.gwater.model;

/**
 * One GPS tracking row of the Rastreo table. fecha holds the fix time in epoch milliseconds as text,
 * hora the HHmmss time; enviado is 1 once the row was sent.
 */
public class Rastreo {
    private int id;
    /**
     * Holds the whole user object rather than an id; it stays null after the empty constructor
     * until setUsuario is called.
     */
    private Usuario usuario;
    private String fecha;
    private String hora;
    private String latitud;
    private String longitud;
    private String altitud;
    private String tipo;
    private String velocidad;
    private String direccion;
    private String pila;
    private String senal;
    private String satelites;
    private String idLista;
    /**
     * There is no setter, so the value passed to the constructor holds for the object's life; an
     * empty Rastreo reads 0 here, which is not the sent value 1.
     */
    private int enviado;
    /**
     * Numeric time kept beside the textual fecha and hora. The class does not keep them in step,
     * so the caller must supply consistent values.
     */
    private long timeStamp;
    private String address;

    public Rastreo() {
    }

    /**
     * Every loader needs this constructor to get a complete row, since seven of the fields can be
     * set no other way. Arguments are stored as given, without checks.
     */
    public Rastreo(int id, Usuario usuario, String fecha, String hora, String latitud, String longitud,
                   String altitud, String tipo, String velocidad, String direccion, String pila, String senal,
                   String satelites, String idLista, int enviado, long timeStamp, String address) {
        this.id = id;
        this.usuario = usuario;
        this.fecha = fecha;
        this.hora = hora;
        this.latitud = latitud;
        this.longitud = longitud;
        this.altitud = altitud;
        this.tipo = tipo;
        this.velocidad = velocidad;
        this.direccion = direccion;
        this.pila = pila;
        this.senal = senal;
        this.satelites = satelites;
        this.idLista = idLista;
        this.enviado = enviado;
        this.timeStamp = timeStamp;
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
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

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getVelocidad() {
        return velocidad;
    }

    public void setVelocidad(String velocidad) {
        this.velocidad = velocidad;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getPila() {
        return pila;
    }

    public void setPila(String pila) {
        this.pila = pila;
    }

    public String getSenal() {
        return senal;
    }

    public void setSenal(String senal) {
        this.senal = senal;
    }

    public String getSatelites() {
        return satelites;
    }

    public String getIdLista() {
        return idLista;
    }

    public int getEnviado() {
        return enviado;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getAddress() {
        return address;
    }
}
