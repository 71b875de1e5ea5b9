/*
 * Converts the task–activity relations of a synchronization response into BloqueActividad rows and
 * stores them through BloqueActividadDAO. procesa maps each TareaActividadRel and skips repeats
 * within the batch. It inserts the rows one at a time, then forwards the response to the next
 * handler in the chain whatever the outcome.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlania.modelo.entidad.TareaActividadRel;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.dao.BloqueActividadDAO;
import mx.com.quarano.enterprise.gwater.model.BloqueActividad;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class NuevosTareaActividad extends SincManejador {

    private static final String TAG = "NuevosTareaActividad";
    private Context context;

    public NuevosTareaActividad(Context context){
        this.context = context;
    }

    @Override
    public void procesa(SincronizacionResponse response){

        BloqueActividadDAO bloqueActividadDAO = BloqueActividadDAO.obtenerInstancia(context);


        if (response.getNuevosTareaActividad() != null && response.getNuevosTareaActividad().size() > 0) {

            Log.i(TAG,"Agregando "+response.getNuevosTareaActividad().size()+" relaciones tarea y actividad");


            List<BloqueActividad> tmpBloqueActividad = new ArrayList<>();

            for (TareaActividadRel w : response.getNuevosTareaActividad()){
                BloqueActividad bloqueActividad = new BloqueActividad();

                bloqueActividad.setId(w.getId());
                bloqueActividad.setBloque_id(w.getFkTarea());
                bloqueActividad.setActividad_id(w.getFkActividad());
                // The order is fixed at 0 rather than taken from the incoming relation.
                bloqueActividad.setOrden(0);

                // Repeat detection uses BloqueActividad's equals, so it only catches what that
                // class treats as equal, and only within this response.
                if(!tmpBloqueActividad.contains(bloqueActividad)){
                    tmpBloqueActividad.add(bloqueActividad);
                }
            }

            // The loop sits inside a single try, so the first failing item ends it and the items
            // after it are never attempted.
            try {
                //Insertar relaciones tarea - actividad
                for (BloqueActividad item : tmpBloqueActividad) {
                    bloqueActividadDAO.insertActividadActividad2(item);
                }
            }catch (Exception ex){
                // Failures are logged and sent to Crashlytics but not rethrown, so the next
                // handler still runs.
                Log.i(TAG,"Error al insertar tareaActividadRel ...."+ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

        }

        if(next != null){
            next.procesa(response);
        }
    }

}
