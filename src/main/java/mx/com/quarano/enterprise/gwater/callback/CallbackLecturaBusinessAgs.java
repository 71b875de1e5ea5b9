/*
 * Two-way contract with a host. Setters push photo paths, anomaly text, required flags, lectura,
 * the fueraLimite value and consumption labels. Getters return photo paths, the high-consumption
 * warning flag and a capture check. The remaining methods report lecturaPermitida or
 * lecturaAltoConsumo outcomes and request automatic finish, validation or capture generation.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallbackLecturaBusinessAgs {

    void setMostrarAnomalia(String anomalia);
    void setFotoEvidencia(String path);
    void setFotoEvidenciaAltoConsumo(String path);
    void setRespuestaAnomalia(String respuesta);
    void setFotoRequerida(boolean requerida);
    void setRespuestaRequerida(boolean requerida);
    void lblConsumoAnterior(String consumo);
    void setLectura(String lectura);
    void setFueraLimite(int fueraLimite);
    String getFotoEvidencia();
    boolean validaCapturaActualizacion();
    boolean getMostrarAvisoAltoConsumo();
    void setMostrarAvisoAltoConsumo(boolean mostrar);
    String getFotoEvidenciaAltoConsumo();
    void setLecturaValida(boolean valida);
    void lecturaAltoConsumo(boolean validoFoto, int porcentaje);
    void lecturaPermitida(boolean permitida);
    void lecturaPermitida(boolean permitida, int porcentaje);
    void finalizaAutomatico();
    void validarCaptura();
    void generaCapturaActulizacion();
}
