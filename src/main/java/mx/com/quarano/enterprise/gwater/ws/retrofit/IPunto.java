/*
 * Declares a Retrofit call that posts a PuntoEntity as the request body to updatePunto; the reply
 * carries only BaseResponse's error code and description.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.entity.PuntoEntity;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IPunto {

    @POST("updatePunto")
    Call<BaseResponse> updatePunto(@Body PuntoEntity punto);
}
