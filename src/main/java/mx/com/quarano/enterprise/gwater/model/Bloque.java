/*
 * Holds a task's descriptive, scheduling and processing fields with plain accessors, and defines
 * identity by id alone. mes, semana and dia can be set but have no getters. agenda has a getter
 * but no setter, so this class's own methods never fill it and it reads null until something else
 * does.
 */
package mx.com.quarano.enterprise.gwater.model;

import java.util.List;

/**
 * A task (route) of the Bloque table, with its agenda as received and the end-of-route processing
 * state the screens show. Equal when the ids are.
 */
public class Bloque {
    private long id;
    private String descripcion;
    private int habilitado;
    private String inicio;
    private String fin;
    private int visible;
    private int vecesProcesado;
    private String mensajeProcesos;
    /**
     * The three booleans procesado, procesar and proceso all default to false and are set
     * independently; nothing here keeps them consistent.
     */
    private boolean procesado;
    private boolean procesar;
    private boolean proceso;
    private int mes;
    private int semana;
    private int dia;
    private List<Agenda> agenda;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getHabilitado() {
        return habilitado;
    }

    public void setHabilitado(int habilitado) {
        this.habilitado = habilitado;
    }

    public String getInicio() {
        return inicio;
    }

    public void setInicio(String inicio) {
        this.inicio = inicio;
    }

    public String getFin() {
        return fin;
    }

    public void setFin(String fin) {
        this.fin = fin;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getVecesProcesado() {
        return vecesProcesado;
    }

    public void setVecesProcesado(int vecesProcesado) {
        this.vecesProcesado = vecesProcesado;
    }

    public String getMensajeProcesos() {
        return mensajeProcesos;
    }

    public void setMensajeProcesos(String mensajeProcesos) {
        this.mensajeProcesos = mensajeProcesos;
    }

    public boolean isProcesado() {
        return procesado;
    }

    public void setProcesado(boolean procesado) {
        this.procesado = procesado;
    }

    public boolean isProcesar() {
        return procesar;
    }

    public void setProcesar(boolean procesar) {
        this.procesar = procesar;
    }

    public boolean isProceso() {
        return proceso;
    }

    public void setProceso(boolean proceso) {
        this.proceso = proceso;
    }

    public List<Agenda> getAgenda() {
        return agenda;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

    public void setSemana(int semana) {
        this.semana = semana;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    @Override
    public boolean equals(Object obj) {
        // getClass equality means an instance of a subclass never equals a plain Bloque, even with
        // the same id; all other fields are ignored.
        return obj != null && obj.getClass() == getClass() && id == ((Bloque) obj).getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does. For example, id 0x100000001
        // XORs to 0x100000000, which casts to 0, the same hash as id 0.
        return (int) (id ^ (id >>> 32));
    }
}
