/*
 * Handles the activity-deletion step of the sync chain. It posts a status update, deletes the
 * listed activity ids locally, then forwards the same response to the next handler. The response
 * must be non-null, because its id list is read without a check.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.ActividadDAO;
import mx.com.quarano.enterprise.gwater.observers.ObserverSincronizacion;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class EliminaActividades extends SincManejador {

    private SessionBean session;
    private Context context;
    private static final String TAG = "EliminaActividades";

    public EliminaActividades(Context context, SessionBean session){
        this.context = context;
        this.session = session;
    }

    public void procesa(SincronizacionResponse evento) {
        Log.i(TAG, "procesando EliminaActividades()");
        // Posted before any deletion, even when the response lists no ids.
        ObserverSincronizacion.getInstancia().updateEstado("STATUS_ELIMINADO");

        ActividadDAO dao = ActividadDAO.obtenerInstancia(context);

        if (evento.getEliminaActividadesId() != null
                && evento.getEliminaActividadesId().size() > 0) {
            Log.i(TAG, "Eliminando " + evento.getEliminaActividadesId().size() + " actividades" );
            // company 125 clears every activity instead of deleting by id
            if(session.getIdCompania()==Constantes.ID_VEOLIA_AGS) {
                // On this path a single listed id is enough to clear the whole table.
                dao.borrarActividad();
            } else {
                // Each id gets its own delete call; a repeated id just repeats the call.
                for(Long idActividad : evento.getEliminaActividadesId()) {
                    dao.eliminaActividadId(idActividad);
                }
            }
        }

        // Forwarding does not depend on whether anything was deleted, so later handlers run even
        // when this step had nothing to do.
        if (next != null) {
            next.procesa(evento);
        }
    }
}
