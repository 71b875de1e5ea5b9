/*
 * Reports completion as an error flag plus a message string.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallbackFinRuta {
    void callback(boolean error, String message);
}
