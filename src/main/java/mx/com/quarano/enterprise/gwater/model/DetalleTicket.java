/*
 * Mutable record that holds a parent ticket id, an accion id, a respuesta String, an int
 * respuesta_id, the int flags optimizado, InProgress and sincronizado, and a row id. It has no
 * logic.
 */
package mx.com.quarano.enterprise.gwater.model;

public class DetalleTicket {
    /**
     * Reached through setParentIdTicket and getParentIdTicket, whose names differ from the
     * field's.
     */
    private long idParenTicket;
    private long accion;
    private String respuesta;
    private int respuesta_id;
    private int optimizado;
    /**
     * Capitalized field name, reached only through getInProgress and setInProgress.
     */
    private int InProgress;
    private int sincronizado;

    /**
     * An int, unlike the long ids above, so it cannot hold values beyond Integer.MAX_VALUE.
     */
    private int rowId;


    public void setParentIdTicket(long idTicket){
        this.idParenTicket=idTicket;
    }

    public long getParentIdTicket(){
        return this.idParenTicket;
    }
    public int getSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(int sincronizado) {
        this.sincronizado = sincronizado;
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

    public int getRespuesta_id() {
        return respuesta_id;
    }

    public void setRespuesta_id(int respuesta_id) {
        this.respuesta_id = respuesta_id;
    }

    public int getOptimizado() {
        return optimizado;
    }

    public void setOptimizado(int optimizado) {
        this.optimizado = optimizado;
    }

    public int getInProgress() {
        return InProgress;
    }

    public void setInProgress(int inProgress) {
        InProgress = inProgress;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
}
