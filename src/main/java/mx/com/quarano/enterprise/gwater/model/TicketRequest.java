/*
 * Mutable request object that is filled field by field on the device before it becomes JSON. Nine
 * of its fields have only setters, so nothing in this class reads them back. The acciones list is
 * held by reference as passed. Date, position and speed values are text, apart from the two long
 * time bounds.
 */
package mx.com.quarano.enterprise.gwater.model;

import java.util.List;

/**
 * A reading (ticket) as built on the device; Helper.stringify keeps it as JSON in Ticket.request.
 */
public class TicketRequest {
    private String fecha;
    /**
     * fechaInicial and fechaFinal are primitive longs, so a bound that was never set reads 0
     * rather than being absent.
     */
    private long fechaInicial;
    private long fechaFinal;
    private String latitud;
    private String longitud;
    /**
     * The same list object is stored and returned, so changes the caller makes after setAcciones
     * show up here.
     */
    private List<DetalleTicket> acciones;
    private String ticket_id;
    private String punto;
    private String altitud;
    private String tipo;
    private String velocidad;
    /**
     * Boxed Long, like actividad, so it stays null when never set, unlike the primitive fecha
     * bounds.
     */
    private Long bloqueactividad;
    private String bateria;
    private String user;
    private Long actividad;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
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

    public List<DetalleTicket> getAcciones() {
        return acciones;
    }

    public void setAcciones(List<DetalleTicket> acciones) {
        this.acciones = acciones;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public void setPunto(String punto) {
        this.punto = punto;
    }

    public void setAltitud(String altitud) {
        this.altitud = altitud;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setVelocidad(String velocidad) {
        this.velocidad = velocidad;
    }

    public void setBloqueactividad(Long bloqueactividad) {
        this.bloqueactividad = bloqueactividad;
    }

    public void setBateria(String bateria) {
        this.bateria = bateria;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setActividad(Long actividad) {
        this.actividad = actividad;
    }
}
