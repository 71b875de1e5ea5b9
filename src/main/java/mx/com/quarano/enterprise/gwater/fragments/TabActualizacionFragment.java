/*
 * Runs a survey form that updates one point's meter data. A background thread loads the questions
 * for the update activity and wires each one to a dropdown, a photo button or a text field, picked
 * by its position or its description. It then refills the answers from the point's latest stored
 * ticket. Answers are held on the shared LecturaBusinessAgs controller, not in the views:
 * invokeEspecificSetters and the text watchers write them there, and fillRespuestas reads them
 * back when guardarActualizacion saves. onCreateView must run before inicia or setMedidorCallback,
 * because both use the binding.
 */
package mx.com.quarano.enterprise.gwater.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.CapturaDatos;
import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.activities.ImageActivity;
import mx.com.quarano.enterprise.gwater.bussiness.LecturaBusinessAgs;
import mx.com.quarano.enterprise.gwater.callback.CallbackActualizacionActivity;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaActivity;
import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.dao.CompaniaPermisoDao;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.databinding.CustomCameraButtonBinding;
import mx.com.quarano.enterprise.gwater.databinding.CustomDropdownBinding;
import mx.com.quarano.enterprise.gwater.databinding.CustomInputTextBinding;
import mx.com.quarano.enterprise.gwater.databinding.FragmentTabActualizacionBinding;
import mx.com.quarano.enterprise.gwater.helper.TicketHelperAgs;
import mx.com.quarano.enterprise.gwater.model.Accion;
import mx.com.quarano.enterprise.gwater.model.CompaniaPermiso;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.LecturaAgs;
import mx.com.quarano.enterprise.gwater.model.Opcion;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.Respuesta;
import mx.com.quarano.enterprise.gwater.utils.ServicioFormatUtil;

/**
 * The host saves the form through the CapturaDatos entry point guardaFormulario, which runs
 * validation before anything is stored.
 */
public class TabActualizacionFragment extends Fragment implements CapturaDatos {

    private SessionBean session;
    private Punto punto;
    private long idTarea;
    private CallbackLecturaActivity callbackActivity;
    private LecturaBusinessAgs lecturaController;
    /**
     * Meter whose form is shown; when it is null, inicia leaves the form unprepared.
     */
    private LecturaAgs medidor;

    private FragmentTabActualizacionBinding binding;
    private CallbackActualizacionActivity callback;

    private AccionDAO preguntasDAO;
    private OpcionesDAO opcionesDAO;
    private CompaniaPermisoDao permisoDao;
    private TicketDetalleDAO detallesDAO;

    /**
     * Start time of the current form, reset each time inicia runs and passed to the ticket helper
     * as the capture start.
     */
    private long fechaInicial;

    /**
     * Photo for the first evidence question; it is set when a previous ticket is loaded or through
     * the public setter, and it must be non-null for both to pass evaluateForm.
     */
    private Uri EvidenciaUno;
    private Uri EvidenciaDos;

    /**
     * The watchers are kept so a later inicia run can detach them before adding new ones.
     */
    private TextWatcher observacionesWatcher;
    private TextWatcher observacionesUbicacionWatcher;

    /**
     * When true, a successful save never advances to the next meter or switches tabs.
     */
    private boolean isRelecturas;

    public TabActualizacionFragment() {
    }

    /**
     * Sets up everything through setters instead of arguments, so these values are lost if the
     * system recreates the fragment with the empty constructor. The meter is taken from the point,
     * so a point without one gives a form that inicia never fills.
     */
    public static TabActualizacionFragment getInstancia(SessionBean session,
                                                        Punto punto,
                                                        Long idTarea,
                                                        CallbackLecturaActivity activity,
                                                        LecturaBusinessAgs lecturaController,
                                                        CallbackActualizacionActivity callback,
                                                        boolean isRelecturas) {

        TabActualizacionFragment fragment = new TabActualizacionFragment();
        fragment.setSession(session);
        fragment.setPunto(punto);
        fragment.setIdTarea(idTarea);
        fragment.setCallbackActivity(activity);
        fragment.setLecturaController(lecturaController);
        fragment.setMedidor(punto.getMedidorAgs());
        fragment.setCallback(callback);
        fragment.setRelecturas(isRelecturas);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds the view with data binding; attachToParent is false because the fragment manager
        // adds the root itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_tab_actualizacion, container, false);

        // Exposes this fragment to the layout's binding expressions.
        binding.setTabActualizacionAgs(this);

        permisoDao = CompaniaPermisoDao.obtenerInstancia(getContext());
        // Resizes the window when the keyboard opens, so the text fields lower on the form stay
        // reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        inicia();

        return binding.getRoot();

    }

