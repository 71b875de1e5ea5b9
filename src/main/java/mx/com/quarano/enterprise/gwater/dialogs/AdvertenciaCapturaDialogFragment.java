package mx.com.quarano.enterprise.gwater.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaActivity;
import mx.com.quarano.enterprise.gwater.databinding.DialogFragmentAdvertenciaCapturaBinding;

/**
 * Warns that evidence is already captured before taking another photo ("ID_FOTO") or choosing an
 * anomaly ("ID_ANOMALIA"). Accepting goes on to the activity's tomaFoto or muestraAnomalias;
 * cancelling leaves the capture as it is. The context and callback come from getInstancia, or from
 * the host activity when the fragment is recreated.
 */
public class AdvertenciaCapturaDialogFragment extends DialogFragment {

    private Context context;
    private CallbackLecturaActivity callback;
    private String id;

    public static AdvertenciaCapturaDialogFragment getInstancia(Context context,
                                                                CallbackLecturaActivity callback,
                                                                String id) {
        AdvertenciaCapturaDialogFragment dialog = new AdvertenciaCapturaDialogFragment();
        dialog.context = context;
        dialog.callback = callback;
        dialog.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (id == null && getArguments() != null)
            id = getArguments().getString("id");
        if (callback == null && getActivity() instanceof CallbackLecturaActivity)
            callback = (CallbackLecturaActivity) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
                R.style.AlertDialogCustom1));

        DialogFragmentAdvertenciaCapturaBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_fragment_advertencia_captura, null, false);
        binding.setPresenter(this);

        builder.setView(binding.getRoot());
        builder.setPositiveButton("Aceptar", (dialog, which) -> {
            if ("ID_FOTO".equals(id))
                callback.tomaFoto();
            else if ("ID_ANOMALIA".equals(id))
                callback.muestraAnomalias();
        });
        builder.setNegativeButton("Cancelar", null);

        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Returns the injected context, or the host activity when none was injected, which is also used
     * to inflate the layout in onCreateDialog.
     */
    @Override
    public Context getContext() {
        return this.context != null ? this.context : getActivity();
    }
}
