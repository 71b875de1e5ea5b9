/*
 * Downloads the user's task list and replaces the local database copy of blocks, points, point
 * details, activities, questions and answer options with it. getTareas enqueues the Retrofit call.
 * On an error code of 0, an AsyncTask runs insertPuntos and then insertActividades off the main
 * thread. Its onPostExecute reports "OK", stores the server's sync time in the session and calls
 * generaCaptura. generaCaptura finds a point whose code is derived from the company name, and if
 * that point's first activity starts with a boolean question, it writes a ticket answered "Si".
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.impl;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.dao.ActividadDAO;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadDAO;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDetalleDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.Accion;
import mx.com.quarano.enterprise.gwater.model.Actividad;
import mx.com.quarano.enterprise.gwater.model.Bloque;
import mx.com.quarano.enterprise.gwater.model.BloqueActividad;
import mx.com.quarano.enterprise.gwater.model.BloqueActividadPunto;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.Opcion;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.PuntoDetalle;
import mx.com.quarano.enterprise.gwater.model.Ticket;
import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.ITareas;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.TareasRequest;
import mx.com.quarano.enterprise.gwater.ws.retrofit.request.Usuario;
import mx.com.quarano.enterprise.gwater.ws.retrofit.response.TareasResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TareasImpl {
    private final static String TAG = "TareasImpl";
    private final Context context;
    private final SessionBean session;
    private final CallbackService callbackService;

    //DAO para accesar a la DB
    private BloqueDAO tareaDAO;
    private PuntoDAO puntoDAO;
    private TicketDAO ticketDAO;
    private ActividadDAO actividadDAO;
    private AccionDAO accionDAO;
    private TicketDetalleDAO ticketDetalleDAO;
    /**
     * Holds the ticket most recently built by generaNuevoTicket. generaCaptura reads its id right
     * after that call, so generaNuevoTicket must run first.
     */
    private Ticket ticket;

    /**
     * The DAO fields set here are used by generaCaptura and generaNuevoTicket. The insert methods
     * fetch their own instances through obtenerInstancia instead.
     */
    public TareasImpl(final CallbackService cbs, final Context ctx, final SessionBean session) {
        callbackService = cbs;
        context = ctx;
        this.session = session;
        //Instancia a los DAO
        this.tareaDAO = BloqueDAO.obtenerInstancia(ctx);
        this.puntoDAO = PuntoDAO.obtenerInstancia(ctx);
        this.ticketDAO = TicketDAO.obtenerInstancia(ctx);
        this.actividadDAO = ActividadDAO.obtenerInstancia(ctx);
        this.accionDAO = AccionDAO.obtenerInstancia(ctx);
        this.ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(ctx);
    }

    public void getTareas() {

        TareasRequest tareaReq = new TareasRequest();
        final Usuario usuario = new Usuario();
        ITareas fs = APIClient.getRetrofit().create(ITareas.class);

        // The session's user id is narrowed to int with Long.intValue, so an id above
        // Integer.MAX_VALUE would wrap to a different number.
        usuario.setId(new Long(session.getUsuario().getId()).intValue());
        tareaReq.setUsuario(usuario);

        Call<TareasResponse> call = fs.getTareas(tareaReq);
        call.enqueue(new Callback<TareasResponse>() {
            @Override
            public void onResponse(Call<TareasResponse> call, Response<TareasResponse> response) {
                final TareasResponse res = response.body();
                // A null body reports "NO" with "Response null". A nonzero error code reports "NO"
                // with the server's description. Neither case touches the database.
                if (res != null) {
                    if (res.getError() == 0) {
                        //Guardamos todos los puntos y su respectiva actividad
                        List<TareasResponse.TareaLista> tareaListas = res.getTareaLista();
                        // Storing runs on a background AsyncTask. "OK", the sync date and
                        // generaCaptura run once the save has finished.
                        AsyncSincroInstalacion sincroInstalacion = new AsyncSincroInstalacion(tareaListas) {
                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                // "OK" goes out before the sync date is stored and before
                                // generaCaptura runs, so the callback fires before those two steps
                                // are done.
                                callbackService.callback("OK", "");
                                //Genera fecha asociada a la respuesta
                                Date d = new Date();
                                // getFecha is taken as epoch milliseconds. For example, 0 formats
                                // below as 1969-12-31 18:00:00 in the Mexico City zone.
                                d.setTime(res.getFecha());

                                // HH gives a 24-hour clock. The explicit zone makes the stored
                                // text independent of the device's zone setting.
                                SimpleDateFormat datetimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                datetimeFormatter.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));

                                String ultimaSinc = datetimeFormatter.format(d);
                                session.setUltimaSincronizacion(ultimaSinc);
                                Log.i(TAG, "Terminoi OK");
                                generaCaptura();
                            }
                        };
                        sincroInstalacion.execute();
                    } else {
                        callbackService.callback("NO", res.getErrorDescripcion());
                        Log.i(TAG, "onResponse : Error al consumir servicio: " + res.getErrorDescripcion());
                    }

                } else {
                    callbackService.callback("NO", "Response null");
                    Log.i(TAG, "onResponse : Error al consumir servicio: Response null");
                }
            }

            @Override
            public void onFailure(Call<TareasResponse> call, Throwable t) {
                Log.i(TAG, "onFailure : Error al consumir servicio:" + t.getMessage());
                // No database table is touched on a transport failure, so the stored data from the
                // previous sync stays as it was.
                callbackService.callback("NO", "Error al procesar las tareas");
            }
        });

    }

    /**
     * Rebuilds points, point details, block-point links and blocks from the response. Links and
     * stale tickets are cleared first. Then details and links are written task by task while a
     * deduplicated point list is gathered. Blocks are replaced next, and the point table is
     * cleared and refilled last.
     */
    private void insertPuntos(final List<TareasResponse.TareaLista> t) {
        List<Punto> puntos = new ArrayList<>();
        BloqueActividadPuntoDAO bloqueActividadPuntoDAO = BloqueActividadPuntoDAO.obtenerInstancia(context);
        TicketDAO ticketDAO = TicketDAO.obtenerInstancia(context);
        // Clears every block-point link up front, because insertTareasPuntos below only appends
        // rows for each task.
        bloqueActividadPuntoDAO.deleteBloques();

        // Gathers the id of every received task. selectTickesSinBloque is queried with these ids,
        // and each ticket it returns is removed by id.
        List<Long> tareasIds = new ArrayList<>();
        for (TareasResponse.TareaLista lista : t) {
            tareasIds.add(new Long(lista.getTarea().getIdTarea()));
        }
        List<Ticket> ticketSinBloque = ticketDAO.selectTickesSinBloque(tareasIds);
        for (Ticket ticket : ticketSinBloque) {
            ticketDAO.borrarTodosTickets(ticket.getId());
        }
        for (TareasResponse.TareaLista tareaLista : t) {
            for (TareasResponse.ItemPunto itemPunto : tareaLista.getPunto()) {
                TareasResponse.Punto pDto = itemPunto.getPunto();

                Punto p = new Punto();
                p.setId(new Long(pDto.getId()));
                p.setCia_id((long) 0);
                p.setCodigo(pDto.getCodigoPunto());
                p.setDescripcion(pDto.getDescripcion());
                // The DTO's x, y and z coordinates go into latitud, longitud and altitud, stored
                // as strings.
                p.setLatitud(String.valueOf(pDto.getX()));
                p.setLongitud(String.valueOf(pDto.getY()));
                p.setAltitud(String.valueOf(pDto.getZ()));
                p.setCreacion(String.valueOf(pDto.getCreacion()));
                p.setHabilitado(0);
                p.setPais(pDto.getPais());
                p.setEstado(pDto.getEstado());
                p.setCiudad(pDto.getCiudad());
                p.setColonia(pDto.getColonia());
                p.setCalle(pDto.getCalle());
                p.setExterior(pDto.getExterior());
                p.setInterior(pDto.getInterior());
                p.setCodigo_postal(pDto.getCodigoPostal());
                p.setNombre_contacto("");
                p.setEstatus(0);
                p.setUsuario(String.valueOf(session.getUserId_2()));
                p.setEs_nuevo(0);
                // Deduplication uses List.contains, so it depends on Punto.equals. A point listed
                // under two tasks is added and has its details rewritten only at its first
                // occurrence. Each check scans the whole list.
                if (!puntos.contains(p)) {
                    puntos.add(p);
                    insertDetalles(itemPunto);
                }
            }
            // Links are written for every point of this task, including points skipped above as
            // duplicates.
            insertTareasPuntos(tareaLista);
        }
        // Blocks are replaced only after every task's links and details have been written.
        insertTareas(t);

        try {
            PuntoDAO puntoDAO = PuntoDAO.obtenerInstancia(context);

            // The delete and the insert share one try block. An exception in either is only logged
            // and the method returns normally, so doInBackground still goes on to
            // insertActividades.
            puntoDAO.borrarTodosPuntos();
            puntoDAO.insertPuntos(puntos);

        } catch (Exception e) {
            Log.i(TAG, "Error al insertar puntos ...." + e.getMessage());
        }

    }

    /**
     * Replaces the details of a single point. Existing rows for the point id are deleted, then one
     * PuntoDetalle is inserted for each DetallePunto. The DTO's nombre becomes descripcion and its
     * descripcion becomes valor.
     */
    private void insertDetalles(final TareasResponse.ItemPunto item) {
        List<PuntoDetalle> puntos = new ArrayList<>();
        PuntoDetalleDAO detalleDAO = PuntoDetalleDAO.obtenerInstancia(context);

        int pDetalle = item.getPunto().getId();
        detalleDAO.borrarDetalles(pDetalle);
        for (TareasResponse.DetallePunto detallePunto : item.getListaDetallePunto()) {
            PuntoDetalle p = new PuntoDetalle();
            p.setPunto_id(pDetalle);
            p.setDescripcion(detallePunto.getNombre());
            p.setValor(detallePunto.getDescripcion());
            // The detail's orden number is stored in the visible column.
            p.setVisible(detallePunto.getOrden());
            puntos.add(p);
        }
        try{
            detalleDAO.insertDetalles(puntos);
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar detalles ...." + e.getMessage());
        }
    }

    /**
     * Appends one link row per point of the task, all with orden 0. Duplicate points within the
     * list are not filtered, and the table is expected to have been cleared by insertPuntos.
     */
    public void insertTareasPuntos(final TareasResponse.TareaLista tLista) {
        List<BloqueActividadPunto> tareasPuntos = new ArrayList<>();
        int tarea = tLista.getTarea().getIdTarea();

        BloqueActividadPuntoDAO bloqueActividadPuntoDAO = BloqueActividadPuntoDAO.obtenerInstancia(context);

        for (TareasResponse.ItemPunto itemPunto : tLista.getPunto()) {
            BloqueActividadPunto tareasPunto = new BloqueActividadPunto();
            tareasPunto.setPunto_id(itemPunto.getPunto().getId());
            tareasPunto.setBloque_actividad_id(tarea);
            tareasPunto.setOrden(0);
            tareasPuntos.add(tareasPunto);
        }
        try {
            bloqueActividadPuntoDAO.insertBloquePunto(tareasPuntos);
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar bloqueActividadPunto ...." + e.getMessage());
        }
    }

    /**
     * Builds one Bloque per task with habilitado 0 and null start and end. The list is built
     * first, then the block table is cleared and filled with it.
     */
    private void insertTareas(final List<TareasResponse.TareaLista> t) {

        List<Bloque> ts = new ArrayList<>();
        BloqueDAO td = BloqueDAO.obtenerInstancia(context);
        for (TareasResponse.TareaLista tl : t) {
            Bloque tareaLista = new Bloque();
            tareaLista.setId(tl.getTarea().getIdTarea());
            tareaLista.setDescripcion(tl.getTarea().getDescripcion());
            tareaLista.setHabilitado(0);
            tareaLista.setInicio(null);
            tareaLista.setFin(null);
            tareaLista.setVisible(tl.getTarea().getVisible());
            ts.add(tareaLista);
        }
        td.borrarBloques();
        td.insertBloques(ts);
    }

    /**
     * Block-activity links, activities and questions are cleared once before the loop. Activities
     * are deduplicated by Actividad.equals and inserted together at the end. Links and questions
     * are written for every occurrence.
     */
    public void insertActividades(final List<TareasResponse.TareaLista> t) {
        List<Actividad> actividades = new ArrayList<>();
        ActividadDAO actividadDAO = ActividadDAO.obtenerInstancia(context);
        BloqueActividadDAO bloqueActividadDAO = BloqueActividadDAO.obtenerInstancia(context);
        // Links, activities and questions are all cleared before the loop. The per-item inserts
        // below can therefore append without clashing with rows from a previous sync.
        bloqueActividadDAO.borraBloqueActividad();
        actividadDAO.borrarActividad();
        AccionDAO accionDAO = AccionDAO.obtenerInstancia(context);
        accionDAO.borrarPreguntas();
        for (TareasResponse.TareaLista tareaLista : t) {
            for (TareasResponse.ActividadDto itemAct : tareaLista.getActividadDto()) {
                Actividad a = new Actividad();
                a.setId(itemAct.getActividad().getId());
                a.setCia_id((long) 0);
                a.setDescripcion(itemAct.getActividad().getNombre());
                a.setHabilitado(1);
                a.setLocalzacion(0);
                a.setOrden(0);
                a.setAlias("");
                a.setVisible(1);
                a.setFlujo_de_pantalla(0);
                if (!actividades.contains(a)) {
                    actividades.add(a);
                }
                // Links and questions are written for each occurrence. An activity that appears
                // under two tasks gets two links and has its questions inserted twice.
                insertTareasActividades(tareaLista.getTarea(), itemAct.getActividad());
                insertPreguntas(itemAct);
            }
        }
        try {
            actividadDAO.insertActividad(actividades);
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar actividad ...." + e.getMessage());
        }
    }

    /**
     * Writes one block-activity link pairing the task id with the activity id, always with orden
     * 0. An insert exception is logged and not rethrown.
     */
    public void insertTareasActividades(final TareasResponse.Tarea tarea, final TareasResponse.Actividad actividad) {
        BloqueActividad tareasActividades = new BloqueActividad();
        BloqueActividadDAO bloqueActividadDAO = BloqueActividadDAO.obtenerInstancia(context);
        tareasActividades.setBloque_id(tarea.getIdTarea());
        tareasActividades.setActividad_id(actividad.getId());
        //TODO Revisar de donde sale este orden
        tareasActividades.setOrden(0);
        try {
            bloqueActividadDAO.insertActividadActividad(tareasActividades);
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar bloqueActividad ...." + e.getMessage());
        }
    }

    /**
     * Turns each question of one activity into an Accion and each of its answers into an Opcion.
     * Options are inserted per question as soon as they are built. The actions are batched into a
     * single insert after the loop.
     */
    public void insertPreguntas(final TareasResponse.ActividadDto itemAct) {
        List<TareasResponse.Listapregunta> listapreguntas = itemAct.getListapregunta();
        List<Accion> acciones = new ArrayList<>();
        AccionDAO accionDAO = AccionDAO.obtenerInstancia(context);

        for (TareasResponse.Listapregunta listaPregunta : listapreguntas) {
            TareasResponse.Pregunta pregunta = listaPregunta.getPregunta();
            TareasResponse.TipoPregunta tipoPregunta = listaPregunta.getTipoPregunta();
            List<TareasResponse.RespuestaDto> respuestas = listaPregunta.getRespuestaDto();

            Accion accion = new Accion();
            List<Opcion> opciones = new ArrayList<>();
            accion.setId(pregunta.getId());
            accion.setDescripcion(pregunta.getPregunta());
            accion.setOrden(pregunta.getOrden());
            accion.setActividad_id(itemAct.getActividad().getId());
            // This type value is what generaCaptura later compares against "boolean".
            accion.setTipo_id(tipoPregunta.getTipo());
            accion.setRequerido(0);
            accion.setHint("");
            // The grouping field repeats the question text.
            accion.setAgrupacion(pregunta.getPregunta());
            accion.setDefault_value("");
            accion.setDefault_value_1("");
            accion.setDefault_value_2("");
            accion.setMax_value("");
            accion.setMin_value("");
            acciones.add(accion);

            for (TareasResponse.RespuestaDto r : respuestas) {
                Opcion opc = new Opcion();
                opc.setId(r.getRespuesta().getIdRespuesta());
                opc.setDescripcion(r.getRespuesta().getTexto());
                opc.setAccion_id(pregunta.getId());
                opc.setAccion_siguiente(0);
                opc.setOrden(r.getRespuesta().getOrden());
                opc.setValor(r.getRespuesta().getValor());

                opciones.add(opc);

            }
            // The option insert sits outside any try block, so an exception from it leaves this
            // method and aborts the rest of the save in doInBackground.
            if (opciones.size() > 0) {
                OpcionesDAO opcionesDAO = OpcionesDAO.obtenerInstancia(context);
                opcionesDAO.insertOpciones(opciones);
            }

        }
        try {
            accionDAO.insertAccion(acciones);
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar accion ...." + e.getMessage());
        }
    }

    /**
     * Carries the task list into doInBackground, which runs on a worker thread. getTareas
     * subclasses it anonymously to extend onPostExecute, which AsyncTask runs on the main thread
     * once the save is done.
     */
    private class AsyncSincroInstalacion extends AsyncTask<Void, Void, Void> {
        List<TareasResponse.TareaLista> p;

        public AsyncSincroInstalacion(List<TareasResponse.TareaLista> p) {
            this.p = p;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i(TAG, "Empieza AsyncSincroInstalacion");
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "Empieza Sincronizacion");
            // Points run before activities. insertPuntos rebuilds the blocks and links that the
            // activity rows are saved alongside.
            insertPuntos(p);
            insertActividades(p);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.i(TAG, "Termina guardado de Sincronizacion");
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            Log.i(TAG, "AsyncSincroInstalacion cancelada");
        }
    }

    /**
     * Builds a capture from the synced data. It derives a point code from the company name, finds
     * that point, and takes its first filtered activity and that activity's first question. Only a
     * "boolean" question produces a ticket with a "Si" answer. Every other outcome is logged and
     * nothing is written.
     */
    private void generaCaptura() {
        String codigo = getCodigo(session.getCompania());
        if (codigo != null) {
            // The derived code is lowercase, so it is uppercased for the lookup, for example
            // "pgabd" becomes "PGABD".
            Punto punto = puntoDAO.selectPuntoPorCodigo(codigo.toUpperCase());
            if (punto != null) {

                List<Actividad> act = actividadDAO.selectActidadesFiltro(punto.getId());
                if (act.isEmpty()) {
                    Log.i(TAG, "codigo: " + codigo + " sin actividades");
                    return;
                }
                // Only the first activity returned by the filter is used. The block for the ticket
                // comes from that activity's getIdBloque.
                Actividad actividad = act.get(0);

                Bloque bloque = tareaDAO.selectBloqueId(actividad.getIdBloque());

                List<Accion> acciones = accionDAO.selectAcciones(actividad.getId());
                if (acciones.isEmpty()) {
                    Log.i(TAG, "actividad sin acciones");
                    return;
                }
                Accion accion = acciones.get(0);
                // The question type is compared exactly and case-sensitively with "boolean".
                if (accion.getTipo_id().equals("boolean")) {
                    // This call sets the ticket field, and the next two lines read it for the
                    // detail insert and the status update.
                    generaNuevoTicket(punto.getId(), actividad.getId(), bloque.getId(), punto.getCodigo());
                    List<DetalleTicket> detalleTickets = generaDetalleTicket(accion);
                    ticketDetalleDAO.insertDetalleTicket(detalleTickets, ticket.getId());
                    ticketDAO.updateEstatusTicket(ticket.getId());
                    Log.i(TAG, "Captura de sincronizacion exitosa!!!");
                } else {
                    Log.i(TAG, "la pregunta no es de tipo booleano");
                }
            } else {
                Log.i(TAG, "codigo: " + codigo + " punto nulo");
            }
        } else {
            Log.i(TAG, "codigo nulo");
        }

    }

    //Obtiene el codigo del punto para localizarlo y de este sacar la actividad a realizar.
    private String getCodigo(String company) {
        String ret = "";
        String cia = "";
        if (company.contains(" ")) {
            String nomComp[] = company.split(" ");
            cia = nomComp[0].substring(0, 2) + nomComp[1].substring(0, 1);
        } else {
            cia = company.substring(0, 2);
        }
        ret = "pg" + cia.toLowerCase();
        return ret;
    }

    private void generaNuevoTicket(long idPunto, long idAct, long idBloque, String codigo) {
        // borrarTicketPendiente is called for this point and activity before the new ticket is
        // inserted.
        ticketDAO.borrarTicketPendiente(idPunto, idAct);
        puntoDAO.selectPuntoPorCodigo(codigo);

        Ticket t = new Ticket();

        t.setCia_id(session.getCiaId());
        t.setPunto_id(idPunto);
        t.setCodigo(codigo);
        t.setActividad_id(idAct);
        t.setBloque_id(idBloque);
        // The completion time is stored as epoch milliseconds in text form, with no time zone
        // formatting.
        t.setFecha_realizo(String.valueOf(new Date().getTime()));
        t.setLatitud(session.getLastLatitude());
        t.setLongitud(session.getLastLongitude());
        t.setUsuario_id(session.getUserName());
        t.setAltitud("");
        t.setFecha_sinc("");
        t.setId_estatus(0);
        t.setSincronizado(0);
        t.setRequest("");
        //seteamos el id devuelto al insertar el registro
        t.setId(ticketDAO.insertTicket2(t));
        ticket = t;

    }

    /**
     * Builds a single detail that answers "Si" to the given action, for use with a boolean
     * question.
     */
    private List<DetalleTicket> generaDetalleTicket(Accion accion) {
        List<DetalleTicket> detalleTickets = new ArrayList<>();
        DetalleTicket det = new DetalleTicket();
        det.setAccion(accion.getId());
        det.setRespuesta("Si");
        detalleTickets.add(det);

        return detalleTickets;
    }
}
