/*
 * Turns server-modified answers from a sync response into local Opcion rows, as one handler in a
 * chain. For a non-empty list, and a session whose company id is not Constantes.ID_VEOLIA_AGS,
 * each Respuesta is mapped and written through OpcionesDAO.actualizaOpcion. The response is then
 * forwarded to the inherited next handler.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.modelo.entidad.Respuesta;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.model.Opcion;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class ModificadosRespuestas extends SincManejador {
    private static final String TAG = "ModificadosRespuestas";
    private Context context;
    private SessionBean session;

    public ModificadosRespuestas(Context context, SessionBean session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public void procesa(SincronizacionResponse response) {
        OpcionesDAO opcionesDAO = OpcionesDAO.obtenerInstancia(context);

        if (response.getModificadosRespuestas() != null && response.getModificadosRespuestas().size() > 0) {
            Log.i(TAG, "Modificando " + response.getModificadosRespuestas().size() + " respuestas");

            if(session.getIdCompania() != Constantes.ID_VEOLIA_AGS){
                for (Respuesta respuesta : response.getModificadosRespuestas()) {
                    Opcion opcion = new Opcion();
                    opcion.setId(respuesta.getIdRespuesta());
                    opcion.setDescripcion(respuesta.getTexto());
                    // The answer's question id links the option to its Accion, which is the action
                    // row the question handlers store.
                    opcion.setAccion_id(respuesta.getFkPregunta());
                    opcion.setValor(respuesta.getValor());
                    opcion.setOrden(respuesta.getOrden());
                    // Only a derivado flag of exactly 1 sets a follow-up action. For example,
                    // derivado 1 with idDerivado 57 stores 57. Derivado 0, or any other value,
                    // stores 0 whatever idDerivado holds.
                    if (respuesta.getDerivado() == 1) {
                        opcion.setAccion_siguiente(respuesta.getIdDerivado());
                    } else {
                        opcion.setAccion_siguiente(0);
                    }

                    // Each option is written by its own call. An uncaught exception ends both the
                    // loop and the chain.
                    opcionesDAO.actualizaOpcion(opcion);
                }

            }
        }

        // Runs even when nothing was updated.
        if (next != null)
            next.procesa(response);
    }
}
