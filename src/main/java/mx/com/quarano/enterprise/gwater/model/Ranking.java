/*
 * Holds four int and four String fields, each with a plain getter and setter and no other logic. A
 * new object has every int at 0 and every String null, so a 0 in puntosAsignados or conteoCapturas
 * cannot be told apart from a value that was never set.
 */
package mx.com.quarano.enterprise.gwater.model;

public class Ranking {
    private int idUsuario;
    private String user;
    private String nombre;
    private int puntosAsignados;
    private int conteoCapturas;
    private int idCompania;

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getPuntosAsignados() {
        return puntosAsignados;
    }

    public void setPuntosAsignados(int puntosAsignados) {
        this.puntosAsignados = puntosAsignados;
    }

    public int getConteoCapturas() {
        return conteoCapturas;
    }

    public void setConteoCapturas(int conteoCapturas) {
        this.conteoCapturas = conteoCapturas;
    }

    public int getIdCompania() {
        return idCompania;
    }

    public void setIdCompania(int idCompania) {
        this.idCompania = idCompania;
    }

    /**
     * fecha and valorDetalle are declared after the other accessors, which has no effect on
     * behaviour. fecha is plain text with no format enforced.
     */
    private String fecha;

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }
    private String valorDetalle;

    public String getValorDetalle() {
        return valorDetalle;
    }

    public void setValorDetalle(String valorDetalle) {
        this.valorDetalle = valorDetalle;
    }
}
