/*
 * Synchronizes the local plan tables with a server. It builds a SincronizacionRequest from session
 * data, posts it through Retrofit, and decodes the reply by un-gzipping it and reading one
 * serialized SincronizacionResponse. A linked chain of delete, modify and insert processors then
 * applies the changes inside one SQLite transaction, and the server's timestamp is stored in the
 * session as the new last sync date. planCompress sends every local id per table, handles the
 * reply in the Retrofit callback and reports through CallbackService. planCompressAsync sends no
 * ids, empties all tables in an AsyncTask before applying the reply, loads addresses for the
 * stored points, and reports through ObserverSincronizacion and Util.STATUS_SINC.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.broadcast.SincronizacionBroadcastReceiver;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.dao.ActividadDAO;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadDAO;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDetalleDAO;
import mx.com.quarano.enterprise.gwater.observers.ObserverSincronizacion;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaActividades;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaPreguntas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaPuntos;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaPuntosDetalles;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaRespuestas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaTareaActividad;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaTareaPunto;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaTareas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosActividades;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosPreguntas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosPuntos;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosPuntosDetalles;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosRespuestas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosTareaActividad;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosTareaPunto;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosTareas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosActividades;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosPreguntas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosPuntos;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosPuntosDetalles;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosRespuestas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosTareaActividad;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosTareaPunto;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosTareas;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;
import mx.com.quarano.enterprise.gwater.utils.Util;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.ISincronizacion;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.SincronizacionRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the session, callback and DAOs that both sync paths share; each call to either path builds
 * its own request and its own processor chain.
 */
public class SincronizacionImpl {
    private static final String TAG = "SincronizacionImpl";

    // VARIABLES DE SESION
    private final Context context;
    /**
     * Receives the outcome as ("OK", "") or ("NO", reason); the async path calls it only when the
     * request itself fails.
     */
    private final CallbackService callbackService;
    /**
     * Supplies the user id, company id and last sync date for the request. It is passed to most
     * processors and receives the new sync date once a transaction commits.
     */
    private final SessionBean session;

    /**
     * DAO instances fetched in the constructor; planCompress reads every table's ids through them,
     * and the background task uses them to empty each table before the refill.
     */
    private PuntoDAO puntoDAO;
    private ActividadDAO actividadDAO;
    private BloqueDAO tareaDAO;
    private BloqueActividadPuntoDAO tareaPuntoRelDAO;
    private AccionDAO accionDAO;
    private OpcionesDAO opcionesDAO;
    private PuntoDetalleDAO puntoDetalleDAO;
    private BloqueActividadDAO tareaActividadRelDAO;

    /**
     * Looks up each DAO with the given context right away, so the context must be usable at
     * construction time. The same DAO fields then serve every later call on this instance.
     */
    public SincronizacionImpl(CallbackService callbackService, Context context, SessionBean session) {
        this.callbackService = callbackService;
        this.context = context;
        this.session = session;

        puntoDAO = PuntoDAO.obtenerInstancia(context);
        actividadDAO = ActividadDAO.obtenerInstancia(context);
        tareaDAO = BloqueDAO.obtenerInstancia(context);
        tareaPuntoRelDAO = BloqueActividadPuntoDAO.obtenerInstancia(context);
        accionDAO = AccionDAO.obtenerInstancia(context);
        opcionesDAO = OpcionesDAO.obtenerInstancia(context);
        puntoDetalleDAO = PuntoDetalleDAO.obtenerInstancia(context);
        tareaActividadRelDAO = BloqueActividadDAO.obtenerInstancia(context);
    }

