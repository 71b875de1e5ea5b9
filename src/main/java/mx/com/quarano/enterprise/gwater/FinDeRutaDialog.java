/*
 * Shows the blocks returned by BloqueDAO.selectBloques(false) in a list and, after a second
 * confirmation, sends an end-of-route request for each block marked for processing. onCreateDialog
 * builds the list and stores the session, onStart replaces the positive button's click handling,
 * confirmaFinRuta asks the user, and enviarFinRuta runs one FinRutaImpl request per selected
 * block. Progress flags and messages are written on the same Bloque objects the adapter shows, and
 * the adapter is refreshed after each change.
 */
package mx.com.quarano.enterprise.gwater;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import mx.com.quarano.enterprise.gwater.adapter.TareasFinRutaAdapter;
import mx.com.quarano.enterprise.gwater.callback.CallbackFinRuta;
import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.model.Bloque;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.FinRutaImpl;

public class FinDeRutaDialog extends DialogFragment{

    private static final String TAG = "mx.com.quarano.enterprise.gwater.FinDeRutaDialog";

    private ListView listTareas;
    private List<Bloque> bloques;
    private TareasFinRutaAdapter  adapter;
    private SessionBean session;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
        builder.setTitle("Enviar Fin de Ruta");
        // No listener here: the real handler is attached in onStart, once the dialog and its
        // buttons exist.
        builder.setPositiveButton("Enviar", null);
        builder.setNegativeButton("Cerrar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        View customView = getActivity().getLayoutInflater().inflate(R.layout.dialog_finderuta, null);
        listTareas = customView.findViewById(R.id.lisTareas);
        BloqueDAO bloqueDAO = BloqueDAO.obtenerInstancia(getContext());
        // The same Bloque objects go to the adapter and to enviarFinRuta, so flags set there
        // appear in the list on the next notify.
        bloques = bloqueDAO.selectBloques(false);
        adapter =  new TareasFinRutaAdapter(getContext(), bloques);
        listTareas.setAdapter(adapter);
        builder.setView(customView);
        // Kept for FinRutaImpl, which enviarFinRuta creates for each block.
        session = (SessionBean) getActivity().getApplication();

        return builder.create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so its buttons can be fetched only after this call.
        super.onStart();
        AlertDialog dialog = (AlertDialog)getDialog();
        if(dialog != null)
        {
            // The positive button asks for confirmation instead of closing the dialog
            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmaFinRuta();
                }
            });
        }
    }

    public void confirmaFinRuta(){
        AlertDialog.Builder alerDialog = new AlertDialog.Builder(getContext());
        alerDialog.setTitle("Fin de Ruta");
        alerDialog.setMessage("¿Estimado usuario desea enviar su Fin de Ruta?");
        alerDialog.setPositiveButton("Enviar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               enviarFinRuta();
            }
        });
        // The confirmation closes on its own; nothing is sent and the route dialog stays open.
        alerDialog.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alerDialog.show();
    }

    private void enviarFinRuta(){

        // Blocks whose isProcesar is false are skipped and keep their current state.
        for (Bloque bloque : bloques){

            if(bloque.isProcesar()){
                // Marks the row as in progress and refreshes before the request starts, so the
                // user sees it while it runs.
                bloque.setProceso(true);
                bloque.setMensajeProcesos("Procesando...");
                adapter.notifyDataSetChanged();
                // A new FinRutaImpl is made for every block, so each request has its own instance
                // and callback.
                FinRutaImpl finRuta = new FinRutaImpl(getContext(), session);
                finRuta.generaFinDeRutaPorTarea(bloque, new CallbackFinRuta() {
                    @Override
                    public void callback(boolean error, String descripcion) {
                        bloque.setProceso(false);
                        bloque.setMensajeProcesos(descripcion);
                        // On error the block stays marked not processed, with the returned
                        // description as its message.
                        if(error){
                            bloque.setProcesado(false);
                        }else{
                            bloque.setProcesado(true);
                            BloqueDAO bloqueDAO = BloqueDAO.obtenerInstancia(getContext());
                            // The count comes from the stored row, not the in-memory block, and is
                            // written to both; a stored count of 2 becomes 3 on the block and in
                            // the database.
                            Bloque bloqueProcesado = bloqueDAO.selectBloqueId(bloque.getId());
                            bloque.setVecesProcesado(bloqueProcesado.getVecesProcesado() +1);
                            bloqueProcesado.setVecesProcesado(bloque.getVecesProcesado());
                            bloqueDAO.updateBloqueVecesProcesado(bloqueProcesado);
                        }

                        // Runs for both outcomes so the row shows the final message.
                        adapter.notifyDataSetChanged();

                    }
                });
            }

        }

    }

}
