/*
 * Uploads stored location fixes that have not been sent yet and marks them as sent once the server
 * accepts the batch. guardaMovilGps reads every unsent Rastreo row and converts each into one
 * MobilGps entry stamped with the session's user and company. It posts the whole list in a single
 * asynchronous request. The same list is flagged as sent only when the reply carries error code 0,
 * so rows from a failed attempt stay unsent and go out again on the next call.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.RastreoDAO;
import mx.com.quarano.enterprise.gwater.model.Rastreo;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.IMovilGps;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestMovilGps;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ResponseMovilGps;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobilGpsImpl {

    private final CallbackService callbackService;
    private final Context context;
    private final SessionBean session;

    public MobilGpsImpl(CallbackService callbackService, Context context, SessionBean session) {
        this.callbackService = callbackService;
        this.context = context;
        this.session = session;
    }

    public MobilGpsImpl(Context context, SessionBean session) {
        this.callbackService = null;
        this.context = context;
        this.session = session;
    }

    /**
     * Only rows not yet marked as sent are read; a null or empty result means no request is made
     * at all.
     */
    public void guardaMovilGps() {

        final RastreoDAO rastreoDAO = RastreoDAO.obtenerInstancia(context);

        try {
            final List<Rastreo> rastreos = rastreoDAO.getAllForEnviado(false);
            if (rastreos != null && rastreos.size() > 0) {
                final RequestMovilGps requestMovilGps = new RequestMovilGps();
                IMovilGps movilGpsService = APIClient.getRetrofit().create(IMovilGps.class);
                List<RequestMovilGps.MobilGps> mobilGpsList = new ArrayList<>();
                for (Rastreo rastreo : rastreos) {
                    // MobilGps is an inner class, so each entry is created through a throwaway
                    // RequestMovilGps instance.
                    RequestMovilGps.MobilGps mobilGps = new RequestMovilGps().new MobilGps();
                    // A null latitude, longitude or altitude is sent as 0.0; a non-numeric string
                    // throws, is caught at the end of the method, and aborts the whole batch
                    // before anything is sent.
                    mobilGps.setX(Double.parseDouble(rastreo.getLatitud() == null ? "0.0" : rastreo.getLatitud()));
                    mobilGps.setY(Double.parseDouble(rastreo.getLongitud() == null ? "0.0" : rastreo.getLongitud()));
                    mobilGps.setZ(Double.parseDouble(rastreo.getAltitud() == null ? "0.0" : rastreo.getAltitud()));
                    mobilGps.setBateria(rastreo.getPila());
                    mobilGps.setFkMobil(2);
                    mobilGps.setTipoLocalizacion(rastreo.getTipo());
                    // The session user id is narrowed to int, so an id above Integer.MAX_VALUE
                    // does not keep its value.
                    mobilGps.setFkUsuario(new Long(session.getUsuario().getId()).intValue());
                    // fecha is stored as text and must hold a whole number, which is sent as the
                    // timestamp; otherwise the batch aborts like a bad coordinate.
                    mobilGps.setFechaHora(Long.parseLong(rastreo.getFecha()));
                    mobilGps.setAppId("mx.com.quarano.enterprise.gwater");
                    mobilGps.setFkcompania(session.getIdCompania());
                    mobilGpsList.add(mobilGps);
                }
                requestMovilGps.setListMobilGps(mobilGpsList);
                Call<ResponseMovilGps> listCall = movilGpsService.guardaMovilGps(requestMovilGps);
                listCall.enqueue(new Callback<ResponseMovilGps>() {
                    @Override
                    public void onResponse(Call<ResponseMovilGps> call, Response<ResponseMovilGps> response) {
                        ResponseMovilGps responseMovilGps;
                        // Only a non-null body with error 0 marks rows as sent, and it marks the
                        // list read before the request, so rows stored while the request was in
                        // flight stay unsent.
                        if ((responseMovilGps = response.body()) != null && responseMovilGps.getError() == 0) {
                            rastreoDAO.updateStatusEnviado(true, rastreos);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseMovilGps> call, Throwable t) {
                        // A failed request only prints a message; the rows keep their unsent
                        // status and are sent again on the next call.
                        System.out.print("Error al enviar la localizaci\u00f3n Retrofit");
                    }
                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
