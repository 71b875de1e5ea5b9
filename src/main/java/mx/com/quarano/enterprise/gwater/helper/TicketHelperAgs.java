/*
 * Builds field-visit tickets from answered questions and stores them locally. Each public entry
 * point assembles a TicketRequest from the session's last location, speed, battery and user plus
 * the caller's answers. It flattens the answers into DetalleTicket rows and hands both to a
 * private insert or update method. Those methods copy the request into a Ticket, store the whole
 * request as a string inside it, write the ticket through TicketDAO, then write the details
 * through TicketDetalleDAO keyed by the ticket's id. The details must be written after the ticket,
 * because their key comes from the stored ticket.
 */
package mx.com.quarano.enterprise.gwater.helper;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.Respuesta;
import mx.com.quarano.enterprise.gwater.model.Ticket;
import mx.com.quarano.enterprise.gwater.model.TicketRequest;

/**
 * Groups the save and update paths by activity kind: regular, closed house, update, evidence and a
 * caller-chosen activity id. No ticket state is kept between calls, so each call builds its
 * records from scratch.
 */
public class TicketHelperAgs {
	
	/**
	 * Used to reach the DAOs, resources and battery level, and to show toasts, so it must be a
	 * context able to display a Toast.
	 */
	private Context context;
	/**
	 * Supplies the last known position, provider, speed, battery level, user name and company id
	 * that are copied into every request and ticket.
	 */
	private SessionBean session;
	
	/**
	 * Both arguments are stored as given and read on every call; nothing here checks them for
	 * null.
	 */
	public TicketHelperAgs(Context context, SessionBean session) {
		this.context = context;
		this.session = session;
	}
	
	
	
	/**
	 * Método que arma y guarda localmente los tickets
	 */
	public void guardaTicketAgs(Punto punto, List<Respuesta> respuestas, final Long idBloque, long fechaInicial, boolean esCasaCerrada) 
	{
		// Builds the request and flattens every answer without checking required fields. It stores
		// a closed-house ticket when esCasaCerrada is true and a regular one otherwise, then
		// always shows the saved toast. fechaInicial comes from the caller and the final time is
		// taken here, so the pair spans from when the caller started to this save.
		final TicketRequest ticketRequest = new TicketRequest();
		// The pattern gives local time to the second followed by a numeric zone offset with no
		// colon, such as -0600; a new formatter is created on each call.
		final String fecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());		
		
		// The request identifies the point by its numeric id as text, while the update requests
		// use the point code instead.
		ticketRequest.setPunto(String.valueOf(punto.getId()));
		ticketRequest.setLatitud(session.getLastLatitude());
		ticketRequest.setLongitud(session.getLastLongitude());
		ticketRequest.setAltitud(session.getLastAltitude());
		ticketRequest.setTipo(session.getLastProvider());
		ticketRequest.setVelocidad(session.getLastVelecidad());
		ticketRequest.setFecha(fecha);
		ticketRequest.setFechaInicial(fechaInicial);
		ticketRequest.setFechaFinal(System.currentTimeMillis());
		// The request never carries a block id; the block travels only on the stored Ticket,
		// through idBloque.
		ticketRequest.setBloqueactividad(null);
		ticketRequest.setBateria(String.valueOf(session.getLastLevel()));
		ticketRequest.setUser(session.getUserName());
		ticketRequest.setActividad(Constantes.ID_ACTIVIDAD_AGS);

		final List<DetalleTicket> detalles = new ArrayList<DetalleTicket>();

		// An answer with a non-empty selection list yields one detail per non-blank selection. Any
		// other answer yields exactly one detail from its single value, even when that value is
		// null or empty. Example: A with selections x, "", y and B with no selections and a null
		// value give three details: A/x, A/y and B/null.
		for (Respuesta respuesta : respuestas) {
			
			if(respuesta.getRespuestas() != null && !respuesta.getRespuestas().isEmpty()) {
				
				for(String respuestaSeleccionada : respuesta.getRespuestas()) {
				
					if(respuestaSeleccionada!=null && !"".equals(respuestaSeleccionada)) {
						DetalleTicket detalle = new DetalleTicket();
						detalle.setAccion(respuesta.getAccion());
						detalle.setRespuesta(respuestaSeleccionada);
						detalles.add(detalle);
						
						// The detail is already in the list, but the list holds the same object,
						// so setting its id after adding still reaches the stored detail. intValue
						// keeps only the low 32 bits, so an id above 2147483647 would wrap to a
						// negative number.
						detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
					}
				}
			}
			else {
				DetalleTicket detalle = new DetalleTicket();
				detalle.setAccion(respuesta.getAccion());
				detalle.setRespuesta(respuesta.getRespuesta());
				detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
				detalles.add(detalle);
			}
		}
		

