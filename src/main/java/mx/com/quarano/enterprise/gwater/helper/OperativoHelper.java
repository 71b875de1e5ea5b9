/*
 * Creates locally stored operation-control tickets: one records a pause of operation and the other
 * records its continuation with the elapsed time. Each public method looks up a fixed block, the
 * point with code C001 and an activity by name, then builds a TicketRequest from the session's
 * last location, battery and user. It serializes that request into a new unsynchronized Ticket,
 * inserts the ticket, reads it back to get its id, and stores the request's action details under
 * that id. The public methods return true when any catalog row is missing and nothing is written,
 * and false once the ticket is saved.
 */
package mx.com.quarano.enterprise.gwater.helper;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.dao.ActividadDAO;
import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.Accion;
import mx.com.quarano.enterprise.gwater.model.Actividad;
import mx.com.quarano.enterprise.gwater.model.Bloque;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.Ticket;
import mx.com.quarano.enterprise.gwater.model.TicketRequest;

public class OperativoHelper {
    private PuntoDAO puntoDAO;
    private BloqueDAO bloqueDAO;
    private ActividadDAO actividadDAO;
    private AccionDAO accionDAO;
    private TicketDAO ticketDAO;
    private TicketDetalleDAO ticketDetalleDAO;
    private SessionBean session;
    private Context context;

    /**
     * Every DAO field is filled here through initDaos, so the other methods use them without null
     * checks. The context must be set before initDaos runs, because each DAO is obtained from it.
     */
    public OperativoHelper(Context context, SessionBean session) {
        this.session = session;
        this.context = context;
        initDaos();
    }

    private void initDaos(){
        puntoDAO                = PuntoDAO.obtenerInstancia(context);
        bloqueDAO               = BloqueDAO.obtenerInstancia(context);
        actividadDAO            = ActividadDAO.obtenerInstancia(context);
        accionDAO               = AccionDAO.obtenerInstancia(context);
        ticketDAO               = TicketDAO.obtenerInstancia(context);
        ticketDetalleDAO        = TicketDetalleDAO.obtenerInstancia(context);
    }

    public boolean generaTicketOperativo(){
        // Formats local time with a numeric zone offset that has no colon, such as -0600. The same
        // string goes into both the request and the ticket's fecha_realizo.
        String fecha            = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());
        Bloque bloque;
        Punto punto;
        Actividad actividad;
        Ticket ticket;
        TicketRequest ticketRequest;

        bloque = bloqueDAO.selectBloquePorNombre("Control de operación");
        punto = puntoDAO.selectPuntoPorCodigo("C001");
        actividad = actividadDAO.selectActidadPorNombre("Pausa de operación");

        // All three lookups run before any check. A missing block, point or activity returns true,
        // which reports that no ticket was written; false is returned only after a full save.
        if(bloque == null){
            return true;
        }

        if(punto == null){
            return true;
        }

        if(actividad == null){
            return true;
        }

        // The start time is taken at this call and the builder sets the end time a moment later,
        // so fechaInicial and fechaFinal are nearly equal for a pause ticket.
        ticketRequest = generaTicketRequestPausa(punto, fecha, System.currentTimeMillis(), actividad.getId());

        ticket = new Ticket();
        ticket.setCia_id(session.getCiaId());
        ticket.setPunto_id(punto.getId());
        ticket.setCodigo(punto.getCodigo());
        ticket.setActividad_id(actividad.getId());
        ticket.setBloque_id(bloque.getId());
        ticket.setFecha_realizo(fecha);
        ticket.setLatitud(session.getLastLatitude());
        ticket.setLongitud(session.getLastLongitude());
        ticket.setUsuario_id(session.getUserName());
        // Altitude and sync date are blank and sincronizado is 0, marking the row as not yet sent.
        // The serialized request still carries the session altitude.
        ticket.setAltitud("");
        ticket.setFecha_sinc("");
        ticket.setId_estatus(1);
        ticket.setSincronizado(0);
        ticket.setRequest(Helper.stringify(ticketRequest));
        ticket.setFechaInicial(ticketRequest.getFechaInicial());
        // The battery level here is read live from the device, while the request carries
        // session.getLastLevel(), so the two values can differ.
        ticket.setBateria(Util.getBatteryLevel(context));
        ticket.setFechaFinal(ticketRequest.getFechaFinal());

        ticketDAO.insertTicket(ticket);

