/*
 * Removes the point ids listed in a sync response from the local point store, then hands the
 * response on to the next handler.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class EliminaPuntos extends SincManejador {

    private SessionBean session;
    private Context context;
    private static final String TAG = "EliminaPuntos";

    public EliminaPuntos(Context context, SessionBean session){
        this.context = context;
        this.session = session;
    }

    public void procesa(SincronizacionResponse evento) {
        // Obtained from the context on each call rather than kept in a field.
        PuntoDAO dao = PuntoDAO.obtenerInstancia(context);

        if (evento.getEliminaPuntosId() != null
                && evento.getEliminaPuntosId().size() > 0) {
            Log.i(TAG, "Eliminando " + evento.getEliminaPuntosId().size() + " puntos" );
            // company 125 clears every point instead of deleting by id
            if(session.getIdCompania()==Constantes.ID_VEOLIA_AGS) {
                // The listed id values are not read here; any non-empty list leads to the full
                // clear.
                dao.borrarTodosPuntos();
            } else {
                for(Long idPunto : evento.getEliminaPuntosId()) {
                    // One delete call per listed id, in list order.
                    dao.eliminaPuntoId(idPunto);
                }
            }
        }

        // Forwarding comes after the deletions, within the same call.
        if (next != null) {
            next.procesa(evento);
        }
    }
}
