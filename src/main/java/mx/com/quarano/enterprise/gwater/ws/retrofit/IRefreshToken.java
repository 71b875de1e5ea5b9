/*
 * Declares a Retrofit call that posts a RequestRefreshToken, a user id with a token, to refresh,
 * and reads back only BaseResponse's error fields.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestRefreshToken;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRefreshToken {

    @POST("refresh")
    Call<BaseResponse> refresh(@Body RequestRefreshToken request);
}
