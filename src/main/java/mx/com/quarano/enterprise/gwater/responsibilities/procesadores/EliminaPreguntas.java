/*
 * Deletes the question ids listed in a sync response from local storage, then passes the response
 * to the next handler. Unlike EliminaActividades, it posts no status update.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class EliminaPreguntas extends SincManejador {

    private SessionBean session;
    private Context context;
    private static final String TAG = "EliminaPreguntas";

    public EliminaPreguntas(Context context, SessionBean session){
        this.context = context;
        this.session = session;
    }

    public void procesa(SincronizacionResponse evento) {
        AccionDAO dao = AccionDAO.obtenerInstancia(context);

        // A null or empty list skips deletion but still forwards the response.
        if (evento.getEliminaPreguntasId() != null
                && evento.getEliminaPreguntasId().size() > 0) {
            Log.i(TAG, "Eliminando " + evento.getEliminaPreguntasId().size() + " preguntas" );
            // company 125 clears every question instead of deleting by id
            if(session.getIdCompania()==Constantes.ID_VEOLIA_AGS) {
                // One listed id is enough to trigger this full clear; the id values themselves are
                // not read.
                dao.borrarPreguntas();
            } else {
                for(Long idPregunta : evento.getEliminaPreguntasId()) {
                    // Deletes one id at a time in list order; a repeated id repeats the call.
                    dao.eliminaPreguntaId(idPregunta);
                }
            }
        }

        if (next != null) {
            next.procesa(evento);
        }
    }
}
