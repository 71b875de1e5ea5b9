/*
 * Lets logic read three string values from its host and push back display values, a save-button
 * title with an int, an evidence directory and an automatic-finish request.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallBackLecturaBusiness
{
    String getMarcamed();

    String getSeriemed();

    String getSeriereg();

    void setBotonGuardar(String title, int i);

    void setValorObservacion(String s);

    void setValorEditLecuraCapturada(String s);

    void setValorLecuraCapturada(String s);

    void setValorConsumo(String s);

    void setValorDesvio(String s);

    void showEvidencias(String directorio);

    void finalizacionAutomatica();
}
