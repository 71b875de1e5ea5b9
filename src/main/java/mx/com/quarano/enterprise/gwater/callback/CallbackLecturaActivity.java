/*
 * Commands sent to a host: take a photo, move through items with two pairs of navigation methods,
 * select one of two tabs, and set a photo or anomaly string.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallbackLecturaActivity
{
    void tomaFoto();

    void siguienteMedidor();

    void previousMedidor();

    void anteriorMedidor();

    void nextMedidor();

    void muestraAnomalias();

    void selectTabLectura();

    void selectTabCatastro();

    void setFoto(String s);

    void setAnomalia(String anomalia);
}
