/*
 * Shows a location form for one punto, with a required single-option meter location and a
 * free-text observation, and saves the answers as a ticket. A caller builds it through
 * getInstancia, whose setters fill the fields that init reads; onCreateView inflates the binding
 * and calls init, which loads the questions for the location activity on a worker thread, wires
 * the views and restores answers from the latest saved ticket. The chosen values live in the
 * shared LecturaBusinessAgs, not in the views; guardarUbicacion validates them, builds Respuesta
 * objects, saves the ticket, updates the account observation and may move the host activity on to
 * the next meter.
 */
package mx.com.quarano.enterprise.gwater.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.bussiness.LecturaBusinessAgs;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaActivity;
import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.dao.CuentaDao;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding;
import mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding;
import mx.com.quarano.enterprise.gwater.databinding.FragmentTabUbicacionBinding;
import mx.com.quarano.enterprise.gwater.helper.TicketHelperAgs;
import mx.com.quarano.enterprise.gwater.model.Accion;
import mx.com.quarano.enterprise.gwater.model.Cuenta;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.LecturaAgs;
import mx.com.quarano.enterprise.gwater.model.Opcion;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.Respuesta;

public class TabUbicacionFragment extends Fragment {
    private SessionBean session;
    private Punto punto;
    private long idTarea;
    private LecturaAgs medidor;
    private AccionDAO preguntasDAO;
    private TicketDetalleDAO detallesDAO;
    private OpcionesDAO opcionesDAO;
    /**
     * Shared holder of the answers: the dropdown dialog, the text watcher and restored ticket
     * details write to it, and evaluateForm, fillRespuestas and updateAccount read from it.
     */
    private LecturaBusinessAgs lecturaController;
    /**
     * Set when init's worker thread starts and passed to guardaTicket as the start time of this
     * capture, so each new run of init moves it forward.
     */
    private long fechaInicial;
    private boolean isRelecturas;
    private CallbackLecturaActivity callbackActivity;
    private FragmentTabUbicacionBinding binding;
    /**
     * Kept so that a repeated init can remove the previous watcher before adding a new one;
     * without that, every setMedidorCallback would stack another listener on the same input.
     */
    private TextWatcher observacionesUbicacionWatcher;

    /**
     * Values are handed over through setters instead of arguments, so they live only in memory on
     * this instance. punto must not be null because its meter is read here, and idTarea is unboxed
     * when passed to setIdTarea, so a null Long throws.
     */
    public static TabUbicacionFragment getInstancia(SessionBean session, Punto punto, Long idTarea,
                                                    LecturaBusinessAgs lecturaBusinessAgs, CallbackLecturaActivity callbackActivity, boolean isRelecturas) {
        TabUbicacionFragment agsTab = new TabUbicacionFragment();
        agsTab.setIdTarea(idTarea);
        agsTab.setPunto(punto);
        agsTab.setMedidor(punto.getMedidorAgs());
        agsTab.setLecturaController(lecturaBusinessAgs);
        agsTab.setSession(session);
        agsTab.setRelecturas(isRelecturas);
        agsTab.setCallbackActivity(callbackActivity);
        return agsTab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before init runs, since init reaches every view through it;
        // setTabUbicacionAgs exposes this fragment to the layout's binding expressions.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_ubicacion, container, false);
        binding.setTabUbicacionAgs(this);

        init();

        return binding.getRoot();
    }

