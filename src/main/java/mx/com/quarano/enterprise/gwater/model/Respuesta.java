/*
 * Holds accion, idRespuesta, a single respuesta, a list respuestas, the flag requerido and a
 * TextView etiqueta. Values arrive through two convenience constructors or plain setters.
 */
package mx.com.quarano.enterprise.gwater.model;

import android.widget.TextView;

import java.util.List;

public class Respuesta {

    private long accion;
    private String respuesta;
    private List<String> respuestas;
    private boolean requerido;
    /**
     * etiqueta holds a reference to an Android TextView, so this model needs the android.widget
     * classes and keeps that view reachable for as long as the object is.
     */
    private TextView etiqueta;
    private long idRespuesta;

    public Respuesta() {
    }

    public Respuesta(long accion, String respuesta, long idRespuesta) {
        this.accion = accion;
        this.respuesta = respuesta;
        this.idRespuesta = idRespuesta;
    }

    /**
     * Same as the String constructor, but converts the int with String.valueOf, so 7 is stored as
     * "7" and -1 as "-1". In both constructors respuestas stays null and requerido false.
     */
    public Respuesta(long accion, int respuesta, long idRespuesta) {
        this.accion = accion;
        this.respuesta = String.valueOf(respuesta);
        this.idRespuesta = idRespuesta;
    }

    public long getAccion() {
        return accion;
    }

    public void setAccion(long accion) {
        this.accion = accion;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public List<String> getRespuestas() {
        return respuestas;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getRespuestas.
     */
    public void setRespuestas(List<String> respuestas) {
        this.respuestas = respuestas;
    }

    public boolean isRequerido() {
        return requerido;
    }

    public void setRequerido(boolean requerido) {
        this.requerido = requerido;
    }


    public TextView getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(TextView etiqueta) {
        this.etiqueta = etiqueta;
    }

    public long getIdRespuesta() {
        return idRespuesta;
    }

    public void setIdRespuesta(long idRespuesta) {
        this.idRespuesta = idRespuesta;
    }
}
