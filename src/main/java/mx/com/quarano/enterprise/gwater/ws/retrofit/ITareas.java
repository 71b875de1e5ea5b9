/*
 * Declares two Retrofit POSTs. getTareas sends a TareasRequest and decodes a TareasResponse.
 * getContrato sends a bare int as the whole body and decodes a ContratoResponse.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.repositories.ContratoResponse;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.TareasRequest;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.TareasResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ITareas {

    @POST("getTareas")
    Call<TareasResponse> getTareas(@Body TareasRequest request);

    @POST("getContrato")
    Call<ContratoResponse> getContrato(@Body int contrato);
}
