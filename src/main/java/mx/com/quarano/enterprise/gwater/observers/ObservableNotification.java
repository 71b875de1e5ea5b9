/*
 * Eagerly created singleton Observable. updateValue sets the changed flag and notifies in one
 * synchronized block, so each call delivers its data to the registered observers.
 */
package mx.com.quarano.enterprise.gwater.observers;

import java.util.Observable;

public class ObservableNotification extends Observable {


    private static ObservableNotification instance = new ObservableNotification();

    private ObservableNotification() {
    }

    public static ObservableNotification getInstance() {
        return instance;
    }

    public void updateValue(Object data) {
        synchronized (this) {
            setChanged();
            notifyObservers(data);
        }
    }
}
