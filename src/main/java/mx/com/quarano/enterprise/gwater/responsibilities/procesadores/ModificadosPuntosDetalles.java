/*
 * Writes server-modified point details from a sync response into local storage, as one handler in
 * a chain of sync steps. When the list is non-empty and the session's company id is not
 * Constantes.ID_VEOLIA_AGS, each server PuntoDetalle becomes a local model PuntoDetalle and is
 * passed to PuntoDetalleDAO.actualizaDetalles. Afterwards the response is handed to the inherited
 * next handler in every case.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.modelo.entidad.PuntoDetalle;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.PuntoDetalleDAO;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class ModificadosPuntosDetalles extends SincManejador {
    private static final String TAG = "ModPuntosDetalles";
    private Context context;
    private SessionBean session;

    public ModificadosPuntosDetalles(Context context, SessionBean session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public void procesa(SincronizacionResponse response) {
        // Obtained up front, even when no detail will be written.
        PuntoDetalleDAO puntoDetalleDAO = PuntoDetalleDAO.obtenerInstancia(context);

        if (response.getModificadosPuntosDetalles() != null && response.getModificadosPuntosDetalles().size() > 0) {
            Log.i(TAG, "Modificando " + response.getModificadosPuntosDetalles().size() + " detalles de puntos");

            // Details for a session whose company id equals Constantes.ID_VEOLIA_AGS are counted
            // in the log but left untouched.
            if(session.getIdCompania() != Constantes.ID_VEOLIA_AGS){
                for(PuntoDetalle insetar: response.getModificadosPuntosDetalles()) {
                    // The detail id, punto id, descripcion, valor and visible are copied. The
                    // server's nombre becomes descripcion and its descripcion becomes valor.
                    mx.com.quarano.enterprise.gwater.model.PuntoDetalle punto = new mx.com.quarano.enterprise.gwater.model.PuntoDetalle();
                    punto.setId(insetar.getIdpunto_detalle());
                    punto.setPunto_id(insetar.getFkpunto());
                    punto.setDescripcion(insetar.getNombre());
                    punto.setValor(insetar.getDescripcion());
                    punto.setVisible(insetar.getVisible());

                    // Each detail gets its own update call, with no exception handling. A failure
                    // aborts the remaining details and the rest of the chain.
                    puntoDetalleDAO.actualizaDetalles(punto);
                }
            }
        }

        // Passes the same response on, so later handlers see the full server payload.
        if (next != null)
            next.procesa(response);
    }
}
