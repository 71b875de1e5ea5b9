/*
 * Shows a dialog with three switches that lets the user choose what to resynchronise, and runs the
 * chosen calls against the remote services. onCreateDialog builds the view, the switches and the
 * session reference; onStart then hooks the Ejecutar button to sincronizacionCompress. Each
 * service reports back through a CallbackService, whose callback hides the matching progress bar.
 * The blocking "Procesando..." dialog is closed only in the last callback of the chain that runs.
 */
package mx.com.quarano.enterprise.gwater;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.LoginServiceImpl;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.SincronizacionImpl;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.TareasImpl;

public class SincronizacionDialog extends DialogFragment {
	private final static String TAG = "SincronizacionDialog";

	private ProgressBar pbPlan, pbActividades, pbDatos;
	private Switch swtPlan, swtActividaes, swtDatos;
	private SessionBean session;
	private ProgressDialog progress;

	boolean isSincronizando = false;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Uses a themed wrapper so that the custom AlertDialog style applies to this dialog only.
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
		builder.setTitle("Sincronización");
		// The listener is null here because AlertDialog dismisses itself after a button listener
		// set through the builder; onStart attaches the real handler to the button instead.
		builder.setPositiveButton("Ejecutar", null);
		builder.setNegativeButton("Cerrar", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_sincronizacion, null);
		pbPlan = (ProgressBar) view.findViewById(R.id.progress_plan_trabajo);
		pbActividades = (ProgressBar) view.findViewById(R.id.progress_actividades);
		pbDatos = (ProgressBar) view.findViewById(R.id.progress_datos_usuario);

		swtPlan = (Switch) view.findViewById(R.id.swt_plan);
		swtActividaes = (Switch) view.findViewById(R.id.swt_actividades);
		swtDatos = (Switch) view.findViewById(R.id.swt_datos);

		swtPlan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Prompts only when the switch is turned on; turning it off does nothing.
				// Answering "No" sets the switch back to off, which re-enters this listener with
				// isChecked false, so it does not prompt again.
				if (isChecked) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
					builder.setTitle("Advertencia");
					builder.setMessage("Estimado usuario, Al sincronizar el plan de trabajo se reiniciaran sus visitas y todo su plan de trabajo. ¿Esta seguro que desea continuar?");
					builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
						// Accepting leaves the switch on and does nothing more; the sync itself
						// waits until Ejecutar is pressed.
						public void onClick(DialogInterface dialog, int id) {

						}
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							swtPlan.setChecked(false);
						}
					});
					builder.show();
				}
			}
		});
		builder.setView(view);
		// The cast succeeds only when the app's application class is SessionBean.
		session = (SessionBean) getActivity().getApplication();
		return builder.create();
	}

	@Override
	public void onStart() {
		super.onStart();
		// getDialog returns the AlertDialog built in onCreateDialog, and its buttons exist only
		// once it is being shown, which is why the wiring is done here rather than when the dialog
		// is created.
		AlertDialog d = (AlertDialog) getDialog();
		if (d != null) {
			d.setCanceledOnTouchOutside(false);
			// With both calls, neither a tap outside nor the back key closes the dialog; it closes
			// only through Cerrar.
			d.setCancelable(false);
			Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
			// A listener set directly on the Button replaces AlertDialog's built-in handling, so
			// pressing Ejecutar does not close the dialog.
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sincronizacionCompress();
				}
			});
		}
	}

	/**
	 * Starts the user-data login and the task download independently, so when both switches are on
	 * the two run at the same time with no order between them.
	 */
	public void sincronizacion() {
		if (swtDatos.isChecked()) {
			pbDatos.setVisibility(View.VISIBLE);
			LoginServiceImpl loginServiceImpl = new LoginServiceImpl(getContext(), session, new CallbackService() {
				@Override
				public void callback(String result, String mensaje) {
					pbDatos.setVisibility(View.GONE);
				}
			});
			// Logs in again with the user name and password of the locally stored user, looked up
			// through getUsuario for each argument.
			loginServiceImpl.login(session.getUsuario().getUserName(), session.getUsuario().getPasssword(), false);
		} else {
			pbDatos.setVisibility(View.GONE);
		}

		if (swtPlan.isChecked()) {
			pbPlan.setVisibility(View.VISIBLE);
			TareasImpl tareasImpl = new TareasImpl(new CallbackService() {
				@Override
				public void callback(String result, String mensaje) {
					Log.i("SERVICIO FIN", ":" + System.currentTimeMillis());
					pbPlan.setVisibility(View.GONE);
				}
			}, getContext(), session);
			Log.i("SERVICIO INICIO", ":" + System.currentTimeMillis());
			tareasImpl.getTareas();
		} else {
			pbPlan.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike sincronizacion, runs the chosen steps in sequence and keeps a blocking progress
	 * dialog open until the last one reports back.
	 */
	public void sincronizacionCompress() {
		// Indeterminate and shown before any branch is chosen, so every branch must reach
		// progress.dismiss.
		progress = ProgressDialog.show(getContext(), null, "Procesando...", true);
		// With both switches on, the plan download starts inside the login callback, so it begins
		// only after login has answered, whatever the result.
		if (swtDatos.isChecked() && swtPlan.isChecked()) {
			pbDatos.setVisibility(View.VISIBLE);
			pbPlan.setVisibility(View.VISIBLE);
			LoginServiceImpl loginServiceImpl = new LoginServiceImpl(getContext(), session, new CallbackService() {
				@Override
				public void callback(String result, String mensaje) {
					pbDatos.setVisibility(View.GONE);
					SincronizacionImpl sincronizacionImpl = new SincronizacionImpl(new CallbackService() {
						@Override
						public void callback(String result, String mensaje) {
							pbPlan.setVisibility(View.GONE);
							// Only this last callback in the chain closes the progress dialog; the
							// login callback above hides only the data bar.
							progress.dismiss();
						}
					}, getContext(), session);
					sincronizacionImpl.planCompress();
				}
			});
			loginServiceImpl.login(session.getUsuario().getUserName(), session.getUsuario().getPasssword(), false);
		} else if (swtDatos.isChecked()) {

			pbDatos.setVisibility(View.VISIBLE);
			LoginServiceImpl loginServiceImpl = new LoginServiceImpl(getContext(), session, new CallbackService() {
				@Override
				public void callback(String result, String mensaje) {
					pbDatos.setVisibility(View.GONE);
					progress.dismiss();
				}
			});
			loginServiceImpl.login(session.getUsuario().getUserName(), session.getUsuario().getPasssword(), false);

		} else if (swtPlan.isChecked()) {
			pbPlan.setVisibility(View.VISIBLE);
			SincronizacionImpl sincronizacionImpl = new SincronizacionImpl(new CallbackService() {
				@Override
				public void callback(String result, String mensaje) {
					pbPlan.setVisibility(View.GONE);
					progress.dismiss();
				}
			}, getContext(), session);
			sincronizacionImpl.planCompress();
		} else {
			pbDatos.setVisibility(View.GONE);
			pbPlan.setVisibility(View.GONE);
			progress.dismiss();
		}

	}
}
