/*
 * Inserts the point details a sync response marks as new, as one handler in a chain. Each server
 * PuntoDetalle becomes a local model PuntoDetalle, and duplicates are dropped using its equals.
 * The list is passed in one call to PuntoDetalleDAO.insertDetalles. A failure is logged and sent
 * to Crashlytics instead of thrown, and the inherited next handler runs in every case. No session
 * is needed, so details are inserted for every company.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.dao.PuntoDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.PuntoDetalle;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class NuevosPuntosDetalles extends SincManejador {
    private static final String TAG = "NuevosPuntosDetalles";
    private Context context;

    public NuevosPuntosDetalles(Context context) {
        this.context = context;
    }

    @Override
    public void procesa(SincronizacionResponse response) {
        // Despite its name, this holds the detail DAO.
        PuntoDetalleDAO puntoDAO = PuntoDetalleDAO.obtenerInstancia(context);

        if (response.getNuevosPuntosDetalles() != null && response.getNuevosPuntosDetalles().size() > 0) {
            Log.i(TAG, "Agregando " + response.getNuevosPuntosDetalles().size() + " detalles de puntos");

            List<PuntoDetalle> insert = new ArrayList<>();
            for (com.norlania.modelo.entidad.PuntoDetalle insetar : response.getNuevosPuntosDetalles()) {
                PuntoDetalle punto = new PuntoDetalle();
                // As in the modified-details handler, the server's detail id is kept as the local
                // id.
                punto.setId(insetar.getIdpunto_detalle());
                punto.setPunto_id(insetar.getFkpunto());
                // The server's nombre becomes the local description and its descripcion becomes
                // the value, the same swap the update path makes.
                punto.setDescripcion(insetar.getNombre());
                punto.setValor(insetar.getDescripcion());
                punto.setVisible(insetar.getVisible());

                // Duplicates are judged by the local PuntoDetalle's equals.
                if(!insert.contains(punto)){
                    insert.add(punto);
                }
            }

            // The batch is caught as a whole, so one bad detail can fail the entire insert.
            try {
                puntoDAO.insertDetalles(insert);
            } catch (Exception ex) {
                // The message is logged at info level before the exception is recorded.
                Log.i(TAG, "Error al insertar detalles ...."+ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // Runs whether or not the insert succeeded.
        if (next != null)
            next.procesa(response);
    }
}
