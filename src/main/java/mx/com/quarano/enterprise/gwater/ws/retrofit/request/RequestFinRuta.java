/*
 * Request body for closing a route: a list of FinRutaDto entries, each with a task id, a handheld
 * name and a capture string, plus a list of point ids. The top-level fields have package access,
 * so classes in this package can set them without the setters.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestFinRuta {

    @SerializedName("listaFinRuta")
    List<FinRutaDto> listaFinRuta;

    /**
     * Despite the singular key, this JSON field holds a list of point ids.
     */
    @SerializedName("fkPunto")
    List<Long> fkPunto;

    public List<FinRutaDto> getListaFinRuta() {
        return listaFinRuta;
    }

    public void setListaFinRuta(List<FinRutaDto> listaFinRuta) {
        this.listaFinRuta = listaFinRuta;
    }

    public List<Long> getFkPunto() {
        return fkPunto;
    }

    public void setFkPunto(List<Long> fkPunto) {
        this.fkPunto = fkPunto;
    }

    /**
     * A non-static inner class, so Java code must create each entry through a RequestFinRuta
     * instance.
     */
    public class FinRutaDto{

        @SerializedName("idTarea")
        private int idTarea;

        @SerializedName("nombrePortatil")
        private String nombrePortatil;

        @SerializedName("captura")
        private String captura;

        public String getCaptura() {
            return captura;
        }

        public void setCaptura(String captura) {
            this.captura = captura;
        }

        public int getIdTarea() {
            return idTarea;
        }

        public void setIdTarea(int idTarea) {
            this.idTarea = idTarea;
        }

        public String getNombrePortatil() {
            return nombrePortatil;
        }

        public void setNombrePortatil(String nombrePortatil) {
            this.nombrePortatil = nombrePortatil;
        }
    }

}
