/*
 * A reply type that adds no fields to BaseResponse's error code and description.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.response;

public class ResponseMovilGps extends BaseResponse {
}
