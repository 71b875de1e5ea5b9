/*
 * Two signals with no arguments: onContinue and onPuase.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface OperativoCallback {
    void onContinue();
    void onPuase();
}
