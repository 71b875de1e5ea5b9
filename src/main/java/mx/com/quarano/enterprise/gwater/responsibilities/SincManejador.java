/*
 * Base of a handler chain for sync responses: each handler's procesa may forward to next.
 */
package mx.com.quarano.enterprise.gwater.responsibilities;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

public abstract class SincManejador {

    protected SincManejador next;

    public SincManejador() {

    }

    /**
     * Returns this, not successor.
     */
    public SincManejador sigEvento(SincManejador successor) {
        next = successor;
        return this;
    }

    abstract public void procesa(SincronizacionResponse evento);
}
