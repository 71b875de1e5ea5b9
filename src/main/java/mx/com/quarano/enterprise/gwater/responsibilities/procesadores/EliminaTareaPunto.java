/*
 * Deletes the task-point relation rows listed in a sync response, posts STATUS_ELIMINADO_OK to the
 * sync observer, and forwards the response. The status is posted after the deletions and before
 * the next handler runs.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.observers.ObserverSincronizacion;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class EliminaTareaPunto extends SincManejador {

    private SessionBean session;
    private Context context;
    private static final String TAG = "EliminaTareaActividad";

    public EliminaTareaPunto(Context context, SessionBean session){
        this.context = context;
        this.session = session;
    }

    public void procesa(SincronizacionResponse evento) {
        BloqueActividadPuntoDAO dao = BloqueActividadPuntoDAO.obtenerInstancia(context);

        if (evento.getEliminaTareaPuntoId() != null
                && evento.getEliminaTareaPuntoId().size() > 0) {
            Log.i(TAG, "Eliminando " + evento.getEliminaTareaPuntoId().size() + " relaciones tarea punto" );
            // company 125 clears every task-point relation instead of deleting by id
            if(session.getIdCompania()==Constantes.ID_VEOLIA_AGS) {
                // Any non-empty list triggers this full clear; the id values are not read.
                dao.deleteBloques();
            } else {
                for(Long idBloquePunto : evento.getEliminaTareaPuntoId()) {
                    // One delete per listed id; a repeated id repeats the call.
                    dao.eliminaRegistro(idBloquePunto);
                }
            }
        }

        // Sent even when no ids were listed, so observers receive it on every pass through this
        // handler that does not throw.
        ObserverSincronizacion.getInstancia().updateEstado("STATUS_ELIMINADO_OK");

        if (next != null) {
            next.procesa(evento);
        }
    }
}
