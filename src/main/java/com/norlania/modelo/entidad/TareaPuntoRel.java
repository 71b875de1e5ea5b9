package com.norlania.modelo.entidad;

import java.io.Serializable;

/**
 * Link between a task and a point as the server sends it in a sync answer, with the day it is
 * planned for. Two links are equal when their ids are.
 */
public class TareaPuntoRel implements Serializable {

	private static final long serialVersionUID = -6650913178822047015L;

	private long id;
	private int fkPunto;
	private int fkTarea;
	private int dia;
	private int mes;
	private int ano;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getFkPunto() {
		return fkPunto;
	}

	public void setFkPunto(int fkPunto) {
		this.fkPunto = fkPunto;
	}

	public int getFkTarea() {
		return fkTarea;
	}

	public void setFkTarea(int fkTarea) {
		this.fkTarea = fkTarea;
	}

	public int getDia() {
		return dia;
	}

	public void setDia(int dia) {
		this.dia = dia;
	}

	public int getMes() {
		return mes;
	}

	public void setMes(int mes) {
		this.mes = mes;
	}

	public int getAno() {
		return ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && id == ((TareaPuntoRel) obj).getId();
	}

	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}
}
