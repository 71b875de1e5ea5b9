/*
 * Updates locally stored points from the modified-point list of a sync response, as one handler in
 * a chain. Unless the session's company id equals Constantes.ID_VEOLIA_AGS, each server Punto is
 * turned into the app's own model Punto and written through PuntoDAO.actualizaPunto. Coordinates
 * and creation time are stored as text, and the session's second user id is recorded as the user.
 * The response then moves on to the inherited next handler. The session is read only when the list
 * is non-empty.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.norlania.modelo.entidad.Punto;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class ModificadosPuntos extends SincManejador {
    private static final String TAG = "ModificadosPuntos";
    private Context context;
    private SessionBean session;

    public ModificadosPuntos(Context context, SessionBean session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public void procesa(SincronizacionResponse response) {
        PuntoDAO puntoDAO = PuntoDAO.obtenerInstancia(context);

        if (response.getModificadosPuntos() != null && response.getModificadosPuntos().size() > 0) {
            Log.i(TAG, "Modificando " + response.getModificadosPuntos().size() + " puntos");

            if(session.getIdCompania() != Constantes.ID_VEOLIA_AGS){
                for(Punto insetar: response.getModificadosPuntos()) {
                    // The imported Punto is the server entity; the fully qualified one is the
                    // local model that gets stored.
                    mx.com.quarano.enterprise.gwater.model.Punto punto = new mx.com.quarano.enterprise.gwater.model.Punto();
                    punto.setId(new Long(insetar.getId()));
                    // The company id is fixed at 0 rather than taken from the session.
                    punto.setCia_id(0l);
                    punto.setCodigo(insetar.getCodigoPunto());
                    punto.setDescripcion(insetar.getDescripcion());
                    // X, Y and Z go, in that order, into latitude, longitude and altitude, each
                    // turned into text by String.valueOf.
                    punto.setLatitud(String.valueOf(insetar.getX()));
                    punto.setLongitud(String.valueOf(insetar.getY()));
                    punto.setAltitud(String.valueOf(insetar.getZ()));
                    punto.setCreacion(String.valueOf(insetar.getCreacion()));
                    // Habilitado, estatus and es_nuevo are written as 0 for every updated point.
                    punto.setHabilitado(0);
                    punto.setPais(insetar.getPais());
                    punto.setEstado(insetar.getEstado());
                    punto.setCiudad(insetar.getCiudad());
                    punto.setColonia(insetar.getColonia());
                    punto.setCalle(insetar.getCalle());
                    punto.setExterior(insetar.getExterior());
                    punto.setInterior(insetar.getInterior());
                    punto.setCodigo_postal(insetar.getCodigoPostal());
                    // The contact name is blanked instead of copied.
                    punto.setNombre_contacto("");
                    punto.setEstatus(0);
                    // The user id comes from the session, not from the server record.
                    punto.setUsuario(String.valueOf(session.getUserId_2()));
                    punto.setEs_nuevo(0);

                    // Each point is written by its own call. An exception is not caught here, so
                    // it stops the loop and the rest of the chain.
                    puntoDAO.actualizaPunto(punto);
                }
            }
        }

        // Reached for empty lists and skipped companies alike.
        if (next != null)
            next.procesa(response);
    }
}