		ticketRequest.setAcciones(detalles);				

		// The two branches differ only in the status written on the ticket: 1 for regular and 0
		// for closed house.
		if(esCasaCerrada) {
			insertActividaCasaCerradadAgs(ticketRequest, punto, idBloque);	
		}
		else {
			insertActividadAgs(ticketRequest, punto, idBloque);
		}
		
		// Shown unconditionally after the insert; an exception thrown by a DAO would leave the
		// method before this line.
		Toast.makeText(context, "Lectura guardada.", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Copies the request fields into a new Ticket with status 1 and sync flag 0, then writes the
	 * ticket and its details.
	 */
	private void insertActividadAgs(TicketRequest ticketRequest, Punto punto, final Long idBloque) 
	{		
		Ticket nuevoTicket = new Ticket();
		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(context);
		nuevoTicket.setCia_id(session.getCiaId());
		nuevoTicket.setPunto_id(punto.getId());
		nuevoTicket.setCodigo(punto.getCodigo());		
		nuevoTicket.setActividad_id(Constantes.ID_ACTIVIDAD_AGS);
		nuevoTicket.setBloque_id(idBloque);//bloque
		nuevoTicket.setFecha_realizo(ticketRequest.getFecha());
		nuevoTicket.setLatitud(ticketRequest.getLatitud());
		nuevoTicket.setLongitud(ticketRequest.getLongitud());
		nuevoTicket.setFechaInicial(ticketRequest.getFechaInicial());
		nuevoTicket.setFechaFinal(ticketRequest.getFechaFinal());
		nuevoTicket.setUsuario_id(session.getUserName());
		// Altitude on the stored ticket is always blank here, even though the request carries the
		// session altitude; the serialized request keeps that value.
		nuevoTicket.setAltitud("");
		nuevoTicket.setFecha_sinc("");		
		nuevoTicket.setId_estatus(1);
		nuevoTicket.setSincronizado(0);
		// The full request, answers included, is serialized into the ticket, so anything that
		// reads the ticket later sees the same data as the detail rows.
		nuevoTicket.setRequest(Helper.stringify(ticketRequest));
		// Battery is read fresh from the device here, while the request uses the session's last
		// level, so the two values can differ.
		nuevoTicket.setBateria(Util.getBatteryLevel(context));
		
		
		// insertTicket3 returns the new row id directly, so no lookup is needed before writing the
		// details, unlike the update, evidence and generic insert paths.
		long idTicketInsertado = ticketDAO.insertTicket3(nuevoTicket);
		
		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(), idTicketInsertado);				
	}
	
