/*
 * Asks the host to capture media, given a request code and a question id.
 */
package mx.com.quarano.enterprise.gwater.components;

public interface MediaCallback {
    void takeMedia(int request, long idQuestion);
}