    /**
     * Solicita la sincronizacion del plan enviando los ids locales de puntos, actividades, tareas, etc.
     * y procesa la respuesta comprimida (eliminados, modificados y nuevos).
     */
    public void planCompress() {
        // The network call is asynchronous: this method returns as soon as the request is queued,
        // and all database work happens later in onResponse.
        Log.i(TAG, "Empezando Sincronizacion");

        final Gson gson = new Gson();
        final SincronizacionRequest request = new SincronizacionRequest();
        final ISincronizacion sincronizacion = APIClient.getRetrofit().create(ISincronizacion.class);

        // The date sent is the string held in the session, which the success path below overwrites
        // with the server's timestamp.
        request.setFkusuario(session.getUserId_2());
        request.setFecha(session.getUltimaSincronizacion());
        request.setIdCompania(session.getIdCompania());
        // Each id list is read now, before any change, so it reflects the local tables as they
        // stand when the request is built.
        request.setActividadesId(actividadDAO.selectTodosId());
        request.setPreguntasId(accionDAO.selectTodosId());
        request.setPuntosDetallesId(puntoDetalleDAO.selectTodosId());
        request.setPuntosId(puntoDAO.selectTodosId());
        request.setRespuestasId(opcionesDAO.selectTodosId());
        request.setTareasId(tareaDAO.selectTodosId());
        request.setTareaActividadId(tareaActividadRelDAO.selectTodosId());
        request.setTareaPuntoId(tareaPuntoRelDAO.selectTodosId());

        // Serializes the whole request, id lists included, so the logged line grows with the
        // number of local rows.
        Log.i(TAG, "REQUEST: " + gson.toJson(request));
        //Realiza la petición a la API de sincronizacion
        sincronizacion.sincCompress(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i(TAG, "PETICION EXITOSA");
                // Retrofit gives a null body for a non-2xx status, so an HTTP error reaches the
                // "respuesta nula" branch rather than onFailure.
                final ResponseBody respuesta = response.body();
                try {
                    if (respuesta != null) {
                        Log.i(TAG, "CONVIRTIENDO ARREGLO DE BYTES A CADENA");

                        // descomprime y deserializa la respuesta
                        final byte[] bytes = respuesta.bytes();
                        // Decoding goes from bytes to GZIP inflation to Java deserialization
                        // through SincronizacionObjectInputStream. Data that is not GZIP makes the
                        // GZIPInputStream constructor throw an IOException, which the outer catch
                        // handles.
                        ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
                        GZIPInputStream gi = new GZIPInputStream(bi);
                        ObjectInputStream oi = new SincronizacionObjectInputStream(gi);
                        // readObject yields one object; it is null only if a null was written, and
                        // the check below turns that into the "jsonResponse nulo" outcome.
                        SincronizacionResponse sincronizacionResponse = (SincronizacionResponse) oi.readObject();
                        // Closing the ObjectInputStream also closes the streams it wraps, so the
                        // two closes after it repeat that work.
                        oi.close();
                        gi.close();
                        bi.close();

                        if (sincronizacionResponse != null) {
                            // An error code of 0 is the only case that touches the database. Any
                            // other code is reported with the server's description and leaves the
                            // tables and the stored date unchanged.
                            if (sincronizacionResponse.getError() == 0) {
                                // Graba la fecha de sincronizacion,
                                Date date = new Date();
                                date.setTime(sincronizacionResponse.getFecha());
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));
                                String sdf = simpleDateFormat.format(date);

                                try {
                                    // The chain runs in one transaction, and the date is saved
                                    // only after it, so a failure leaves both as they were.
                                    OpemDB.getSqlDatabase().beginTransaction();
                                    //Encadenamos los eventos según el nivel de ejecución
                                    NuevosActividades nuevosActividades = new NuevosActividades(context);
                                    // The insert processors take only the context, except
                                    // NuevosPuntos, which also needs the session.
                                    NuevosPreguntas nuevosPreguntas = new NuevosPreguntas(context);
                                    NuevosPuntos nuevosPuntos = new NuevosPuntos(context, session);
                                    NuevosPuntosDetalles nuevosPuntosDetalles = new NuevosPuntosDetalles(context);
                                    NuevosRespuestas nuevosRespuestas = new NuevosRespuestas(context);
                                    NuevosTareas nuevosTareas = new NuevosTareas(context);
                                    NuevosTareaActividad nuevosTareaActividad = new NuevosTareaActividad(context);
                                    NuevosTareaPunto nuevosTareaPunto = new NuevosTareaPunto(context);

                                    // Every modify and delete processor takes the session as well
                                    // as the context.
                                    ModificadosActividades modificadosActividades = new ModificadosActividades(context, session);
                                    ModificadosPreguntas modificadosPreguntas = new ModificadosPreguntas(context, session);
                                    ModificadosPuntos modificadosPuntos = new ModificadosPuntos(context, session);
                                    ModificadosPuntosDetalles modificadosPuntosDetalles = new ModificadosPuntosDetalles(context, session);
                                    ModificadosRespuestas modificadosRespuestas = new ModificadosRespuestas(context, session);
                                    ModificadosTareas modificadosTareas = new ModificadosTareas(context, session);
                                    ModificadosTareaActividad modificadosTareaActividad = new ModificadosTareaActividad(context, session);
                                    ModificadosTareaPunto modificadosTareaPunto = new ModificadosTareaPunto(context, session);

                                    EliminaActividades eliminaActividades = new EliminaActividades(context, session);
                                    EliminaPreguntas eliminaPreguntas = new EliminaPreguntas(context, session);
                                    EliminaPuntos eliminaPuntos = new EliminaPuntos(context, session);
                                    EliminaPuntosDetalles eliminaPuntosDetalles = new EliminaPuntosDetalles(context, session);
                                    EliminaRespuestas eliminaRespuestas = new EliminaRespuestas(context, session);
                                    EliminaTareas eliminaTareas = new EliminaTareas(context, session);
                                    EliminaTareaActividad eliminaTareaActividad = new EliminaTareaActividad(context, session);
                                    EliminaTareaPunto eliminaTareaPunto = new EliminaTareaPunto(context, session);

                                    //Asignamos el siguiente evento y ejecutamos el procesador para inserción de información
                                    eliminaActividades.sigEvento(
                                            eliminaTareas.sigEvento(
                                                    eliminaPuntos.sigEvento(
                                                            eliminaPuntosDetalles.sigEvento(
                                                                    eliminaPreguntas.sigEvento(
                                                                            eliminaRespuestas.sigEvento(
                                                                                    eliminaTareaActividad.sigEvento(
                                                                                            eliminaTareaPunto.sigEvento(
                                                                                                    modificadosActividades.sigEvento(
                                                                                                            modificadosPreguntas.sigEvento(
                                                                                                                    modificadosPuntos.sigEvento(
                                                                                                                            modificadosPuntosDetalles.sigEvento(
                                                                                                                                    modificadosRespuestas.sigEvento(
                                                                                                                                            modificadosTareas.sigEvento(
                                                                                                                                                    modificadosTareaActividad.sigEvento(
                                                                                                                                                            modificadosTareaPunto.sigEvento(
                                                                                                                                                                    nuevosActividades.sigEvento(
                                                                                                                                                                            nuevosPreguntas.sigEvento(
                                                                                                                                                                                    nuevosPuntos.sigEvento(
                                                                                                                                                                                            nuevosPuntosDetalles.sigEvento(
                                                                                                                                                                                                    nuevosRespuestas.sigEvento(
                                                                                                                                                                                                            nuevosTareas.sigEvento(
                                                                                                                                                                                                                    nuevosTareaActividad.sigEvento(
                                                                                                                                                                                                                            nuevosTareaPunto)))))))))))))))))))))))
                                            .procesa(sincronizacionResponse);
                                    // Each sigEvento call above hands a processor the one listed
                                    // after it as its next link. The links therefore go through
                                    // the deletes (activities, tareas, puntos, point details,
                                    // questions, answers, then both relation tables). They
                                    // continue with the modifications and then the inserts, each
                                    // in the order activities, questions, puntos, point details,
                                    // answers, tareas, tareaActividad, tareaPunto. The transaction
                                    // is marked successful here only if procesa returns without
                                    // throwing.
                                    OpemDB.getSqlDatabase().setTransactionSuccessful();
                                    OpemDB.getSqlDatabase().endTransaction();
                                    // Written after the commit, so the next request carries this
                                    // date only if the whole chain was stored.
                                    session.setUltimaSincronizacion(sdf);

                                    // In this method the observer is moved to its finished state
                                    // only here; the failure branches report through
                                    // callbackService alone.
                                    callbackService.callback("OK", "");
                                    Log.i(TAG, "Termino OK");
                                    ObserverSincronizacion.getInstancia().updateEstado("STATUS_TERMIADO");

                                } catch (Exception e) {
                                    // Ending a transaction that was never marked successful rolls
                                    // back everything the chain wrote. If the exception came after
                                    // the commit, inTransaction is false and there is nothing to
                                    // undo.
                                    if (OpemDB.getSqlDatabase().inTransaction()) OpemDB.getSqlDatabase().endTransaction();
                                    callbackService.callback("NO", "Lanzamiento de excepción");
                                    e.printStackTrace();
                                }
                            } else {
                                // The server's own description becomes the callback detail.
                                callbackService.callback("NO", sincronizacionResponse.getErrorDescripcion());
                                Log.i(TAG, "onResponse : Error al consumir servicio: " + sincronizacionResponse.getErrorDescripcion());
                            }
                        } else {
                            Log.i(TAG, "onFailure : jsonResponse nulo");
                            callbackService.callback("NO", "jsonResponse nulo");
                        }
                    } else {
                        callbackService.callback("NO", "respuesta nula");
                    }
                } catch (IOException ioException) {
                    callbackService.callback("NO", "Lanzamiento de excepción: " + ioException.getMessage());
                    ioException.printStackTrace();
                } catch (ClassNotFoundException cnfe) {
                    callbackService.callback("NO", "Lanzamiento de excepción: " + cnfe.getMessage());
                    cnfe.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response was obtained, such as a connection or timeout
                // failure. The caller gets a fixed message, and t's message is only logged.
                Log.i(TAG, "onFailure : Error al consumir servicio:" + t.getMessage());
                callbackService.callback("NO", "Error al procesar las tareas");
            }
        });
    }

    /**
     * Solicita la sincronizacion del plan y procesa la respuesta comprimida en segundo plano,
     * borrando antes la informacion local.
     */
    public void planCompressAsync() {
        Log.i(TAG, "Empezando Sincronizacion");
        // Observer states go from STATUS_INICIO to STATUS_DESCARGANDO and end at STATUS_TERMIADO.
        // The failure paths set that last state directly; the normal path sets it through the
        // address loader's callback.
        ObserverSincronizacion.getInstancia().updateEstado("STATUS_INICIO");

        Gson gson = new Gson();
        final SincronizacionRequest request = new SincronizacionRequest();
        final ISincronizacion sincronizacion = APIClient.getRetrofit().create(ISincronizacion.class);

        // Only the user, company and date are sent, without the id lists that planCompress adds.
        // This pairs with the background task, which discards all local rows before applying the
        // reply.
        request.setFkusuario(session.getUserId_2());
        request.setFecha(session.getUltimaSincronizacion());
        request.setIdCompania(session.getIdCompania());

        Log.i(TAG, "REQUEST: " + gson.toJson(request));
        //Realiza la petición a la API de sincronizacion
        Call<ResponseBody> call = sincronizacion.sincCompress(request);
        // Set once the call object exists and before it is queued, so the state already reads as
        // downloading while the request waits.
        ObserverSincronizacion.getInstancia().updateEstado("STATUS_DESCARGANDO");

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i(TAG, "PETICION EXITOSA");
                // The body is null for a non-2xx status. The task then fails when it reads the
                // body and takes its generic failure path.
                ResponseBody respuesta = response.body();
                // execute starts doInBackground on an AsyncTask worker thread, so decompression
                // and the database transaction stay off the thread that delivers this callback.
                new AsyncSincronizacion(respuesta).execute();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i(TAG, "onFailure : Error al consumir servicio:" + t.getMessage());
                callbackService.callback("NO", "Error al procesar las tareas");
                // Util.STATUS_SINC is left as it was on a network failure; only the background
                // task clears it.
                ObserverSincronizacion.getInstancia().updateEstado("STATUS_TERMIADO");
            }
        });
    }

    /**
     * Non-static inner class, so it reads the outer instance's DAOs, session and context; each
     * instance runs one decode-and-apply pass over the body handed to it.
     */
    private class AsyncSincronizacion extends AsyncTask<Void, Void, Void> {

        /**
         * Body captured in onResponse; it may be null.
         */
        private ResponseBody responseBody;

        private AsyncSincronizacion(ResponseBody responseBody) {
            this.responseBody = responseBody;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Se descomprime y deserializa la respuesta
                Log.i(TAG, "CONVIRTIENDO ARREGLO DE BYTES A CADENA");
                // Same decode chain as planCompress: read all bytes, inflate GZIP, deserialize one
                // SincronizacionResponse. Any failure here, including a null body, lands in the
                // catch at the end of the method.
                ByteArrayInputStream bi = new ByteArrayInputStream(responseBody.bytes());
                GZIPInputStream gi = new GZIPInputStream(bi);
                ObjectInputStream oi = new SincronizacionObjectInputStream(gi);
                SincronizacionResponse sincronizacionResponse = (SincronizacionResponse) oi.readObject();
                oi.close();
                gi.close();
                bi.close();

                if (sincronizacionResponse != null) {
                    if (sincronizacionResponse.getError() == 0) {
                        // The tables are emptied and refilled in one transaction: a failure on the
                        // way leaves them as they were, and the sync date is kept for a new try.
                        OpemDB.getSqlDatabase().beginTransaction();
                        // Tables are emptied in the order activities, blocks, points, point
                        // details, questions, options, block-activity relations, block-point
                        // relations. The rows stay deleted only if the transaction commits below.
                        actividadDAO.borrarActividad();
                        tareaDAO.borrarBloques();
                        puntoDAO.borrarTodosPuntos();
                        puntoDetalleDAO.borrarDetalles();
                        accionDAO.borrarPreguntas();
                        opcionesDAO.eliminaTodos();
                        tareaActividadRelDAO.borraBloqueActividad();
                        tareaPuntoRelDAO.deleteBloques();

                        // Graba la fecha de sincronizacion,
                        Date date = new Date();
                        // Same conversion as in planCompress: the server's epoch milliseconds are
                        // rendered in Mexico City time and saved only after the commit.
                        date.setTime(sincronizacionResponse.getFecha());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));
                        String sdf = simpleDateFormat.format(date);

                        // Logs the flag as it stands; this task sets it to false on its failure
                        // branches and never sets it to true.
                        Log.i(TAG, "STATUS_SINC: " + Util.STATUS_SINC);
                        //Encadenamos los eventos según el nivel de ejecución
                        NuevosActividades nuevosActividades = new NuevosActividades(SincronizacionImpl.this.getContext());
                        NuevosPreguntas nuevosPreguntas = new NuevosPreguntas(SincronizacionImpl.this.getContext());
                        NuevosPuntos nuevosPuntos = new NuevosPuntos(SincronizacionImpl.this.getContext(), session);
                        NuevosPuntosDetalles nuevosPuntosDetalles = new NuevosPuntosDetalles(SincronizacionImpl.this.getContext());
                        NuevosRespuestas nuevosRespuestas = new NuevosRespuestas(SincronizacionImpl.this.getContext());
                        NuevosTareas nuevosTareas = new NuevosTareas(SincronizacionImpl.this.getContext());
                        NuevosTareaActividad nuevosTareaActividad = new NuevosTareaActividad(SincronizacionImpl.this.getContext());
                        NuevosTareaPunto nuevosTareaPunto = new NuevosTareaPunto(SincronizacionImpl.this.getContext());

                        // As in planCompress, every modify and delete processor also receives the
                        // session.
                        ModificadosActividades modificadosActividades = new ModificadosActividades(SincronizacionImpl.this.getContext(), session);
                        ModificadosPreguntas modificadosPreguntas = new ModificadosPreguntas(SincronizacionImpl.this.getContext(), session);
                        ModificadosPuntos modificadosPuntos = new ModificadosPuntos(SincronizacionImpl.this.getContext(), session);
                        ModificadosPuntosDetalles modificadosPuntosDetalles = new ModificadosPuntosDetalles(SincronizacionImpl.this.getContext(), session);
                        ModificadosRespuestas modificadosRespuestas = new ModificadosRespuestas(SincronizacionImpl.this.getContext(), session);
                        ModificadosTareas modificadosTareas = new ModificadosTareas(SincronizacionImpl.this.getContext(), session);
                        ModificadosTareaActividad modificadosTareaActividad = new ModificadosTareaActividad(SincronizacionImpl.this.getContext(), session);
                        ModificadosTareaPunto modificadosTareaPunto = new ModificadosTareaPunto(SincronizacionImpl.this.getContext(), session);

                        EliminaActividades eliminaActividades = new EliminaActividades(SincronizacionImpl.this.context, session);
                        EliminaPreguntas eliminaPreguntas = new EliminaPreguntas(SincronizacionImpl.this.getContext(), session);
                        EliminaPuntos eliminaPuntos = new EliminaPuntos(SincronizacionImpl.this.getContext(), session);
                        EliminaPuntosDetalles eliminaPuntosDetalles = new EliminaPuntosDetalles(SincronizacionImpl.this.getContext(), session);
                        EliminaRespuestas eliminaRespuestas = new EliminaRespuestas(SincronizacionImpl.this.getContext(), session);
                        EliminaTareas eliminaTareas = new EliminaTareas(SincronizacionImpl.this.getContext(), session);
                        EliminaTareaActividad eliminaTareaActividad = new EliminaTareaActividad(SincronizacionImpl.this.getContext(), session);
                        EliminaTareaPunto eliminaTareaPunto = new EliminaTareaPunto(SincronizacionImpl.this.getContext(), session);

                        //Asignamos el siguiente evento y ejecutamos el procesador para inserción de información
                        eliminaActividades.sigEvento(
                                eliminaTareas.sigEvento(
                                        eliminaPuntos.sigEvento(
                                                eliminaPuntosDetalles.sigEvento(
                                                        eliminaPreguntas.sigEvento(
                                                                eliminaRespuestas.sigEvento(
                                                                        eliminaTareaActividad.sigEvento(
                                                                                eliminaTareaPunto.sigEvento(
                                                                                        modificadosActividades.sigEvento(
                                                                                                modificadosPreguntas.sigEvento(
                                                                                                        modificadosPuntos.sigEvento(
                                                                                                                modificadosPuntosDetalles.sigEvento(
                                                                                                                        modificadosRespuestas.sigEvento(
                                                                                                                                modificadosTareas.sigEvento(
                                                                                                                                        modificadosTareaActividad.sigEvento(
                                                                                                                                                modificadosTareaPunto.sigEvento(
                                                                                                                                                        nuevosActividades.sigEvento(
                                                                                                                                                                nuevosPreguntas.sigEvento(
                                                                                                                                                                        nuevosPuntos.sigEvento(
                                                                                                                                                                                nuevosPuntosDetalles.sigEvento(
                                                                                                                                                                                        nuevosRespuestas.sigEvento(
                                                                                                                                                                                                nuevosTareas.sigEvento(
                                                                                                                                                                                                        nuevosTareaActividad.sigEvento(
                                                                                                                                                                                                                nuevosTareaPunto)))))))))))))))))))))))
                                .procesa(sincronizacionResponse);
                        // The processors ran against tables already emptied above, linked in the
                        // same order as in planCompress. This commit makes the
                        // emptied-and-refilled tables permanent.
                        OpemDB.getSqlDatabase().setTransactionSuccessful();
                        OpemDB.getSqlDatabase().endTransaction();
                        // The new date is kept only after a commit; on the error branches the old
                        // date stays for the next attempt.
                        session.setUltimaSincronizacion(sdf);
                    } else {
                        // A server error code clears the flag but does not stop the address load
                        // below. No transaction was begun, so the tables keep their rows.
                        Util.STATUS_SINC = false;
                    }
                } else {
                    Log.w(TAG, "EL string de sincronizacion es nulo");
                    // A null response object is handled the same way: the flag is cleared, the
                    // tables are untouched, and the address load still runs.
                    Util.STATUS_SINC = false;
                }

                // This callback ignores its result and detail arguments. On this path the observer
                // therefore reaches STATUS_TERMIADO only when getDirecciones calls back, whatever
                // its outcome.
                CallbackService callbackVeolia = new CallbackService() {
                    @Override
                    public void callback(String result, String datos) {
                        ObserverSincronizacion.getInstancia().updateEstado("STATUS_TERMIADO");
                        Log.i(TAG, "Termino OK");
                    }
                };
                // Built with this instance's session and context; the address load runs alike
                // after a success, a server error or a null object.
                VeoliaDataImpl veoliaData = new VeoliaDataImpl(callbackVeolia, SincronizacionImpl.this.getContext(), SincronizacionImpl.this.session);
                // The ids are read after the commit, so after a success they are the freshly
                // loaded points; on the error branches they are the untouched old rows.
                veoliaData.getDirecciones(PuntoDAO.obtenerInstancia(SincronizacionImpl.this.getContext()).selectTodosId());
            } catch (Exception e) {
                e.printStackTrace();
                // Rolls back the delete-and-refill if the exception came mid-transaction, so the
                // old rows survive. The flag is then cleared and the observer is told the sync
                // ended.
                if (OpemDB.getSqlDatabase().inTransaction()) OpemDB.getSqlDatabase().endTransaction();
                Util.STATUS_SINC = false;
                ObserverSincronizacion.getInstancia().updateEstado("STATUS_TERMIADO");
            }
            // Void task with no onPostExecute, so all reporting happens inside doInBackground.
            return null;
        }
    }

    /**
     * Used by the inner task to pass the outer context to the processors and to the address
     * loader.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Envia el cuerpo de la respuesta al SincronizacionBroadcastReceiver.
     */
    private void intentSincronizacion(ResponseBody response) {
        // Reads the whole body into a Bundle under the key "jsonResponse" and sends it as an
        // explicit broadcast addressed to SincronizacionBroadcastReceiver.
        try {
            if (response != null) {
                Intent intent = new Intent(context, SincronizacionBroadcastReceiver.class);

                Bundle bundle = new Bundle();
                bundle.putByteArray("jsonResponse", response.bytes());
                // Logged after bytes() has consumed the body; OkHttp reports -1 when the length is
                // unknown.
                Log.i(TAG, "tamaño response: " + response.contentLength());
                intent.putExtras(bundle);
                context.sendBroadcast(intent);
            } else {
                // A null body only logs a warning, and no broadcast is sent.
                Log.w(TAG, "la respuesta del servidor es nulo");
            }
        } catch (IOException e) {
            // A read failure is only printed, so no broadcast is sent and the caller is not told.
            e.printStackTrace();
        }
    }
}
