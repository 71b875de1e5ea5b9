/*
 * Request body that sends a batch of GPS fixes under the key "listMobilGps". Each MobilGps holds
 * x/y/z coordinates, device, user and company ids, a location type, a timestamp, battery text and
 * an app id. Two fields go out under JSON keys that differ from their Java names, so code that
 * reads the JSON must use the keys, not the getters.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestMovilGps {

    @SerializedName("listMobilGps")
    private List<MobilGps> listMobilGps;

    public List<MobilGps> getListMobilGps() {
        return listMobilGps;
    }

    public void setListMobilGps(List<MobilGps> listMobilGps) {
        this.listMobilGps = listMobilGps;
    }

    /**
     * A non-static inner class, so Java code creates fixes through an existing RequestMovilGps
     * instance.
     */
    public class MobilGps {

        @SerializedName("x")
        private double x;

        @SerializedName("y")
        private double y;

        @SerializedName("z")
        private double z;

        @SerializedName("fkMobil")
        private int fkMobil;

        /**
         * Stored as tipoLocalizacion but sent under "fkTipoGps", and it is a string even though
         * the key reads like a foreign id.
         */
        @SerializedName("fkTipoGps")
        private String tipoLocalizacion;

        /**
         * The timestamp is a long number; its unit is whatever the caller puts in.
         */
        @SerializedName("fechaHora")
        private long fechaHora;

        @SerializedName("bateria")
        private String bateria;

        @SerializedName("fkUsuario")
        private int fkUsuario;

        /**
         * The Java name uses a lowercase "c", but the JSON key is "fkCompania".
         */
        @SerializedName("fkCompania")
        private int fkcompania;

        @SerializedName("appId")
        private String appId;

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

        public double getZ() {
            return z;
        }

        public void setZ(double z) {
            this.z = z;
        }

        public int getFkMobil() {
            return fkMobil;
        }

        public void setFkMobil(int fkMobil) {
            this.fkMobil = fkMobil;
        }

        public String getTipoLocalizacion() {
            return tipoLocalizacion;
        }

        public void setTipoLocalizacion(String tipoLocalizacion) {
            this.tipoLocalizacion = tipoLocalizacion;
        }

        public long getFechaHora() {
            return fechaHora;
        }

        public void setFechaHora(long fechaHora) {
            this.fechaHora = fechaHora;
        }

        public String getBateria() {
            return bateria;
        }

        public void setBateria(String bateria) {
            this.bateria = bateria;
        }

        public int getFkUsuario() {
            return fkUsuario;
        }

        public void setFkUsuario(int fkUsuario) {
            this.fkUsuario = fkUsuario;
        }

        public int getFkcompania() {
            return fkcompania;
        }

        public void setFkcompania(int fkcompania) {
            this.fkcompania = fkcompania;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
