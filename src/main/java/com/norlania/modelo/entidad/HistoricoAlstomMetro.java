/*
 * Mutable record of one history entry: an int id plus twenty-one String fields, each with a
 * matching getter and setter that store and return the value as given. No method validates, trims
 * or parses input, so date fields stay in whatever text format the caller supplies. Unlike the
 * other entity classes in this package, it does not implement Serializable.
 */
package com.norlania.modelo.entidad;

public class HistoricoAlstomMetro  {
	/**
	 * Every String field starts null until its setter runs, so code reading an entry filled field
	 * by field must allow for null in any field it did not set.
	 */
	private String linea;
	private String taller;
	private String tren;
	private String carro;
	private String tipo_int;
	private String responsable;
	private String sistema;
	private String equipo_nivel_1;
	private String numero;
	/**
	 * fechaInicio and fechaFin are plain strings, so String comparison orders them as text, not as
	 * time, unless every writer uses a sortable layout such as year-month-day.
	 */
	private String fechaInicio;
	private String fechaFin;
	private String evento;
	private String codigo;
	private String imputable;
	/**
	 * id is the only numeric field; its default of 0 cannot be told apart from an id explicitly
	 * set to 0.
	 */
	private int id;
	private String fecha;
	private String folio;
	private String retirado;
	private String colocado;
	private String intervencion;
	private String constatacion;
	private String equipo_nivel_2;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	public String getTren() {
		return tren;
	}
	public void setTren(String tren) {
		this.tren = tren;
	}
	
	
	public String getCarro() {
		return carro;
	}
	public void setCarro(String carro) {
		this.carro = carro;
	}
	public String getNumero() {
		return numero;
	}
	public void setNumero(String numero) {
		this.numero = numero;
	}
	/**
	 * Accessor names keep the underscores of their fields, here tipo_int and later equipo_nivel_1
	 * and equipo_nivel_2.
	 */
	public String getTipo_int() {
		return tipo_int;
	}
	public void setTipo_int(String tipo_int) {
		this.tipo_int = tipo_int;
	}
	
	
	public String getSistema() {
		return sistema;
	}
	public void setSistema(String sistema) {
		this.sistema = sistema;
	}
	public String getEvento() {
		return evento;
	}
	public void setEvento(String evento) {
		this.evento = evento;
	}
	public String getConstatacion() {
		return constatacion;
	}
	public void setConstatacion(String constatacion) {
		this.constatacion = constatacion;
	}
	public String getIntervencion() {
		return intervencion;
	}
	public void setIntervencion(String intervencion) {
		this.intervencion = intervencion;
	}
	
	
	
	
	public String getEquipo_nivel_1() {
		return equipo_nivel_1;
	}
	public void setEquipo_nivel_1(String equipo_nivel_1) {
		this.equipo_nivel_1 = equipo_nivel_1;
	}
	public String getEquipo_nivel_2() {
		return equipo_nivel_2;
	}
	public void setEquipo_nivel_2(String equipo_nivel_2) {
		this.equipo_nivel_2 = equipo_nivel_2;
	}
	public String getRetirado() {
		return retirado;
	}
	public void setRetirado(String retirado) {
		this.retirado = retirado;
	}
	public String getColocado() {
		return colocado;
	}
	public void setColocado(String colocado) {
		this.colocado = colocado;
	}
	
	
	public String getTaller() {
		return taller;
	}
	public void setTaller(String taller) {
		this.taller = taller;
	}
	public String getLinea() {
		return linea;
	}
	public void setLinea(String linea) {
		this.linea = linea;
	}
	

	
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String getImputable() {
		return imputable;
	}
	public void setImputable(String imputable) {
		this.imputable = imputable;
	}
	public String getResponsable() {
		return responsable;
	}
	public void setResponsable(String responsable) {
		this.responsable = responsable;
	}
	public String getFechaInicio() {
		return fechaInicio;
	}
	public void setFechaInicio(String fechaInicio) {
		this.fechaInicio = fechaInicio;
	}
	public String getFechaFin() {
		return fechaFin;
	}
	/**
	 * Stores the reference unchanged; a null or empty string is accepted like any other value.
	 */
	public void setFechaFin(String fechaFin) {
		this.fechaFin = fechaFin;
	}




}
