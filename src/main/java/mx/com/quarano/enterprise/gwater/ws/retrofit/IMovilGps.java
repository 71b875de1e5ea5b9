/*
 * Retrofit endpoint that posts a RequestMovilGps body to guardaMovilGps; callers choose between
 * execute and enqueue on the returned Call.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestMovilGps;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseMovilGps;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IMovilGps {

    @POST("guardaMovilGps")
    Call<ResponseMovilGps> guardaMovilGps(@Body RequestMovilGps request);
}
