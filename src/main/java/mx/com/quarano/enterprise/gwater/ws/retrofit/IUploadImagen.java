/*
 * Declares a multipart Retrofit POST to guardaImagen. The image part carries its own name and
 * headers, while tamanio, name and fkPreguntaTicket travel as named parts. The reply is a
 * ResponseGuardaImagen.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit;

import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseGuardaImagen;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IUploadImagen {

    @Multipart
    @POST("guardaImagen")
    Call<ResponseGuardaImagen> guardaEjecucion(@Part MultipartBody.Part imagen, @Part("tamanio") RequestBody tamanio,
                                               @Part("name") RequestBody name, @Part("fkPreguntaTicket") RequestBody fkPreguntaTicket);
}
