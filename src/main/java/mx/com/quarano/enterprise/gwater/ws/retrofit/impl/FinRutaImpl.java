/*
 * Sends end-of-route records to the server for tickets that are still unprocessed. Each record
 * carries the ticket's id_ticket, its block id as the task and a block description. Only tickets
 * with a positive id_ticket are included. generaFinDeRuta groups all unprocessed tickets by block
 * and hands the block ids to AsyncFinRuta, posting one request per block. Its final CallbackOut
 * turns the resulting error flag into an "OK" or "NO" message for the CallbackService.
 * generaFinDeRutaPorTarea posts one request for a single block, adds the ids of that block's
 * points that have no ticket, and reports through the CallbackFinRuta passed in.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.AsyncFinRuta;
import mx.com.quarano.enterprise.gwater.callback.CallbackFinRuta;
import mx.com.quarano.enterprise.gwater.callback.CallbackItemFinRuta;
import mx.com.quarano.enterprise.gwater.callback.CallbackOut;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.model.Bloque;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.Ticket;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.IFinRuta;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.RequestFinRuta;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinRutaImpl {

    private final CallbackService callbackService;
    private final Context context;
    private final SessionBean session;

    public FinRutaImpl(CallbackService callbackService, Context context, SessionBean sessionManager) {
        this.callbackService = callbackService;
        this.context = context;
        this.session = sessionManager;
    }

    /**
     * Leaves callbackService null, so use it only with generaFinDeRutaPorTarea. generaFinDeRuta
     * calls callbackService when it finishes.
     */
    public FinRutaImpl(Context context, SessionBean sessionManager) {
        this.context = context;
        this.session = sessionManager;
        this.callbackService = null;
    }

    /**
     * When there are no unprocessed tickets (null or empty list), the method returns without
     * sending anything and without calling callbackService.
     */
    public void generaFinDeRuta() {
        final TicketDAO ticketDao = TicketDAO.obtenerInstancia(context);
        final BloqueDAO bloqueDao = BloqueDAO.obtenerInstancia(context);
        final List<Ticket> tickets = ticketDao.selectTicketsSinProcesar();
        List<Long> bloques = new ArrayList<>();

        // Collects each distinct block id in first-seen order; tickets in blocks 7, 7, 9 give [7,
        // 9]. contains compares the boxed Long values with equals.
        if (tickets != null && !tickets.isEmpty()) {
            for(Ticket t : tickets) {
                if (!bloques.contains(t.getBloque_id())) {
                    bloques.add(t.getBloque_id());
                }
            }

            // One request per block, sent one after another
            new AsyncFinRuta().eachSeries(bloques, new CallbackItemFinRuta() {
                // Runs once per block id (result). Every response path calls item.callbackFunction
                // exactly once, passing true for any failure and false only on success.
                @Override
                public void callbackFunction(Long result, final CallbackOut item) {
                    RequestFinRuta request = new RequestFinRuta();
                    List<RequestFinRuta.FinRutaDto> list = new ArrayList<>();
                    IFinRuta finRuta = APIClient.getRetrofit().create(IFinRuta.class);
                    RequestFinRuta.FinRutaDto dto;
                    Bloque bloque;
                    Log.i("FIN RUTA", "*************");

                    // Rescans the full ticket list for each block and keeps its tickets. A ticket
                    // is skipped when its block is missing from the local database or when its
                    // id_ticket is not positive.
                    for(Ticket t : tickets) {
                        if (t.getBloque_id() == result.longValue()) {
                            dto = new RequestFinRuta().new FinRutaDto();
                            bloque = bloqueDao.selectBloqueId(t.getBloque_id());
                            if (bloque != null && t.getId_ticket() > 0) {
                                dto.setCaptura(String.valueOf(t.getId_ticket()));
                                dto.setIdTarea(new Long(t.getBloque_id()).intValue());
                                dto.setNombrePortatil(bloque.getDescripcion());
                                list.add(dto);
                                Log.i("FIN RUTA", new Gson().toJson(dto));
                            }
                        }
                    }

                    Log.i("FIN RUTA", "*************");
                    request.setListaFinRuta(list);
                    // The request is still sent even if no ticket of this block qualified, in
                    // which case listaFinRuta is empty.
                    Call<BaseResponse> call = finRuta.setFinRuta(request);
                    new Gson().toJson(list);

                    call.enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            BaseResponse body = response.body();
                            // A null body or a server error passes true; only success passes
                            // false.
                            if (body == null) {
                                item.callbackFunction(true);
                                Log.i("FIN RUTA", "*************");
                                Log.i("FIN RUTA", "ERROR:Response es null");
                                Log.i("FIN RUTA", "*************");
                            } else if (body.getError() == 0) {
                                item.callbackFunction(false);
                                Log.i("FIN RUTA", "*************");
                                Log.i("FIN RUTA", "EXITO:" + body.getErrorDescripcion());
                                Log.i("FIN RUTA", "*************");
                            } else {
                                item.callbackFunction(true);
                                Log.i("FIN RUTA", "*************");
                                Log.i("FIN RUTA", "ERROR:" + body.getErrorDescripcion());
                                Log.i("FIN RUTA", "*************");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            Log.i("FIN RUTA", "*************");
                            Log.i("FIN RUTA", "ERROR:" + t.getMessage());
                            Log.i("FIN RUTA", "*************");
                            // A transport failure counts as an error for this block, the same as a
                            // null body or a server error.
                            item.callbackFunction(true);
                        }
                    });
                }
            }, new CallbackOut() {
                @Override
                public void callbackFunction(boolean error) {
                    // The user-facing message depends only on the error flag delivered by
                    // AsyncFinRuta.
                    if (error)
                        callbackService.callback("NO", "No se procesaron los datos, favor de intentar mas tarde");
                    else
                        callbackService.callback("OK", "Proceso concluido correctamente.");
                }
            });
        }
    }

    /**
     * bloque must be non-null, because its id is read before any check. Both constructors work
     * here, since results go to the item argument rather than to callbackService.
     */
    public void generaFinDeRutaPorTarea(final Bloque bloque, final CallbackFinRuta item) {
        final TicketDAO ticketDao = TicketDAO.obtenerInstancia(context);
        final PuntoDAO puntoDao = PuntoDAO.obtenerInstancia(context);
        final List<Ticket> tickets = ticketDao.selectTicketsSinProcesarPorBloque(bloque.getId());
        final List<Punto> puntos = puntoDao.selectPuntosSinTicket(bloque.getId());

        // With no unprocessed tickets, item is called at once with true and "No hay lecturas por
        // enviar", and no request is made.
        if (tickets != null && !tickets.isEmpty()) {
            RequestFinRuta request = new RequestFinRuta();
            List<RequestFinRuta.FinRutaDto> list = new ArrayList<>();
            List<Long> puntoList = new ArrayList<>();
            IFinRuta finRuta = APIClient.getRetrofit().create(IFinRuta.class);
            RequestFinRuta.FinRutaDto dto;
            Log.i("FIN RUTA", "*************");

            // Unlike generaFinDeRuta, this makes no per-ticket block lookup. The description comes
            // from the given bloque, and only tickets with a positive id_ticket are added.
            for(Ticket t : tickets) {
                dto = new RequestFinRuta().new FinRutaDto();

                if (bloque != null && t.getId_ticket() > 0) {
                    dto.setCaptura(String.valueOf(t.getId_ticket()));
                    dto.setIdTarea(new Long(t.getBloque_id()).intValue());
                    dto.setNombrePortatil(bloque.getDescripcion());
                    list.add(dto);
                    Log.i("FIN RUTA", new Gson().toJson(dto));
                }
            }
            // The ids of this block's points that have no ticket are sent in fkPunto;
            // generaFinDeRuta never fills this field.
            for(Punto p : puntos){
                puntoList.add(p.getId());
            }

            Log.i("FIN RUTA", "*************");
            request.setListaFinRuta(list);
            request.setFkPunto(puntoList);
            Call<BaseResponse> call = finRuta.setFinRuta(request);
            // Logs the whole request, including the point ids, after the Call is built but before
            // it is enqueued.
            Log.i("FIN RUTA", new Gson().toJson(request));

            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // item receives a message matching each outcome. A null body gives "Response
                    // es null", success gives "Completado", a server error gives the server's
                    // description, and a transport failure gives the exception message.
                    BaseResponse body = response.body();
                    if (body == null) {
                        item.callback(true, "Response es null");
                        Log.i("FIN RUTA", "*************");
                        Log.i("FIN RUTA", "ERROR:Response es null");
                        Log.i("FIN RUTA", "*************");
                    } else if (body.getError() == 0) {
                        item.callback(false, "Completado");
                        Log.i("FIN RUTA", "*************");
                        Log.i("FIN RUTA", "EXITO:" + body.getErrorDescripcion());
                        Log.i("FIN RUTA", "*************");
                    } else {
                        item.callback(true, body.getErrorDescripcion());
                        Log.i("FIN RUTA", "*************");
                        Log.i("FIN RUTA", "ERROR:" + body.getErrorDescripcion());
                        Log.i("FIN RUTA", "*************");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    Log.i("FIN RUTA", "*************");
                    Log.i("FIN RUTA", "ERROR:" + t.getMessage());
                    Log.i("FIN RUTA", "*************");
                    item.callback(true, t.getMessage());
                }
            });
        } else {
            item.callback(true, "No hay lecturas por enviar");
        }
    }
}
