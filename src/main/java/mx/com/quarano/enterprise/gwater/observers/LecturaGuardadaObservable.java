/*
 * Process-wide Observable, reached through getInstance, that pushes any object to its observers.
 * Observers run on whichever thread calls updateValue, and setChanged must come first or
 * notifyObservers does nothing.
 */
package mx.com.quarano.enterprise.gwater.observers;

import java.util.Observable;

public class LecturaGuardadaObservable extends Observable {
    private static LecturaGuardadaObservable instance = new LecturaGuardadaObservable();

    private LecturaGuardadaObservable() {
        //constructor vacio para crear una clase singleton
    }

    public static LecturaGuardadaObservable getInstance() {
        return instance;
    }

    public void updateValue(Object data) {
        synchronized (this) {
            setChanged();
            notifyObservers(data);
        }
    }
}
