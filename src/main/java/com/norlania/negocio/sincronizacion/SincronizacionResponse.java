/*
 * A serializable Response subtype that carries one synchronization result as three parallel sets
 * of lists, one set per entity kind: identifiers of records to delete, whole entity objects that
 * are new, and whole entity objects that were modified. It has no logic beyond its accessors,
 * which store and return list references directly, so any code holding a list it passed in or got
 * back shares that list with this object. Deletion and creation lists start null until a setter
 * fills them, while every modification list starts as an empty list.
 */
package com.norlania.negocio.sincronizacion;

import com.norlania.modelo.entidad.Actividad;
import com.norlania.modelo.entidad.CatalogoVentas;
import com.norlania.modelo.entidad.Pregunta;
import com.norlania.modelo.entidad.Punto;
import com.norlania.modelo.entidad.PuntoDetalle;
import com.norlania.modelo.entidad.Respuesta;
import com.norlania.modelo.entidad.Spread;
import com.norlania.modelo.entidad.SpreadProductoRel;
import com.norlania.modelo.entidad.Tarea;
import com.norlania.modelo.entidad.TareaActividadRel;
import com.norlania.modelo.entidad.TareaDetalle;
import com.norlania.modelo.entidad.TareaPuntoRel;
import com.norlania.modelo.entidad.TareaUsuarioRel;
import com.norlania.negocio.utils.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Standard Java serialization of an instance also writes the contents of every non-null list, so
 * each entity object held in these lists must itself be serializable or writing the object fails
 * with NotSerializableException.
 */
public class SincronizacionResponse extends Response implements Serializable{

	/**
	 * A fixed serialVersionUID lets a stream written by one build be read by another as long as
	 * the fields stay compatible; changing this value makes previously serialized instances fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6794349063957372779L;
	
	/**
	 * The deletion group holds only Long identifiers, not entities. It covers twelve kinds, and
	 * each one matches a kind in the creation group. None is initialized, so a getter returns null
	 * until its setter is called.
	 */
	private List<Long> eliminaActividadesId;
	private List<Long> eliminaTareasId;
	private List<Long> eliminaPreguntasId;
	private List<Long> eliminaRespuestasId;
	private List<Long> eliminaPuntosId;
	private List<Long> eliminaPuntosDetallesId;
	private List<Long> eliminaTareaDetallesId;
	private List<Long> eliminaCatalogoId;
	private List<Long> eliminaSpreadId;
	private List<Long> eliminaSpreadProductoId;
	private List<Long> eliminaTareaActividadId;
	private List<Long> eliminaTareaPuntoId;
	
	/**
	 * The creation group holds whole entities and is also left null by default, so a reader must
	 * tell "not set" (null) apart from "nothing new" (an empty list).
	 */
	private List<Actividad> nuevosActividades;
	private List<Tarea> nuevosTareas;
	private List<Pregunta> nuevosPreguntas;
	private List<Respuesta> nuevosRespuestas;
	private List<Punto> nuevosPuntos;
	private List<PuntoDetalle> nuevosPuntosDetalles;
	private List<TareaDetalle> nuevosTareaDetalles;
	private List<CatalogoVentas> nuevosCatalogoVentas;
	private List<Spread> nuevosSpreads;
	private List<SpreadProductoRel> nuevosSpreadProductos;
	private List<TareaActividadRel> nuevosTareaActividad;
	private List<TareaPuntoRel> nuevosTareaPunto;
	/**
	 * This is the only kind in the creation group with no matching deletion or modification list
	 * among the fields.
	 */
	private List<TareaUsuarioRel> nuevosTareaUsuario;
	
