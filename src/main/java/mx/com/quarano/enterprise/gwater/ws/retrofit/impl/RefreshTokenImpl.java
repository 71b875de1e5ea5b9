/*
 * Sends a token for the session user to the server and reports the reply. refreshTokenServidor
 * reads the user id from the SessionBean singleton and sends the request asynchronously. The
 * callback fires only when a body arrives: OK for error 0, WARNING otherwise. An empty body or a
 * transport failure is only logged and never reaches the callback, so a caller must not wait on it
 * to learn the request ended.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.util.Log;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.IRefreshToken;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestRefreshToken;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefreshTokenImpl {

    private static final String TAG = "RefreshTokenImpl";
    /**
     * Bound to the singleton when the object is created.
     */
    private SessionBean session = SessionBean.getInstance();

    public void refreshTokenServidor(String token, final CallbackService callback) {

        // The user id is read when the method is called, before the request is queued.
        long userId = session.getUserId_2();

        RequestRefreshToken requestRefreshToken = new RequestRefreshToken();
        requestRefreshToken.setIdUsuario(userId);
        requestRefreshToken.setToken(token);

        IRefreshToken iRefreshToken = APIClient.getRetrofit().create(IRefreshToken.class);
        Call<BaseResponse> responseCall = iRefreshToken.refresh(requestRefreshToken);
        responseCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse baseResponse = response.body();

                if (baseResponse != null) {
                    if (baseResponse.getError() == 0) {
                        callback.callback("OK", baseResponse.getErrorDescripcion());
                    } else {
                        callback.callback("WARNING", baseResponse.getErrorDescripcion());
                    }
                } else {
                    // No callback on this path: for the caller an empty or non-2xx response ends
                    // silently.
                    Log.e(TAG, "ERROR: Cuerpo de la respuesta es nula");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                // A transport failure is printed and logged only; the callback is not invoked here
                // either.
                Log.e(TAG, "ERROR: " + t.getMessage());
            }
        });
    }
}
