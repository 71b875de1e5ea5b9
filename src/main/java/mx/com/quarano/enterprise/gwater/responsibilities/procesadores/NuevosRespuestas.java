/*
 * Turns the answers in a synchronization response into Opcion records and stores them through
 * OpcionesDAO, as one link of a handler chain. procesa maps each Respuesta field by field and
 * drops repeats within the batch. It hands the whole list to insertOpciones2 in one call and logs
 * how many rows the table then holds. It then always passes the same response to the next handler,
 * whether or not anything was inserted.
 */
package mx.com.quarano.enterprise.gwater.responsibilities.procesadores;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlania.modelo.entidad.Respuesta;
import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.model.Opcion;
import mx.com.quarano.enterprise.gwater.responsibilities.SincManejador;

public class NuevosRespuestas extends SincManejador {

    private static final String TAG = "NuevosRespuestas";
    private Context context;

    public NuevosRespuestas(Context context){
        this.context = context;
    }

    @Override
    public void procesa(SincronizacionResponse response){

        OpcionesDAO opcionesDAO = OpcionesDAO.obtenerInstancia(context);


        // A null or empty list skips all database work but still reaches the forwarding step at
        // the end of the method.
        if (response.getNuevosRespuestas() != null && response.getNuevosRespuestas().size() > 0) {

            Log.i(TAG,"Agregando "+response.getNuevosRespuestas().size()+" respuestas");


            List<Opcion> tmpOpciones = new ArrayList<>();

            for (Respuesta r : response.getNuevosRespuestas()){
                Opcion opcion = new Opcion();

                opcion.setId(r.getIdRespuesta());
                opcion.setDescripcion(r.getTexto());
                opcion.setAccion_id(r.getFkPregunta());
                opcion.setValor(r.getValor());
                opcion.setOrden(r.getOrden());

                // Only derived answers point to a following action
                if(r.getDerivado() == 1){
                    opcion.setAccion_siguiente(r.getIdDerivado());
                }else{
                    // Any derivado value other than 1 stores 0; for example derivado 1 with
                    // idDerivado 57 stores 57, while derivado 0 stores 0.
                    opcion.setAccion_siguiente(0);
                }


                // contains compares through Opcion's equals, so which entries count as repeats
                // depends on how that class defines equality.
                if(!tmpOpciones.contains(opcion)){
                    tmpOpciones.add(opcion);
                }
            }

            try {
                //Insertar respuestas
                opcionesDAO.insertOpciones2(tmpOpciones);

            }catch (Exception ex){
                // An insert failure is only reported to Crashlytics, so the row count is still
                // logged and the chain continues.
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            Log.i(TAG,opcionesDAO.conteoRegistros() +" respuestas guardadas");

        }


        if(next != null){
            next.procesa(response);
        }
    }

}
