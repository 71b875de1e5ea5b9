package com.norlania.modelo.entidad;

import java.io.Serializable;

/**
 * Serializable detail row. Its ids are longs, unlike the int ids used by Actividad.
 */
public class CapturaDetalle implements Serializable {
	/**
	 * Changing this UID stops instances serialized earlier from being read back as this class.
	 */
	private static final long serialVersionUID = 2357933886960763866L;

	private long idCapturaDetalle;
	private long fkPregunta;
	private long fkRespuesta;
	private long fkTipoRespuesta;
	private String respuesta;
	private String media;
	/**
	 * createdAt and updatedAt are kept as text. Nothing here parses or checks their format, and
	 * null is accepted.
	 */
	private String createdAt;
	private String updatedAt;
	/**
	 * Defaults to 0 until set. This class does not check that the value refers to an existing
	 * record.
	 */
	private long fkCaptura;
	/**
	 * INICIO de metodos GETTER AND SETTER */

	/**
	 * @return the idCapturaDetalle
	 */
	public long getIdCapturaDetalle() {
		return idCapturaDetalle;
	}
	/**
	 * @param idCapturaDetalle the idCapturaDetalle to set
	 */
	public void setIdCapturaDetalle(long idCapturaDetalle) {
		this.idCapturaDetalle = idCapturaDetalle;
	}
	/**
	 * @return the fkPregunta
	 */
	public long getFkPregunta() {
		return fkPregunta;
	}
	/**
	 * @param fkPregunta the fkPregunta to set
	 */
	public void setFkPregunta(long fkPregunta) {
		this.fkPregunta = fkPregunta;
	}
	/**
	 * @return the fkRespuesta
	 */
	public long getFkRespuesta() {
		return fkRespuesta;
	}
	/**
	 * @param fkRespuesta the fkRespuesta to set
	 */
	public void setFkRespuesta(long fkRespuesta) {
		this.fkRespuesta = fkRespuesta;
	}
	/**
	 * @return the fkTipoRespuesta
	 */
	public long getFkTipoRespuesta() {
		return fkTipoRespuesta;
	}
	/**
	 * @param fkTipoRespuesta the fkTipoRespuesta to set
	 */
	public void setFkTipoRespuesta(long fkTipoRespuesta) {
		this.fkTipoRespuesta = fkTipoRespuesta;
	}
	/**
	 * @return the respuesta
	 */
	public String getRespuesta() {
		return respuesta;
	}
	/**
	 * @param respuesta the respuesta to set
	 */
	public void setRespuesta(String respuesta) {
		this.respuesta = respuesta;
	}
	/**
	 * @return the media
	 */
	public String getMedia() {
		return media;
	}
	/**
	 * @param media the media to set
	 */
	public void setMedia(String media) {
		this.media = media;
	}
	/**
	 * @return the createdAt
	 */
	public String getCreatedAt() {
		return createdAt;
	}
	/**
	 * @param createdAt the createdAt to set
	 */
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	/**
	 * @return the updatedAt
	 */
	public String getUpdatedAt() {
		return updatedAt;
	}
	/**
	 * @param updatedAt the updatedAt to set
	 */
	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
	/**
	 * @return the fkCaptura
	 */
	public long getFkCaptura() {
		return fkCaptura;
	}
	/**
	 * @param fkCaptura the fkCaptura to set
	 */
	public void setFkCaptura(long fkCaptura) {
		this.fkCaptura = fkCaptura;
	}
}