    /**
     * With no medidor, or once the pager has let go of this tab, this does nothing and the tab
     * stays empty; setMedidorCallback calls it again once a medidor is set. The DAO queries run on
     * a background thread, and view text is set through setTextOnLabel.
     */
    private void init() {
        if(medidor == null) {
            return;
        }

        if(getActivity() == null)
            return;

        final Activity activity = getActivity();
        // The DAOs are fetched on the calling thread, where getContext is still valid; the worker
        // thread below uses these captured references.
        preguntasDAO = AccionDAO.obtenerInstancia(getContext());
        opcionesDAO = OpcionesDAO.obtenerInstancia(getContext());
        detallesDAO = TicketDetalleDAO.obtenerInstancia(getContext());
        TicketDAO ticketDAO = TicketDAO.obtenerInstancia(getContext());

        new Thread(new Runnable() {
            @Override
            public void run() {
                fechaInicial = System.currentTimeMillis();
                // Each question's position in this list selects its view through getCustomLayout,
                // so only the question at index 0 can get a dropdown.
                List<Accion> preguntas = preguntasDAO.selectAcciones(Constantes.ID_ACTIVIDAD_UBICACION_AGS);
                CustomDropdownBinding productoDropDown;

                for(int i=0; i<preguntas.size(); i++) {
                    final int finalIndex = i;
                    final Accion pregunta = preguntas.get(i);

                    // For a single_option question with a layout, the title shows the
                    // required-field text and the value shows the select hint; positions without a
                    // layout are skipped.
                    if(pregunta.getTipo_id().equalsIgnoreCase("single_option")) {
                        productoDropDown = getCustomLayout(i);
                        if (productoDropDown == null) {
                            continue;
                        }

                        setTextOnLabel(productoDropDown.lblDropdownTitle, activity.getResources().getString(R.string.field_required, pregunta.getDescripcion()));
                        setTextOnLabel(productoDropDown.lblDropdownText, activity.getResources().getString(R.string.hint_seleccione));
                        setTextColorOnLabel(productoDropDown.lblDropdownTitle, R.color.black);
                        // Options are queried again on every click, so the dialog always lists
                        // what OpcionesDAO holds at that moment.
                        productoDropDown.containerDropdown.setOnClickListener(v -> {
                            List<Opcion> opciones = new ArrayList<>();
                            opciones = opcionesDAO.selectOpciones(pregunta.getId());
                            List<String> opcionesList = getStringsFromModels(opciones);

                            // toArray fills the presized array in list order, so the dialog's
                            // which index matches the option's position.
                            CharSequence optionsItems[] = new CharSequence[opcionesList.size()];
                            optionsItems = opcionesList.toArray(optionsItems);
                            showOptionsDialog(optionsItems, finalIndex);
                        });
                    } else if(pregunta.getTipo_id().equalsIgnoreCase("texto")) {
                        // Only the text question described as Observación del medidor is bound to
                        // the single observation input; any other texto question is ignored.
                        if(!pregunta.getDescripcion().equalsIgnoreCase("Observación del medidor")) {
                            continue;
                        }

                        CustomInputTextBinding tabObservacionesBinding = binding.layoutObservacionesUbicacion;
                        setTextOnLabel(tabObservacionesBinding.lblTitle, pregunta.getDescripcion());

                        activity.runOnUiThread(() -> {
                            tabObservacionesBinding.txtContent.setHint(pregunta.getHint());

                            //clear default empty value
                            tabObservacionesBinding.txtContent.setText("");
                        });

                        // Cleared before the watcher is attached so an observation from an earlier
                        // meter is not kept; restoring from the ticket below can set it again.
                        lecturaController.setObservacionesUbicacion(null);
                        if (observacionesUbicacionWatcher != null)
                            tabObservacionesBinding.txtContent.removeTextChangedListener(observacionesUbicacionWatcher);
                        tabObservacionesBinding.txtContent.addTextChangedListener(observacionesUbicacionWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The trimmed text is stored on every edit; an emptied field
                                // stores an empty string, which fillRespuestas treats like null
                                // and leaves out.
                                String value = s.toString().trim();
                                lecturaController.setObservacionesUbicacion(value);
                            }
                        });
                    }
                }

                // A result of 0 skips restoring, leaving the form with its defaults.
                long idTicket = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_UBICACION_AGS);
                if(idTicket != 0) {
                    List<DetalleTicket> detalles = detallesDAO.selectDetalle(idTicket);
                    DetalleTicket detalle;

                    for(int i=0; i<detalles.size(); i++) {
                        detalle = detalles.get(i);
                        Accion pregunta = preguntasDAO.selectAccion(detalle.getAccion());

                        // Details are matched back to questions by description; a saved location
                        // goes through the same setter as a dialog pick, at index 0.
                        if (pregunta.getDescripcion().equalsIgnoreCase("Ubicación del medidor")) {
                            invokeEspecificSetters(0, detalle.getRespuesta(), false);
                        } else if(pregunta.getDescripcion().equalsIgnoreCase("Observación del medidor")) {
                            lecturaController.setObservacionesUbicacion(detalle.getRespuesta());
                            // The text is posted to the UI thread, and setting it fires the
                            // watcher, which stores the trimmed text in the controller again.
                            setTextOnLabel(binding.layoutObservacionesUbicacion.txtContent, detalle.getRespuesta());
                            setTextColorOnLabel(binding.layoutObservacionesUbicacion.lblTitle, R.color.black);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Maps a question's position to its dropdown layout; index 0 is the only one with a layout,
     * and every other index returns null so init skips it.
     */
    private CustomDropdownBinding getCustomLayout(int index) {
        switch (index){
            case 0:
                return binding.layoutUbicacionMedidor;
        }

        return null;
    }

    /**
     * Posts the change to the UI thread so init's worker thread can call it; when the fragment has
     * no activity the update is dropped.
     */
    private void setTextOnLabel(TextView label, String message) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> label.setText(message));
        }
    }

    /**
     * Same posting rule as setTextOnLabel; the color resource is resolved on the UI thread.
     */
    private void setTextColorOnLabel(TextView label, int colorRes) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> label.setTextColor(activity.getResources().getColor(colorRes)));
        }
    }

    /**
     * Keeps the order of the options, so dialog positions line up with the list from opcionesDAO.
     */
    private List<String> getStringsFromModels(List<Opcion> respuestas) {
        List<String> strings = new ArrayList<>();
        for(Opcion respuesta : respuestas) {
            strings.add(respuesta.getDescripcion());
        }

        return strings;
    }

    /**
     * Picking an item stores its text as the answer for finalIndex; Cancelar stores null and puts
     * the hint back. Closing the dialog by back press or an outside touch calls neither listener,
     * so the answer stays as it was.
     */
    private void showOptionsDialog(CharSequence[] opciones, int finalIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Seleccione una opción");

        builder.setItems(opciones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                invokeEspecificSetters(finalIndex, opciones[which].toString(), false);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                invokeEspecificSetters(finalIndex, null, true);
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * title is the text shown on the dropdown: the answer, or the select hint when isDefault.
     * Example: Cancelar passes (0, null, true), so the answer becomes null and the label reads the
     * hint. Any index other than 0 does nothing.
     */
    private void invokeEspecificSetters(int index, String respuesta, boolean isDefault) {
        String title;
        title = isDefault ? getText(R.string.hint_seleccione).toString() : respuesta;
        switch (index) {
            case 0:
                lecturaController.setUbicacionMedidor(respuesta);
                setTextOnLabel(binding.layoutUbicacionMedidor.lblDropdownText, title);
                setTextColorOnLabel(binding.layoutUbicacionMedidor.lblDropdownTitle, R.color.black);
                break;
        }
    }

    /**
     * Reloads the questions on the calling thread and adds one Respuesta per question whose stored
     * answer is non-empty, so an unanswered observation is not saved.
     */
    private List<Respuesta> fillRespuestas() {
        List<Respuesta> respuestas = new ArrayList<>();
        preguntasDAO = AccionDAO.obtenerInstancia(getContext());
        List<Accion> preguntas = preguntasDAO.selectAcciones(Constantes.ID_ACTIVIDAD_UBICACION_AGS);
        Accion pregunta;
        Respuesta respuesta;

        for(int i=0; i<preguntas.size(); i++) {
            pregunta = preguntas.get(i);
            if(pregunta.getDescripcion().equalsIgnoreCase("Ubicación del medidor")) {
                if (lecturaController.getUbicacionMedidor() != null && !lecturaController.getUbicacionMedidor().isEmpty()) {
                    respuesta = new Respuesta(pregunta.getId(), lecturaController.getUbicacionMedidor(), 0L);
                    respuestas.add(respuesta);
                }
            } else if(pregunta.getDescripcion().equalsIgnoreCase("Observación del medidor")) {
                if (lecturaController.getObservacionesUbicacion() != null && !lecturaController.getObservacionesUbicacion().isEmpty()) {
                    respuesta = new Respuesta(pregunta.getId(), lecturaController.getObservacionesUbicacion(), 0L);
                    respuestas.add(respuesta);
                }
            }
        }

        return respuestas;
    }

    /**
     * Stops when evaluateForm fails. Otherwise the ticket is saved with the time init started, the
     * account observation is updated, and, unless in re-reading mode, the host switches to the
     * lectura tab and then to the next meter.
     */
    public void guardarUbicacion() {
        if(!evaluateForm()) {
            return;
        }

        TicketHelperAgs ticketHelperAgs = new TicketHelperAgs(getContext(), session);
        List<Respuesta> respuestasLecturas = fillRespuestas();

        ticketHelperAgs.guardaTicket(punto, respuestasLecturas, idTarea, fechaInicial, Constantes.ID_ACTIVIDAD_UBICACION_AGS);
        updateAccount();

        Toast.makeText(getContext(), "Ubicación del medidor actualizado", Toast.LENGTH_LONG).show();

        if(!isRelecturas) {
            callbackActivity.selectTabLectura();
            callbackActivity.siguienteMedidor();
        }
    }

    /**
     * Writes the current observation, which may be null or empty, onto the account of the current
     * meter; medidor must be non-null here.
     */
    public void updateAccount() {
        CuentaDao cuentaDao = CuentaDao.obtenerInstancia(getContext());
        Cuenta cuenta = new Cuenta();
        cuenta.setCuenta(medidor.getCuenta());
        cuenta.setObservacion(lecturaController.getObservacionesUbicacion());

        cuentaDao.updateAccount(cuenta);
    }

    /**
     * Only the location is required; when it is empty its title turns red, and a later pick turns
     * it black again through invokeEspecificSetters.
     */
    private boolean evaluateForm() {
        boolean isValid = true;

        if(TextUtils.isEmpty(lecturaController.getUbicacionMedidor())) {
            binding.layoutUbicacionMedidor.lblDropdownTitle.setTextColor(getResources().getColor(R.color.rojo_pendietes));
            isValid = false;
        }

        if(!isValid) {
            Toast.makeText(getActivity(), "Responder campos requeridos para finalizar", Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    public void setPunto(Punto punto) {
        this.punto = punto;
    }

    public void setIdTarea(long idTarea) {
        this.idTarea = idTarea;
    }

    public void setMedidor(LecturaAgs medidor) {
        this.medidor = medidor;
    }

    /**
     * Unlike setMedidor, this runs init again, which resets the observation, rewires the listeners
     * and restores answers from the latest ticket for punto.
     */
    public void setMedidorCallback(LecturaAgs medidor) {
        this.medidor = medidor;

        init();
    }

    public void setLecturaController(LecturaBusinessAgs lecturaController) {
        this.lecturaController = lecturaController;
    }

    public void setRelecturas(boolean relecturas) {
        isRelecturas = relecturas;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    public void setCallbackActivity(CallbackLecturaActivity callbackActivity) {
        this.callbackActivity = callbackActivity;
    }
}
