/*
 * Retrofit endpoint that posts a RequestLogin body to login and returns the parsed ResponseLogin
 * through a Call.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestLogin;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseLogin;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ILoginService {

    @POST("login")
    Call<ResponseLogin> login(@Body RequestLogin requestLogin);
}
