/*
 * Inserts the questions a sync response marks as new into the local action table. Each Pregunta is
 * mapped to an Accion with the same fields the modified-question handler uses, including empty
 * default values, and collected without duplicates. The list is then passed to
 * AccionDAO.insertAccion2 in one call. Exceptions are printed and sent to Crashlytics, and the
 * inherited next handler still runs. No company check is made for new questions.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlania.modelo.entidad.Pregunta;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.model.Accion;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class NuevosPreguntas extends SincManejador {
    /**
     * Used only as the log tag.
     */
    private static String TAG = "NuevosPreguntas";
    private Context context;

    public NuevosPreguntas(Context context) {
        this.context = context;
    }

    @Override
    public void procesa(SincronizacionResponse response) {
        AccionDAO accionDAO = AccionDAO.obtenerInstancia(context);

        if (response.getNuevosPreguntas() != null && response.getNuevosPreguntas().size() > 0) {
            Log.i(TAG, "Agregando " + response.getNuevosPreguntas().size() + " preguntas");

            // Built in full before the single batch insert.
            List<Accion> insert = new ArrayList<>();
            for(Pregunta pregunta: response.getNuevosPreguntas()) {
                Accion accion = new Accion();
                accion.setId(pregunta.getId());
                accion.setDescripcion(pregunta.getPregunta());
                accion.setOrden(pregunta.getOrden());
                accion.setActividad_id(pregunta.getFkActividad());
                accion.setTipo_id(pregunta.getTipoPregunta());
                accion.setRequerido(pregunta.getObligatoria());
                accion.setHint(pregunta.getHint());
                // As in the update path, the question text serves as both description and
                // grouping.
                accion.setAgrupacion(pregunta.getPregunta());
                //TODO: Especificar valores para default
                accion.setDefault_value("");
                // The default values are always empty strings.
                accion.setDefault_value_1("");
                accion.setDefault_value_2("");
                accion.setMax_value(pregunta.getValorMax());
                accion.setMin_value(pregunta.getValorMin());

                // contains compares through Accion's equals, so two server questions are merged
                // only if it reports them equal.
                if (!insert.contains(accion)) {
                    insert.add(accion);
                }
            }

            // A failing batch is reported and swallowed.
            try {
                accionDAO.insertAccion2(insert);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Called even after a failed insert, so later steps run on the same response.
        if (next != null) {
            next.procesa(response);
        }
    }
}
