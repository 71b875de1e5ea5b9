package com.norlania.modelo.entidad;

import java.io.Serializable;

/**
 * Serializable entity. Most flag-like settings (esFormulario, grafica, creaDetalle, visibleMobil
 * and similar) are plain ints, so no range is enforced here.
 */
public class Actividad implements Serializable {

	/**
	 * Changing this UID makes instances serialized earlier unreadable as this class. Changing the
	 * field set also changes what earlier streams map onto.
	 */
	private static final long serialVersionUID = -7831414200291147119L;
	private int id;
	private String nombre;
	private int esFormulario;
	private int fkActividad;
	private int fkCompania;
	private String agrupacion;
	private int orden;
	private int agrupacionVisible;
	private int grafica;
	private int valor;
	private int creaDetalle;
	private int generaActividadPorTarea;
	private int generaEventoGps;
	private int visibleMobil;
	private String icono;
	private int editableEnLinea;
	private int accesoDirecto;
	/**
	 * Stored as given. No bound is checked here, so zero and negative values are accepted.
	 */
	private int maxCapturas;
	private String recordatorio;


	/**
	 * Leaves every int at 0 and every String at null.
	 */
	public Actividad(){
	}
	/**
	 * Only id is set; all other fields keep their defaults of 0 or null.
	 */
	public Actividad(int id) {
		this.id = id;
	}

	public Actividad(int esFormulario, int fkActividad) {
		this.esFormulario = esFormulario;
		this.fkActividad = fkActividad;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * @param nombre the nombre to set
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * @return the esFormulario
	 */
	public int getEsFormulario() {
		return esFormulario;
	}

	/**
	 * @param esFormulario the esFormulario to set
	 */
	public void setEsFormulario(int esFormulario) {
		this.esFormulario = esFormulario;
	}

	/**
	 * @return the fkActividad
	 */
	public int getFkActividad() {
		return fkActividad;
	}

	/**
	 * @param fkActividad the fkActividad to set
	 */
	public void setFkActividad(int fkActividad) {
		this.fkActividad = fkActividad;
	}

	/**
	 * @return the fkCompania
	 */
	public int getFkCompania() {
		return fkCompania;
	}

	/**
	 * @param fkCompania the fkCompania to set
	 */
	public void setFkCompania(int fkCompania) {
		this.fkCompania = fkCompania;
	}

	/**
	 * @return the agrupacion
	 */
	public String getAgrupacion() {
		return agrupacion;
	}

	/**
	 * @param agrupacion the agrupacion to set
	 */
	public void setAgrupacion(String agrupacion) {
		this.agrupacion = agrupacion;
	}

	/**
	 * @return the orden
	 */
	public int getOrden() {
		return orden;
	}

	/**
	 * @param orden the orden to set
	 */
	public void setOrden(int orden) {
		this.orden = orden;
	}

	/**
	 * @return the agrupacionVisible
	 */
	public int getAgrupacionVisible() {
		return agrupacionVisible;
	}

	/**
	 * @param agrupacionVisble the agrupacionVisible to set
	 */
	public void setAgrupacionVisible(int agrupacionVisble) {
		this.agrupacionVisible = agrupacionVisble;
	}

	/**
	 * @return the grafica
	 */
	public int getGrafica() {
		return grafica;
	}

	/**
	 * @param grafica the grafica to set
	 */
	public void setGrafica(int grafica) {
		this.grafica = grafica;
	}

	/**
	 * @return the valor
	 */
	public int getValor() {
		return valor;
	}

	/**
	 * @param valor the valor to set
	 */
	public void setValor(int valor) {
		this.valor = valor;
	}

	/**
	 * @return the creaDetalle
	 */
	public int getCreaDetalle() {
		return creaDetalle;
	}

	/**
	 * @param creaDetalle the creaDetalle to set
	 */
	public void setCreaDetalle(int creaDetalle) {
		this.creaDetalle = creaDetalle;
	}


	/**
	 * @return the generaActividadPorTarea
	 */
	public int getGeneraActividadPorTarea() {
		return generaActividadPorTarea;
	}
	/**
	 * @param generaActividadPorTarea the generaActividadPorTarea to set
	 */
	public void setGeneraActividadPorTarea(int generaActividadPorTarea) {
		this.generaActividadPorTarea = generaActividadPorTarea;
	}
	public int getGeneraEventoGps() {
		return generaEventoGps;
	}
	public void setGeneraEventoGps(int generaEventoGps) {
		this.generaEventoGps = generaEventoGps;
	}
	/**
	 * getVisible/setVisible and getVisibleMobil/setVisibleMobil read and write the same
	 * visibleMobil field, so a value set through either pair is seen by both. Bean-based mapping
	 * sees two properties, visible and visibleMobil, backed by one value.
	 */
	public int getVisible() {
		return visibleMobil;
	}
	public void setVisible(int visible) {
		this.visibleMobil = visible;
	}
	/**
	 * @return the icono
	 */
	public String getIcono() {
		return icono;
	}
	/**
	 * @param icono the icono to set
	 */
	public void setIcono(String icono) {
		this.icono = icono;
	}
	/**
	 * @return the editableEnLinea
	 */
	public int getEditableEnLinea() {
		return editableEnLinea;
	}
	/**
	 * @param editableEnLinea the editableEnLinea to set
	 */
	public void setEditableEnLinea(int editableEnLinea) {
		this.editableEnLinea = editableEnLinea;
	}
	/**
	 * @return the visibleMobil
	 */
	public int getVisibleMobil() {
		return visibleMobil;
	}
	/**
	 * @param visibleMobil the visibleMobil to set
	 */
	public void setVisibleMobil(int visibleMobil) {
		this.visibleMobil = visibleMobil;
	}
	/**
	 * @return the accesoDirecto
	 */
	public int getAccesoDirecto() {
		return accesoDirecto;
	}
	/**
	 * @param accesoDirecto the accesoDirecto to set
	 */
	public void setAccesoDirecto(int accesoDirecto) {
		this.accesoDirecto = accesoDirecto;
	}
	/**
	 * @return the maxCapturas
	 */
	public int getMaxCapturas() {
		return maxCapturas;
	}
	/**
	 * @param maxCapturas the maxCapturas to set
	 */
	public void setMaxCapturas(int maxCapturas) {
		this.maxCapturas = maxCapturas;
	}
	/**
	 * The setter and getter only copy the reference, and null is accepted.
	 */
	public void setRecordatorio(String recordatorio) {
		this.recordatorio=recordatorio;
	}
	public String getRecordatorio() {
		return recordatorio;
	}


}
