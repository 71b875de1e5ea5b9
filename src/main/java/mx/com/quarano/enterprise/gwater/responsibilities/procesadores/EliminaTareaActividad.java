/*
 * Removes the task-activity relation rows listed in a sync response through BloqueActividadDAO,
 * then forwards the response to the next handler. The response must not be null, because its list
 * is read without a check.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadDAO;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class EliminaTareaActividad extends SincManejador {

    private SessionBean session;
    private Context context;
    private static final String TAG = "EliminaTareaActividad";

    public EliminaTareaActividad(Context context, SessionBean session){
        this.context = context;
        this.session = session;
    }

    public void procesa(SincronizacionResponse evento) {
        BloqueActividadDAO dao = BloqueActividadDAO.obtenerInstancia(context);

        if (evento.getEliminaTareaActividadId() != null
                && evento.getEliminaTareaActividadId().size() > 0) {
            // Reached only when the list holds at least one id.
            Log.i(TAG, "Eliminando " + evento.getEliminaTareaActividadId().size() + " relaciones tarea actividad" );
            // company 125 clears every task-activity relation instead of deleting by id
            if(session.getIdCompania()==Constantes.ID_VEOLIA_AGS) {
                // Drops every relation row, not just the listed ones; the id values are not read
                // on this path.
                dao.borraBloqueActividad();
            } else {
                for(Long idBloqueActividad : evento.getEliminaTareaActividadId()) {
                    // One eliminaRegistro call per listed id, in list order.
                    dao.eliminaRegistro(idBloqueActividad);
                }
            }
        }

        // Runs after deletion, whatever the list held.
        if (next != null) {
            next.procesa(evento);
        }
    }
}
