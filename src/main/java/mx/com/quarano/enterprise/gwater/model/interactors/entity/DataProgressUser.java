/*
 * Carries a user's punto counts (total, completed and successful) plus a percentage derived from
 * them. The counts come from the repository. The percentage is never computed here;
 * ProgressDataInteractor fills it in as successful over completed.
 */
package mx.com.quarano.enterprise.gwater.model.interactors.entity;

public class DataProgressUser {
    private int numberTotalPuntos;
    private int numberPuntosCompleted;
    private int numberPuntosSucess;
    /**
     * Left at 0 by both constructors, so it reads 0 until setProgressPercentage is called.
     */
    private int progressPercentage;

    public DataProgressUser() {
    }

    public DataProgressUser(int numberTotalPuntos, int numberPuntosCompleted, int numberPuntosSucess) {
        this.numberTotalPuntos = numberTotalPuntos;
        this.numberPuntosCompleted = numberPuntosCompleted;
        this.numberPuntosSucess = numberPuntosSucess;
    }

    public int getNumberTotalPuntos() {
        return numberTotalPuntos;
    }

    public void setNumberTotalPuntos(int numberTotalPuntos) {
        this.numberTotalPuntos = numberTotalPuntos;
    }

    public int getNumberPuntosCompleted() {
        return numberPuntosCompleted;
    }

    public void setNumberPuntosCompleted(int numberPuntosCompleted) {
        this.numberPuntosCompleted = numberPuntosCompleted;
    }

    public int getNumberPuntosSucess() {
        return numberPuntosSucess;
    }

    public void setNumberPuntosSucess(int numberPuntosSucess) {
        this.numberPuntosSucess = numberPuntosSucess;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }
}
