/*
 * Reply to the image upload; it adds nothing to BaseResponse's error fields.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.response;

public class ResponseGuardaImagen extends BaseResponse {
}
