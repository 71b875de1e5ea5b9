/*
 * Plain Serializable carrier of one point's code, description, coordinates, creation time and
 * postal address. Every getter returns its field as stored and every setter assigns without any
 * check, so values are exactly what the sync answer or the caller put there. Fields that are never
 * set read as 0 for numbers and null for text.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

/**
 * Point as the server sends it in a sync answer: x, y, z are latitude, longitude and altitude,
 * creacion the creation time in epoch milliseconds.
 */
public class Punto implements Serializable {

	/**
	 * Java serialization compares this number with the one in a stored or received stream;
	 * changing it makes older streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3129076580139517421L;

	private int id;
	private String codigoPunto;
	private String descripcion;
	private double x;
	private double y;
	private double z;
	/**
	 * Held as long because epoch milliseconds overflow int: 1,700,000,000,000 is far above int's
	 * maximum of 2,147,483,647.
	 */
	private long creacion;
	private String pais;
	private String estado;
	private String ciudad;
	private String colonia;
	private String calle;
	private String exterior;
	private String interior;
	/**
	 * Kept as text like the other address parts, so a code such as 01234 keeps its leading zero.
	 */
	private String codigoPostal;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCodigoPunto() {
		return codigoPunto;
	}

	public void setCodigoPunto(String codigoPunto) {
		this.codigoPunto = codigoPunto;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getZ() {
		return z;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public long getCreacion() {
		return creacion;
	}

	public void setCreacion(long creacion) {
		this.creacion = creacion;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getColonia() {
		return colonia;
	}

	public void setColonia(String colonia) {
		this.colonia = colonia;
	}

	public String getCalle() {
		return calle;
	}

	public void setCalle(String calle) {
		this.calle = calle;
	}

	public String getExterior() {
		return exterior;
	}

	public void setExterior(String exterior) {
		this.exterior = exterior;
	}

	public String getInterior() {
		return interior;
	}

	public void setInterior(String interior) {
		this.interior = interior;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}
}
