/*
 * Declares a Retrofit POST that sends its request object as the body to getDirecciones and decodes
 * a ContratoListResponse, which holds a list of Direccion entries beside the error fields.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.retrofit.request.VeoliaContratosRequest;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ContratoListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VeoliaData {

    @POST("getDirecciones")
    Call<ContratoListResponse> getDirecciones(@Body VeoliaContratosRequest request);
}
