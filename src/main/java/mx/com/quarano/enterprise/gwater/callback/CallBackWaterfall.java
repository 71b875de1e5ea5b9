/*
 * A step that is handed a CallbackOut through which it reports completion and an error flag.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallBackWaterfall
{
    void call(CallbackOut callbackOut);
}
