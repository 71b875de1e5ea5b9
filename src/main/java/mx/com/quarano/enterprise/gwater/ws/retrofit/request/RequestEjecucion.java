/*
 * Request body for uploading answered executions: a list of Ejecucion records plus the device IMEI
 * at the top level. Each record holds x/y/z coordinates, foreign keys for point, activity,
 * question, answer, task and company user, an execution timestamp, an end-date string, battery,
 * IMEI, phone number, answer text and media. Gson's SerializedName fixes each JSON key to the name
 * given, which here matches the field name.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestEjecucion {

    @SerializedName("ejecucionList")
    private List<Ejecucion> ejecucionList;

    /**
     * The IMEI is sent here and again inside each record, and the two are set separately.
     */
    @SerializedName("imei")
    private String imei;

    public List<Ejecucion> getEjecucionList() {
        return ejecucionList;
    }

    public void setEjecucionList(List<Ejecucion> ejecucionList) {
        this.ejecucionList = ejecucionList;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    /**
     * A non-static inner class, so Java code can create one only through an existing
     * RequestEjecucion instance.
     */
    public class Ejecucion {

        @SerializedName("x")
        private double x;

        @SerializedName("y")
        private double y;

        @SerializedName("z")
        private double z;

        @SerializedName("fkPunto")
        private int fkPunto;

        @SerializedName("fkActividad")
        private long fkActividad;

        /**
         * Activity and question ids are longs, while the other foreign keys are ints.
         */
        @SerializedName("fkPregunta")
        private long fkPregunta;

        @SerializedName("fkRespuesta")
        private int fkRespuesta;

        @SerializedName("fkTarea")
        private int fkTarea;

        @SerializedName("fkUsuarioCia")
        private int fkUsuarioCia;

        /**
         * The execution time is a long number, while the end date below travels as a string in
         * whatever format the caller supplies.
         */
        @SerializedName("fechaEjecucion")
        private long fechaEjecucion;

        /**
         * Unlike the other keys, this JSON key uses an underscore, and its accessors keep that
         * name.
         */
        @SerializedName("fecha_final")
        private String fecha_final;

        @SerializedName("bateria")
        private String bateria;

        @SerializedName("imei")
        private String imei;

        /**
         * No SerializedName here, so Gson falls back to the field name "numeroTelefono" as the
         * JSON key.
         */
        private String numeroTelefono;

        @SerializedName("respuesta")
        private String respuesta;

        /**
         * A string field, so any media content must already be turned into text by the caller.
         */
        @SerializedName("media")
        private String media;

        public int getFkRespuesta() {
            return fkRespuesta;
        }

        public void setFkRespuesta(int fkRespuesta) {
            this.fkRespuesta = fkRespuesta;
        }

        public int getFkTarea() {
            return fkTarea;
        }

        public void setFkTarea(int fkTarea) {
            this.fkTarea = fkTarea;
        }

        public String getRespuesta() {
            return respuesta;
        }

        public void setRespuesta(String respuesta) {
            this.respuesta = respuesta;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public long getFechaEjecucion() {
            return fechaEjecucion;
        }

        public void setFechaEjecucion(long fechaEjecucion) {
            this.fechaEjecucion = fechaEjecucion;
        }

        public double getZ() {
            return z;
        }

        public void setZ(double z) {
            this.z = z;
        }

        public int getFkUsuarioCia() {
            return fkUsuarioCia;
        }

        public void setFkUsuarioCia(int fkUsuarioCia) {
            this.fkUsuarioCia = fkUsuarioCia;
        }

        public int getFkPunto() {
            return fkPunto;
        }

        public void setFkPunto(int fkPunto) {
            this.fkPunto = fkPunto;
        }

        public long getFkActividad() {
            return fkActividad;
        }

        public void setFkActividad(long fkActividad) {
            this.fkActividad = fkActividad;
        }

        public long getFkPregunta() {
            return fkPregunta;
        }

        public void setFkPregunta(long fkPregunta) {
            this.fkPregunta = fkPregunta;
        }

        public String getFecha_final() {
            return fecha_final;
        }

        public void setFecha_final(String fecha_final) {
            this.fecha_final = fecha_final;
        }

        public String getBateria() {
            return bateria;
        }

        public void setBateria(String bateria) {
            this.bateria = bateria;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setNumeroTelefono(String numeroTelefono) {
            this.numeroTelefono = numeroTelefono;
        }

        public String getNumeroTelefono() {
            return numeroTelefono;
        }

    }
}
