/*
 * Applies activity updates from a sync response to local storage. Each server activity is mapped
 * into the local Actividad model and saved through ActividadDAO, then the response goes to the
 * next handler. A status update is posted first, before any checks.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.ActividadDAO;
import mx.com.quarano.enterprise.gwater.observers.ObserverSincronizacion;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class ModificadosActividades extends SincManejador {

    private SessionBean session;
    private Context context;
    private static final String TAG = "ModificadosActividades";

    public ModificadosActividades(Context context, SessionBean session){
        this.context = context;
        this.session = session;
    }

    public void procesa(SincronizacionResponse evento) {
        Log.i(TAG, "procesando ModificadosActividades()");
        // Posted even when the update block below is skipped.
        ObserverSincronizacion.getInstancia().updateEstado("STATUS_MODIFICADO");

        ActividadDAO dao = ActividadDAO.obtenerInstancia(context);

        // company 125 skips activity updates
        if (evento.getModificadosActividades() != null
                && evento.getModificadosActividades().size() > 0
                && session.getIdCompania()!=Constantes.ID_VEOLIA_AGS) {
            Log.i(TAG, "Modificando " + evento.getModificadosActividades().size() +" actividades" );

            // Two classes share the name Actividad, so both are fully qualified: the loop variable
            // is the server type and the new object is the local one.
            for (com.norlania.modelo.entidad.Actividad actividadBD : evento.getModificadosActividades()) {
                mx.com.quarano.enterprise.gwater.model.Actividad actividad = new mx.com.quarano.enterprise.gwater.model.Actividad();

                actividad.setId(actividadBD.getId());
                actividad.setDescripcion(actividadBD.getNombre());
                // Enabled is set to 1 and alias to an empty string for every activity, independent
                // of the server entry.
                actividad.setHabilitado(1);
                actividad.setOrden(actividadBD.getOrden());
                actividad.setAlias("");
                // Visibility comes from the server's getVisibleMobil flag.
                actividad.setVisible(actividadBD.getVisibleMobil());

                dao.actualizaActividad(actividad);
            }
        }

        if (next != null) {
            next.procesa(evento);
        }
    }
}
