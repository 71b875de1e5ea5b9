/*
 * Completion signal for the Async walkers: true means error and stops a walk, and false lets it
 * continue.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallbackOut
{
    void callbackFunction(boolean error);
}
