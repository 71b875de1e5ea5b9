/*
 * Serializable carrier of one task: its description, a visible flag held as int, and its repeat
 * fields. Accessors copy values in and out with no checks, so unset fields read as 0 or null.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

/**
 * Task as the server sends it in a sync answer; mes, semana and dia tell when it repeats.
 */
public class Tarea implements Serializable {

	/**
	 * Must stay unchanged for serialized tasks to deserialize; a new value makes older streams
	 * fail.
	 */
	private static final long serialVersionUID = 5523187704519280413L;

	private long idTarea;
	private String descripcion;
	private int visible;
	private int mes;
	private int semana;
	private int dia;

	public long getIdTarea() {
		return idTarea;
	}

	public void setIdTarea(long idTarea) {
		this.idTarea = idTarea;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public int getVisible() {
		return visible;
	}

	public void setVisible(int visible) {
		this.visible = visible;
	}

	public int getMes() {
		return mes;
	}

	public void setMes(int mes) {
		this.mes = mes;
	}

	public int getSemana() {
		return semana;
	}

	public void setSemana(int semana) {
		this.semana = semana;
	}

	public int getDia() {
		return dia;
	}

	public void setDia(int dia) {
		this.dia = dia;
	}
}
