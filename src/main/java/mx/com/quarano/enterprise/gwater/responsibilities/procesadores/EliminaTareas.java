/*
 * Deletes the task ids listed in a sync response through BloqueDAO, then forwards the response to
 * the next handler.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class EliminaTareas extends SincManejador {

    private SessionBean session;
    private Context context;
    private static final String TAG = "EliminaTareas";

    public EliminaTareas(Context context, SessionBean session){
        this.context = context;
        this.session = session;
    }

    public void procesa(SincronizacionResponse evento) {
        BloqueDAO dao = BloqueDAO.obtenerInstancia(context);

        // A null or empty list skips deletion; the chain still continues below.
        if (evento.getEliminaTareasId() != null
                && evento.getEliminaTareasId().size() > 0) {
            Log.i(TAG, "Eliminado " + evento.getEliminaTareasId() + " tareas");
            // company 125 clears every task instead of deleting by id
            if(session.getIdCompania()==Constantes.ID_VEOLIA_AGS) {
                // Any non-empty list triggers this full clear, whatever ids it holds.
                dao.borrarBloques();
            } else {
                for(Long idEliminaTarea : evento.getEliminaTareasId()) {
                    // Each listed id is passed to eliminaTareaId in list order.
                    dao.eliminaTareaId(idEliminaTarea);
                }
            }
        }

        // Forwarding follows deletion within the same call, so the next handler runs after these
        // deletes have been issued.
        if (next != null) {
            next.procesa(evento);
        }
    }
}
