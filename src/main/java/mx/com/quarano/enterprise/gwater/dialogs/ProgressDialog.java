/*
 * Shows a modal dialog with the dialog_progress layout and a title given to newInstance, or
 * "Guardando datos" when none is set. The title is written to the saved state and read back when
 * the system rebuilds the dialog through the no-argument constructor.
 */
package mx.com.quarano.enterprise.gwater.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import mx.com.quarano.enterprise.gwater.R;

public class ProgressDialog extends DialogFragment {

    private String title;

    public static ProgressDialog newInstance(String title){
        ProgressDialog dialog = new ProgressDialog();
        dialog.setTitle(title);

        return dialog;
    }

    /**
     * Public no-argument constructor needed for re-creation; use newInstance to make instances.
     */
    public ProgressDialog() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A rebuilt dialog never ran setTitle, so the title comes from the saved bundle; a title
        // already set wins.
        if (savedInstanceState != null && title == null) {
            title = savedInstanceState.getString("title");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        builder.setView(inflater.inflate(R.layout.dialog_progress, null));

        builder.setTitle(title == null ? "Guardando datos":title);

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null, in which case a rebuilt dialog falls back to the default title.
        outState.putString("title", title);
    }

    public void setTitle(String title){
        this.title = title;
    }

}