	/**
	 * The modification group is created eagerly as empty ArrayLists, so its twelve getters return
	 * a non-null, appendable list unless a setter has replaced it with null.
	 */
	private List<Actividad> modificadosActividades = new ArrayList<Actividad>() ;
	private List<Tarea> modificadosTareas = new ArrayList<Tarea>();
	private List<Pregunta> modificadosPreguntas = new ArrayList<Pregunta>();
	private List<Respuesta> modificadosRespuestas = new ArrayList<Respuesta>();
	private List<PuntoDetalle> modificadosPuntosDetalles = new ArrayList<PuntoDetalle>();
	private List<Punto> modificadosPuntos = new ArrayList<Punto>();
	private List<TareaDetalle> modificadosTareaDetalles = new ArrayList<TareaDetalle>();
	private List<CatalogoVentas> modificadosCatalogoVentas = new ArrayList<CatalogoVentas>();
	private List<Spread> modificadosSpreads = new ArrayList<Spread>();
	private List<SpreadProductoRel> modificadosSpreadProductos = new ArrayList<SpreadProductoRel>();
	private List<TareaActividadRel> modificadosTareaActividad = new ArrayList<TareaActividadRel>();
	private List<TareaPuntoRel> modificadosTareaPunto = new ArrayList<TareaPuntoRel>();
	

