/*
 * Sends session requests for one user to the backend through Retrofit and reports each outcome to
 * a CallbackService as a status string and a message. Each method builds a request object, creates
 * an ISessionOperations proxy from APIClient and enqueues the call. Results therefore arrive later
 * on the callback and are never returned. The shared SessionBean is written only when a phone
 * number save succeeds. Transport failures are logged and sent to Crashlytics before the caller
 * hears "NO".
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.ISessionOperations;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.PhoneNumberRequest;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestSessionStatus;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionOperations {

	private final Context context;
	/**
	 * Gets the confirmed phone number. It is the object passed in, so the caller's session
	 * reference sees the change.
	 */
	private final SessionBean session;
	/**
	 * Receives every outcome, so callers tell success from failure only by the first argument,
	 * "SI" or "NO".
	 */
	private final CallbackService callbackService;

	private static final String TAG = "SessionOperations";


	public SessionOperations(final Context ctx, final SessionBean sess,  final CallbackService cbs){
		callbackService=cbs;
		context=ctx;
		session=sess;
	}

	/**
	 * Sends the phone number for the user. Only when the server returns error code 0 is the number
	 * written to the session and "SI" reported. Otherwise the server's error description goes out
	 * with "NO"; a missing body answers "NO" as a transport failure does.
	 */
	public void savePhoneNumber(final int idUsuario, final String numeroTelefonico ){
		PhoneNumberRequest phoneNumberRequest = new PhoneNumberRequest();
		phoneNumberRequest.setIdUsuario(idUsuario);
		phoneNumberRequest.setPhoneNumber(numeroTelefonico);

		// A new proxy is built on each call. enqueue sends the request off the calling thread and
		// this method returns before either callback runs.
		ISessionOperations sessionOperations = APIClient.getRetrofit().create(ISessionOperations.class);
		Call<BaseResponse> call = sessionOperations.savePhoneNumber(phoneNumberRequest);
		call.enqueue(new Callback<BaseResponse>() {
			@Override
			public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
				final BaseResponse baseResponse = response.body();
				if(baseResponse == null){
					callbackService.callback("NO", "Error al enviar la petición");
					return;
				}
				if(baseResponse.getError() == 0){
					session.setNumeroTelefonico(numeroTelefonico);
					callbackService.callback("SI","");
				}else{
					callbackService.callback("NO", baseResponse.getErrorDescripcion());
				}
			}

			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t) {
				// String.valueOf turns a null exception message into the text "null", so the log
				// call always gets a string.
				Log.e(TAG, String.valueOf(t.getMessage()));
				FirebaseCrashlytics.getInstance().recordException(t);
				callbackService.callback("NO", "Error al enviar la petición");
			}
		});
	}

	/**
	 * Reports a new session status for the user. Any HTTP response counts as success: a null body
	 * or an error code of 1 still reports "SI", and error 1 is only logged. Only a transport
	 * failure reports "NO", and its message is empty.
	 */
	public void updateStatusSession(final int idUsuario, final int statusSesion ){
		RequestSessionStatus requestSessionStatus = new RequestSessionStatus();
		requestSessionStatus.setIdUsuario(idUsuario);
		requestSessionStatus.setStatusSession(statusSesion);

		ISessionOperations sessionOperations = APIClient.getRetrofit().create(ISessionOperations.class);
		Call<BaseResponse> call = sessionOperations.updateSessionStatus(requestSessionStatus);
		call.enqueue(new Callback<BaseResponse>() {
			@Override
			public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
				final BaseResponse baseResponse = response.body();
				if(baseResponse != null){
					// Only error code 1 is logged. Any other nonzero code goes unlogged to the
					// "SI" below.
					if(baseResponse.getError() == 1){
						Log.e(TAG, baseResponse.getErrorDescripcion());
					}
				}
				callbackService.callback("SI","");

			}

			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t) {
				Log.e(TAG, String.valueOf(t.getMessage()));
				FirebaseCrashlytics.getInstance().recordException(t);
				callbackService.callback("NO", "");
			}
		});
	}

}
