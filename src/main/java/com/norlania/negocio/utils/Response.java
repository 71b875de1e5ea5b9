package com.norlania.negocio.utils;

import java.io.Serializable;

/**
 * Common header of a server answer: error 0 means success, errorDescripcion says why otherwise,
 * fecha is the server time in epoch milliseconds.
 */
public class Response implements Serializable {

	private static final long serialVersionUID = 4711263905362558173L;

	private int error;
	private String errorDescripcion;
	private long fecha;

	public int getError() {
		return error;
	}
	public void setError(int error) {
		this.error = error;
	}
	public String getErrorDescripcion() {
		return errorDescripcion;
	}
	public void setErrorDescripcion(String errorDescripcion) {
		this.errorDescripcion = errorDescripcion;
	}
	public long getFecha() {
		return fecha;
	}
	public void setFecha(long fecha) {
		this.fecha = fecha;
	}
}
