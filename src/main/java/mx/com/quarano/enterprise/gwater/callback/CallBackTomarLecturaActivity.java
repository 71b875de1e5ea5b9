/*
 * Passes a consecutivo string back to the implementer through setConsecutivo.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallBackTomarLecturaActivity
{
    void setConsecutivo(String data);
}
