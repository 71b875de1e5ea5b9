/*
 * Both buttons call the callback and then close the dialog: Capturar calls selectTabLectura, and
 * Continuar calls nextMedidor when isNext is true or previousMedidor otherwise. isNext is kept
 * both in a field and in the arguments Bundle, and onCreateDialog reads it back from the
 * arguments, so the direction survives when the framework rebuilds the fragment without
 * getInstancia. show commits its own transaction and logs a failed commit instead of throwing.
 */
package mx.com.quarano.enterprise.gwater.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaActivity;
import mx.com.quarano.enterprise.gwater.databinding.DialogFragmentExisteCapturaBinding;

/**
 * Asks whether to go to reading capture or to move on to the next or previous meter. The context
 * and callback come from getInstancia, or from the host activity when the fragment is recreated.
 */
public class ExisteCapturaDialog extends DialogFragment {

    private Context context;
    /**
     * Null when the framework rebuilds the fragment; onCreateDialog then takes the host activity
     * if it implements CallbackLecturaActivity, and otherwise leaves it null.
     */
    private CallbackLecturaActivity callback;
    private boolean isNext;

    private DialogFragmentExisteCapturaBinding binding;

    public static ExisteCapturaDialog getInstancia(Context context,
                                                   CallbackLecturaActivity callback,
                                                   boolean isNext ) {
        ExisteCapturaDialog dialog = new ExisteCapturaDialog();
        dialog.setContext(context);
        dialog.setCallback(callback);
        dialog.setNext(isNext);
        // The framework restores the arguments Bundle with the fragment, unlike the fields set
        // above, so onCreateDialog reads isNext from here.
        Bundle args = new Bundle();
        args.putBoolean("isNext", isNext);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * commit throws IllegalStateException once the host has saved its state; that case is logged
     * to Crashlytics and the dialog is not shown.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null)
            isNext = getArguments().getBoolean("isNext");
        if (callback == null && getActivity() instanceof CallbackLecturaActivity)
            callback = (CallbackLecturaActivity) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
                R.style.AlertDialogCustom1));

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_fragment_existe_captura, null, false);
        binding.setPresenter(this);

        binding.btnCapturar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.selectTabLectura();
                getDialog().dismiss();
            }
        });

        binding.btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInstancia(context, callback, true), for example, makes Continuar call
                // callback.nextMedidor().
                if (isNext)
                    callback.nextMedidor();
                else
                    callback.previousMedidor();

                // cancel, unlike the dismiss used by Capturar, also fires any cancel listener
                // before closing.
                getDialog().cancel();
            }
        });

        builder.setView(binding.getRoot());
        final Dialog dialog = builder.create();
        // Only outside touches are blocked; the dialog stays cancelable, so the back key can still
        // close it without calling the callback.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(STYLE_NO_TITLE);
        }
        return dialog;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the injected context, or the host activity when none was injected, which is also used
     * to inflate the layout in onCreateDialog.
     */
    @Override
    public Context getContext() {
        return this.context != null ? this.context : getActivity();
    }

    public void setCallback(CallbackLecturaActivity callback) {
        this.callback = callback;
    }

    public CallbackLecturaActivity getCallback() {
        return this.callback;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }
}