    /**
     * Rebuilds the whole form for the current meter, so it can run again after setMedidorCallback.
     * It does its database work off the UI thread and sends every view change back through
     * runOnUiThread.
     */
    private void inicia() {

        // Without a meter or an attached activity there is nothing to show and nothing to post to,
        // so the form is left as is.
        if (medidor == null)
            return;

        if (getActivity() == null)
            return;

        preguntasDAO = AccionDAO.obtenerInstancia(getContext());
        opcionesDAO = OpcionesDAO.obtenerInstancia(getContext());
        detallesDAO = TicketDetalleDAO.obtenerInstancia(getContext());
        final TicketDAO ticketDAO = TicketDAO.obtenerInstancia(getContext());

        // DAO queries run on this thread; each UI change is posted from it.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Taken before anything loads, so the saved start time covers the whole time the
                // form was open.
                fechaInicial = System.currentTimeMillis();

                // Giro stays hidden until a use-of-service choice passes the rules in
                // invokeEspecificSetters, or a stored ticket brings one.
                hideGiroLayout();

                // Clear the stored dropdown answers so a previous meter's answers are not saved
                // for this one.
                lecturaController.setUsoServicio(null);
                lecturaController.setGiro(null);
                lecturaController.setEstadoServicio(null);
                lecturaController.setEdificacion(null);
                lecturaController.setUbicacionMedidor(null);

                // A question's position in this list decides which layout it drives. For example,
                // i == 1 maps to layoutGiro and i == 4 to layoutEvidenciaUno, so the stored
                // question order must match getCustomLayout and getCustomPhotoLayout.
                List<Accion> preguntas = preguntasDAO.selectAcciones(Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);

                for (int i = 0; i < preguntas.size(); i++) {

                    Accion itemPregunta = preguntas.get(i);
                    final int index = i;

                    // Single-option questions at positions other than 0, 1, 2, 3 or 7 have no
                    // dropdown layout, so they are skipped.
                    if (itemPregunta.getTipo_id().equalsIgnoreCase("single_option")) {

                        CustomDropdownBinding binding = getCustomLayout(index);

                        if (binding != null) {

                            // Title shows the question marked as required, and the value label
                            // starts at the hint until something is chosen.
                            setTextOnLabel(binding.lblDropdownTitle, getResources().getString(R.string.field_required, itemPregunta.getDescripcion()));
                            setTextOnLabel(binding.lblDropdownText, getResources().getString(R.string.hint_seleccione));

                            setTextColorOnLabel(binding.lblDropdownTitle, R.color.black);

                            binding.containerDropdown.setOnClickListener(view -> {

                                List<Opcion> respuestas = new ArrayList<>();

                                // Giro options depend on the use of service chosen at click time,
                                // so choosing a different use changes the list on the next open.
                                if (itemPregunta.getDescripcion().equalsIgnoreCase("giro"))
                                    respuestas = opcionesDAO.selectOpcionesXValor(itemPregunta.getId(), lecturaController.getUsoServicio());
                                else
                                    respuestas = opcionesDAO.selectOpciones(itemPregunta.getId());

                                List<String> labels = getStringsFromModels(respuestas);
                                CharSequence[] opciones = labels.toArray(new CharSequence[labels.size()]);

                                // The dialog keeps only the descriptions; the picked text itself
                                // is stored, not an option id.
                                showOptionsDialog(opciones, index);

                            });
                        }

                    } else if (itemPregunta.getTipo_id().equalsIgnoreCase("foto")) {

                        // Photo questions at positions 4 and 5 get the two evidence buttons.
                        CustomCameraButtonBinding binding = getCustomPhotoLayout(index);
                        setTextOnLabel(binding.lblPhotoTitle, itemPregunta.getDescripcion());

                        binding.containerCamera.setOnClickListener(view -> {
                            // Capturing the photo is left to the host activity, which is told the
                            // question index.
                            callback.tomarEvidencia(index);
                        });

                        binding.containerFile.setOnClickListener(view -> {

                            // Position 4 opens the first evidence and any other photo position
                            // opens the second, matching getCustomPhotoLayout.
                            Uri uri = index == 4 ? getEvidenciaUno() : getEvidenciaDos();
                            Intent intent = new Intent(getContext(), ImageActivity.class);
                            intent.putExtra("uri", uri);

                            startActivity(intent);
                        });

                    } else if (itemPregunta.getTipo_id().equalsIgnoreCase("texto")) {

                        // Text questions are matched by description, not position, to one of the
                        // two observation fields.
                        if (itemPregunta.getDescripcion().equalsIgnoreCase("observaciones")) {

                            // Here binding is the fragment's field, because the dropdown and photo
                            // locals exist only inside their own branches.
                            CustomInputTextBinding observacionesBinding = binding.layoutObservaciones;

                            setTextOnLabel(observacionesBinding.lblTitle, itemPregunta.getDescripcion());

                            getActivity().runOnUiThread(() -> {

                                observacionesBinding.txtContent.setHint(itemPregunta.getHint());
                                observacionesBinding.txtContent.setText("");

                            });

                            // Cleared so a previous meter's text is not saved; a stored ticket
                            // further down may set it again.
                            lecturaController.setObservaciones(null);

                            // Without removing the old watcher, each inicia run would add another
                            // listener writing to the controller.
                            if (observacionesWatcher != null)
                                observacionesBinding.txtContent.removeTextChangedListener(observacionesWatcher);
                            observacionesBinding.txtContent.addTextChangedListener(observacionesWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // Stored trimmed, so text made only of spaces becomes empty
                                    // and fillRespuestas leaves it out.
                                    String opiniones = editable.toString().trim();
                                    lecturaController.setObservaciones(opiniones);
                                }
                            });

                        } else if (itemPregunta.getDescripcion().equalsIgnoreCase("Observación del medidor")) {

                            CustomInputTextBinding observacionesBinding = binding.layoutObservacionesUbicacion;

                            setTextOnLabel(observacionesBinding.lblTitle, itemPregunta.getDescripcion());

                            getActivity().runOnUiThread(() -> {

                                observacionesBinding.txtContent.setHint(itemPregunta.getHint());
                                observacionesBinding.txtContent.setText("");

                            });

                            lecturaController.setObservacionesUbicacion(null);

                            if (observacionesUbicacionWatcher != null)
                                observacionesBinding.txtContent.removeTextChangedListener(observacionesUbicacionWatcher);
                            observacionesBinding.txtContent.addTextChangedListener(observacionesUbicacionWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    String opiniones = editable.toString().trim();
                                    lecturaController.setObservacionesUbicacion(opiniones);
                                }
                            });

                        }

                    }

                }

                // Both photos start hidden and empty, so a new meter never shows or saves the last
                // meter's evidence.
                hideEvidenciaUnoData();
                hideEvidenciaDosData();

                setEvidenciaUno(null);
                setEvidenciaDos(null);

                // The latest ticket for this point and activity; 0 is treated as none, and the
                // form then stays blank.
                long idTicket = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);

                if (idTicket != 0) {

                    List<DetalleTicket> tickets = detallesDAO.selectDetalle(idTicket);
                    for (DetalleTicket detalle : tickets) {

                        Accion accion = preguntasDAO.selectAccion(detalle.getAccion());

                        // Stored answers are routed by their question's description to the same
                        // setters the dialogs use. Loading a use of service that fails the giro
                        // rules also resets giro, so a giro loaded before it is lost.
                        if (accion.getDescripcion().equalsIgnoreCase("uso de servicio")) {

                            // isDefault false makes the label show the stored text instead of the
                            // hint.
                            invokeEspecificSetters(0, detalle.getRespuesta(), false);

                        } else if (accion.getDescripcion().equalsIgnoreCase("giro")) {

                            invokeEspecificSetters(1, detalle.getRespuesta(), false);

                        } else if (accion.getDescripcion().equalsIgnoreCase("estado de servicio")) {

                            invokeEspecificSetters(2, detalle.getRespuesta(), false);

                        } else if (accion.getDescripcion().equalsIgnoreCase("tipo edificación")) {

                            invokeEspecificSetters(3, detalle.getRespuesta(), false);

                        } else if (accion.getDescripcion().equalsIgnoreCase("Ubicación del medidor")) {

                            invokeEspecificSetters(7, detalle.getRespuesta(), false);

                        } else if (accion.getDescripcion().equalsIgnoreCase("foto evidencia 1")) {

                            // Only the file name is stored, so the photo is rebuilt under the
                            // app's external Pictures folder, the same name fillRespuestas
                            // extracts when saving.
                            File foto = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), detalle.getRespuesta());
                            setEvidenciaUno(Uri.fromFile(foto));
                            showEvidenciaUnoData();

                        } else if (accion.getDescripcion().equalsIgnoreCase("foto evidencia 2")) {

                            File foto = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), detalle.getRespuesta());
                            setEvidenciaDos(Uri.fromFile(foto));
                            showEvidenciaDosData();

                        } else if (accion.getDescripcion().equalsIgnoreCase("observaciones")) {

                            lecturaController.setObservaciones(detalle.getRespuesta());
                            // Setting the field's text also fires its watcher, which stores the
                            // trimmed text again.
                            setTextOnLabel(binding.layoutObservaciones.txtContent, detalle.getRespuesta());

                            setTextColorOnLabel(binding.layoutObservaciones.lblTitle, R.color.black);

                        } else if (accion.getDescripcion().equalsIgnoreCase("Observación del medidor")) {

                            lecturaController.setObservacionesUbicacion(detalle.getRespuesta());
                            setTextOnLabel(binding.layoutObservacionesUbicacion.txtContent, detalle.getRespuesta());

                            setTextColorOnLabel(binding.layoutObservacionesUbicacion.lblTitle, R.color.black);

                        }

                    }

                }
            }
        }).start();

    }

    /**
     * These four toggles show or hide the photo check mark and its preview button together, on the
     * UI thread.
     */
    public void showEvidenciaUnoData() {
        getActivity().runOnUiThread(() -> {
            binding.layoutEvidenciaUno.imgPhotoChecked.setVisibility(View.VISIBLE);
            binding.layoutEvidenciaUno.containerFile.setVisibility(View.VISIBLE);
        });
    }

    public void showEvidenciaDosData() {
        getActivity().runOnUiThread(() -> {
            binding.layoutEvidenciaDos.imgPhotoChecked.setVisibility(View.VISIBLE);
            binding.layoutEvidenciaDos.containerFile.setVisibility(View.VISIBLE);
        });
    }

    public void hideEvidenciaUnoData() {
        getActivity().runOnUiThread(() -> {
            binding.layoutEvidenciaUno.imgPhotoChecked.setVisibility(View.GONE);
            binding.layoutEvidenciaUno.containerFile.setVisibility(View.GONE);
        });
    }

    public void hideEvidenciaDosData() {
        getActivity().runOnUiThread(() -> {
            binding.layoutEvidenciaDos.imgPhotoChecked.setVisibility(View.GONE);
            binding.layoutEvidenciaDos.containerFile.setVisibility(View.GONE);
        });
    }

    /**
     * Maps a question position to its dropdown layout; null means the position has no dropdown.
     */
    private CustomDropdownBinding getCustomLayout(int index) {

        if (index == 0)
            return binding.layoutUsoServicio;
        else if (index == 1)
            return binding.layoutGiro;
        else if (index == 2)
            return binding.layoutEstadoServicio;
        else if (index == 3)
            return binding.layoutEdificacion;
        else if (index == 7)
            return binding.layoutUbicacionMedidor;
        else
            return null;

    }

    /**
     * Maps a question position to its photo layout: 4 to the first evidence and 5 to the second.
     */
    private CustomCameraButtonBinding getCustomPhotoLayout(int index) {

        if (index == 4)
            return binding.layoutEvidenciaUno;
        else if (index == 5)
            return binding.layoutEvidenciaDos;
        else
            return null;

    }

    /**
     * Lists the options as plain text and sends the choice, or a cancel, to invokeEspecificSetters
     * for the same position.
     */
    private void showOptionsDialog(CharSequence[] opciones, final int index) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Seleccione una opción");
        builder.setItems(opciones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int opcion) {
                // opcion is the tapped row, so its text becomes both the stored answer and the
                // label.
                invokeEspecificSetters(index, opciones[opcion].toString(), false);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel clears the answer and puts the hint back, and evaluateForm then treats
                // the field as missing.
                invokeEspecificSetters(index, null, true);
                dialog.cancel();
            }
        });

        builder.show();

    }

    /**
     * Entry point from CapturaDatos; it saves only when evaluateForm passes.
     */
    @Override
    public void guardaFormulario() {
        guardarActualizacion();
    }

    /**
     * Stores one dropdown answer on the controller and shows it, with the hint shown when
     * isDefault is true. The title turns back to black either way, undoing the red from a failed
     * evaluateForm.
     */
    private void invokeEspecificSetters(int index, String opcion, boolean isDefault) {

        // For example, a cancel passes (index, null, true), so null is stored while the label
        // shows the hint text.
        String defaultValue = isDefault ? getText(R.string.hint_seleccione).toString() : opcion;

        if (index == 0) {

            lecturaController.setUsoServicio(opcion);
            setTextOnLabel(binding.layoutUsoServicio.lblDropdownText, defaultValue);
            setTextColorOnLabel(binding.layoutUsoServicio.lblDropdownTitle, R.color.black);

            // Combined, the two rules hold exactly when a use was chosen and it is not
            // "domestico", whichever use the meter was stored with. For example, "comercial" shows
            // giro, while "domestico" or a cancel hides it.
            if (validateGenericServicioRule() || validateDomesticoRule()) {

                showGiroLayout();

            } else {

                hideGiroLayout();
                // Hiding giro also clears its answer, so a stale giro is never saved under a
                // domestic use.
                invokeEspecificSetters(1, null, true);

            }

        } else if (index == 1) {

            lecturaController.setGiro(opcion);
            setTextOnLabel(binding.layoutGiro.lblDropdownText, defaultValue);
            setTextColorOnLabel(binding.layoutGiro.lblDropdownTitle, R.color.black);

        } else if (index == 2) {

            lecturaController.setEstadoServicio(opcion);
            setTextOnLabel(binding.layoutEstadoServicio.lblDropdownText, defaultValue);
            setTextColorOnLabel(binding.layoutEstadoServicio.lblDropdownTitle, R.color.black);

        } else if (index == 3) {

            lecturaController.setEdificacion(opcion);
            setTextOnLabel(binding.layoutEdificacion.lblDropdownText, defaultValue);
            setTextColorOnLabel(binding.layoutEdificacion.lblDropdownTitle, R.color.black);

        } else if (index == 7) {

            lecturaController.setUbicacionMedidor(opcion);
            setTextOnLabel(binding.layoutUbicacionMedidor.lblDropdownText, defaultValue);
            setTextColorOnLabel(binding.layoutUbicacionMedidor.lblDropdownTitle, R.color.black);

        }

    }

    /**
     * True when the meter was stored with a non-domestic use and the chosen use is non-null and
     * not "domestico".
     */
    private boolean validateGenericServicioRule() {

        String generic = ServicioFormatUtil.guessDescripcionFromClave(medidor.getUsoDeServicio());
        if (generic.equalsIgnoreCase("domestico")) {
            return false;
        }

        if (lecturaController.getUsoServicio() == null)
            return false;

        if (lecturaController.getUsoServicio().equalsIgnoreCase("domestico"))
            return false;

        return true;

    }

    /**
     * True when the meter was stored as domestic and a different, non-null use was chosen.
     */
    private boolean validateDomesticoRule() {

        String descripcion = ServicioFormatUtil.guessDescripcionFromClave(medidor.getUsoDeServicio());
        if (!descripcion.equalsIgnoreCase("domestico"))
            return false;

        if (lecturaController.getUsoServicio() == null)
            return false;

        if (lecturaController.getUsoServicio().equalsIgnoreCase("domestico"))
            return false;

        return true;
    }

    private void showGiroLayout() {
        getActivity().runOnUiThread(() -> {
            binding.layoutGiro.parentContainer.setVisibility(View.VISIBLE);
        });
    }

    private void hideGiroLayout() {
        getActivity().runOnUiThread(() -> {
            binding.layoutGiro.parentContainer.setVisibility(View.GONE);
        });
    }

    /**
     * Keeps the option order, so the row tapped in showOptionsDialog matches this list's index.
     */
    private List<String> getStringsFromModels(List<Opcion> respuestas) {

        List<String> values = new ArrayList<>();

        for (Opcion respuesta : respuestas)
            values.add(respuesta.getDescripcion());

        return values;

    }

    /**
     * Posts the change because most callers run on inicia's background thread.
     */
    private void setTextOnLabel(final TextView label, final String text) {
        getActivity().runOnUiThread(() -> label.setText(text));
    }

    private void setTextColorOnLabel(TextView label, int colorRes) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> label.setTextColor(activity.getResources().getColor(colorRes)));
        }
    }

    /**
     * Builds the answers to save by walking the same question list as inicia and matching
     * descriptions. Dropdown answers are added even when null, but the three free-text or location
     * answers only when non-empty.
     */
    private List<Respuesta> fillRespuestas() {

        List<Respuesta> respuestas = new ArrayList<>();

        for (Accion itemPregunta : preguntasDAO.selectAcciones(Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS)) {

            if (itemPregunta.getDescripcion().equalsIgnoreCase("Uso de servicio")) {

                respuestas.add(new Respuesta(itemPregunta.getId(), lecturaController.getUsoServicio(), 0L));

            } else if (itemPregunta.getDescripcion().equalsIgnoreCase("Giro")) {

                // Giro is added even while hidden, holding null after hideGiroLayout cleared it.
                respuestas.add(new Respuesta(itemPregunta.getId(), lecturaController.getGiro(), 0L));

            } else if (itemPregunta.getDescripcion().equalsIgnoreCase("Estado de servicio")) {

                respuestas.add(new Respuesta(itemPregunta.getId(), lecturaController.getEstadoServicio(), 0L));

            } else if (itemPregunta.getDescripcion().equalsIgnoreCase("Tipo edificación")) {

                respuestas.add(new Respuesta(itemPregunta.getId(), lecturaController.getEdificacion(), 0L));

            } else if (itemPregunta.getDescripcion().equalsIgnoreCase("Foto evidencia 1")) {

                // Runs only after evaluateForm has required both photos. For example, a Uri string
                // ending in "Pictures/abc.jpg" yields "abc.jpg", which inicia later resolves
                // against the Pictures folder.
                File foto = new File(getEvidenciaUno().toString());
                respuestas.add(new Respuesta(itemPregunta.getId(), foto.getName(), 0L));

            } else if (itemPregunta.getDescripcion().equalsIgnoreCase("Foto evidencia 2")) {

                File foto = new File(getEvidenciaDos().toString());
                respuestas.add(new Respuesta(itemPregunta.getId(), foto.getName(), 0L));

            } else if (itemPregunta.getDescripcion().equalsIgnoreCase("observaciones")) {

                if (lecturaController.getObservaciones() != null && !lecturaController.getObservaciones().isEmpty()) {
                    respuestas.add(new Respuesta(itemPregunta.getId(), lecturaController.getObservaciones(), 0L));
                }

            } else if (itemPregunta.getDescripcion().equalsIgnoreCase("Ubicación del medidor")) {

                if (lecturaController.getUbicacionMedidor() != null && !lecturaController.getUbicacionMedidor().isEmpty()) {
                    respuestas.add(new Respuesta(itemPregunta.getId(), lecturaController.getUbicacionMedidor(), 0L));
                }

            } else if (itemPregunta.getDescripcion().equalsIgnoreCase("Observación del medidor")) {

                if (lecturaController.getObservacionesUbicacion() != null && !lecturaController.getObservacionesUbicacion().isEmpty()) {
                    respuestas.add(new Respuesta(itemPregunta.getId(), lecturaController.getObservacionesUbicacion(), 0L));
                }

            }

        }

        return respuestas;

    }

    /**
     * Validates, saves through TicketHelperAgs with the start time from inicia, and then may move
     * the host on.
     */
    public void guardarActualizacion() {

        if (!evaluateForm()) {
            return;
        }

        TicketHelperAgs helper = new TicketHelperAgs(getContext(), session);
        List<Respuesta> respuestas = fillRespuestas();
        // All answers are saved at once; nothing is written while the user edits.
        helper.guardaTicketActualizacionAgs(punto, respuestas, idTarea, fechaInicial);

        Toast.makeText(getContext(), "Catastro actualizado", Toast.LENGTH_LONG).show();

        // Auto-advance happens only outside re-reading mode and only when this company setting is
        // "1" or "2". Otherwise the user stays on this form after saving.
        CompaniaPermiso permiso = permisoDao.selectByPropidedad("activacion_catastro_usuarios");
        if (!isRelecturas && permiso != null && (permiso.getValor().equalsIgnoreCase("1") || permiso.getValor().equalsIgnoreCase("2"))) {
            callbackActivity.siguienteMedidor();
            callbackActivity.selectTabLectura();
        }

    }

    /**
     * Marks each missing required title red, and returns false when a field or a photo is missing.
     */
    private boolean evaluateForm() {

        // Required fields:
        //   1. Uso de servicio.
        //   2. Giro, only while its layout is visible.
        //   3. Estado de servicio.
        //   4. Tipo edificación.
        // Both evidence photos are required as well.

        boolean pass = true;

        if (TextUtils.isEmpty(lecturaController.getUsoServicio())) {

            pass = false;
            // The red stays until invokeEspecificSetters sets that field again.
            binding.layoutUsoServicio.lblDropdownTitle.setTextColor(getResources().getColor(R.color.rojo_pendietes));

        } else {

            // Giro is checked only when a use is filled and the giro layout is visible.
            if (binding.layoutGiro.parentContainer.getVisibility() == View.VISIBLE) {

                if (TextUtils.isEmpty(lecturaController.getGiro())) {

                    pass = false;
                    binding.layoutGiro.lblDropdownTitle.setTextColor(getResources().getColor(R.color.rojo_pendietes));

                }

            }

        }

        if (TextUtils.isEmpty(lecturaController.getEstadoServicio())) {

            pass = false;
            binding.layoutEstadoServicio.lblDropdownTitle.setTextColor(getResources().getColor(R.color.rojo_pendietes));

        }

        if (TextUtils.isEmpty(lecturaController.getEdificacion())) {

            pass = false;
            binding.layoutEdificacion.lblDropdownTitle.setTextColor(getResources().getColor(R.color.rojo_pendietes));

        }

        // The toast is about dropdowns only; the photos get their own dialog below, so both can
        // appear together.
        if (!pass) {
            Toast.makeText(getActivity(), "Responder campos requeridos para finalizar", Toast.LENGTH_SHORT).show();
        }

        // Checked even when fields already failed, so the user learns about every problem in one
        // attempt.
        if (getEvidenciaUno() == null || getEvidenciaDos() == null) {

            pass = false;

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.app_name))
                    .setMessage("Las fotos de evidencia son obligatorias para continuar.")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                    });
            builder.show();

        }

        return pass;

    }

    /* Basic setters and getters */

    public SessionBean getSession() {
        return session;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    public Punto getPunto() {
        return punto;
    }

    public void setPunto(Punto punto) {
        this.punto = punto;
    }

    public long getIdTarea() {
        return idTarea;
    }

    public void setIdTarea(long idTarea) {
        this.idTarea = idTarea;
    }

    public CallbackLecturaActivity getCallbackActivity() {
        return callbackActivity;
    }

    public void setCallbackActivity(CallbackLecturaActivity callbackActivity) {
        this.callbackActivity = callbackActivity;
    }

    public LecturaBusinessAgs getLecturaController() {
        return lecturaController;
    }

    public void setLecturaController(LecturaBusinessAgs lecturaController) {
        this.lecturaController = lecturaController;
    }

    public LecturaAgs getMedidor() {
        return medidor;
    }

    public void setMedidor(LecturaAgs medidor) {
        this.medidor = medidor;
    }

    /**
     * Switches to another meter and rebuilds the form from scratch, clearing answers and reloading
     * that point's latest ticket; it needs the view to be created first.
     */
    public void setMedidorCallback(LecturaAgs medidor) {
        this.medidor = medidor;
        inicia();
    }

    public void setCallback(CallbackActualizacionActivity callback) {
        this.callback = callback;
    }

    /**
     * Setting a photo here does not show its check mark; that needs showEvidenciaUnoData or
     * showEvidenciaDosData.
     */
    public void setEvidenciaUno(Uri evidenciaUno) {
        EvidenciaUno = evidenciaUno;
    }

    public Uri getEvidenciaUno() {
        return EvidenciaUno;
    }

    public void setEvidenciaDos(Uri evidenciaDos) {
        EvidenciaDos = evidenciaDos;
    }

    public Uri getEvidenciaDos() {
        return EvidenciaDos;
    }

    public void setRelecturas(boolean relecturas) {
        isRelecturas = relecturas;
    }

}