	/**
	 * The getter returns the stored reference itself, not a copy, so a caller that adds to or
	 * clears the result changes this response.
	 */
	public List<Long> getEliminaActividadesId() {
		return eliminaActividadesId;
	}
	/**
	 * Only the reference is stored. Later changes the caller makes to the same list show up here,
	 * and passing null is accepted as is.
	 */
	public void setEliminaActividadesId(List<Long> eliminaActividadesId) {
		this.eliminaActividadesId = eliminaActividadesId;
	}
	public List<Long> getEliminaTareasId() {
		return eliminaTareasId;
	}
	public void setEliminaTareasId(List<Long> eliminaTareasId) {
		this.eliminaTareasId = eliminaTareasId;
	}
	public List<Long> getEliminaPreguntasId() {
		return eliminaPreguntasId;
	}
	public void setEliminaPreguntasId(List<Long> eliminaPreguntasId) {
		this.eliminaPreguntasId = eliminaPreguntasId;
	}
	public List<Long> getEliminaRespuestasId() {
		return eliminaRespuestasId;
	}
	public void setEliminaRespuestasId(List<Long> eliminaRespuestasId) {
		this.eliminaRespuestasId = eliminaRespuestasId;
	}
	public List<Long> getEliminaPuntosId() {
		return eliminaPuntosId;
	}
	public void setEliminaPuntosId(List<Long> eliminaPuntosId) {
		this.eliminaPuntosId = eliminaPuntosId;
	}
	public List<Long> getEliminaPuntosDetallesId() {
		return eliminaPuntosDetallesId;
	}
	public void setEliminaPuntosDetallesId(List<Long> eliminaPuntosDetallesId) {
		this.eliminaPuntosDetallesId = eliminaPuntosDetallesId;
	}
	/**
	 * Returns null if setNuevosActividades was never called, unlike getModificadosActividades,
	 * which starts with an empty list.
	 */
	public List<Actividad> getNuevosActividades() {
		return nuevosActividades;
	}
	public void setNuevosActividades(List<Actividad> nuevosActividades) {
		this.nuevosActividades = nuevosActividades;
	}
	public List<Tarea> getNuevosTareas() {
		return nuevosTareas;
	}
	public void setNuevosTareas(List<Tarea> nuevosTareas) {
		this.nuevosTareas = nuevosTareas;
	}
	public List<Pregunta> getNuevosPreguntas() {
		return nuevosPreguntas;
	}
	public void setNuevosPreguntas(List<Pregunta> nuevosPreguntas) {
		this.nuevosPreguntas = nuevosPreguntas;
	}
	public List<Respuesta> getNuevosRespuestas() {
		return nuevosRespuestas;
	}
	public void setNuevosRespuestas(List<Respuesta> nuevosRespuestas) {
		this.nuevosRespuestas = nuevosRespuestas;
	}
	public List<Punto> getNuevosPuntos() {
		return nuevosPuntos;
	}
	public void setNuevosPuntos(List<Punto> nuevosPuntos) {
		this.nuevosPuntos = nuevosPuntos;
	}
	public List<PuntoDetalle> getNuevosPuntosDetalles() {
		return nuevosPuntosDetalles;
	}
	public void setNuevosPuntosDetalles(List<PuntoDetalle> nuevosPuntosDetalles) {
		this.nuevosPuntosDetalles = nuevosPuntosDetalles;
	}
	/**
	 * Returns the empty ArrayList created with the object unless a setter replaced it. Callers may
	 * fill it in place instead of building a new list.
	 */
	public List<Actividad> getModificadosActividades() {
		return modificadosActividades;
	}
	/**
	 * Replacing the list drops the one created at construction, and anything already added to it
	 * through the getter is lost from this response. A null argument makes the getter return null
	 * from then on.
	 */
	public void setModificadosActividades(List<Actividad> modificadosActividades) {
		this.modificadosActividades = modificadosActividades;
	}
	public List<Tarea> getModificadosTareas() {
		return modificadosTareas;
	}
	public void setModificadosTareas(List<Tarea> modificadosTareas) {
		this.modificadosTareas = modificadosTareas;
	}
	public List<Pregunta> getModificadosPreguntas() {
		return modificadosPreguntas;
	}
	public void setModificadosPreguntas(List<Pregunta> modificadosPreguntas) {
		this.modificadosPreguntas = modificadosPreguntas;
	}
	public List<Respuesta> getModificadosRespuestas() {
		return modificadosRespuestas;
	}
	public void setModificadosRespuestas(List<Respuesta> modificadosRespuestas) {
		this.modificadosRespuestas = modificadosRespuestas;
	}
	/**
	 * This list may be null when no task-activity relations were supplied, so each consumer checks
	 * it before iterating.
	 */
	public List<TareaActividadRel> getNuevosTareaActividad() {
		return nuevosTareaActividad;
	}
	public void setNuevosTareaActividad(List<TareaActividadRel> nuevosTareaActividad) {
		this.nuevosTareaActividad = nuevosTareaActividad;
	}
	public List<TareaPuntoRel> getNuevosTareaPunto() {
		return nuevosTareaPunto;
	}
	public void setNuevosTareaPunto(List<TareaPuntoRel> nuevosTareaPunto) {
		this.nuevosTareaPunto = nuevosTareaPunto;
	}
	/**
	 * Together with its setter, this is the only accessor pair for this relation kind. There are
	 * no matching deletion or modification accessors.
	 */
	public List<TareaUsuarioRel> getNuevosTareaUsuario() {
		return nuevosTareaUsuario;
	}
	public void setNuevosTareaUsuario(List<TareaUsuarioRel> nuevosTareaUsuario) {
		this.nuevosTareaUsuario = nuevosTareaUsuario;
	}
	public List<PuntoDetalle> getModificadosPuntosDetalles() {
		return modificadosPuntosDetalles;
	}
	/**
	 * Passing null here breaks the non-null default that the other modification getters rely on,
	 * so callers reading this list cannot assume it exists once this setter has been used.
	 */
	public void setModificadosPuntosDetalles(
			List<PuntoDetalle> modificadosPuntosDetalles) {
		this.modificadosPuntosDetalles = modificadosPuntosDetalles;
	}
	public List<Punto> getModificadosPuntos() {
		return modificadosPuntos;
	}
	public void setModificadosPuntos(List<Punto> modificadosPuntos) {
		this.modificadosPuntos = modificadosPuntos;
	}
	/**
	 * Holds identifiers only. Matching them to entities is left to whoever consumes the response.
	 */
	public List<Long> getEliminaTareaDetallesId() {
		return eliminaTareaDetallesId;
	}
	public void setEliminaTareaDetallesId(List<Long> eliminaTareaDetallesId) {
		this.eliminaTareaDetallesId = eliminaTareaDetallesId;
	}
	public List<TareaDetalle> getNuevosTareaDetalles() {
		return nuevosTareaDetalles;
	}
	public void setNuevosTareaDetalles(List<TareaDetalle> nuevosTareaDetalles) {
		this.nuevosTareaDetalles = nuevosTareaDetalles;
	}
	public List<TareaDetalle> getModificadosTareaDetalles() {
		return modificadosTareaDetalles;
	}
	public void setModificadosTareaDetalles(
			List<TareaDetalle> modificadosTareaDetalles) {
		this.modificadosTareaDetalles = modificadosTareaDetalles;
	}
	/**
	 * Pairs with getNuevosCatalogoVentas and getModificadosCatalogoVentas for the same kind. Only
	 * the modification list of the three is non-null by default.
	 */
	public List<Long> getEliminaCatalogoId() {
		return eliminaCatalogoId;
	}
	public void setEliminaCatalogoId(List<Long> eliminaCatalogoId) {
		this.eliminaCatalogoId = eliminaCatalogoId;
	}
	public List<Long> getEliminaSpreadId() {
		return eliminaSpreadId;
	}
	public void setEliminaSpreadId(List<Long> eliminaSpreadId) {
		this.eliminaSpreadId = eliminaSpreadId;
	}
	public List<Long> getEliminaSpreadProductoId() {
		return eliminaSpreadProductoId;
	}
	public void setEliminaSpreadProductoId(List<Long> eliminaSpreadProductoId) {
		this.eliminaSpreadProductoId = eliminaSpreadProductoId;
	}
	/**
	 * Returns null until set, so consumers check for null before iterating.
	 */
	public List<CatalogoVentas> getNuevosCatalogoVentas() {
		return nuevosCatalogoVentas;
	}
	public void setNuevosCatalogoVentas(List<CatalogoVentas> nuevosCatalogoVentas) {
		this.nuevosCatalogoVentas = nuevosCatalogoVentas;
	}
	public List<Spread> getNuevosSpreads() {
		return nuevosSpreads;
	}
	public void setNuevosSpreads(List<Spread> nuevosSpreads) {
		this.nuevosSpreads = nuevosSpreads;
	}
	public List<SpreadProductoRel> getNuevosSpreadProductos() {
		return nuevosSpreadProductos;
	}
	public void setNuevosSpreadProductos(
			List<SpreadProductoRel> nuevosSpreadProductos) {
		this.nuevosSpreadProductos = nuevosSpreadProductos;
	}
	/**
	 * Starts as an empty list, so it can be filled directly through this getter without a setter
	 * call.
	 */
	public List<CatalogoVentas> getModificadosCatalogoVentas() {
		return modificadosCatalogoVentas;
	}
	public void setModificadosCatalogoVentas(
			List<CatalogoVentas> modificadosCatalogoVentas) {
		this.modificadosCatalogoVentas = modificadosCatalogoVentas;
	}
	public List<Spread> getModificadosSpreads() {
		return modificadosSpreads;
	}
	public void setModificadosSpreads(List<Spread> modificadosSpreads) {
		this.modificadosSpreads = modificadosSpreads;
	}
	public List<SpreadProductoRel> getModificadosSpreadProductos() {
		return modificadosSpreadProductos;
	}
	public void setModificadosSpreadProductos(
			List<SpreadProductoRel> modificadosSpreadProductos) {
		this.modificadosSpreadProductos = modificadosSpreadProductos;
	}
	/**
	 * Like the other deletion lists, this returns null until its setter is called.
	 */
	public List<Long> getEliminaTareaActividadId() {
		return eliminaTareaActividadId;
	}
	public void setEliminaTareaActividadId(List<Long> eliminaTareaActividadId) {
		this.eliminaTareaActividadId = eliminaTareaActividadId;
	}
	public List<Long> getEliminaTareaPuntoId() {
		return eliminaTareaPuntoId;
	}
	public void setEliminaTareaPuntoId(List<Long> eliminaTareaPuntoId) {
		this.eliminaTareaPuntoId = eliminaTareaPuntoId;
	}
	/**
	 * Returns the eagerly created empty list by default, or whatever the last setter call stored,
	 * including null.
	 */
	public List<TareaActividadRel> getModificadosTareaActividad() {
		return modificadosTareaActividad;
	}
	public void setModificadosTareaActividad(
			List<TareaActividadRel> modificadosTareaActividad) {
		this.modificadosTareaActividad = modificadosTareaActividad;
	}
	/**
	 * The last of the twelve modification accessors. Like the rest, it hands back the live list
	 * held by this object.
	 */
	public List<TareaPuntoRel> getModificadosTareaPunto() {
		return modificadosTareaPunto;
	}
	public void setModificadosTareaPunto(List<TareaPuntoRel> modificadosTareaPunto) {
		this.modificadosTareaPunto = modificadosTareaPunto;
	}

}
