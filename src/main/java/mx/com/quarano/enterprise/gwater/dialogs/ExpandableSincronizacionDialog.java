/*
 * Shows a full-screen synchronization dialog that, once the user confirms, logs in again with the
 * stored credentials and then starts the compressed work-plan download, printing progress lines as
 * status strings arrive. It registers as an observer of ObserverSincronizacion on attach and
 * unregisters on destroy; update moves each status onto the UI thread, where actualizaStatus
 * rewrites the text and the logSinc log. The enSincronizacion flag stops onStart from wiping
 * progress text while a sync runs. The dialog stays non-cancelable from the start of a sync until
 * the finished status arrives, and the loader animation only runs below Android P.
 */
package mx.com.quarano.enterprise.gwater.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.Observable;
import java.util.Observer;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.databinding.ExpandSincronziacionDialogBinding;
import mx.com.quarano.enterprise.gwater.observers.ObserverSincronizacion;
import mx.com.quarano.enterprise.gwater.utils.Util;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.LoginServiceImpl;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.SincronizacionImpl;

public class ExpandableSincronizacionDialog extends DialogFragment implements Observer {

    private static final String TAG = ExpandableSincronizacionDialog.class.getSimpleName();
    private ExpandSincronziacionDialogBinding binding;
    /**
     * Progress messages gathered during a sync, appended after the last-sync date when the
     * finished status arrives.
     */
    private String logSinc;
    private SessionBean session;
    private Context context;
    /**
     * True from sincronizacionCompress until stopAnimacion, so a restart of the fragment in
     * between keeps the progress text.
     */
    private boolean enSincronizacion;


