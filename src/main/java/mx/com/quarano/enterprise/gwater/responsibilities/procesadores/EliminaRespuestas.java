/*
 * Deletes the answer-option ids named in a sync response through OpcionesDAO, then passes the
 * response to the next handler.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class EliminaRespuestas extends SincManejador {

    private SessionBean session;
    private Context context;
    private static final String TAG = "EliminaRespuestas";

    public EliminaRespuestas(Context context, SessionBean session){
        this.context = context;
        this.session = session;
    }

    public void procesa(SincronizacionResponse evento) {

        OpcionesDAO dao = OpcionesDAO.obtenerInstancia(context);

        // Null and empty lists are both treated as nothing to delete.
        if (evento.getEliminaRespuestasId() != null
                && evento.getEliminaRespuestasId().size() > 0) {
            Log.i(TAG, "Eliminando " + evento.getEliminaRespuestasId().size() + " respuestas" );
            // company 125 clears every answer instead of deleting by id
            if(session.getIdCompania()==Constantes.ID_VEOLIA_AGS) {
                // Removes all stored answers whatever ids were listed, so one id is enough to
                // empty the store.
                dao.eliminaTodos();
            } else {
                for(Long idRespuesta : evento.getEliminaRespuestasId()) {
                    // Deletes each listed id in turn; duplicates cause repeated calls.
                    dao.eliminaRespuesta(idRespuesta);
                }
            }
        }

        // Forwarding does not depend on whether anything was deleted.
        if (next != null) {
            next.procesa(evento);
        }
    }
}
