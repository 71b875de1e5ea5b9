/*
 * Fetches the ranking for the session's company and hands it to the caller as a JSON string.
 * ranking reads the company id from the SessionBean singleton at call time and sends the request
 * asynchronously. On success it turns the parsed ranking back into JSON text with Gson, so the
 * callback receives a string, not objects.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.util.Log;

import com.google.gson.Gson;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.IRanking;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestRanking;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseRanking;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingImpl {

    /**
     * Status codes for the callback's first argument; an empty body and a transport failure use
     * the literal "ERROR" instead, so callers must handle three distinct codes.
     */
    public static final String RESPONSE_OK = "RESPONSE_OK";
    public static final String RESPONSE_ERROR = "RESPONSE_ERROR";
    private static final String TAG = RankingImpl.class.getSimpleName();

    private SessionBean session;

    public void ranking(final CallbackService callback) {

        // The singleton is fetched on every call, so a company change in the session is picked up
        // by the next request.
        session = SessionBean.getInstance();

        RequestRanking requestRanking = new RequestRanking();
        requestRanking.setIdCompania(session.getIdCompania());

        IRanking iRanking = APIClient.getRetrofit().create(IRanking.class);
        Call<ResponseRanking> responseCall = iRanking.getRanking(requestRanking);
        responseCall.enqueue(new Callback<ResponseRanking>() {
            @Override
            public void onResponse(Call<ResponseRanking> call, Response<ResponseRanking> response) {

                ResponseRanking body = response.body();

                if (body != null) {
                    if (body.getError() == 0) {
                        // Gson writes the ranking back to JSON; a null ranking becomes the text
                        // "null", which is still passed with RESPONSE_OK.
                        String json = new Gson().toJson(body.getRanking());
                        Log.i(TAG, json);
                        Log.i(TAG, "OK: " + body.getErrorDescripcion());
                        callback.callback(RESPONSE_OK, json);
                    } else {
                        Log.w(TAG, "WARNING: " + body.getErrorDescripcion());
                        callback.callback(RESPONSE_ERROR, body.getErrorDescripcion());
                    }
                } else {
                    Log.e(TAG, "ERROR: cuerpo de la respuesta es nula");
                    callback.callback("ERROR", "Cuerpo de la respuesta es nula");
                }
            }

            @Override
            public void onFailure(Call<ResponseRanking> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "ERROR: " + t.getMessage());
                callback.callback("ERROR", t.getMessage());
            }
        });
    }
}