    /**
     * The stored context is what getContext returns; when it is null, getContext falls back to the
     * hosting activity.
     */
    public static ExpandableSincronizacionDialog getInstancia(Context context) {
        ExpandableSincronizacionDialog dialog = new ExpandableSincronizacionDialog();
        dialog.setContext(context);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with deleteObserver in onDestroy, so status strings reach this dialog only while
        // it is registered.
        ObserverSincronizacion.getInstancia().addObserver(this);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated with no parent because the AlertDialog owns the view; the layout gets this
        // dialog as its presenter variable.
        binding = DataBindingUtil.inflate(inflater, R.layout.expand_sincronziacion_dialog, null, false);

        binding.setPresenterSicnronizacion(this);
        builder.setView(binding.getRoot());
        AlertDialog alertDialog = builder.create();

        // onStart and the sync read the session, so it must be set here, before onStart first
        // runs.
        session = ((SessionBean) getActivity().getApplication());

        return alertDialog;
    }




    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        //Resize Dialog
        if (dialog != null && dialog.getWindow() != null) {
            // The window is stretched to fill the screen, and its background made transparent so
            // only the layout's own background shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Only when idle is the text reset to the last-sync date; during a sync the progress text
        // already on screen is kept.
        if (!enSincronizacion) {
            binding.sincronizacion.setText("Ultima sincronización " + session.getUltimaSincronizacion());
            resetSinc();
        }

        // Listeners are set again on each onStart; only the positive button of the warning runs
        // the sync, and "No" just closes the warning.
        binding.btnEjecutar.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Advertencia");
            builder.setMessage("Estimado usuario, Al sincronizar el plan de trabajo se reiniciaran sus visitas y todo su plan de trabajo. ¿Esta seguro que desea continuar?");
            builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    sincronizacionCompress();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.show();
        });

        binding.btnCerrar.setOnClickListener(view -> getDialog().cancel());
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.btnEjecutar.setEnabled(true);
    }

    /**
     * Steps in order: raise the global Util.STATUS_SINC flag, lock the dialog, reset and start the
     * loader, show "Espere...", then log in and, in the login callback, start planCompressAsync.
     * The login result is not checked and the download's own callback is empty, so any later
     * change on screen comes only through update.
     */
    public void sincronizacionCompress(){
        Util.STATUS_SINC = true;
        enSincronizacion = true;

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCancelable(false);
        }

        resetSinc();

        //Inicia el proceso de sincronizacion instanciando el LoginService y validando el acceso
        iniciaSinc();

        actualizaStatus("STATUS_WAIT");

        new LoginServiceImpl(getContext(), session, new CallbackService() {

            @Override
            public void callback(String result, String mensaje) {
                new SincronizacionImpl(new CallbackService() {
                    @Override
                    public void callback(String result, String mensaje) {

                    }
                }, getContext(), session).planCompressAsync();
            }
        }).login(session.getUsuario().getUserName(), session.getUsuario().getPasssword(), false);

    }

    /**
     * Clears the log and hides the loader, but only below API 28; on newer versions neither is
     * touched.
     */
    private void resetSinc() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            logSinc = "";
            binding.lottieAnimationView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Below API 28, empties the text, disables the run button and loops the loader animation until
     * stopAnimacion replaces it.
     */
    private void iniciaSinc() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            binding.sincronizacion.setText("");
            binding.lottieAnimationView.setVisibility(View.VISIBLE);
            binding.btnEjecutar.setEnabled(false);

            binding.lottieAnimationView.setAnimation("50_material_loader.json");
            binding.lottieAnimationView.loop(true);
            binding.lottieAnimationView.playAnimation();
        }
    }

    /**
     * Keys must match the publisher's strings exactly. "STATUS_WAIT" replaces the text; the other
     * known keys append a line, e.g. "Espere..." then STATUS_DESCARGANDO gives
     * "Espere...\nProcesando respuesta del servidor...". The three _OK keys change nothing, and
     * unknown keys are only logged.
     */
    private void actualizaStatus(String status) {

        switch (status) {

            case "STATUS_INICIO":
                binding.sincronizacion.setText(binding.sincronizacion.getText().toString() + "\nIniciando...");
                logSinc += "\nIniciando...";
                break;

            case "STATUS_WAIT":
                binding.sincronizacion.setText("Espere...");
                logSinc += "\nEspere...";
                break;

            case "STATUS_DESCARGANDO":
                binding.sincronizacion.setText(binding.sincronizacion.getText().toString() + "\nProcesando respuesta del servidor...");
                logSinc += "\nProcesando respuesta del servidor...";
                break;

            case "STATUS_ELIMINADO":
                binding.sincronizacion.setText(binding.sincronizacion.getText().toString() + "\nEliminando registros...");
                logSinc += "\nEliminando registros...";
                break;

            case "STATUS_MODIFICADO":
                binding.sincronizacion.setText(binding.sincronizacion.getText().toString() + "\nModificando registros...");
                logSinc += "\nModificando registros...";
                break;

            case "STATUS_AGREGADO":
                binding.sincronizacion.setText(binding.sincronizacion.getText().toString() + "\nAgregando registros...");
                logSinc += "\nAgregando registros...";
                break;

            case "STATUS_MODIFICADO_OK":
            case "STATUS_ELIMINADO_OK":
            case "STATUS_AGREGADO_OK":
                break;

            // The finished status is the only one that ends the sync, unlocking the dialog through
            // stopAnimacion.
            case "STATUS_TERMIADO":
                binding.sincronizacion.setText(binding.sincronizacion.getText().toString() + "\nFinalizado.");
                logSinc += "\nFinalizado.";
                stopAnimacion();
                break;

            default:
                Log.w(TAG, "El status" + status + " es desconocido");
                break;
        }
    }

    /**
     * Clears the sync flag, and below API 28 swaps the loader for a one-shot check mark, shows the
     * last-sync date plus the gathered log and re-enables the button; making the dialog cancelable
     * again happens on every version.
     */
    private void stopAnimacion() {
        enSincronizacion = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            binding.lottieAnimationView.cancelAnimation();
            binding.lottieAnimationView.setVisibility(View.VISIBLE);
            binding.sincronizacion.setText("Ultima sincronización " + session.getUltimaSincronizacion() + logSinc);
            binding.lottieAnimationView.setAnimation("782_check_mark_success.json");
            binding.lottieAnimationView.loop(false);
            binding.lottieAnimationView.playAnimation();
            binding.btnEjecutar.setEnabled(true);
        }

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCancelable(true);
        }

    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context != null ? context : getActivity();
    }

    @Override
    public void update(Observable o, final Object arg){
        // Status strings may arrive off the main thread, so each one is posted to the UI thread;
        // the argument is cast to String.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actualizaStatus((String)arg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverSincronizacion.getInstancia().deleteObserver(this);
    }

}
