/*
 * Per-Ticket step used by Async.eachTickets; the walk continues only when the step calls the given
 * CallbackOut.
 */
package mx.com.quarano.enterprise.gwater.callback;

import mx.com.quarano.enterprise.gwater.model.Ticket;

public interface CallBackWaterfallItem
{
    void callbackFunction(Ticket ticket, CallbackOut callbackOut);
}
