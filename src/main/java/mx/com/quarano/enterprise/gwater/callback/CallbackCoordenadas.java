/*
 * Tells the implementer to update; it takes no arguments and returns nothing.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallbackCoordenadas {
    void update();
}
