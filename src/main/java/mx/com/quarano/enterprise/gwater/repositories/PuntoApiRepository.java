package mx.com.quarano.enterprise.gwater.repositories;

import java.io.IOException;

import mx.com.quarano.enterprise.gwater.ws.entity.PuntoEntity;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.IPunto;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;

import retrofit2.Call;

/**
 * Sends a point update to the server with a blocking Retrofit call.
 */
public class PuntoApiRepository implements PuntoRepository {

    public PuntoApiRepository() {

    }

    /**
     * On success the listener gets null, since no LatLng is built from the response. A non-zero
     * error code turns into a failure carrying the server's error description as its message; a
     * missing body also turns into a failure.
     */
    @Override
    public void updatePunto(PuntoEntity punto, long idPunto, OnFinishedListener listener) {
        IPunto iPunto = APIClient.getRetrofit().create(IPunto.class);
        Call<BaseResponse> call = iPunto.updatePunto(punto);

        try {
            BaseResponse response = call.execute().body();
            if(response!=null && response.getError()==0){
                listener.onFinished(null);
            } else if(response!=null && response.getError()!=0){
                listener.onFailure(new IOException(response.getErrorDescripcion()));
            } else {
                listener.onFailure(new IOException("Empty or unsuccessful server response"));
            }

        } catch (IOException e) {
            e.printStackTrace();
            listener.onFailure(e);
        }

    }

}
