/*
 * Singleton Observable that broadcasts synchronization states as strings, reached through
 * getInstancia. updateEstado passes the string itself as the notification argument, so observers
 * compare it against the STATUS_ constants declared here. Any other string is delivered just the
 * same, since nothing checks it.
 */
package mx.com.quarano.enterprise.gwater.observers;

import java.util.Observable;

public class ObserverSincronizacion extends Observable {

    private static ObserverSincronizacion instance = new ObserverSincronizacion();

    private ObserverSincronizacion() {
    }

    public static ObserverSincronizacion getInstancia() {
        return instance;
    }

    public final static String STATUS_INICIO = "STATUS_INICIO";

    public final static String STATUS_DESCARGANDO = "STATUS_DESCARGANDO";

    public final static String STATUS_AGREGADO = "STATUS_AGREGADO";

    public final static String STATUS_MODIFICADO = "STATUS_MODIFICADO";

    public final static String STATUS_ELIMINADO = "STATUS_ELIMINADO";

    public final static String STATUS_AGREGADO_OK = "STATUS_AGREGADO_OK";

    public final static String STATUS_MODIFICADO_OK = "STATUS_MODIFICADO_OK";

    public final static String STATUS_ELIMINADO_OK = "STATUS_ELIMINADO_OK";

    public final static String STATUS_TERMIADO = "STATUS_TERMIADO";

    public final static String STATUS_WAIT = "STATUS_WAIT";

    /**
     * Synchronized so that setChanged and notifyObservers from two threads do not interleave.
     * notifyObservers clears the flag after delivery.
     */
    public void updateEstado(String estado) {

        synchronized (this) {

            setChanged();

            notifyObservers(estado);
        }
    }
}
