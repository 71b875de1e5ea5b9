/*
 * Converts the tasks of a synchronization response into Bloque rows, saves them in one batch
 * through BloqueDAO's insertTareas2, and then forwards the response to the next handler in the
 * chain.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlania.modelo.entidad.Tarea;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.model.Bloque;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class NuevosTareas extends SincManejador {

    private static final String TAG = "NuevosTareas";
    private Context context;

    public NuevosTareas(Context context){
        this.context = context;
    }

    @Override
    public void procesa(SincronizacionResponse response){

        BloqueDAO bloqueDAO = BloqueDAO.obtenerInstancia(context);


        if (response.getNuevosTareas() != null && response.getNuevosTareas().size() > 0) {

            Log.i(TAG,"Agregando "+response.getNuevosTareas().size()+" tareas");


            List<Bloque> tmpBloque = new ArrayList<>();

            for (Tarea t : response.getNuevosTareas()){
                Bloque bloque = new Bloque();

                bloque.setId(t.getIdTarea());
                bloque.setDescripcion(t.getDescripcion());
                // Every new task is saved with habilitado 0 and no start or end time; only the id,
                // description and visibility come from the server data.
                bloque.setHabilitado(0);
                bloque.setInicio(null);
                bloque.setFin(null);
                bloque.setVisible( t.getVisible() );

                // Repeat detection uses Bloque's equals, so it depends on how that class defines
                // equality.
                if(!tmpBloque.contains(bloque)){
                    tmpBloque.add(bloque);
                }
            }

            try {
                //Insertar tarea
                bloqueDAO.insertTareas2(tmpBloque);

            }catch (Exception ex){
                // The failure goes to Crashlytics only; nothing is logged locally, and the chain
                // still continues.
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

        }


        if(next != null){
            next.procesa(response);
        }
    }

}
