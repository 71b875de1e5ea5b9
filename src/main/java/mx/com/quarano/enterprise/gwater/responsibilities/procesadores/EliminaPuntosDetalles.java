/*
 * Deletes the point-detail ids listed in a sync response, then forwards the response along the
 * handler chain.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.PuntoDetalleDAO;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class EliminaPuntosDetalles extends SincManejador {

    private SessionBean session;
    private Context context;
    private static final String TAG = "EliminaPuntosDetalles";

    public EliminaPuntosDetalles(Context context, SessionBean session){
        this.context = context;
        this.session = session;
    }

    public void procesa(SincronizacionResponse evento) {
        PuntoDetalleDAO dao = PuntoDetalleDAO.obtenerInstancia(context);

        // A null or empty list leaves the details untouched, but the chain still continues.
        if (evento.getEliminaPuntosDetallesId() != null
                && evento.getEliminaPuntosDetallesId().size() > 0) {
            Log.i(TAG, "Eliminando " + evento.getEliminaPuntosDetallesId().size() + " detalles de punto" );
            // company 125 clears every point detail instead of deleting by id
            if(session.getIdCompania()==Constantes.ID_VEOLIA_AGS) {
                // The no-argument overload clears all details; the one below takes a single int
                // id.
                dao.borrarDetalles();
            } else {
                for(Long idPuntoDetalle : evento.getEliminaPuntosDetallesId()) {
                    // intValue keeps only the low 32 bits, so ids beyond int range wrap:
                    // 4294967297 becomes 1, and 2147483648 becomes -2147483648.
                    dao.borrarDetalles(idPuntoDetalle.intValue());
                }
            }
        }

        if (next != null) {
            next.procesa(evento);
        }
    }
}
