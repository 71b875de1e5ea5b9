/*
 * Asks the implementer to take evidence for the question with the given integer id.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallbackActualizacionActivity
{
    void tomarEvidencia(int idPregunta);
}
