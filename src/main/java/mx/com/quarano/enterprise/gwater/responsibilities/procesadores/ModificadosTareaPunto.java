/*
 * Updates stored task-point relations from a sync response and then reports through the sync
 * observer that the modified phase finished. When the list is non-empty and the session's company
 * id is not Constantes.ID_VEOLIA_AGS, each relation's id, point, task, day, month and year are
 * copied into a new TareaPuntoRel. That copy is passed to
 * BloqueActividadPuntoDAO.actualizaRegistro. The status is then published and the response is
 * forwarded to the inherited next handler.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;

import com.norlania.modelo.entidad.TareaPuntoRel;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.observers.ObserverSincronizacion;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class ModificadosTareaPunto extends SincManejador {
    private static final String TAG = "ModificadosTareaPunto";
    private Context context;
    private SessionBean session;

    public ModificadosTareaPunto(Context context, SessionBean session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public void procesa(SincronizacionResponse response) {
        BloqueActividadPuntoDAO bloqueActividadPuntoDAO = BloqueActividadPuntoDAO.obtenerInstancia(context);

        if (response.getModificadosTareaPunto() != null && response.getModificadosTareaPunto().size() > 0) {

            if(session.getIdCompania() != Constantes.ID_VEOLIA_AGS){
                for(TareaPuntoRel insetar: response.getModificadosTareaPunto()) {
                    // The copy is of the same server type, carrying only the six fields set below.
                    TareaPuntoRel tareapunto = new TareaPuntoRel();
                    tareapunto.setId(insetar.getId());
                    tareapunto.setFkPunto(insetar.getFkPunto());
                    tareapunto.setFkTarea(insetar.getFkTarea());
                    tareapunto.setDia(insetar.getDia());
                    tareapunto.setMes(insetar.getMes());
                    tareapunto.setAno(insetar.getAno());

                    // No try here, so a DAO exception skips both the status update and the next
                    // handler.
                    bloqueActividadPuntoDAO.actualizaRegistro(tareapunto);
                }
            }
        }

        // Published after the loop for any company and any list size, including null, before the
        // next handler runs.
        ObserverSincronizacion.getInstancia().updateEstado("STATUS_MODIFICADO_OK");

        if (next != null)
            next.procesa(response);
    }
}
