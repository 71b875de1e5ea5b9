/*
 * Carries a set of integer keys and date strings through a fluent Builder, which creates one
 * instance up front and fills its fields by chained setters before build() hands it out. Fields
 * never set keep Java defaults: 0 for the int keys and null for the date strings.
 */
package com.norlania.modelo.consultas;

public class ParametrosCaptura {
    private int fkcompania;
    private int fkpunto;
    private int fkactividad;
    private int fkusuario;
    private int fktarea;
    private String fecha;
    private String fechaFin;

    /**
     * Private, so outside code gets instances only through Builder, which as a nested class may
     * call it.
     */
    private ParametrosCaptura()
    {
    }

    public int getFkcompania() {
        return fkcompania;
    }

    public void setFkcompania(int fkcompania) {
        this.fkcompania = fkcompania;
    }

    public int getFkpunto() {
        return fkpunto;
    }

    public void setFkpunto(int fkpunto) {
        this.fkpunto = fkpunto;
    }

    public int getFkactividad() {
        return fkactividad;
    }

    public void setFkactividad(int fkactividad) {
        this.fkactividad = fkactividad;
    }

    public int getFkusuario() {
        return fkusuario;
    }

    public void setFkusuario(int fkusuario) {
        this.fkusuario = fkusuario;
    }

    public int getFktarea() {
        return fktarea;
    }

    public void setFktarea(int fktarea) {
        this.fktarea = fktarea;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = fechaFin;
    }

    public static class Builder
    {
        /**
         * Created once in the Builder constructor; every Builder setter writes into this same
         * object.
         */
        private ParametrosCaptura parametrosCaptura;

        public Builder()
        {
            parametrosCaptura = new ParametrosCaptura();
        }

        /**
         * Returns the held instance itself rather than a copy, so a second build() gives the same
         * object and setter calls made after build() change an object already handed out.
         */
        public ParametrosCaptura build()
        {
            return parametrosCaptura;
        }

        /**
         * Writes the private field directly and returns this so calls chain, e.g. new
         * Builder().setFkcompania(3).setFecha(f).build() yields fkcompania 3 and every other int
         * key 0.
         */
        public Builder setFkcompania(int fkcompania) {
            parametrosCaptura.fkcompania = fkcompania;
            return this;
        }

        public Builder setFkpunto(int fkpunto) {
            parametrosCaptura.fkpunto = fkpunto;
            return this;
        }

        public Builder setFkactividad(int fkactividad) {
            parametrosCaptura.fkactividad = fkactividad;
            return this;
        }

        public Builder setFkusuario(int fkusuario) {
            parametrosCaptura.fkusuario = fkusuario;
            return this;
        }

        public Builder setFktarea(int fktarea) {
            parametrosCaptura.fktarea = fktarea;
            return this;
        }

        public Builder setFecha(String fecha) {
            parametrosCaptura.fecha = fecha;
            return this;
        }

        public Builder setFechaFin(String fechaFin) {
            parametrosCaptura.fechaFin = fechaFin;
            return this;
        }

    }
}
