/*
 * Updates local blocks from the server-modified tasks in a sync response, as one handler in a
 * chain. When the list is non-empty and the session's company id is not Constantes.ID_VEOLIA_AGS,
 * each Tarea becomes a Bloque written through BloqueDAO.actualizaTarea. The response is then
 * forwarded to the inherited next handler.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.modelo.entidad.Tarea;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.model.Bloque;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class ModificadosTareas extends SincManejador {
    private static final String TAG = "ModificadosTareas";
    private Context context;
    private SessionBean session;

    public ModificadosTareas(Context context, SessionBean session) {
        this.context = context;
        this.session = session;
    }


    @Override
    public void procesa(SincronizacionResponse response) {
        BloqueDAO bloqueDAO = BloqueDAO.obtenerInstancia(context);
        if (response.getModificadosTareas() != null && response.getModificadosTareas().size() > 0) {
            Log.i(TAG, "Modificando " + response.getModificadosTareas().size() + " tareas");

            if(session.getIdCompania() != Constantes.ID_VEOLIA_AGS){
                for (Tarea tarea : response.getModificadosTareas()) {
                    Bloque bloque = new Bloque();
                    // The task id becomes the block id, which the task-activity relations also use
                    // as bloque_id.
                    bloque.setId(tarea.getIdTarea());
                    bloque.setDescripcion(tarea.getDescripcion());
                    // Every updated block is written with habilitado 0.
                    bloque.setHabilitado(0);
                    // The start and end are cleared instead of copied from the task.
                    bloque.setInicio(null);
                    bloque.setFin(null);
                    // Month, week, day and visibility are copied as the server sent them.
                    bloque.setMes(tarea.getMes());
                    bloque.setSemana(tarea.getSemana());
                    bloque.setDia(tarea.getDia());
                    bloque.setVisible(tarea.getVisible());

                    // Written one at a time, with no exception handling, so a failure ends the
                    // loop and the chain.
                    bloqueDAO.actualizaTarea(bloque);
                }
            }
        }

        // Reached in every case where no exception was thrown.
        if (next != null)
            next.procesa(response);
    }
}
