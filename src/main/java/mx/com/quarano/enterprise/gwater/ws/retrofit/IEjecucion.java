/*
 * Retrofit endpoint that posts a RequestEjecucion as the body to guardaEjecucion, relative to the
 * client's base URL, and returns a ResponseEjecucion.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestEjecucion;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseEjecucion;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IEjecucion {

    @POST("guardaEjecucion")
    Call<ResponseEjecucion> guardaEjecucion(@Body RequestEjecucion request);
}
