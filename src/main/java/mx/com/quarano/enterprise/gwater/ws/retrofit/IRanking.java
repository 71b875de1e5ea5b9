/*
 * Declares a Retrofit call that posts a RequestRanking to getRanking and decodes the answer into a
 * ResponseRanking, whose list sits beside BaseResponse's error fields.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestRanking;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseRanking;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRanking {

    @POST("getRanking")
    Call<ResponseRanking> getRanking(@Body RequestRanking request);
}
