/*
 * Result holder for LecturaLoader that pairs a list of Punto with a success flag.
 */
package mx.com.quarano.enterprise.gwater.loaders.payload;

import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Punto;

public class LecturaPayload {

    private List<Punto> puntos;
    private boolean wasSuccessful;

    public LecturaPayload(List<Punto> puntos, boolean wasSuccessful) {
        this.puntos = puntos;
        this.wasSuccessful = wasSuccessful;
    }

    /**
     * Error form: puntos stays null, so check isWasSuccessful before calling getPuntos.
     */
    public LecturaPayload(boolean wasSuccessful) {
        this.wasSuccessful = wasSuccessful;
    }

    /**
     * Passing false here gives a failed payload that still carries the list. LecturaLoader's call
     * passes true.
     */
    public static LecturaPayload buildSuccessPayload(List<Punto> puntos, boolean wasSuccessful){
        return new LecturaPayload(puntos, wasSuccessful);
    }

    public static LecturaPayload buildErrorPayload(){
        return new LecturaPayload(false);
    }

    public List<Punto> getPuntos() {
        return puntos;
    }
    public boolean isWasSuccessful() {
        return wasSuccessful;
    }

}
