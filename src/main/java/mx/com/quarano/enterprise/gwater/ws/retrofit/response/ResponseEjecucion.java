/*
 * BaseResponse plus one long, captura, read through its getter.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.response;

public class ResponseEjecucion extends BaseResponse {

    private long captura;

    public long getCaptura() {
        return captura;
    }
}
