/*
 * Single shared Observable for broadcasting an arbitrary value. updateValue marks it changed
 * before notifying, since Observable skips notification otherwise, and the lock keeps those two
 * steps paired across threads.
 */
package mx.com.quarano.enterprise.gwater.observers;

import java.util.Observable;

public class EstatusEnvioTicketObserver  extends Observable {

    private static EstatusEnvioTicketObserver instance = new EstatusEnvioTicketObserver();

    public static EstatusEnvioTicketObserver getInstance() {
        return instance;
    }

    private EstatusEnvioTicketObserver() {
    }

    public void updateValue(Object data) {
        synchronized (this) {
            setChanged();
            notifyObservers(data);
        }
    }
}
