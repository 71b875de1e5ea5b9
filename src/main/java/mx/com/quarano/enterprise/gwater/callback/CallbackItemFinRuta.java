/*
 * Per-id step for AsyncFinRuta.eachSeries; it gets one cia_id and the CallbackOut that continues
 * the walk.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallbackItemFinRuta {
    void callbackFunction(Long cia_id, CallbackOut callbackOut);
}
