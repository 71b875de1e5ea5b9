/*
 * Updates the local links between blocks and activities from the task-activity relations modified
 * on the server. When the list is non-empty and the session's company id is not
 * Constantes.ID_VEOLIA_AGS, each TareaActividadRel is copied into a BloqueActividad. The server's
 * task id becomes the block id. The result is written through
 * BloqueActividadDAO.actualizaRegistro, and the response then moves on to the inherited next
 * handler.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.modelo.entidad.TareaActividadRel;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadDAO;
import mx.com.quarano.enterprise.gwater.model.BloqueActividad;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class ModificadosTareaActividad extends SincManejador {
    private static final String TAG = "ModTareaActividad";
    private Context context;
    private SessionBean session;

    public ModificadosTareaActividad(Context context, SessionBean session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public void procesa(SincronizacionResponse response) {
        BloqueActividadDAO bloqueActividadDAO = BloqueActividadDAO.obtenerInstancia(context);

        if (response.getModificadosTareaActividad() != null && response.getModificadosTareaActividad().size() > 0) {
            Log.i(TAG, "Modificando " + response.getModificadosTareaActividad().size() + " relaciones tarea actividad");

            if(session.getIdCompania() != Constantes.ID_VEOLIA_AGS){
                for(TareaActividadRel insetar: response.getModificadosTareaActividad()) {
                    BloqueActividad bloqueactividad = new BloqueActividad();
                    bloqueactividad.setId(insetar.getId());
                    // A server task corresponds to a local block, the same mapping the task
                    // handler uses for Bloque ids.
                    bloqueactividad.setBloque_id(insetar.getFkTarea());
                    bloqueactividad.setActividad_id(insetar.getFkActividad());
                    // The order is always written as 0, since the relation carries none here.
                    bloqueactividad.setOrden(0);

                    // One update per relation, with no try. An exception stops the loop and the
                    // chain.
                    bloqueActividadDAO.actualizaRegistro(bloqueactividad);
                }
            }
        }

        // Forwarding happens regardless of the company check.
        if (next != null)
            next.procesa(response);
    }
}
