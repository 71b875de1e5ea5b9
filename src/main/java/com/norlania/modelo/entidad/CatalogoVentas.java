/*
 * Serializable holder of an id, a name, a resources string and a company key, each read and
 * written through plain accessors.
 */
package com.norlania.modelo.entidad;

import java.io.Serializable;

public class CatalogoVentas implements Serializable {
	private static final long serialVersionUID = 2985104774184037109L;
	private int id;
	private String nombre;

	private String resources;

	private int fkcompania;

	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}

	/**
	 * This one-argument getNombre stores its argument into nombre; the no-argument overload below
	 * returns it.
	 */
	public void getNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getNombre() {
		return nombre;
	}
	
	public void setResources(String string) {
		this.resources = string;
	}
	public String getResources() {
		return resources;
	}
	public void setFkCompania(int fkCompania) {
		this.fkcompania = fkCompania;

	}
	public int getFkCompania() {
		return fkcompania;
	}


}
