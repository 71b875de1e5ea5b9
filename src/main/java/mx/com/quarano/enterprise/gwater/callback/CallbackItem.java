/*
 * Per-DetalleTicket step for Async.eachSeries; calling the given CallbackOut advances or stops the
 * walk.
 */
package mx.com.quarano.enterprise.gwater.callback;

import mx.com.quarano.enterprise.gwater.model.DetalleTicket;

public interface CallbackItem
{
    void callbackFunction(DetalleTicket detalleTicket, CallbackOut callbackOut);
}
