/*
 * Builds ticket records from a list of form answers and stores them locally through TicketDAO and
 * TicketDetalleDAO, in two parallel flows: one tagged with Constantes.ID_ACTIVIDAD and one with
 * Constantes.ID_ACTIVIDAD_AGS. The public save methods fill a TicketRequest from the session's
 * last location, provider, speed, battery and user. They turn the answers into DetalleTicket rows,
 * stop if a required answer is blank, and otherwise call a private insert method that writes the
 * ticket and then its details. The public update methods rebuild the request for an existing
 * Ticket and hand it to a private update method that rewrites the row and appends details. Each
 * stored or updated ticket keeps a serialized copy of its request.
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

public class TicketHelper {

	/**
	 * Used to get the DAO instances, show toasts, read color resources and query the battery
	 * level.
	 */
	private Context context;

	/**
	 * Read at call time for location, provider, speed, battery level, user name and company id, so
	 * each save reflects whatever the session last recorded.
	 */
	private SessionBean session;

	public TicketHelper(Context context, SessionBean session) {
		super();
		this.context = context;
		this.session = session;
	}

	/**
	 * fechaInicial is the capture start in milliseconds; the end time is taken here with
	 * System.currentTimeMillis(), so the stored pair measures how long the reading took. Nothing
	 * is written to the DAOs when any required answer is blank.
	 */
	public void guardaTicket(Punto punto, List<Respuesta> respuestas,
			final Long idBloque, long fechaInicial) {

		TicketRequest ticketRequest = new TicketRequest();
		// Formats the current local time with a numeric zone offset without a colon, e.g. +0000;
		// this same string becomes the ticket's fecha_realizo.
		String currentFecha = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());

		// The point is identified by its numeric id here, whereas the update flows put the point's
		// codigo in this field.
		ticketRequest.setPunto(String.valueOf(punto.getId()));

		ticketRequest.setLatitud(session.getLastLatitude());
		ticketRequest.setLongitud(session.getLastLongitude());
		ticketRequest.setAltitud(session.getLastAltitude());
		ticketRequest.setTipo(session.getLastProvider());
		ticketRequest.setVelocidad(session.getLastVelecidad());
		ticketRequest.setFecha(currentFecha);
		ticketRequest.setFechaInicial(fechaInicial);
		ticketRequest.setFechaFinal(System.currentTimeMillis());
		// The request never carries the block; the block id is stored only on the Ticket row in
		// insertActividad.
		ticketRequest.setBloqueactividad(null);
		// Battery in the request comes from the session, while the stored Ticket reads
		// Util.getBatteryLevel at insert time, so the two values can differ.
		ticketRequest.setBateria(String.valueOf(session.getLastLevel()));
		ticketRequest.setUser(session.getUserName());
		ticketRequest.setActividad(Constantes.ID_ACTIVIDAD);

		List<DetalleTicket> detallesTicket = new ArrayList<DetalleTicket>();
		boolean faltaCampo = false;
		for (Respuesta respuesta : respuestas) {

			// A non-empty list of answers takes precedence over the single value. Each non-blank
			// entry becomes its own detail sharing the answer's accion and id, so a list of "a",
			// "" and "b" yields two details.
			if (respuesta.getRespuestas() != null
					&& !respuesta.getRespuestas().isEmpty()) {
				for (String respuestaDetalle : respuesta.getRespuestas()) {
					if (respuestaDetalle == null || "".equals(respuestaDetalle)) {
						continue;
					}
					DetalleTicket dt = new DetalleTicket();
					dt.setAccion(respuesta.getAccion());
					dt.setRespuesta(respuestaDetalle);

					// The detail is added before its id is set. This still works because the list
					// holds the same object that is then modified.
					detallesTicket.add(dt);
					// The id is narrowed to int, so a value outside the int range would wrap.
					dt.setRespuesta_id(new Long(respuesta.getIdRespuesta())
							.intValue());
				}
			} else if (respuesta.getRespuesta() != null
					&& !"".equals(respuesta.getRespuesta())) {
				DetalleTicket dt = new DetalleTicket();
				dt.setAccion(respuesta.getAccion());
				dt.setRespuesta(respuesta.getRespuesta());
				dt.setRespuesta_id(new Long(respuesta.getIdRespuesta())
						.intValue());

				detallesTicket.add(dt);
			} else if (respuesta.isRequerido()){
				respuesta.getEtiqueta().setTextColor(
						context.getResources().getColor(
								R.color.rojo_pendietes));
				faltaCampo = true;
			}
		}
		
		// Any missing required answer aborts the whole save; the details built so far are
		// discarded.
		if(faltaCampo == true){
			Toast.makeText(context,
					"Falta capturar campos requeridos",
					Toast.LENGTH_SHORT).show();
		}else{
		ticketRequest.setAcciones(detallesTicket);

		insertActividad(ticketRequest, punto, idBloque);
		Toast.makeText(context, "Lectura guardada.",
				Toast.LENGTH_LONG).show();
		}
				

	}

	/**
	 * Copies the request into a new Ticket row, inserts it, looks the row up again to learn its
	 * generated id, and then inserts the request's details under that id.
	 */
	private void insertActividad(TicketRequest ticketRequest, Punto punto,
			final Long idBloque) {

		Ticket ticket = new Ticket();
		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(this.context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO
				.obtenerInstancia(this.context);

		ticket.setCia_id(session.getCiaId());
		ticket.setPunto_id(punto.getId());
		ticket.setCodigo(punto.getCodigo());
		ticket.setActividad_id(Constantes.ID_ACTIVIDAD);

		ticket.setBloque_id(idBloque);

		ticket.setFecha_realizo(ticketRequest.getFecha());
		ticket.setLatitud(ticketRequest.getLatitud());
		ticket.setLongitud(ticketRequest.getLongitud());
		ticket.setUsuario_id(session.getUserName());
		// Altitude and sync date are stored empty even though the request holds an altitude.
		ticket.setAltitud("");
		ticket.setFecha_sinc("");

		ticket.setId_estatus(1);
		ticket.setSincronizado(0);
		// Serialized after acciones was set in guardaTicket, so the stored copy includes the
		// details.
		ticket.setRequest(Helper.stringify(ticketRequest));

		/**
		 * Asignación de fechas para el registro del inicio y fin del tiempo de un ticket
		 */
		ticket.setFechaInicial(ticketRequest.getFechaInicial());
		ticket.setBateria(Util.getBatteryLevel(context));
		ticket.setFechaFinal(ticketRequest.getFechaFinal());
		/**
		 * Termina la asignación de la referencia del inicio y fin de la lectura para obtener la duración de la misma
		 */
		
		
		
		ticketDAO.insertTicket(ticket);

		// Se recupera el ticket recién insertado para obtener su id
		Ticket ticketGuardado = ticketDAO.selectTicket(punto.getId(),
				Constantes.ID_ACTIVIDAD);

		// The detail rows hang off the id returned by the lookup, not by insertTicket. If
		// selectTicket returned null, this line would throw a NullPointerException.
		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(),
				ticketGuardado.getId());

	}

	/**
	 * Mutates the caller's Ticket in place. Company, point, block and user are kept, and the
	 * status and sincronizado fields are reset to the same values a new ticket gets. Details are
	 * appended with insertDetalleTicket; nothing here removes the ticket's earlier detail rows.
	 */
	private void updateActividad(TicketRequest ticketRequest, final Ticket ticket) {

		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(this.context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO
				.obtenerInstancia(this.context);

		ticket.setActividad_id(Constantes.ID_ACTIVIDAD);

		ticket.setFecha_realizo(ticketRequest.getFecha());
		ticket.setLatitud(ticketRequest.getLatitud());
		ticket.setLongitud(ticketRequest.getLongitud());
		ticket.setId_estatus(1);
		ticket.setSincronizado(0);
		ticket.setFechaInicial(ticketRequest.getFechaInicial());
		// The end time is taken now because updateTicket never sets fechaFinal on the request.
		ticket.setFechaFinal(System.currentTimeMillis());
		ticket.setBateria(Util.getBatteryLevel(context));
		ticket.setRequest(Helper.stringify(ticketRequest));

		ticketDAO.updateTicket(ticket);

		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(),
				ticket.getId());

	}
	
	/**
	 * Unlike guardaTicket, there is no required-field check: blank required answers are simply
	 * skipped, and the update always proceeds.
	 */
	public void updateTicket(Ticket ticketUpdate, List<Respuesta> respuestas){
		
		TicketRequest ticketRequest = new TicketRequest();
		String currentFecha = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());

		// The request carries getId_ticket, while the detail rows are linked through the local
		// getId in updateActividad.
		ticketRequest.setTicket_id(String.valueOf(ticketUpdate.getId_ticket()));

		ticketRequest.setPunto(ticketUpdate.getCodigo());
		ticketRequest.setLatitud(session.getLastLatitude());
		ticketRequest.setLongitud(session.getLastLongitude());
		ticketRequest.setAltitud(session.getLastAltitude());
		ticketRequest.setTipo(session.getLastProvider());
		ticketRequest.setVelocidad(session.getLastVelecidad());
		ticketRequest.setFecha(currentFecha);
		ticketRequest.setBloqueactividad(null);
		// Carries over the ticket's original start time, so after the update the stored duration
		// runs from the first capture to now.
		ticketRequest.setFechaInicial(ticketUpdate.getFechaInicial());
		ticketRequest.setBateria(String.valueOf(session.getLastLevel()));
		ticketRequest.setUser(session.getUserName());
		ticketRequest
				.setActividad(Constantes.ID_ACTIVIDAD);

		List<DetalleTicket> detallesTicket = new ArrayList<DetalleTicket>();
		// Builds the details with the same rules as guardaTicket: the list first, then the
		// non-blank single value, skipping blanks.
		for (Respuesta respuesta : respuestas) {

			if (respuesta.getRespuestas() != null
					&& !respuesta.getRespuestas().isEmpty()) {

				for (String textoRespuesta : respuesta.getRespuestas()) {

					if (textoRespuesta == null
							|| "".equals(textoRespuesta)) {
						continue;
					}

					DetalleTicket detalleTicket = new DetalleTicket();
					detalleTicket.setAccion(respuesta.getAccion());
					detalleTicket.setRespuesta(textoRespuesta);
					detalleTicket
							.setRespuesta_id(new Long(respuesta
									.getIdRespuesta()).intValue());
					detallesTicket.add(detalleTicket);
				}
			} else if (respuesta.getRespuesta() != null
					&& !"".equals(respuesta.getRespuesta())) {
				DetalleTicket detalleTicket = new DetalleTicket();
				detalleTicket.setAccion(respuesta.getAccion());
				detalleTicket.setRespuesta(respuesta.getRespuesta());
				detalleTicket
						.setRespuesta_id(new Long(respuesta.getIdRespuesta())
								.intValue());
				detallesTicket.add(detalleTicket);
			}
		}

		ticketRequest.setAcciones(detallesTicket);

		updateActividad(ticketRequest, ticketUpdate);

	}
	
	/**
	 * Appends a detail for each answer whose single value is non-blank, without touching the
	 * Ticket row. Answer lists are ignored, and respuesta_id is never set on these details.
	 */
	public void updateDetalleTicket(Ticket ticket, List<Respuesta> respuestas) {
		
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO
				.obtenerInstancia(this.context);

		List<DetalleTicket> detallesTicket = new ArrayList<DetalleTicket>();
		for (Respuesta respuesta : respuestas) {
			if (respuesta.getRespuesta() == null || "".equals(respuesta.getRespuesta())) {
				continue;
			}
			DetalleTicket dt = new DetalleTicket();
			dt.setAccion(respuesta.getAccion());
			dt.setRespuesta(respuesta.getRespuesta());
			detallesTicket.add(dt);
		}

		ticketDetalleDAO.insertDetalleTicket(detallesTicket,
				ticket.getId());
		
	}
	
	/**
	 * Same flow as guardaTicket, but tagged with ID_ACTIVIDAD_AGS in both the request and the
	 * stored ticket, and saved through insertActividadAgs.
	 */
	public void guardaTicketAgs(Punto punto, List<Respuesta> respuestas,
			final Long idBloque, long fechaInicial) {

		TicketRequest ticketRequest = new TicketRequest();
		String currentFecha = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());

		ticketRequest.setPunto(String.valueOf(punto.getId()));

		ticketRequest.setLatitud(session.getLastLatitude());
		ticketRequest.setLongitud(session.getLastLongitude());
		ticketRequest.setAltitud(session.getLastAltitude());
		ticketRequest.setTipo(session.getLastProvider());
		ticketRequest.setVelocidad(session.getLastVelecidad());
		ticketRequest.setFecha(currentFecha);
		ticketRequest.setFechaInicial(fechaInicial);
		ticketRequest.setFechaFinal(System.currentTimeMillis());
		ticketRequest.setBloqueactividad(null);
		ticketRequest.setBateria(String.valueOf(session.getLastLevel()));
		ticketRequest.setUser(session.getUserName());
		ticketRequest.setActividad(Constantes.ID_ACTIVIDAD_AGS);

		List<DetalleTicket> detallesTicket = new ArrayList<DetalleTicket>();
		boolean faltaCampo = false;
		for (Respuesta respuesta : respuestas) {

			if (respuesta.getRespuestas() != null
					&& !respuesta.getRespuestas().isEmpty()) {
				for (String respuestaDetalle : respuesta.getRespuestas()) {
					if (respuestaDetalle == null || "".equals(respuestaDetalle)) {
						continue;
					}
					DetalleTicket dt = new DetalleTicket();
					dt.setAccion(respuesta.getAccion());
					dt.setRespuesta(respuestaDetalle);

					detallesTicket.add(dt);
					dt.setRespuesta_id(new Long(respuesta.getIdRespuesta())
							.intValue());
				}
			} else if (respuesta.getRespuesta() != null
					&& !"".equals(respuesta.getRespuesta())) {
				DetalleTicket dt = new DetalleTicket();
				dt.setAccion(respuesta.getAccion());
				dt.setRespuesta(respuesta.getRespuesta());
				dt.setRespuesta_id(new Long(respuesta.getIdRespuesta())
						.intValue());

				detallesTicket.add(dt);
			} else if (respuesta.isRequerido()){
				respuesta.getEtiqueta().setTextColor(
						context.getResources().getColor(
								R.color.rojo_pendietes));
				faltaCampo = true;
			}
		}
		
		if(faltaCampo == true){
			Toast.makeText(context,
					"Falta capturar campos requeridos",
					Toast.LENGTH_SHORT).show();
		}else{
		ticketRequest.setAcciones(detallesTicket);

		insertActividadAgs(ticketRequest, punto, idBloque);
		Toast.makeText(context, "Lectura guardada.",
				Toast.LENGTH_LONG).show();
		}
				

	}

	/**
	 * Mirrors insertActividad. The lookup after the insert uses ID_ACTIVIDAD_AGS, matching the
	 * activity just written, so it searches by the same point and activity as the new row.
	 */
	private void insertActividadAgs(TicketRequest ticketRequest, Punto punto,
			final Long idBloque) {

		Ticket ticket = new Ticket();
		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(this.context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO
				.obtenerInstancia(this.context);

		ticket.setCia_id(session.getCiaId());
		ticket.setPunto_id(punto.getId());
		ticket.setCodigo(punto.getCodigo());
		ticket.setActividad_id(Constantes.ID_ACTIVIDAD_AGS);

		ticket.setBloque_id(idBloque);

		ticket.setFecha_realizo(ticketRequest.getFecha());
		ticket.setLatitud(ticketRequest.getLatitud());
		ticket.setLongitud(ticketRequest.getLongitud());
		ticket.setUsuario_id(session.getUserName());
		ticket.setAltitud("");
		ticket.setFecha_sinc("");

		ticket.setId_estatus(1);
		ticket.setSincronizado(0);
		ticket.setRequest(Helper.stringify(ticketRequest));
		
		/**
		 * Asignación de fechas para el registro del inicio y fin del tiempo de un ticket
		 */
		ticket.setFechaInicial(ticketRequest.getFechaInicial());
		ticket.setBateria(Util.getBatteryLevel(context));
		ticket.setFechaFinal(ticketRequest.getFechaFinal());
		/**
		 * Termina la asignación de la referencia del inicio y fin de la lectura para obtener la duración de la misma
		 */
		
		
		
		ticketDAO.insertTicket(ticket);

		// Se recupera el ticket recién insertado para obtener su id
		Ticket ticketGuardado = ticketDAO.selectTicket(punto.getId(),
				Constantes.ID_ACTIVIDAD_AGS);

		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(),
				ticketGuardado.getId());

	}

	/**
	 * Unlike updateActividad, this leaves the ticket's stored start time and battery level as they
	 * were, changing only the activity, date, position, status, end time and request.
	 */
	private void updateActividadAgs(TicketRequest ticketRequest, final Ticket ticket) {

		TicketDAO ticketDAO = TicketDAO.obtenerInstancia(this.context);
		TicketDetalleDAO ticketDetalleDAO = TicketDetalleDAO
				.obtenerInstancia(this.context);

		ticket.setActividad_id(Constantes.ID_ACTIVIDAD_AGS);

		ticket.setFecha_realizo(ticketRequest.getFecha());
		ticket.setLatitud(ticketRequest.getLatitud());
		ticket.setLongitud(ticketRequest.getLongitud());
		ticket.setId_estatus(1);
		ticket.setSincronizado(0);
		ticket.setFechaFinal(System.currentTimeMillis());
		ticket.setRequest(Helper.stringify(ticketRequest));

		ticketDAO.updateTicket(ticket);

		ticketDetalleDAO.insertDetalleTicket(ticketRequest.getAcciones(),
				ticket.getId());

	}
	
	/**
	 * This request gets no fechaInicial, unlike updateTicket. Answers without a list all produce a
	 * detail, blank or not.
	 */
	public void updateTicketAgs(Ticket ticketUpdate, List<Respuesta> respuestas){
		
		TicketRequest ticketRequest = new TicketRequest();
		String currentFecha = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());

		ticketRequest.setTicket_id(String.valueOf(ticketUpdate.getId_ticket()));

		ticketRequest.setPunto(ticketUpdate.getCodigo());
		ticketRequest.setLatitud(session.getLastLatitude());
		ticketRequest.setLongitud(session.getLastLongitude());
		ticketRequest.setAltitud(session.getLastAltitude());
		ticketRequest.setTipo(session.getLastProvider());
		ticketRequest.setVelocidad(session.getLastVelecidad());
		ticketRequest.setFecha(currentFecha);
		ticketRequest.setBloqueactividad(null);
		ticketRequest.setBateria(String.valueOf(session.getLastLevel()));
		ticketRequest.setUser(session.getUserName());
		ticketRequest
				.setActividad(Constantes.ID_ACTIVIDAD_AGS);

		List<DetalleTicket> detallesTicket = new ArrayList<DetalleTicket>();
		for (Respuesta respuesta : respuestas) {

			if (respuesta.getRespuestas() != null
					&& !respuesta.getRespuestas().isEmpty()) {

				for (String textoRespuesta : respuesta.getRespuestas()) {

					if (textoRespuesta == null
							|| "".equals(textoRespuesta)) {
						continue;
					}

					DetalleTicket detalleTicket = new DetalleTicket();
					detalleTicket.setAccion(respuesta.getAccion());
					detalleTicket.setRespuesta(textoRespuesta);
					detalleTicket
							.setRespuesta_id(new Long(respuesta
									.getIdRespuesta()).intValue());
					detallesTicket.add(detalleTicket);
				}
			} else {
				// Reached for every answer whose list is null or empty, so an answer with a null
				// or "" value still yields a detail carrying that value, and no required check is
				// made.
				DetalleTicket detalleTicket = new DetalleTicket();
				detalleTicket.setAccion(respuesta.getAccion());
				detalleTicket.setRespuesta(respuesta.getRespuesta());
				detalleTicket
						.setRespuesta_id(new Long(respuesta.getIdRespuesta())
								.intValue());
				detallesTicket.add(detalleTicket);
			}
		}

		ticketRequest.setAcciones(detallesTicket);

		updateActividadAgs(ticketRequest, ticketUpdate);

	}

}
