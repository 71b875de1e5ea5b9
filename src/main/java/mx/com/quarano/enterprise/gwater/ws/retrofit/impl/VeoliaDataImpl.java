/*
 * Sends a list of point ids to the server and asks for their addresses. When the reply is good, it
 * replaces every locally stored Cuenta with one row per returned Direccion. Results go to the
 * callbackService given to the constructor: "no" for a null body or error code 1, "si" once all
 * rows are written, and "clientError" with the exception message when the call fails.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.content.Context;
import android.util.Log;

import java.util.List;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.CuentaDao;
import mx.com.quarano.enterprise.gwater.model.Cuenta;
import mx.com.quarano.enterprise.gwater.model.Direccion;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.VeoliaData;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.VeoliaContratosRequest;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.ContratoListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VeoliaDataImpl {

    private final String TAG = VeoliaDataImpl.class.getSimpleName();

    private final CallbackService callbackService;
    private final Context context;
    private final SessionBean session;
    private CuentaDao cuentaDao;

    public VeoliaDataImpl(CallbackService callbackService, Context context, SessionBean sesion){
        this.callbackService = callbackService;
        this.context = context;
        this.session = sesion;
        // The DAO is taken once here and reused by every later response callback.
        cuentaDao = CuentaDao.obtenerInstancia(context);
    }


    /**
     * listPuntos must not be null, because its size is logged before the request is sent.
     */
    public void getDirecciones(List<Long> listPuntos) {

        final VeoliaContratosRequest request = new VeoliaContratosRequest();
        request.setListPuntos(listPuntos);

        Log.i(TAG, "enviando "+listPuntos.size()+" puntos para sus direcciones");

        VeoliaData veoliaData = APIClient.getRetrofit().create(VeoliaData.class);
        Call<ContratoListResponse> call = veoliaData.getDirecciones(request);
        call.enqueue(new Callback<ContratoListResponse>() {
            @Override
            public void onResponse(Call<mx.com.quarano.enterprise.gwater.ws.retrofit.response.ContratoListResponse> call, Response<ContratoListResponse> responseData) {
                ContratoListResponse response = responseData.body();
                Log.i(TAG, "response exitoso");

                // A non-2xx reply gives a null body. Both that case and error code 1 keep the
                // existing local rows untouched; any other non-null error code falls through to
                // the replace step.
                if (response == null || response.getError()==1) {
                    callbackService.callback("no", "");
                    return;
                }

                Log.i(TAG, "borrando datos actuales");
                // The table is wiped before any insert, so it ends up matching the reply exactly.
                // If parsing fails partway through, the table holds only the rows inserted so far
                // and "si" is never sent.
                cuentaDao.borrarTodo();
                Log.i(TAG, "guardando los nuevos datos " + response.getContratos().size());

                for (Direccion direccion : response.getContratos()) {
                    // The contract number is stored as text, and latitude and longitude are parsed
                    // from strings. For example, "19.43" becomes 19.43, while a malformed or null
                    // string throws out of this callback.
                    cuentaDao.insert(new Cuenta(direccion.getId(),
                            String.valueOf(direccion.getContrato()),
                            direccion.getObservacion(),
                            Double.parseDouble(direccion.getLatitud()),
                            Double.parseDouble(direccion.getLongitud())));
                }

                callbackService.callback("si", "");

            }

            @Override
            public void onFailure(Call<mx.com.quarano.enterprise.gwater.ws.retrofit.response.ContratoListResponse> call, Throwable t) {
                Log.i(TAG, "response con errores", t.fillInStackTrace());
                t.printStackTrace();
                // The second argument carries the failure message, which may be null.
                callbackService.callback("clientError", t.getMessage());
            }
        });

    }
}
