/*
 * Reports the end of an evidence step as an error flag, a message and a path.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallbackEvidencia {
    void finalizar(boolean error, String mensaje, String path);
}
