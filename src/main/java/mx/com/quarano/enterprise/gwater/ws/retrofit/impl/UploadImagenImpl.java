/*
 * Uploads one picture from the app's external pictures folder as a multipart request, along with
 * three text parts. When the server answers with an error code of 0, it marks the parent ticket's
 * detail as synced through TicketDetalleDAO. upload sends the request in the background and always
 * reports back through the callback it is given. uploadSync sends the same request on the calling
 * thread and reports nothing, so its outcome can only be seen in the DAO state or the logs.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.IUploadImagen;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseGuardaImagen;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadImagenImpl {

    private static final String TAG = "UploadImagenImpl";
    private final CallbackService callbackService;
    private final Context context;
    private final SessionBean session;

    public UploadImagenImpl(CallbackService callbackService, Context context, SessionBean sesion){
        this.callbackService = callbackService;
        this.context = context;
        this.session = sesion;
    }

    /**
     * Runs asynchronously. The callback fires once any response arrives, with or without a body and
     * whatever its error code, and also when the call fails.
     */
    public void upload(final long idCapturaServer, final long parentIdTicket, final String filename, final long user, final long accion, final CallbackService callback){
        // Fetched before the call is queued so the anonymous callback below can use it once the
        // response arrives.
        TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(context);
        // These three text parts carry, in order, the file name, the server capture id and the
        // user id, each encoded as text.
        RequestBody tamanio = RequestBody.create(MultipartBody.FORM, filename);
        RequestBody name = RequestBody.create(MultipartBody.FORM,String.valueOf(idCapturaServer));
        RequestBody fkPreguntaTicket = RequestBody.create(MultipartBody.FORM,String.valueOf(user));
        // The file is looked up only by name, inside the app-specific Pictures folder, so the
        // caller must have saved it there under exactly this name.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
        // OkHttp reads the file only when the request body is written, so a missing file shows up
        // during sending and not here.
        RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sent under the form field "file", with the file's own name as the upload file name.
        MultipartBody.Part imagen = MultipartBody.Part.createFormData("file", file.getName(), surveyBody);
        IUploadImagen uploadImage = APIClient.getRetrofit().create(IUploadImagen.class);
        // The argument order follows the interface method: image part first, then the file-name,
        // capture-id and user-id parts.
        Call<ResponseGuardaImagen> call = uploadImage.guardaEjecucion(imagen, tamanio, name, fkPreguntaTicket);
        // Retrofit on Android delivers these callbacks on the main thread, so the DAO update below
        // runs there.
        call.enqueue(new Callback<ResponseGuardaImagen>() {
            @Override
            public void onResponse(Call<ResponseGuardaImagen> call, Response<ResponseGuardaImagen> response) {
                Log.i(TAG,"onResponse" + idCapturaServer+","+parentIdTicket+","+filename+","+user);
                ResponseGuardaImagen responseImagen = response.body();
                // A non-2xx HTTP reply also ends up here with a null body.
                if(responseImagen != null) {
                    // Only error code 0 marks the ticket detail as synced (flag 1) for this parent
                    // ticket and action; any other code leaves it as it was.
                    if (responseImagen.getError()==0) {
                        ticketDetalleDAO.updateSincTicket(parentIdTicket, accion, 1);
                    }
                    Log.i(TAG, "Response: " + responseImagen.getErrorDescripcion());
                    // Every path passes two empty strings, so the caller cannot tell success from
                    // failure by the arguments alone.
                    callback.callback("","");
                }else{
                    Log.i(TAG, "Response: null");
                    callback.callback("","");
                }

            }

            @Override
            public void onFailure(Call<ResponseGuardaImagen> call, Throwable t) {
                Log.i(TAG,"onFailure");
                Log.i(TAG,"Error: " + t.getMessage());
                callback.callback("","");
            }
        });
    }

    /**
     * Blocks until the server answers. It must run off the main thread, because Android rejects
     * network calls on that thread with an unchecked exception that this method does not catch.
     */
    public void uploadSync(final long idCapturaServer, final long parentIdTicket, final String filename, final long user, final long accion){
        TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(context);
        RequestBody tamanio = RequestBody.create(MultipartBody.FORM, filename);
        RequestBody name = RequestBody.create(MultipartBody.FORM,String.valueOf(idCapturaServer));
        RequestBody fkPreguntaTicket = RequestBody.create(MultipartBody.FORM,String.valueOf(user));
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
        RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imagen = MultipartBody.Part.createFormData("file", file.getName(), surveyBody);
        IUploadImagen uploadImage = APIClient.getRetrofit().create(IUploadImagen.class);
        Call<ResponseGuardaImagen> call = uploadImage.guardaEjecucion(imagen, tamanio, name, fkPreguntaTicket);
        try {
            Response<ResponseGuardaImagen> response = call.execute();

            ResponseGuardaImagen responseImagen = response.body();
            if(responseImagen != null) {
                if (responseImagen.getError()==0) {
                    ticketDetalleDAO.updateSincTicket(parentIdTicket, accion, 1);
                }
                Log.i(TAG, "Response: " + responseImagen.getErrorDescripcion());
            }else{
                Log.i(TAG, "Response: null");
                // Leaves a breadcrumb in Crashlytics without an exception, so a null body is
                // recorded only as a log line.
                FirebaseCrashlytics.getInstance().log("servicio => envio de imagenes sync; Response nulo");
            }
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