	/**
	 * Same as insertActividadAgs except that the status is 0. Both paths use the same activity id,
	 * so the status is the only field that marks a closed-house ticket.
	 */
	private void insertActividaCasaCerradadAgs(TicketRequest ticketRequest, Punto punto, final Long idBloque) 
	{		
		Ticket nuevoTicket = new Ticket();
		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(context);
		nuevoTicket.setCia_id(session.getCiaId());
		nuevoTicket.setPunto_id(punto.getId());
		nuevoTicket.setCodigo(punto.getCodigo());		
		nuevoTicket.setActividad_id(Constantes.ID_ACTIVIDAD_AGS);
		nuevoTicket.setBloque_id(idBloque);//bloque
		nuevoTicket.setFecha_realizo(ticketRequest.getFecha());
		nuevoTicket.setLatitud(ticketRequest.getLatitud());
		nuevoTicket.setLongitud(ticketRequest.getLongitud());
		nuevoTicket.setFechaInicial(ticketRequest.getFechaInicial());
		nuevoTicket.setFechaFinal(ticketRequest.getFechaFinal());
		nuevoTicket.setUsuario_id(session.getUserName());
		nuevoTicket.setAltitud("");
		nuevoTicket.setFecha_sinc("");		
		nuevoTicket.setId_estatus(0);
		nuevoTicket.setSincronizado(0);
		nuevoTicket.setRequest(Helper.stringify(ticketRequest));
		nuevoTicket.setBateria(Util.getBatteryLevel(context));
		
		
		long idTicketInsertado = ticketDAO.insertTicket3(nuevoTicket);
		
		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(), idTicketInsertado);				
	}
	
	/**
	 * Rewrites an existing ticket in place and updates the row. It sets activity, time, position,
	 * status 1 and sync flag 0, and refreshes the stored request and final time. It then inserts
	 * the new details under the ticket's id. Company, point, block and start time keep their
	 * previous values.
	 */
	private void updateActividadAgs(TicketRequest ticketRequest, final Ticket ticket) 
	{		
		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(context);	
		
		ticket.setActividad_id(Constantes.ID_ACTIVIDAD_AGS);
		ticket.setFecha_realizo(ticketRequest.getFecha());
		ticket.setLatitud(ticketRequest.getLatitud());
		ticket.setLongitud(ticketRequest.getLongitud());		
		ticket.setId_estatus(1);
		ticket.setSincronizado(0);		
		ticket.setRequest(Helper.stringify(ticketRequest));		
		// The final time is taken here rather than from the request, because on this path the
		// request carries no start or end time.
		ticket.setFechaFinal(System.currentTimeMillis());
		
		ticketDAO.updateTicket(ticket);
		
		// Uses getId, the local key, whereas the request was tagged with getId_ticket.
		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(), ticket.getId());
	}
	
	/**
	 * Rebuilds the request for an existing ticket from fresh session data and the new answers,
	 * then delegates to updateActividadAgs. It uses the same flattening as guardaTicketAgs, with
	 * no required-field check, and shows no toast.
	 */
	public void updateTicketAgs(Ticket ticket, List<Respuesta> respuestas) 
	{
		final TicketRequest ticketRequest = new TicketRequest();
		final String fecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());
		
		
		// The request carries the ticket's getId_ticket value as text, which is separate from the
		// local id used to key the details.
		ticketRequest.setTicket_id(String.valueOf(ticket.getId_ticket()));        
		// On updates the point is identified by its code, not its numeric id.
		ticketRequest.setPunto(ticket.getCodigo());
		ticketRequest.setLatitud(session.getLastLatitude());
		ticketRequest.setLongitud(session.getLastLongitude());
		ticketRequest.setAltitud(session.getLastAltitude());
		ticketRequest.setTipo(session.getLastProvider());
		ticketRequest.setVelocidad(session.getLastVelecidad());
		ticketRequest.setFecha(fecha);
		ticketRequest.setBloqueactividad(null);
		ticketRequest.setBateria(String.valueOf(session.getLastLevel()));
		ticketRequest.setUser(session.getUserName());
		ticketRequest.setActividad(Constantes.ID_ACTIVIDAD_AGS);


		List<DetalleTicket> detalles = new ArrayList<DetalleTicket>();
		
		for (Respuesta respuesta : respuestas) {
			
			if(respuesta.getRespuestas() != null && !respuesta.getRespuestas().isEmpty()) {
				
				for(String respuestaSeleccionada : respuesta.getRespuestas()) {
				
					if(respuestaSeleccionada!=null && !"".equals(respuestaSeleccionada)) {
						DetalleTicket detalle = new DetalleTicket();
						detalle.setAccion(respuesta.getAccion());
						detalle.setRespuesta(respuestaSeleccionada);
						detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
						detalles.add(detalle);
					}
				}
			}
			else {
				DetalleTicket detalle = new DetalleTicket();
				detalle.setAccion(respuesta.getAccion());
				detalle.setRespuesta(respuesta.getRespuesta());
				detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
				detalles.add(detalle);
			}
		}
		

		ticketRequest.setAcciones(detalles);				
		updateActividadAgs(ticketRequest, ticket);
	}
	
	
	
	
	
	/**
	 * Método que arma y guarda localmente los tickets de actualizacion
	 */
	public void guardaTicketActualizacionAgs(Punto punto, List<Respuesta> respuestas, final Long idBloque, long fechaInicial) 
	{
		// Works like guardaTicketAgs but is tagged with the update activity id and validates
		// required answers first. When any required answer is missing, nothing is stored.
		// Otherwise it stores the ticket and shows no success toast.
		final TicketRequest ticketRequest = new TicketRequest();
		final String fecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());		
		
		ticketRequest.setPunto(String.valueOf(punto.getId()));
		ticketRequest.setLatitud(session.getLastLatitude());
		ticketRequest.setLongitud(session.getLastLongitude());
		ticketRequest.setAltitud(session.getLastAltitude());
		ticketRequest.setTipo(session.getLastProvider());
		ticketRequest.setVelocidad(session.getLastVelecidad());
		ticketRequest.setFecha(fecha);
		ticketRequest.setBloqueactividad(null);
		ticketRequest.setBateria(String.valueOf(session.getLastLevel()));		
		ticketRequest.setFechaInicial(fechaInicial);
		ticketRequest.setFechaFinal(System.currentTimeMillis());
		ticketRequest.setUser(session.getUserName());
		ticketRequest.setActividad(Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);

		final List<DetalleTicket> detalles = new ArrayList<DetalleTicket>();
		// Set by any required answer left blank; the loop keeps going, so every missing field is
		// marked in a single pass.
		boolean faltaCampoRequerido = false;
		
		// Unlike the non-validating paths, a single-value answer that is null or empty produces no
		// detail here. Answers with a non-empty selection list are never checked as required, even
		// when every selection is blank.
		for (Respuesta respuesta : respuestas) {
			
			if(respuesta.getRespuestas() != null && !respuesta.getRespuestas().isEmpty()) {
				
				for(String respuestaSeleccionada : respuesta.getRespuestas()) {
				
					if(respuestaSeleccionada!=null && !"".equals(respuestaSeleccionada)) {
						DetalleTicket detalle = new DetalleTicket();
						detalle.setAccion(respuesta.getAccion());
						detalle.setRespuesta(respuestaSeleccionada);
						detalles.add(detalle);
						
						detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
					}
				}
				
			}
			else {
				
				if(respuesta.getRespuesta() != null && !"".equals(respuesta.getRespuesta())) {
				
					DetalleTicket detalle = new DetalleTicket();
					detalle.setAccion(respuesta.getAccion());
					detalle.setRespuesta(respuesta.getRespuesta());
					detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
					detalles.add(detalle);
				}
				else {
					
					if(respuesta.isRequerido()) {
						faltaCampoRequerido = true;
						// Marks the missing field by turning its label red; the label comes from
						// the Respuesta, so getEtiqueta must return a label for any required
						// answer.
						respuesta.getEtiqueta().setTextColor((context.getResources().getColor(R.color.rojo_pendietes)));
					}
				}
				
			}
		}
		

		// The short toast is the only failure signal; the caller gets no return value and the
		// entered fields are left unchanged.
		if(faltaCampoRequerido) {
			Toast.makeText(context, "Falta capturar campos requeridos", Toast.LENGTH_SHORT).show();
		}
		else {
			// Details are attached only on the saving branch, so a rejected request never reaches
			// the DAOs.
			ticketRequest.setAcciones(detalles);
			insertActividadActualizacionAgs(ticketRequest, punto, idBloque);			
		}						
	}
	
	
	/**
	 * Uses the same validation and flattening as guardaTicketActualizacionAgs, but the activity id
	 * comes from the caller. That id is written to the request and, through
	 * insertActividadGenericaAgs, to the ticket.
	 */
	public void guardaTicket(Punto punto, List<Respuesta> respuestas, final Long idBloque, long fechaInicial, long idActividad) 
	{
		final TicketRequest ticketRequest = new TicketRequest();
		final String fecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());		
		
		ticketRequest.setPunto(String.valueOf(punto.getId()));
		ticketRequest.setLatitud(session.getLastLatitude());
		ticketRequest.setLongitud(session.getLastLongitude());
		ticketRequest.setAltitud(session.getLastAltitude());
		ticketRequest.setTipo(session.getLastProvider());
		ticketRequest.setVelocidad(session.getLastVelecidad());
		ticketRequest.setFecha(fecha);
		ticketRequest.setBloqueactividad(null);
		ticketRequest.setBateria(String.valueOf(session.getLastLevel()));		
		ticketRequest.setFechaInicial(fechaInicial);
		ticketRequest.setFechaFinal(System.currentTimeMillis());
		ticketRequest.setUser(session.getUserName());
		ticketRequest.setActividad(Long.valueOf(idActividad));

		final List<DetalleTicket> detalles = new ArrayList<DetalleTicket>();
		boolean faltaCampoRequerido = false;
		
		for (Respuesta respuesta : respuestas) {
			
			if(respuesta.getRespuestas() != null && !respuesta.getRespuestas().isEmpty()) {
				
				for(String respuestaSeleccionada : respuesta.getRespuestas()) {
				
					if(respuestaSeleccionada!=null && !"".equals(respuestaSeleccionada)) {
						DetalleTicket detalle = new DetalleTicket();
						detalle.setAccion(respuesta.getAccion());
						detalle.setRespuesta(respuestaSeleccionada);
						detalles.add(detalle);
						
						detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
					}
				}
				
			}
			else {
				
				if(respuesta.getRespuesta() != null && !"".equals(respuesta.getRespuesta())) {
				
					DetalleTicket detalle = new DetalleTicket();
					detalle.setAccion(respuesta.getAccion());
					detalle.setRespuesta(respuesta.getRespuesta());
					detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
					detalles.add(detalle);
				}
				else {
					
					if(respuesta.isRequerido()) {
						faltaCampoRequerido = true;
						respuesta.getEtiqueta().setTextColor((context.getResources().getColor(R.color.rojo_pendietes)));
					}
				}
				
			}
		}
		

		if(faltaCampoRequerido) {
			Toast.makeText(context, "Falta capturar campos requeridos", Toast.LENGTH_SHORT).show();
		}
		else {
			ticketRequest.setAcciones(detalles);
			insertActividadGenericaAgs(ticketRequest, punto, idBloque, idActividad);			
		}						
	}
	
	/**
	 * Writes with insertTicket, whose result is not used, then reads the ticket back by point and
	 * activity to get the id for the details. This needs selectTicket to find a row for that pair;
	 * a null result would make getId throw.
	 */
	private void insertActividadActualizacionAgs(TicketRequest ticketRequest, Punto punto, final Long idBloque) 
	{		
		Ticket nuevoTicket = new Ticket();
		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(context);
		nuevoTicket.setCia_id(session.getCiaId());
		nuevoTicket.setPunto_id(punto.getId());
		nuevoTicket.setCodigo(punto.getCodigo());		
		// This activity id must match the one passed to selectTicket below, or the read-back would
		// look for a different ticket.
		nuevoTicket.setActividad_id(Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);
		nuevoTicket.setBloque_id(idBloque);//bloque
		nuevoTicket.setFecha_realizo(ticketRequest.getFecha());
		nuevoTicket.setLatitud(ticketRequest.getLatitud());
		nuevoTicket.setLongitud(ticketRequest.getLongitud());
		nuevoTicket.setUsuario_id(session.getUserName());
		nuevoTicket.setAltitud("");
		nuevoTicket.setFecha_sinc("");		
		nuevoTicket.setId_estatus(1);
		nuevoTicket.setSincronizado(0);
		nuevoTicket.setRequest(Helper.stringify(ticketRequest));
		nuevoTicket.setFechaInicial(ticketRequest.getFechaInicial());
		nuevoTicket.setFechaFinal(ticketRequest.getFechaFinal());
		nuevoTicket.setBateria(Util.getBatteryLevel(context));
		
		ticketDAO.insertTicket(nuevoTicket);
		
		// Se recupera el ticket recien insertado para obtener su id
		Ticket ticketInsertado = ticketDAO.selectTicket(punto.getId(), Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);
		
		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(), ticketInsertado.getId());				
	}
	
	/**
	 * Same as insertActividadActualizacionAgs, but the caller's activity id is used both on the
	 * ticket and in the read-back lookup.
	 */
	private void insertActividadGenericaAgs(TicketRequest ticketRequest, Punto punto, final Long idBloque, long idActividad) 
	{		
		Ticket nuevoTicket = new Ticket();
		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(context);
		nuevoTicket.setCia_id(session.getCiaId());
		nuevoTicket.setPunto_id(punto.getId());
		nuevoTicket.setCodigo(punto.getCodigo());		
		nuevoTicket.setActividad_id(Long.valueOf(idActividad));
		nuevoTicket.setBloque_id(idBloque);//bloque
		nuevoTicket.setFecha_realizo(ticketRequest.getFecha());
		nuevoTicket.setLatitud(ticketRequest.getLatitud());
		nuevoTicket.setLongitud(ticketRequest.getLongitud());
		nuevoTicket.setUsuario_id(session.getUserName());
		nuevoTicket.setAltitud("");
		nuevoTicket.setFecha_sinc("");		
		nuevoTicket.setId_estatus(1);
		nuevoTicket.setSincronizado(0);
		nuevoTicket.setRequest(Helper.stringify(ticketRequest));
		nuevoTicket.setFechaInicial(ticketRequest.getFechaInicial());
		nuevoTicket.setFechaFinal(ticketRequest.getFechaFinal());
		nuevoTicket.setBateria(Util.getBatteryLevel(context));
		
		// The ticket must be written before selectTicket runs, since the read-back is the only
		// source of the id that the details need.
		ticketDAO.insertTicket(nuevoTicket);
		
		// Se recupera el ticket recien insertado para obtener su id
		Ticket ticketInsertado = ticketDAO.selectTicket(punto.getId(), Long.valueOf(idActividad));
		
		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(), ticketInsertado.getId());				
	}
	
	/**
	 * Same in-place update as updateActividadAgs but tagged with the update activity id; status
	 * becomes 1 and the sync flag 0.
	 */
	private void updateActividadActualizacionAgs(TicketRequest ticketRequest, final Ticket ticket) 
	{		
		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(context);		
		ticket.setActividad_id(Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);
		ticket.setFecha_realizo(ticketRequest.getFecha());
		ticket.setLatitud(ticketRequest.getLatitud());
		ticket.setLongitud(ticketRequest.getLongitud());		
		ticket.setId_estatus(1);
		ticket.setSincronizado(0);
		ticket.setFechaFinal(System.currentTimeMillis());
		
		ticket.setRequest(Helper.stringify(ticketRequest));
		
		ticketDAO.updateTicket(ticket);
		
		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(), ticket.getId());
	}
	
	/**
	 * Builds the update-activity request for an existing ticket and flattens answers without
	 * validation, so blank single values still become details. It then calls
	 * updateActividadActualizacionAgs.
	 */
	public void updateTicketActualizacionAgs(Ticket ticket, List<Respuesta> respuestas) 
	{
		final TicketRequest ticketRequest = new TicketRequest();
		final String fecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());
		
		
		ticketRequest.setTicket_id(String.valueOf(ticket.getId_ticket()));        
		ticketRequest.setPunto(ticket.getCodigo());
		ticketRequest.setLatitud(session.getLastLatitude());
		ticketRequest.setLongitud(session.getLastLongitude());
		ticketRequest.setAltitud(session.getLastAltitude());
		ticketRequest.setTipo(session.getLastProvider());
		ticketRequest.setVelocidad(session.getLastVelecidad());
		ticketRequest.setFecha(fecha);
		ticketRequest.setBloqueactividad(null);
		ticketRequest.setBateria(String.valueOf(session.getLastLevel()));
		ticketRequest.setUser(session.getUserName());
		ticketRequest.setActividad(Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);


		List<DetalleTicket> detalles = new ArrayList<DetalleTicket>();
		
		for (Respuesta respuesta : respuestas) {
			
			if(respuesta.getRespuestas() != null && !respuesta.getRespuestas().isEmpty()) {
				
				for(String respuestaSeleccionada : respuesta.getRespuestas()) {
				
					if(respuestaSeleccionada!=null && !"".equals(respuestaSeleccionada)) {
						DetalleTicket detalle = new DetalleTicket();
						detalle.setAccion(respuesta.getAccion());
						detalle.setRespuesta(respuestaSeleccionada);
						detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
						detalles.add(detalle);
					}
				}
			}
			else {
				DetalleTicket detalle = new DetalleTicket();
				detalle.setAccion(respuesta.getAccion());
				detalle.setRespuesta(respuesta.getRespuesta());
				detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
				detalles.add(detalle);
			}
		}
		

		ticketRequest.setAcciones(detalles);				

		updateActividadActualizacionAgs(ticketRequest, ticket);
	}
	
	
	/**
	 * Método que arma y guarda localmente los tickets de evidencia
	 */
	public void guardaTicketEvidenciaAgs(Punto punto, List<Respuesta> respuestas, final Long idBloque, long fechaInicial) 
	{
		// Evidence counterpart of guardaTicketActualizacionAgs. It validates required answers the
		// same way and, only when all are present, stores the ticket and shows the saved toast.
		final TicketRequest ticketRequest = new TicketRequest();
		final String fecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());		
		
		ticketRequest.setPunto(String.valueOf(punto.getId()));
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
		ticketRequest.setActividad(Constantes.ID_ACTIVIDAD_EVIDENCIA_AGS);

		List<DetalleTicket> detalles = new ArrayList<DetalleTicket>();
		boolean faltaCampoRequerido = false;
		
		for (Respuesta respuesta : respuestas) {
			
			if(respuesta.getRespuestas() != null && !respuesta.getRespuestas().isEmpty()) {
				
				for(String respuestaSeleccionada : respuesta.getRespuestas()) {
				
					if(respuestaSeleccionada!=null && !"".equals(respuestaSeleccionada)) {
						DetalleTicket detalle = new DetalleTicket();
						detalle.setAccion(respuesta.getAccion());
						detalle.setRespuesta(respuestaSeleccionada);
						detalles.add(detalle);
						
						detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
					}
				}
			}
			else {
				
				if(respuesta.getRespuesta() != null && !"".equals(respuesta.getRespuesta())) {
					DetalleTicket detalle = new DetalleTicket();
					detalle.setAccion(respuesta.getAccion());
					detalle.setRespuesta(respuesta.getRespuesta());
					detalle.setRespuesta_id(new Long(respuesta.getIdRespuesta()).intValue());
					detalles.add(detalle);
				}
				else {
					
					// Colors the label before setting the flag, the reverse order of the other
					// validating paths, with the same outcome.
					if(respuesta.isRequerido()) {
						respuesta.getEtiqueta().setTextColor((context.getResources().getColor(R.color.rojo_pendietes)));
						faltaCampoRequerido = true;
					}
				}
			}
		}
		
		if(faltaCampoRequerido) {
			Toast.makeText(context, "Falta capturar campos requeridos", Toast.LENGTH_SHORT).show();
		}
		else {
			ticketRequest.setAcciones(detalles);
			insertActividadEvidenciaAgs(ticketRequest, punto, idBloque);
			// Reached only after the insert returns, so it is not shown when validation fails.
			Toast.makeText(context, "Lectura guardada.", Toast.LENGTH_LONG).show();
		}								
	}
	
	
	/**
	 * Writes an evidence ticket with status 1 and sync flag 0, then reads it back by point and
	 * evidence activity id to key the details, as the other read-back inserts do.
	 */
	private void insertActividadEvidenciaAgs(TicketRequest ticketRequest, Punto punto, final Long idBloque) 
	{		
		Ticket nuevoTicket = new Ticket();
		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO.obtenerInstancia(context);
		nuevoTicket.setCia_id(session.getCiaId());
		nuevoTicket.setPunto_id(punto.getId());
		nuevoTicket.setCodigo(punto.getCodigo());		
		nuevoTicket.setActividad_id(Constantes.ID_ACTIVIDAD_EVIDENCIA_AGS);
		nuevoTicket.setBloque_id(idBloque);//bloque
		nuevoTicket.setFecha_realizo(ticketRequest.getFecha());
		nuevoTicket.setLatitud(ticketRequest.getLatitud());
		nuevoTicket.setLongitud(ticketRequest.getLongitud());
		nuevoTicket.setFechaInicial(ticketRequest.getFechaInicial());
		nuevoTicket.setFechaFinal(ticketRequest.getFechaFinal());
		nuevoTicket.setUsuario_id(session.getUserName());
		nuevoTicket.setBateria(Util.getBatteryLevel(context));
		nuevoTicket.setAltitud("");
		nuevoTicket.setFecha_sinc("");		
		nuevoTicket.setId_estatus(1);
		nuevoTicket.setSincronizado(0);
		nuevoTicket.setRequest(Helper.stringify(ticketRequest));
		
		ticketDAO.insertTicket(nuevoTicket);
		
		// The lookup pair must match what was just written: this point's id and the evidence
		// activity id.
		Ticket ticketInsertado = ticketDAO.selectTicket(punto.getId(), Constantes.ID_ACTIVIDAD_EVIDENCIA_AGS);//Evidencia
		
		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(), ticketInsertado.getId());
	}
}
