/*
 * Applies server-modified questions from a sync response to the local action table, as one link in
 * a chain of sync handlers. procesa reads the response's modified-question list. Unless the
 * session's company id equals Constantes.ID_VEOLIA_AGS, it maps each Pregunta onto a fresh Accion
 * and writes it with AccionDAO.actualizaPregunta, one call per question. The response is then
 * passed to the inherited next handler, so a null or empty list or a matching company skips only
 * this step.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.modelo.entidad.Pregunta;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.model.Accion;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class ModificadosPreguntas extends SincManejador {
    private static final String TAG = "ModificadosPreguntas";

    /**
     * Used only to obtain the DAO; the session is read only for its company id, and only when the
     * list is non-empty.
     */
    private Context context;
    private SessionBean session;

    public ModificadosPreguntas(Context context, SessionBean session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public void procesa(SincronizacionResponse response) {
        AccionDAO accionDAO = AccionDAO.obtenerInstancia(context);

        if (response.getModificadosPreguntas() != null && response.getModificadosPreguntas().size() > 0) {
            Log.i(TAG, "Modificando " + response.getModificadosPreguntas().size() + " preguntas");

            // When the company id equals Constantes.ID_VEOLIA_AGS, the count is still logged but
            // no row is written.
            if(session.getIdCompania() != Constantes.ID_VEOLIA_AGS){
                for (Pregunta pregunta : response.getModificadosPreguntas()) {
                    Accion accion = new Accion();
                    accion.setId(pregunta.getId());
                    accion.setDescripcion(pregunta.getPregunta());
                    accion.setOrden(pregunta.getOrden());
                    accion.setActividad_id(pregunta.getFkActividad());
                    accion.setTipo_id(pregunta.getTipoPregunta());
                    accion.setRequerido(pregunta.getObligatoria());
                    accion.setHint(pregunta.getHint());
                    // The question text fills both the description and the grouping.
                    accion.setAgrupacion(pregunta.getPregunta());
                    //TODO: Especificar valores para default
                    accion.setDefault_value("");
                    // All three default values are set to empty strings, so no default comes from
                    // the server.
                    accion.setDefault_value_1("");
                    accion.setDefault_value_2("");
                    accion.setMax_value(pregunta.getValorMax());
                    accion.setMin_value(pregunta.getValorMin());

                    // There is no try here, so an exception from the DAO ends the loop and keeps
                    // the next handler from running.
                    accionDAO.actualizaPregunta(accion);
                }

            }
        }

        // Reached whether or not anything was updated, which keeps the chain going.
        if (next != null)
            next.procesa(response);
    }
}
