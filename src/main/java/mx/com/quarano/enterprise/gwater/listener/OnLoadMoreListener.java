/*
 * Callback contract with one no-argument method, onLoadMore.
 */
package mx.com.quarano.enterprise.gwater.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
