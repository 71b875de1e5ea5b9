/*
 * Carries one visit's id, its task id, start and end text, all-day and priority values and a code,
 * each through a plain getter and setter.
 */
package mx.com.quarano.enterprise.gwater.model;

/**
 * One scheduled visit of a task (Agenda and PlanTrabajo tables).
 */
public class Agenda {
    private long id;
    private long id_bloque;
    /**
     * start and end are kept as text; nothing here parses them or checks that end follows start.
     */
    private String start;
    /**
     * allDay and prioritario are ints, not booleans, and this class does not interpret their
     * values.
     */
    private int allDay;
    private String end;
    private int prioritario;
    private String codigo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId_bloque() {
        return id_bloque;
    }

    public void setId_bloque(long id_bloque) {
        this.id_bloque = id_bloque;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getAllDay() {
        return allDay;
    }

    public void setAllDay(int allDay) {
        this.allDay = allDay;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getPrioritario() {
        return prioritario;
    }

    public void setPrioritario(int prioritario) {
        this.prioritario = prioritario;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}
