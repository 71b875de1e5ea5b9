/*
 * Builds a registration tab where a worker records a phone number and a photo for one point, both
 * stored as answers of a ticket (the capture). When the view is created, init loads the questions
 * for the activity name. A background thread then either reuses the point's latest ticket for that
 * activity or creates a new one, and builds the form from the questions and any stored answers.
 * The phone and photo views are wired on the UI thread. Typing and camera results write answers
 * into the form fields and the shared RegistroTelefonoModel, validate checks them, and saveCapture
 * compresses the photos, persists the fields under the capture id and tells the host to move on.
 */
package mx.com.quarano.enterprise.gwater.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.activities.ImageActivity;
import mx.com.quarano.enterprise.gwater.bussiness.RegistroTelefonoModel;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaActivity;
import mx.com.quarano.enterprise.gwater.components.CaptureManager;
import mx.com.quarano.enterprise.gwater.components.FormManager;
import mx.com.quarano.enterprise.gwater.components.MediaCallback;
import mx.com.quarano.enterprise.gwater.components.ResultValidation;
import mx.com.quarano.enterprise.gwater.dao.AccionDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.databinding.FragmentTabRegistroBinding;
import mx.com.quarano.enterprise.gwater.forms.FormData;
import mx.com.quarano.enterprise.gwater.forms.FormField;
import mx.com.quarano.enterprise.gwater.helper.ImageHelper;
import mx.com.quarano.enterprise.gwater.model.Accion;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.Ticket;

public class TabRegistroTelefonoFragment extends Fragment implements ValidateForm {
    private static final String TAG = TabRegistroTelefonoFragment.class.getSimpleName();
    /**
     * Used both to select the questions and to find the point's last ticket, so it must match the
     * stored activity name exactly.
     */
    public static final String NOMBRE_ACTIVIDAD = "Registro de teléfono";
    public static final int REQUEST_FOTO = 6605;
    
    // DATO
    private AccionDAO preguntasDAO;

    SessionBean session;
    Punto punto;
    long idTarea;

    // COMPONENTES
    RelativeLayout containerPhoto, showImage;
    EditText phoneField;
    TextView phoneTitle, photoTitle;

    /**
     * Supplied by the caller and holds the current phone text, photo file name and photo uri shown
     * by the views.
     */
    RegistroTelefonoModel telefonoModel;

    private CallbackLecturaActivity callbackActivity;
    TicketDAO ticketDAO;
    TicketDetalleDAO ticketDetalleDAO;

    CaptureManager captureManager;
    FormData formData;
    /**
     * Ticket whose id is copied into formData; every answer saved by saveCapture belongs to it.
     */
    Ticket capture;
    FragmentTabRegistroBinding binding;
    MediaCallback mediaCallback;

    public TabRegistroTelefonoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TabRegistroTelefonoFragment.
     */
    public static TabRegistroTelefonoFragment getInstancia(SessionBean session,
                                                           Punto punto,
                                                           long idBloque,
                                                           MediaCallback mediaCallback,
                                                           CallbackLecturaActivity callbackLecturaActivity,
                                                           RegistroTelefonoModel telefonoModel) {
        // The setters must run before onCreateView, because init reads punto, session, idTarea,
        // telefonoModel and mediaCallback from these fields.
        TabRegistroTelefonoFragment fragment = new TabRegistroTelefonoFragment();
        fragment.setSession(session);
        fragment.setPunto(punto);
        fragment.setIdTarea(idBloque);
        fragment.setCallbackActivity(callbackLecturaActivity);
        fragment.setTelefonoModel(telefonoModel);
        fragment.setMediaCallback(mediaCallback);
        return fragment;
    }

