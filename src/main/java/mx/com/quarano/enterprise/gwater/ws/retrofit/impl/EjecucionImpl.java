/*
 * Uploads the answers recorded for one ticket to the server and, on success, marks the ticket as
 * synchronized and stores the capture id the server returns. Both public methods read the ticket's
 * detail rows and turn each row into one request entry. Each entry carries ticket-level data
 * (task, point, position, dates, battery) and session data (user, device id, phone number). All
 * entries go out in a single request. guardaEjecucion sends it asynchronously, while
 * guardaEjecucionSync blocks the calling thread until the server answers. Either way the result
 * reaches the CallbackService as "OK" or "NO", always with an empty message.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.Ticket;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.IEjecucion;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestEjecucion;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseEjecucion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EjecucionImpl {

    /**
     * Receives the single "OK"/"NO" outcome of each upload; both methods report through it exactly
     * once per call.
     */
    private final CallbackService callbackService;
    private final Context context;
    private final SessionBean session;

    public EjecucionImpl(CallbackService callbackService, Context context, SessionBean sessionManager) {
        this.callbackService = callbackService;
        this.context = context;
        this.session = sessionManager;
    }

    /**
     * Returns right after enqueuing, so the outcome arrives later through callbackService. A
     * ticket with no detail rows sends nothing: it is reported as "NO" and still flagged as
     * synchronized.
     */
    public void guardaEjecucion(final Ticket item) {
        List<DetalleTicket> collection = TicketDetalleDAO.obtenerInstancia(
                context
        ).selectDetalle(item.getId());
        List<RequestEjecucion.Ejecucion> list = new ArrayList<>();
        final TicketDAO ticketDao = TicketDAO.obtenerInstancia(context);
        String imei = "";

        for (DetalleTicket e : collection) {
            // Ejecucion is an inner (non-static) class, so each row needs an enclosing
            // RequestEjecucion instance; a throwaway one is created here and never sent.
            RequestEjecucion.Ejecucion ejecucion = new RequestEjecucion().new Ejecucion();
            ejecucion.setFkRespuesta(e.getRespuesta_id());
            // Long.intValue keeps only the low 32 bits, so ids above Integer.MAX_VALUE would
            // arrive changed. The same applies to the user and point ids.
            ejecucion.setFkTarea(new Long(item.getBloque_id()).intValue());
            ejecucion.setFkUsuarioCia(new Long(session.getUsuario().getId()).intValue());
            ejecucion.setRespuesta(e.getRespuesta());
            ejecucion.setMedia("");
            // Latitude maps to x and longitude to y. A latitude or longitude string that is not
            // numeric throws NumberFormatException before anything is sent.
            ejecucion.setX(Double.parseDouble(item.getLatitud()));
            ejecucion.setY(Double.parseDouble(item.getLongitud()));
            // Altitude is not tracked, so every entry sends 0.0.
            ejecucion.setZ(0.0);
            ejecucion.setFechaEjecucion(item.getFechaInicial());
            ejecucion.setFecha_final(
                    String.valueOf(item.getFechaFinal())
            );
            ejecucion.setFkPunto(new Long(item.getPunto_id()).intValue());
            ejecucion.setFkActividad(item.getActividad_id());
            ejecucion.setFkPregunta(e.getAccion());
            ejecucion.setBateria(item.getBateria());
            // Each entry takes its device id from the session, while the request-level device id
            // set below comes from TelephonyManager. The two can therefore differ.
            ejecucion.setImei(session.getImei());
            ejecucion.setNumeroTelefono(session.getNumeroTelefonico());
            list.add(ejecucion);
        }

        if (!list.isEmpty()) {
            // The device id is only readable with permission and below Android 10
            if (ActivityCompat.checkSelfPermission(this.context,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager tm = (TelephonyManager) this.context.getSystemService(context.TELEPHONY_SERVICE);
                // When the permission is missing or the device runs Android 10 or later, imei
                // keeps its initial empty string.
                imei = tm.getDeviceId();
            }

            RequestEjecucion ejecucion = new RequestEjecucion();
            ejecucion.setImei(imei);
            IEjecucion ejecucionService = APIClient.getRetrofit()
                    .create(IEjecucion.class);
            ejecucion.setEjecucionList(list);

            // This JSON is built only for the log; the Retrofit call serializes the request on its
            // own.
            String json = new Gson().toJson(ejecucion);
            Log.i("EJECUCION", "*************");
            Log.i("EJECUCION", json);
            Log.i("EJECUCION", "*************");

            // Creating the Call sends nothing; the request leaves only when enqueue runs.
            Call<ResponseEjecucion> call = ejecucionService.guardaEjecucion(ejecucion);

            call.enqueue(new Callback<ResponseEjecucion>() {
                @Override
                public void onResponse(Call<ResponseEjecucion> call, Response<ResponseEjecucion> response) {
                    ResponseEjecucion body = response.body();
                    // Retrofit gives a null body for non-2xx HTTP responses, so those cases land
                    // in the "NO" branch together with server-reported errors (error != 0).
                    if (body != null && body.getError() == 0) {
                        final long id_captura = body.getCaptura();
                        // Both updates use the local ticket id; the server's capture id is stored
                        // only after the sync flag is set.
                        ticketDao.updateSincronizado(item.getId(), 1);
                        ticketDao.updateIdTicket(item.getId(), id_captura);
                        Log.i("EJECUCION", "*************");
                        Log.i("EJECUCION", "OK");
                        Log.i("EJECUCION", "*************");
                        callbackService.callback("OK", "");
                    } else {
                        callbackService.callback("NO", "");
                    }
                }

                @Override
                public void onFailure(Call<ResponseEjecucion> call, Throwable t) {
                    // Network and conversion failures also report "NO" and leave the ticket
                    // unsynchronized.
                    callbackService.callback("NO", "");
                }
            });
        } else {
            // The callback runs before the database update, so a listener that rereads the ticket
            // at this point can still see it unsynchronized.
            callbackService.callback("NO", "");
            ticketDao.updateSincronizado(item.getId(), 1);
        }
    }

    /**
     * Builds the same request as guardaEjecucion but runs it with execute(), so the callback fires
     * on the calling thread before this method returns. On Android it must run off the main
     * thread, because a network call there throws NetworkOnMainThreadException, which is not
     * caught.
     */
    public void guardaEjecucionSync(final Ticket item) {
        List<DetalleTicket> collection = TicketDetalleDAO.obtenerInstancia(
                context
        ).selectDetalle(item.getId());
        List<RequestEjecucion.Ejecucion> list = new ArrayList<>();
        final TicketDAO ticketDao = TicketDAO.obtenerInstancia(context);
        String imei = "";

        for (DetalleTicket e : collection) {
            RequestEjecucion.Ejecucion ejecucion = new RequestEjecucion().new Ejecucion();
            ejecucion.setFkRespuesta(e.getRespuesta_id());
            ejecucion.setFkTarea(new Long(item.getBloque_id()).intValue());
            ejecucion.setFkUsuarioCia(new Long(session.getUsuario().getId()).intValue());
            ejecucion.setRespuesta(e.getRespuesta());
            ejecucion.setMedia("");
            ejecucion.setX(Double.parseDouble(item.getLatitud()));
            ejecucion.setY(Double.parseDouble(item.getLongitud()));
            ejecucion.setZ(0.0);
            ejecucion.setFechaEjecucion(item.getFechaInicial());
            ejecucion.setFecha_final(
                    String.valueOf(item.getFechaFinal())
            );
            ejecucion.setFkPunto(new Long(item.getPunto_id()).intValue());
            ejecucion.setFkActividad(item.getActividad_id());
            ejecucion.setFkPregunta(e.getAccion());
            ejecucion.setBateria(item.getBateria());
            ejecucion.setImei(session.getImei());
            ejecucion.setNumeroTelefono(session.getNumeroTelefonico());
            list.add(ejecucion);
        }

        if (!list.isEmpty()) {
            // The device id is only readable with permission and below Android 10
            if (ActivityCompat.checkSelfPermission(this.context,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager tm = (TelephonyManager) this.context.getSystemService(context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            }

            RequestEjecucion ejecucion = new RequestEjecucion();
            ejecucion.setImei(imei);
            IEjecucion ejecucionService = APIClient.getRetrofit()
                    .create(IEjecucion.class);
            ejecucion.setEjecucionList(list);

            String json = new Gson().toJson(ejecucion);
            Log.i("EJECUCION", "*************");
            Log.i("EJECUCION", json);
            Log.i("EJECUCION", "*************");

            Call<ResponseEjecucion> call = ejecucionService.guardaEjecucion(ejecucion);

            try {
                // Only IOException is caught below; runtime exceptions raised while executing or
                // reading the response propagate to the caller without any callback.
                Response<ResponseEjecucion> response  = call.execute();
                ResponseEjecucion body = response.body();
                if (body != null && body.getError() == 0) {
                    final long id_captura = body.getCaptura();
                    ticketDao.updateSincronizado(item.getId(), 1);
                    ticketDao.updateIdTicket(item.getId(), id_captura);
                    Log.i("EJECUCION", "*************");
                    Log.i("EJECUCION", "OK");
                    Log.i("EJECUCION", "*************");
                    callbackService.callback("OK", "");
                } else {
                    callbackService.callback("NO", "");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The exception is reported to Crashlytics before the "NO" callback, and the
                // ticket stays unsynchronized.
                FirebaseCrashlytics.getInstance().recordException(e);
                callbackService.callback("NO", "");
            }
        } else {
            callbackService.callback("NO", "");
            ticketDao.updateSincronizado(item.getId(), 1);
        }
    }
}
