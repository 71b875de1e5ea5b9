/*
 * Reports a status change for one notification to the server on behalf of the session user and
 * relays the outcome to the caller's callback. notificationRefresh builds the request from the
 * shared SessionBean plus the given id and status, and sends it asynchronously. It maps the reply
 * to OK, WARNING or ERROR together with a message.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.util.Log;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.INotification;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.NotificationRequest;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationImpl {

    private static final String TAG = "NotificationImpl";

    /**
     * Taken from the singleton when the object is created, so the instance keeps that session
     * object for all later calls.
     */
    SessionBean session = SessionBean.getInstance();

    public void notificationRefresh(String notificationStatus, long notificationId, final CallbackService callback) {

        NotificationRequest notificationRequest = new NotificationRequest();
        notificationRequest.setIdUsuario((int) session.getUserId_2());
        notificationRequest.setIdNotificacion(notificationId);
        // The status arrives as text and must be a decimal integer; otherwise parseInt throws in
        // the caller's thread before any request is queued.
        notificationRequest.setStatus(Integer.parseInt(notificationStatus));
        INotification iNotification = APIClient.getRetrofit().create(INotification.class);
        Call<BaseResponse> responseCall = iNotification.notificationRefresh(notificationRequest);
        responseCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse baseResponse = response.body();

                if (baseResponse != null) {
                    // Error 0 gives OK and any other code gives WARNING with the server
                    // description; an empty or non-2xx body also gives WARNING, so the status
                    // alone does not tell these two cases apart.
                    if (baseResponse.getError() == 0) {
                        Log.i(TAG, "OK: " + baseResponse.getErrorDescripcion());
                        callback.callback("OK", baseResponse.getErrorDescripcion());
                    } else {
                        Log.w(TAG, "WARNING: " + baseResponse.getErrorDescripcion());
                        callback.callback("WARNING", baseResponse.getErrorDescripcion());
                    }
                } else {
                    Log.e(TAG, "ERROR: Cuerpo de la respuesta es nula");
                    callback.callback("WARNING", "Cuerpo de la respuesta es nula");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "ERROR: " + t.getMessage());
                // Transport failures give ERROR with the exception message, which may be null.
                callback.callback("ERROR", t.getMessage());
            }
        });
    }
}