    public void setMediaCallback(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before init, whose UI-thread runnables look up views inside
        // binding.layoutTelefono and binding.layoutFoto.
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_tab_registro, container, false);
        init();
        return binding.getRoot();
    }

    private void init() {
        preguntasDAO = AccionDAO.obtenerInstancia(getContext());
        ticketDAO=TicketDAO.obtenerInstancia(getContext());
        ticketDetalleDAO=TicketDetalleDAO.obtenerInstancia(getContext());

        List<Accion> preguntas=preguntasDAO.selectByActividadName(NOMBRE_ACTIVIDAD);
        // With no questions nothing is built: formData, capture and captureManager stay null and
        // no listeners are attached.
        if (preguntas.size() == 0) {
            Log.e(TAG,"no existen preguntas par ala tarea "+NOMBRE_ACTIVIDAD);
            return;
        }
        // Database reads and ticket creation run off the main thread, and every view is touched
        // only through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final FragmentActivity activity = getActivity();
                // The fragment may already be detached when the thread starts; in that case no
                // form is built.
                if (activity == null) {
                    return;
                }
                // A result of 0 means the point has no earlier ticket for this activity, so
                // detalleTickets stays empty and every field starts unanswered.
                long idCapture = ticketDAO.lastTicketByActividadName(punto.getId(),NOMBRE_ACTIVIDAD);
                List<DetalleTicket> detalleTickets = new ArrayList<DetalleTicket>();
                if (idCapture != 0) {
                    detalleTickets = ticketDetalleDAO.selectDetalle(idCapture);
                }
                FormManager manager = new FormManager();
                captureManager = new CaptureManager(ticketDAO, ticketDetalleDAO);
                formData = manager.generateForm(preguntas, detalleTickets);
                // An existing ticket is reloaded as is; a new one records the session's last
                // location, the user, the battery level and the current time.
                capture = idCapture > 0 ? ticketDAO.getById(idCapture) :
                        captureManager.generateCapture(session.getCiaId(),
                                punto.getId(),
                                punto.getCodigo(),
                                preguntas.get(0).getActividad_id(),
                                idTarea,
                                session.getLastLatitude(),
                                session.getLastLongitude(),
                                session.getUserName(),
                                Util.getBatteryLevel(activity),
                                System.currentTimeMillis());
                formData.setIdCapture(capture.getId());
                for (FormField field: formData.getFields()){
                    // The type match is exact here, while saveCapture selects photo fields with
                    // equalsIgnoreCase.
                    if(field.getQuestionType().equals("telefono")){
                        // Clears any earlier phone value; a stored answer is put back later by
                        // loadFormData.
                        telefonoModel.setTelefono(null);
                        activity.runOnUiThread(() -> {
                            phoneTitle = binding.layoutTelefono.findViewById(R.id.title);
                            phoneField = binding.layoutTelefono.findViewById(R.id.answer);
                            phoneTitle.setText(field.getTitle());
                            phoneField.setText("");
                            phoneField.setHint(field.getPlaceholder());
                            // The listener is added after setText(""), so that clearing does not
                            // fire it. Each later change copies the whole text into the model and
                            // the field, so the field's answer always follows the text box.
                            phoneField.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    telefonoModel.setTelefono(s.toString());
                                    field.setAnswer(telefonoModel.getTelefono());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                        });
                    }else if(field.getQuestionType().equals("foto")){
                        // A local copy is needed because detalleTickets is reassigned above and so
                        // cannot be captured by the lambda.
                        List<DetalleTicket> detalles = detalleTickets;
                        activity.runOnUiThread(() -> {
                            photoTitle = binding.layoutFoto.findViewById(R.id.title);
                            containerPhoto = binding.layoutFoto.findViewById(R.id.container_camera);
                            showImage = binding.layoutFoto.findViewById(R.id.container_image);
                            photoTitle.setText(field.getTitle());
                            containerPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Passes the question id along with the request code;
                                    // setUriRegistro later finds the field by that same id.
                                    mediaCallback.takeMedia(REQUEST_FOTO,field.getIdQuestion());
                                }
                            });
                            showImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), ImageActivity.class);
                                    // Opens the uri currently held by the model, which comes from
                                    // a stored answer or from setUriRegistro and is null after
                                    // cancelPhoto.
                                    intent.putExtra("uri", telefonoModel.getUri());
                                    startActivity(intent);
                                }
                            });
                            // The views and the model show stored answers only from here, so
                            // only when the form has a photo field.
                            loadFormData(formData,detalles);
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Matches every field against every stored detail by question id, so a field with two matching
     * details ends with the last one. It sets the answer and answer id on the field and mirrors
     * the value into the model and views.
     */
    final void loadFormData(FormData formData,List<DetalleTicket> detalleTickets){
        for (FormField field : formData.getFields()){
            for (DetalleTicket detalle: detalleTickets){
                if(field.getQuestionType().equals("telefono") && field.getIdQuestion() == detalle.getAccion()){
                    // Posting to the main looper queues the text update behind runnables already
                    // waiting, such as the one that assigns phoneField. The setText also fires the
                    // TextWatcher, which writes the same value again.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        telefonoModel.setTelefono(detalle.getRespuesta());
                        phoneField.setText(detalle.getRespuesta());
                    });
                    field.setAnswer(detalle.getRespuesta());
                    field.setIdAnswer(detalle.getRespuesta_id());
                } else if (field.getQuestionType().equals("foto") && field.getIdQuestion() == detalle.getAccion()) {
                    telefonoModel.setFoto(detalle.getRespuesta());
                    // A stored photo answer is a bare file name inside the app's external pictures
                    // directory.
                    File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),detalle.getRespuesta());
                    telefonoModel.setUri(ImageHelper.getUriFromFile(getContext(),file));
                    // Makes the image container visible so the stored photo can be opened.
                    showImage();
                    field.setAnswer(detalle.getRespuesta());
                    field.setIdAnswer(detalle.getRespuesta_id());
                }
            }
        }
    }

    public void showImage(){
        // The container is null until the photo field's UI runnable has run.
        if(showImage != null)
            showImage.setVisibility(View.VISIBLE);
    }

    /**
     * Photos are compressed before the fields are saved. Only then is the host switched back to
     * the reading tab and moved to the next meter.
     */
    public void saveCapture() {

        // Both branches select the same fields; the stream form needs API level 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            compressImages(formData.getFields().stream().filter(field -> field.getQuestionType().equalsIgnoreCase("foto")).collect(Collectors.toList()));
        } else {
            List<FormField> fotos = new ArrayList<>();
            for (FormField field: formData.getFields()){
                if(field.getQuestionType().equalsIgnoreCase("foto"))
                    fotos.add(field);
            }
            compressImages(fotos);
        }
        captureManager.saveCapture(formData.getIdCapture(), formData.getFields());
        callbackActivity.selectTabLectura();
        callbackActivity.siguienteMedidor();
    }

    private void compressImages(List<FormField> fotos) {
        for (FormField foto:fotos) {
            // Unanswered photo fields are skipped; the answer names a file in the pictures
            // directory.
            if(foto.getAnswer() != null)
                ImageHelper.compressImage(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), foto.getAnswer());
        }
    }

    /**
     * The form is valid when at least one field has a non-empty answer, but a phone answer whose
     * length is not 10 fails at once. For example, phone "55123" fails with the digits message,
     * while an empty phone plus a photo passes. Length counts characters, not only digits.
     */
    @Override
    public ResultValidation validate() {
        ResultValidation resultValidation = new ResultValidation();
        boolean response = false;
        for (FormField field: formData.getFields()){
            if(field.getAnswer()!= null && !field.getAnswer().isEmpty()){
                if(field.getQuestionType().equals("telefono") && field.getAnswer().length() != 10){
                    resultValidation.setValidForm(false);
                    resultValidation.setMessageError("El campo telefono debe tener 10 digitos");
                    return resultValidation;
                }
                response = true;
            }
        }
        resultValidation.setValidForm(response);
        resultValidation.setMessageError(response ? "" : "Debe capturar por lo menos un indicador en la pestaña registro para continuar.");
        return resultValidation;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    /**
     * Only the first field with this question id gets the photo's file name; break stops the
     * search there.
     */
    public  void setUriRegistro(long idQuestion, Uri fotoCamara){
        for(FormField field:formData.getFields()){
            if(field.getIdQuestion() == idQuestion) {
                field.setAnswer(getFileNameFromUri(fotoCamara));
                telefonoModel.setFoto(field.getAnswer());
                telefonoModel.setUri(fotoCamara);
                break;
            }
        }
    }

    /**
     * Clears only the model; any answer already set on the photo field is kept.
     */
    public void cancelPhoto(){
        telefonoModel.setFoto(null);
        telefonoModel.setUri(null);
    }

    private String getFileNameFromUri(Uri fotoCamara) {
        File file = new File(fotoCamara.toString());
        return file.getName();
    }

    public void setPunto(Punto punto) {
        this.punto = punto;
    }

    public void setTelefonoModel(RegistroTelefonoModel telefonoModel) {
        this.telefonoModel = telefonoModel;
    }

    public void setIdTarea(long idTarea) {
        this.idTarea = idTarea;
    }

    public void setCallbackActivity(CallbackLecturaActivity callbackActivity) {
        this.callbackActivity = callbackActivity;
    }
}
