/*
 * Hands one String result back to the implementer through callback.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallBackScanner
{
    void callback(String data);
}
