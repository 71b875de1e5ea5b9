/*
 * Declares a Retrofit POST of a SincronizacionRequest to sincCompress, whose reply is handed back
 * as a raw ResponseBody for the caller to decode.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.retrofit.request.SincronizacionRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ISincronizacion {

    @POST("sincCompress")
    Call<ResponseBody> sincCompress(@Body SincronizacionRequest request);
}
