package mx.com.quarano.enterprise.gwater.ws.retrofit.response;

public class BaseResponse {

    private int error;
    private String errorDescripcion;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorDescripcion() {
        return errorDescripcion;
    }

    public void setErrorDescripcion(String errorDescripcion) {
        this.errorDescripcion = errorDescripcion;
    }
}
