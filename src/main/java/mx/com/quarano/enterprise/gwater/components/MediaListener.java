/*
 * Receives media outcomes: a result with or without an object, a cancellation, and a type.
 */
package mx.com.quarano.enterprise.gwater.components;

public interface MediaListener {
    void callBack(Object file);

    void callBack();

    void callbackCanceled();

    String getType();
}
