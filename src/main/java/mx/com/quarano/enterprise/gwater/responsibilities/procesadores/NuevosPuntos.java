/*
 * Inserts the points that a sync response marks as new, using the same field mapping as the
 * modified-point handler. Server Puntos are turned into local model Puntos, and duplicates are
 * dropped using the model's equals. Each one is then passed to PuntoDAO.insertPunto2 on its own,
 * with its own try. One failing point is reported to Crashlytics while the rest are still
 * inserted. The response then goes to the inherited next handler. The session supplies only the
 * user id.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlania.modelo.entidad.Punto;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class NuevosPuntos extends SincManejador {
    private static final String TAG = "NuevosPuntos";
    private Context context;
    private SessionBean session;

    public NuevosPuntos(Context context, SessionBean session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public void procesa(SincronizacionResponse response) {
        PuntoDAO puntoDAO = PuntoDAO.obtenerInstancia(context);
        if (response.getNuevosPuntos() != null && response.getNuevosPuntos().size() > 0) {
            Log.i(TAG, "Agregando " + response.getNuevosPuntos().size() + " puntos");

            // Holds the local model type; the loop variable below is the server entity.
            List<mx.com.quarano.enterprise.gwater.model.Punto> insert2 = new ArrayList<mx.com.quarano.enterprise.gwater.model.Punto>();

            for(Punto insetar: response.getNuevosPuntos()) {
                mx.com.quarano.enterprise.gwater.model.Punto punto = new mx.com.quarano.enterprise.gwater.model.Punto();
                // The server id is boxed into a Long for the model's id.
                punto.setId(new Long(insetar.getId()));
                // The company id is always 0 here as well.
                punto.setCia_id(0l);
                punto.setCodigo(insetar.getCodigoPunto());
                punto.setDescripcion(insetar.getDescripcion());
                // X, Y and Z become latitude, longitude and altitude text, in that order.
                punto.setLatitud(String.valueOf(insetar.getX()));
                punto.setLongitud(String.valueOf(insetar.getY()));
                punto.setAltitud(String.valueOf(insetar.getZ()));
                punto.setCreacion(String.valueOf(insetar.getCreacion()));
                // New points start with habilitado, estatus and es_nuevo at 0.
                punto.setHabilitado(0);
                punto.setPais(insetar.getPais());
                punto.setEstado(insetar.getEstado());
                punto.setCiudad(insetar.getCiudad());
                punto.setColonia(insetar.getColonia());
                punto.setCalle(insetar.getCalle());
                punto.setExterior(insetar.getExterior());
                punto.setInterior(insetar.getInterior());
                punto.setCodigo_postal(insetar.getCodigoPostal());
                punto.setNombre_contacto("");
                punto.setEstatus(0);
                // Read for every point, so the session must be set when the list is non-empty.
                punto.setUsuario(String.valueOf(session.getUserId_2()));
                punto.setEs_nuevo(0);
                // Duplicates are judged by the model Punto's equals.
                if(!insert2.contains(punto)){
                    insert2.add(punto);
                }
            }

            // The first point always gets added, so this is true whenever the outer check passed.
            if(insert2.size() > 0){
                for(mx.com.quarano.enterprise.gwater.model.Punto punto: insert2){
                    // Each insert is wrapped on its own, so a failure skips only that point.
                    try {
                        puntoDAO.insertPunto2(punto);
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        }

        // Reached after all inserts, whether or not any failed.
        if (next != null)
            next.procesa(response);
    }
}
