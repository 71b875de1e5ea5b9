/*
 * Request body for a sync: the user, a date string, the company, and fourteen lists holding ids of
 * records of various kinds. Each list starts out empty, so an id group the caller never fills is
 * sent as an empty list rather than left unset. Each getter returns the stored list itself, so
 * adding to it changes the request.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

import java.util.ArrayList;
import java.util.List;

public class SincronizacionRequest {

    private long fkusuario;

    /**
     * A plain string, so its format is set entirely by the caller.
     */
    private String fecha;

    private int idCompania;

    /**
     * This list and the thirteen below start empty. They become null only through their setters.
     */
    private List<Long> actividadesId = new ArrayList<>();

    private List<Long> tareasId = new ArrayList<>();

    private List<Long> preguntasId = new ArrayList<>();

    private List<Long> respuestasId = new ArrayList<>();

    private List<Long> puntosId = new ArrayList<>();

    private List<Long> puntosDetallesId = new ArrayList<>();

    private List<Long> usuarioDetallesId = new ArrayList<>();

    private List<Long> tareaDetalleId = new ArrayList<>();

    private List<Long> tareaActividadId = new ArrayList<>();

    private List<Long> tareaPuntoId = new ArrayList<>();

    private List<Long> tareaUsuarioId = new ArrayList<>();

    private List<Long> catalogoId = new ArrayList<>();

    private List<Long> spreadId = new ArrayList<>();

    private List<Long> spreadProductoId = new ArrayList<>();

    public long getFkusuario() {
        return fkusuario;
    }

    public void setFkusuario(long fkusuario) {
        this.fkusuario = fkusuario;
    }


    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getIdCompania() {
        return idCompania;
    }

    public void setIdCompania(int idCompania) {
        this.idCompania = idCompania;
    }

    public List<Long> getActividadesId() {
        // This pattern repeats in every list getter. When the field has been set to null, the
        // getter returns a new empty list that this object does not keep, so ids added to it are
        // lost. Otherwise it returns the stored list itself.
        return actividadesId == null ? new ArrayList<>() : actividadesId;
    }

    /**
     * Every list setter stores the given reference, so later changes to the caller's list show up
     * in this request.
     */
    public void setActividadesId(List<Long> actividadesId) {
        this.actividadesId = actividadesId;
    }

    public List<Long> getTareasId() {
        return tareasId == null ? new ArrayList<>() : tareasId;
    }

    public void setTareasId(List<Long> tareasId) {
        this.tareasId = tareasId;
    }

    public List<Long> getPreguntasId() {
        return preguntasId == null ? new ArrayList<>() : preguntasId;
    }

    public void setPreguntasId(List<Long> preguntasId) {
        this.preguntasId = preguntasId;
    }

    public List<Long> getRespuestasId() {
        return respuestasId == null ? new ArrayList<>() : respuestasId;
    }

    public void setRespuestasId(List<Long> respuestasId) {
        this.respuestasId = respuestasId;
    }

    public List<Long> getPuntosId() {
        return puntosId == null ? new ArrayList<>() :puntosId;
    }

    public void setPuntosId(List<Long> puntosId) {
        this.puntosId = puntosId;
    }

    public List<Long> getPuntosDetallesId() {
        return puntosDetallesId == null ? new ArrayList<>() :puntosDetallesId;
    }

    public void setPuntosDetallesId(List<Long> puntosDetallesId) {
        this.puntosDetallesId = puntosDetallesId;
    }

    public List<Long> getUsuarioDetallesId() {
        return usuarioDetallesId == null ? new ArrayList<>() :usuarioDetallesId;
    }

    public void setUsuarioDetallesId(List<Long> usuarioDetallesId) {
        this.usuarioDetallesId = usuarioDetallesId;
    }

    public List<Long> getTareaDetalleId() {
        return tareaDetalleId == null ? new ArrayList<>() :tareaDetalleId;
    }

    public void setTareaDetalleId(List<Long> tareaDetalleId) {
        this.tareaDetalleId = tareaDetalleId;
    }

    public List<Long> getTareaActividadId() {
        return tareaActividadId == null ? new ArrayList<>() :tareaActividadId;
    }

    public void setTareaActividadId(List<Long> tareaActividadId) {
        this.tareaActividadId = tareaActividadId;
    }

    public List<Long> getTareaPuntoId() {
        return tareaPuntoId == null ? new ArrayList<>() :tareaPuntoId;
    }

    public void setTareaPuntoId(List<Long> tareaPuntoId) {
        this.tareaPuntoId = tareaPuntoId;
    }

    public List<Long> getTareaUsuarioId() {
        return tareaUsuarioId == null ? new ArrayList<>() :tareaUsuarioId;
    }

    public void setTareaUsuarioId(List<Long> tareaUsuarioId) {
        this.tareaUsuarioId = tareaUsuarioId;
    }

    public List<Long> getCatalogoId() {
        return catalogoId == null ? new ArrayList<>() :catalogoId;
    }

    public void setCatalogoId(List<Long> catalogoId) {
        this.catalogoId = catalogoId;
    }

    public List<Long> getSpreadId() {
        return spreadId == null ? new ArrayList<>() :spreadId;
    }

    public void setSpreadId(List<Long> spreadId) {
        this.spreadId = spreadId;
    }

    public List<Long> getSpreadProductoId() {
        return spreadProductoId == null ? new ArrayList<>() :spreadProductoId;
    }

    public void setSpreadProductoId(List<Long> spreadProductoId) {
        this.spreadProductoId = spreadProductoId;
    }
}
