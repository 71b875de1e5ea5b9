/*
 * Reports a click identified only by an integer position.
 */
package mx.com.quarano.enterprise.gwater.callback;

public interface CallBackRecycler {
    void onClick(int position);
}
