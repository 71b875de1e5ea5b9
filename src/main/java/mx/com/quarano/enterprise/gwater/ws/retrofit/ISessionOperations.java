/*
 * Declares two Retrofit POSTs whose replies carry only BaseResponse's error fields.
 * updateSessionStatus sends a RequestSessionStatus and savePhoneNumber sends a PhoneNumberRequest,
 * each as the whole request body. Neither call needs the other to run first.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.retrofit.request.PhoneNumberRequest;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestSessionStatus;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ISessionOperations {

    @POST("updateSessionStatus")
    Call<BaseResponse> updateSessionStatus(@Body RequestSessionStatus request);

    @POST("savePhoneNumber")
    Call<BaseResponse> savePhoneNumber(@Body PhoneNumberRequest request);
}