        // insertTicket does not hand back the new id, so it is read back by point and activity id.
        // The details then attach to whichever ticket that query returns for the pair.
        Ticket ticketGuardado = ticketDAO.selectTicket(punto.getId(), actividad.getId());

        ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(), ticketGuardado.getId());

        return false;
    }

    /**
     * Follows the same flow as generaTicketOperativo, but with the continuation activity.
     * tiempoTranscurrido is recorded only as text, through Util.formatTime, in the detail answer;
     * the ticket's start and end times are still both taken at call time.
     */
    public boolean generaTicketContinuacion(double tiempoTranscurrido){
        String fecha            = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());
        Bloque bloque           = null;
        Punto punto             = null;
        Actividad actividad     = null;
        Ticket ticket           = null;
        TicketRequest ticketRequest = null;

        bloque      = bloqueDAO.selectBloquePorNombre("Control de operación");
        punto       = puntoDAO.selectPuntoPorCodigo("C001");
        actividad   = actividadDAO.selectActidadPorNombre("Continuación de operación");

        if(bloque == null){
            return true;
        }

        if(punto == null){
            return true;
        }

        if(actividad == null){
            return true;
        }

        ticketRequest = generaTicketRequestContinuacion(punto, fecha, System.currentTimeMillis(), actividad.getId(), Util.formatTime(tiempoTranscurrido));

        ticket = new Ticket();
        ticket.setCia_id(session.getCiaId());
        ticket.setPunto_id(punto.getId());
        ticket.setCodigo(punto.getCodigo());
        ticket.setActividad_id(actividad.getId());
        ticket.setBloque_id(bloque.getId());
        ticket.setFecha_realizo(fecha);
        ticket.setLatitud(session.getLastLatitude());
        ticket.setLongitud(session.getLastLongitude());
        ticket.setUsuario_id(session.getUserName());
        ticket.setAltitud("");
        ticket.setFecha_sinc("");
        ticket.setId_estatus(1);
        ticket.setSincronizado(0);
        ticket.setRequest(Helper.stringify(ticketRequest));
        ticket.setFechaInicial(ticketRequest.getFechaInicial());
        ticket.setBateria(Util.getBatteryLevel(context));
        ticket.setFechaFinal(ticketRequest.getFechaFinal());

        ticketDAO.insertTicket(ticket);

        Ticket ticketGuardado = ticketDAO.selectTicket(punto.getId(), actividad.getId());

        ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(), ticketGuardado.getId());

        return false;
    }

    /**
     * Fills the request from the session's last known fix and user, leaving bloqueactividad null.
     * It then adds one DetalleTicket for each action of the activity whose description equals
     * Tiempo trascurrido, ignoring case, and answers it with the formatted elapsed time. With no
     * matching action, the detail list is empty but is still set.
     */
    private TicketRequest generaTicketRequestContinuacion(Punto puntoSeleccionado, String fecha, long fechaInicial, long actividadId, String valorAtributoRequerido){
        TicketRequest ticketRequest = new TicketRequest();
        ticketRequest.setPunto(String.valueOf(puntoSeleccionado.getId()));
        ticketRequest.setLatitud(session.getLastLatitude());
        ticketRequest.setLongitud(session.getLastLongitude());
        ticketRequest.setAltitud(session.getLastAltitude());
        ticketRequest.setTipo(session.getLastProvider());
        ticketRequest.setVelocidad(session.getLastVelecidad());
        ticketRequest.setFecha(fecha);
        ticketRequest.setFechaInicial(fechaInicial);
        ticketRequest.setFechaFinal(System.currentTimeMillis());
        ticketRequest.setBloqueactividad(null);
        ticketRequest.setBateria(String.valueOf(session.getLastLevel()));
        ticketRequest.setUser(session.getUserName());
        ticketRequest.setActividad(actividadId);

        List<Accion> acciones = accionDAO.selectAcciones(actividadId);
        List<DetalleTicket> listDetalleRequest = new ArrayList<>();

        for(Accion accion : acciones){
            if(accion.getDescripcion().equalsIgnoreCase("Tiempo trascurrido")) {
                DetalleTicket detalleTicket = new DetalleTicket();
                detalleTicket.setAccion(accion.getId());
                detalleTicket.setRespuesta(valorAtributoRequerido);
                listDetalleRequest.add(detalleTicket);
            }
        }

        ticketRequest.setAcciones(listDetalleRequest);

        return ticketRequest;
    }

    /**
     * Builds the same request shape as the continuation builder. The only action answered is the
     * one described as Causales, and its answer is session.getOperativo().
     */
    private TicketRequest generaTicketRequestPausa(Punto puntoSeleccionado, String fecha, long fechaInicial, long actividadId){
        TicketRequest ticketRequest = new TicketRequest();
        ticketRequest.setPunto(String.valueOf(puntoSeleccionado.getId()));
        ticketRequest.setLatitud(session.getLastLatitude());
        ticketRequest.setLongitud(session.getLastLongitude());
        ticketRequest.setAltitud(session.getLastAltitude());
        ticketRequest.setTipo(session.getLastProvider());
        ticketRequest.setVelocidad(session.getLastVelecidad());
        ticketRequest.setFecha(fecha);
        ticketRequest.setFechaInicial(fechaInicial);
        ticketRequest.setFechaFinal(System.currentTimeMillis());
        ticketRequest.setBloqueactividad(null);
        ticketRequest.setBateria(String.valueOf(session.getLastLevel()));
        ticketRequest.setUser(session.getUserName());
        ticketRequest.setActividad(actividadId);

        List<Accion> acciones = accionDAO.selectAcciones(actividadId);
        List<DetalleTicket> listDetalleRequest = new ArrayList<>();

        for(Accion acc : acciones){
            if(acc.getDescripcion().equalsIgnoreCase("Causales")) {
                DetalleTicket detalleTicket = new DetalleTicket();
                detalleTicket.setAccion(acc.getId());
                detalleTicket.setRespuesta(session.getOperativo());
                listDetalleRequest.add(detalleTicket);
            }
        }

        ticketRequest.setAcciones(listDetalleRequest);

        return ticketRequest;
    }
}
