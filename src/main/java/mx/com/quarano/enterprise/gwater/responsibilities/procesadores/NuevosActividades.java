/*
 * Inserts the activities that a sync response marks as new, after announcing the start of the
 * insert phase through the sync observer. Each server Actividad is mapped to a local model
 * Actividad, and duplicates are dropped. The whole list is stored with one
 * ActividadDAO.insertActividad2 call. Insert failures are sent to Crashlytics instead of thrown,
 * so the inherited next handler always runs. Unlike the modified-item handlers, no session or
 * company check is made here.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.dao.ActividadDAO;
import mx.com.quarano.enterprise.gwater.model.Actividad;
import mx.com.quarano.enterprise.gwater.observers.ObserverSincronizacion;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class NuevosActividades extends SincManejador {
    private static final String TAG = "NuevosActividades";
    private Context context;

    public NuevosActividades(Context context) {
        this.context = context;
    }

    @Override
    public void procesa(SincronizacionResponse response) {
        Log.i(TAG, "procesando NuevosActividades()");
        // Sent before the list is checked, so even an empty or null list publishes this status.
        ObserverSincronizacion.getInstancia().updateEstado("STATUS_AGREGADO");
        ActividadDAO actividadDAO = ActividadDAO.obtenerInstancia(context);
        if (response.getNuevosActividades() != null && response.getNuevosActividades().size() > 0) {
            Log.i(TAG, "Agregando " + response.getNuevosActividades().size() + " actividades");

            // Collected first so the DAO receives a single batch.
            List<Actividad> insert = new ArrayList<>();
            for (com.norlania.modelo.entidad.Actividad actividad1 : response.getNuevosActividades()) {
                Actividad actividad = new Actividad();

                actividad.setId(actividad1.getId());
                actividad.setDescripcion(actividad1.getNombre());
                // New activities are stored enabled, with 1 instead of 0.
                actividad.setHabilitado(1);
                actividad.setOrden(actividad1.getOrden());
                actividad.setAlias("");
                // Local visibility follows the server's mobile-visibility flag.
                actividad.setVisible(actividad1.getVisibleMobil());

                // contains relies on the model's equals, so two entries count as duplicates only
                // if that equals says so.
                if (!insert.contains(actividad)) {
                    insert.add(actividad);
                }
            }

            // Any exception from the batch is recorded and swallowed, so the log line and the
            // chain still run.
            try {
                actividadDAO.insertActividad2(insert);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            // Logs the DAO's count of stored activities, not the number just inserted.
            Log.i(TAG, actividadDAO.conteoRegistros() + " actividades guardadas");
        }

        if (next != null) {
            next.procesa(response);
        }
    }
}
