/*
 * Declares a form-encoded Retrofit POST to sendSMS with the fields mensaje, numero and codigoPais;
 * the reply comes back as a raw, undecoded ResponseBody.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISendSMS {

    @FormUrlEncoded
    @POST("sendSMS")
    Call<ResponseBody> sendSMS(@Field("mensaje") String mensaje, @Field("numero") String numero, @Field("codigoPais") String codigoPais);
}
