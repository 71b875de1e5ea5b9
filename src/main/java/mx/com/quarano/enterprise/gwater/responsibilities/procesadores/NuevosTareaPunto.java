/*
 * Stores the task–point relations from a synchronization response through BloqueActividadPuntoDAO
 * and, when it is the last handler, closes the synchronization run. Each TareaPuntoRel is checked
 * against the database twice, by its id and by its point and task pair, and is skipped if either
 * lookup finds a row. The rest are copied and inserted together with insertBloquePunto2.
 * Afterwards the observer is told the adding stage finished, and the response goes on to the next
 * handler if there is one.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlania.modelo.entidad.TareaPuntoRel;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.observers.ObserverSincronizacion;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;
import mx.com.quarano.enterprise.gwater.utils.Util;

public class NuevosTareaPunto extends SincManejador {

    private static final String TAG = "NuevosTareaPunto";
    private Context context;

    public NuevosTareaPunto(Context context){
        this.context = context;
    }

    @Override
    public void procesa(SincronizacionResponse response){

        BloqueActividadPuntoDAO bloqueActividadPuntoDAO = BloqueActividadPuntoDAO.obtenerInstancia(context);


        if (response.getNuevosTareaPunto() != null && response.getNuevosTareaPunto().size() > 0) {

            Log.i(TAG,"Agregando "+response.getNuevosTareaPunto().size()+" relaciones tarea y punto");


            List<TareaPuntoRel> tmpBloqueActividadPunto = new ArrayList<>();

            for (TareaPuntoRel w : response.getNuevosTareaPunto()){

                // The first lookup skips relations whose id is already stored, so replaying the
                // same response does not insert them twice.
                mx.com.quarano.enterprise.gwater.model.BloqueActividadPunto tpr = bloqueActividadPuntoDAO.selectByBid(w.getId());

                if (tpr != null) {
                    Log.i(TAG, "La relacion tarea - punto con ID: " + w.getId() + " ya existe en la base de datos, continuando con los registros pendientes.");
                    continue;
                }

                // The second lookup receives the point id first and the task id second, and skips
                // a relation already stored under a different id for the same pair.
                tpr = bloqueActividadPuntoDAO.selectByBidTareaAndIdPunto(w.getFkPunto(), w.getFkTarea());

                if (tpr != null) {
                    Log.i(TAG, "La relacion tarea - punto con ID: " + w.getId() + " ya existe en la base de datos, continuando con los registros pendientes.");
                    continue;
                }

                // Only the id, the two keys and the day, month and year are copied into the new
                // object that gets inserted.
                TareaPuntoRel bloqueActividadPunto = new TareaPuntoRel();

                bloqueActividadPunto.setId(w.getId());
                bloqueActividadPunto.setFkPunto(w.getFkPunto());
                bloqueActividadPunto.setFkTarea(w.getFkTarea());

                bloqueActividadPunto.setDia(w.getDia());
                bloqueActividadPunto.setMes(w.getMes());
                bloqueActividadPunto.setAno(w.getAno());

                // contains relies on TareaPuntoRel's equals and catches only repeats within this
                // response; the database lookups above catch earlier ones.
                if(!tmpBloqueActividadPunto.contains(bloqueActividadPunto)){
                    tmpBloqueActividadPunto.add(bloqueActividadPunto);
                }
            }

            try {
                //Insertar relaciones tarea - punto
                bloqueActividadPuntoDAO.insertBloquePunto2(tmpBloqueActividadPunto);

            }catch (Exception ex){
                Log.i(TAG,"Error al insertar bloqueActividadPunto ...."+ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

        }

        // This status is posted even when the list was empty or the insert threw, so observers see
        // completion in every case.
        ObserverSincronizacion.getInstancia().updateEstado("STATUS_AGREGADO_OK");

        // Last handler in the chain marks the synchronization as finished
        if(next != null){
            next.procesa(response);
        } else {
            Util.STATUS_SINC = false;
        }
    }

}
