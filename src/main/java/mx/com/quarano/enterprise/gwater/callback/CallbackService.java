/*
 * Reports a service result as two strings: error and status.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallbackService
{
    void callback(String error, String status);
}
