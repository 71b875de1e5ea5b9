/*
 * Retrofit endpoint that posts a RequestFinRuta body to setFinRuta; the answer is read only as the
 * generic BaseResponse.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestFinRuta;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IFinRuta {

    @POST("setFinRuta")
    Call<BaseResponse> setFinRuta(@Body RequestFinRuta request);
}
