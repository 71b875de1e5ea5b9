/*
 * Holds a task id with month, week and day values, each through plain accessors and with no range
 * checks.
 */
package mx.com.quarano.enterprise.gwater.model;

/**
 * When a task repeats (FrecuenciaBloque table).
 */
public class Frecuencia {
    private long id_bloque;
    /**
     * The int fields default to 0 when never set.
     */
    private int mes;
    private int semana;
    private int dia;

    public long getId_bloque() {
        return id_bloque;
    }

    public void setId_bloque(long id_bloque) {
        this.id_bloque = id_bloque;
    }

    public int getMes() {
        return mes;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

    public int getSemana() {
        return semana;
    }

    public void setSemana(int semana) {
        this.semana = semana;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }
}
