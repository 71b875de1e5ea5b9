/*
 * Dialog fragment that acts as the View of the UpdatePunto use case. onCreate reads idPunto,
 * cuenta and idUser from the arguments and builds the presenter. onCreateView wires the buttons,
 * shows the session's last location and asks the presenter for the punto's coordinates. The
 * presenter's reply either fills in the coordinates or the no-location text and enables the
 * buttons. A save leads to a confirmation that notifies the callback and continues the capture.
 */
package mx.com.quarano.enterprise.gwater.view.dialogfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.callback.CallbackCoordenadas;
import mx.com.quarano.enterprise.gwater.presenter.usecase.UpdatePuntoPresenter;
import mx.com.quarano.enterprise.gwater.presenter.usecase.UpdatePuntoUseCase;

/**
 * Shows a punto's stored location (or that it has none) next to the user's last location, and lets
 * the user replace the punto's location with their own. After a successful update the caller's
 * CallbackCoordenadas is told. The presenter answers from background threads, so those answers
 * are posted to the main thread.
 */
public class ActualizarPuntoDialogFragment extends DialogFragment implements UpdatePuntoUseCase.View {

    /**
     * Main-looper handler through which the confirmation, coordinates, progress and no-location
     * callbacks run their view changes.
     */
    private final Handler ui = new Handler(Looper.getMainLooper());
    private UpdatePuntoUseCase.Presenter presenter;
    /**
     * Kept only as a field, not in the arguments Bundle, so a fragment the system recreates has a
     * null callback; the confirmation checks for null before using it.
     */
    private CallbackCoordenadas callback;
    private long idPunto;
    private String cuenta;
    private long idUser;

    private TextView txtCoordenadasPunto;
    private ProgressBar progress;
    private View layoutBotonesPrincipales, layoutBotonesEdicion;
    private Button btnEditar, btnContinuar;

    public static ActualizarPuntoDialogFragment newInstance(long idPunto, String cuenta, long idUser,
                                                            CallbackCoordenadas callback) {
        ActualizarPuntoDialogFragment dialog = new ActualizarPuntoDialogFragment();
        Bundle args = new Bundle();
        args.putLong("idPunto", idPunto);
        args.putString("cuenta", cuenta);
        args.putLong("idUser", idUser);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built other than through newInstance; idPunto
        // and idUser then stay 0 and cuenta stays null.
        Bundle args = getArguments();
        if (args != null) {
            idPunto = args.getLong("idPunto");
            cuenta = args.getString("cuenta");
            idUser = args.getLong("idUser");
        }
        // Built here, before the view exists, so it is ready when onCreateView asks for
        // coordinates.
        presenter = new UpdatePuntoPresenter(this, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_actualizar_punto, container, false);
        txtCoordenadasPunto = view.findViewById(R.id.txt_coordenadas_punto);
        progress = view.findViewById(R.id.progress_coordenadas);
        layoutBotonesPrincipales = view.findViewById(R.id.layout_botones_principales);
        layoutBotonesEdicion = view.findViewById(R.id.layout_botones_edicion);
        btnEditar = view.findViewById(R.id.btn_editar_ubicacion);
        btnContinuar = view.findViewById(R.id.btn_continuar_captura);

        TextView txtUbicacionUsuario = view.findViewById(R.id.txt_ubicacion_usuario);
        // Casts the Application object, so the app's Application class must be SessionBean.
        SessionBean session = (SessionBean) requireActivity().getApplication();
        txtUbicacionUsuario.setText(getString(R.string.actualizar_punto_ubicacion_usuario,
                session.getLastLatitude(), session.getLastLongitude()));

        btnEditar.setOnClickListener(v -> showEditAddressButtons());
        btnContinuar.setOnClickListener(v -> continueCapture());
        view.findViewById(R.id.btn_cancelar_edicion).setOnClickListener(v -> showMainButtons());
        view.findViewById(R.id.btn_guardar_ubicacion).setOnClickListener(v -> {
            progress.setVisibility(View.VISIBLE);
            // The session's last latitude and longitude are parsed from text, so a missing or
            // non-numeric value throws NumberFormatException on the click. The punto receives the
            // user's position, with the app name passed along to the presenter.
            presenter.updatePuntoData(Double.parseDouble(session.getLastLatitude()),
                    Double.parseDouble(session.getLastLongitude()), idPunto, idUser,
                    getString(R.string.app_name));
        });

        // Requested only after all views are looked up, because the reply touches
        // txtCoordenadasPunto, progress and both buttons.
        getCoordinates(idPunto, cuenta);
        return view;
    }

    @Override
    public void onDestroy() {
        // Lets the presenter release its work before the fragment itself is destroyed.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showEditAddressButtons() {
        layoutBotonesPrincipales.setVisibility(View.GONE);
        layoutBotonesEdicion.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMainButtons() {
        layoutBotonesEdicion.setVisibility(View.GONE);
        layoutBotonesPrincipales.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableButtons() {
        // Called from both replies to getCoordinates, once the punto's location, or the lack of
        // one, is shown.
        btnEditar.setEnabled(true);
        btnContinuar.setEnabled(true);
    }

    @Override
    public void continueCapture() {
        presenter.continueCapture();
    }

    @Override
    public void showConfirmAddressDialog() {
        ui.post(() -> {
            progress.setVisibility(View.GONE);
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the posted work runs.
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.actualizar_punto_confirmacion)
                    .setCancelable(false)
                    .setPositiveButton("Aceptar", (dialog, which) -> {
                        // The caller hears of the update before continueCapture hands control back
                        // to the presenter.
                        if (callback != null) callback.update();
                        continueCapture();
                    })
                    .show();
        });
    }

    @Override
    public void closeView() {
        // Unlike the other presenter callbacks, this one does not go through the handler, so it
        // runs on whatever thread calls it.
        dismiss();
    }

    @Override
    public void refreshCoordinatesPunto(double latitude, double longitude) {
        ui.post(() -> {
            // Values are shown through String.valueOf, so 19.4326 appears as written and a whole
            // number such as 19 appears as 19.0.
            txtCoordenadasPunto.setText(getString(R.string.actualizar_punto_coordenadas,
                    String.valueOf(latitude), String.valueOf(longitude)));
            progress.setVisibility(View.GONE);
            enableButtons();
        });
    }

    @Override
    public void hideProgress() {
        // Posted like the other presenter callbacks, so the presenter may call it from any thread.
        ui.post(() -> progress.setVisibility(View.GONE));
    }

    @Override
    public void getCoordinates(long idPunto, String numCuenta) {
        presenter.getCoordinates(idPunto, numCuenta);
    }

    @Override
    public void showUserLocation() {
        ui.post(() -> {
            // Used when the punto has no stored location; the buttons are then enabled just as
            // they are for a found location.
            txtCoordenadasPunto.setText(R.string.actualizar_punto_sin_ubicacion);
            enableButtons();
        });
    }
}
