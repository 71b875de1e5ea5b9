/*
 * Carries one notification's id, title, message, creation time, status, channel, type and read
 * mark through plain getters and setters.
 */
package mx.com.quarano.enterprise.gwater.model;

/**
 * A push notification as kept in the Notificacion table; status and leido are text.
 */
public class Notificacion {
    private long id;
    private String titulo;
    private String mensaje;
    /**
     * creacion is kept as text; this class does no date parsing.
     */
    private String creacion;
    private String status;
    /**
     * canal and tipo are free text, and nothing here restricts their values.
     */
    private String canal;
    private String tipo;
    /**
     * leido is a String, not a boolean, so a read check compares text and must allow for null when
     * the field was never set.
     */
    private String leido;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getCreacion() {
        return creacion;
    }

    public void setCreacion(String creacion) {
        this.creacion = creacion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCanal() {
        return canal;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getLeido() {
        return leido;
    }

    public void setLeido(String leido) {
        this.leido = leido;
    }
}
