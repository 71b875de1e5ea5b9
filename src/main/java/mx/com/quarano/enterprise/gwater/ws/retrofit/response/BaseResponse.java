/*
 * Error code and description that the response classes extend; with no setters, only
 * deserialization fills them.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.response;

public class BaseResponse {

    private int error;
    private String errorDescripcion;

    public int getError() {
        return error;
    }

    public String getErrorDescripcion() {
        return errorDescripcion;
    }
}
