/*
 * Returns a result as a path, as a path with data, or as a Bitmap, and exposes a type string.
 */
package mx.com.quarano.enterprise.gwater.callback;

import android.graphics.Bitmap;

public interface Callback
{
    void callbackFunction(String path);

    void callbackFunction(String path, String data);

    void callbackFunction(Bitmap bmp);

    String getTipo();
}
