/*
 * Shows one water meter's reading screen and saves the reading that is typed or scanned, with
 * evidence photos and an anomaly code, as local tickets. getInstancia hands in the point, meter,
 * session, task and a shared LecturaBusinessAgs controller. onCreateView then runs cargaDatos,
 * which fills the labels from the meter and from the latest stored ticket on background threads
 * and wires the controller back to this fragment. tomarLectura starts validation in the
 * controller, which answers through the CallbackLecturaBusinessAgs methods. validarCaptura then
 * decides whether a photo or anomaly is still needed before generaCapturaLectura saves the ticket
 * and asks the host activity to move on. The reading, attempt count, evidence paths and anomaly
 * all live in the controller, so most setters and getters here forward to it.
 */
package mx.com.quarano.enterprise.gwater.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.activities.TomarLecturaActivity;
import mx.com.quarano.enterprise.gwater.bussiness.LecturaBusinessAgs;
import mx.com.quarano.enterprise.gwater.callback.CallbackCoordenadas;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaActivity;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaBusinessAgs;
import mx.com.quarano.enterprise.gwater.dao.CompaniaPermisoDao;
import mx.com.quarano.enterprise.gwater.dao.CuentaDao;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.databinding.FragmentTabLecturaAgsBinding;
import mx.com.quarano.enterprise.gwater.dialogs.EvidenciaAltoConsumoDialogFragment;
import mx.com.quarano.enterprise.gwater.dialogs.EvidenciaDialogFragment;
import mx.com.quarano.enterprise.gwater.helper.TicketHelperAgs;
import mx.com.quarano.enterprise.gwater.model.CompaniaPermiso;
import mx.com.quarano.enterprise.gwater.model.Cuenta;
import mx.com.quarano.enterprise.gwater.model.LecturaAgs;
import mx.com.quarano.enterprise.gwater.model.Opcion;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.Respuesta;
import mx.com.quarano.enterprise.gwater.observers.LecturaGuardadaObservable;
import mx.com.quarano.enterprise.gwater.utils.AnomaliaFormatUtil;
import mx.com.quarano.enterprise.gwater.view.dialogfragment.ActualizarPuntoDialogFragment;

import org.tensorflow.demo.ClassifierActivity;

public class TabLecturaAgsFragment extends Fragment implements CallbackLecturaBusinessAgs,
        CallbackCoordenadas {

    /**
     * Host activity that is told to open the catastro tab or go to the next meter once a reading
     * is saved.
     */
    private CallbackLecturaActivity callbackActivity;
    private Punto punto;
    private FragmentTabLecturaAgsBinding binding;
    private SessionBean session;
    private LecturaAgs medidor;
    /**
     * Shared business object that holds the reading, attempts, anomaly and evidence paths; it must
     * be set before cargaDatos or any setter that forwards to it runs.
     */
    private LecturaBusinessAgs lecturaController;

    /**
     * Time the screen was loaded, in epoch milliseconds; it is passed to both ticket helpers as
     * the capture start time.
     */
    private long fechaInicial;
    private long idTarea;
    private static final String TAG = TabLecturaAgsFragment
            .class.getSimpleName();
    private boolean aviso;
    private CompaniaPermisoDao permisoDao;
    private boolean isRelecturas;
    /**
     * Set in cargaDatos, so validaCapturaActualizacion works only after a meter has been loaded.
     */
    TicketDAO ticketDAO;

    /**
     * Builds the fragment through setters and keeps everything in fields; the meter is taken from
     * punto.getMedidorAgs(), so punto must not be null, and bloque is unboxed into idTarea, so it
     * must not be null either.
     */
    public static TabLecturaAgsFragment getInstancia(SessionBean session,
                                                     Punto punto, Long bloque,
                                                     CallbackLecturaActivity callbackActivity,
                                                     LecturaBusinessAgs controller, boolean isRelecturas) {
        TabLecturaAgsFragment fragment = new TabLecturaAgsFragment();
        fragment.setMedidorAgs(punto.getMedidorAgs());
        fragment.setSession(session);
        fragment.setPunto(punto);
        fragment.setIdTarea(bloque);
        fragment.setCallbackActivity(callbackActivity);
        fragment.setLecturaController(controller);
        fragment.setRelecturas(isRelecturas);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds this fragment as the layout variable so the layout can call its public methods,
        // such as tomarLectura.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_lectura_ags, container, false);
        binding.setTabLecturaAgs(this);
        // permisoDao is needed later by generaCapturaLectura and validarCaptura, so it is set
        // before any capture can start.
        permisoDao = CompaniaPermisoDao.obtenerInstancia(getContext());
        cargaDatos();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Fills the screen and wires listeners; it touches binding, so it must run after onCreateView
     * has inflated the layout.
     */
    private void cargaDatos() {
        // With no meter nothing is wired: the controller keeps no callback and the input, OCR and
        // map listeners are not set.
        if (medidor == null) {
            return;
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Bundle bundle = new Bundle();
        bundle.putString("lectura_orden",medidor.getIdOrden());
        mFirebaseAnalytics.logEvent("lectura_view", bundle);

        // Points the controller at this fragment and the current meter so its validation results
        // come back through the callback methods below.
        lecturaController.setContext(getContext());
        lecturaController.setCallback(this);
        lecturaController.setMedidorActual(medidor);
        lecturaController.setFragmentActivity(getActivity());
        fechaInicial = System.currentTimeMillis();
        Log.i("id-orden","ID-ORDEN-cargar datos(medidor): "+medidor.getIdOrden());

        ticketDAO = TicketDAO.obtenerInstancia(getContext());
        // Configura datos del fragment
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String usoServicio = Util.formatUsoServicio(medidor.getUsoDeServicio());
                final String sitComercial = Util.formatSitComercial(medidor.getSituacionComercial());
                final String tipoEdificacion = Util.formatTipoEdificacion(medidor.getTipoEdificacion());
                final String condicionVivienda = Util.formatCondicionVivienda(medidor.getCondicionVivienda());
                final String colorPrecinto = Util.formatColorPrecinto(medidor.getColorPrecinto());
                final String ubicacionMedidor = Util.formatUbicacionMedidor(medidor.getUbicacionMedidor());
                Util.formatAlerta(medidor.getAlerta());
                final String giro = Util.formatGiro(medidor.getGiro());
                // The tab may have been let go while this thread ran; then there is no screen
                // left to fill.
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // Also skips the update once the fragment is detached, since getResources
                    // would fail without a host.
                    if (!isAdded()) return;
                    binding.lblRutaValor.setText(medidor.getRuta());
                    binding.lblFolioValor.setText(medidor.getFolio());
                    binding.lblCuentaValor.setText(medidor.getCuenta());
                    binding.lblEstadoValor.setText(medidor.getEstadoServicio());
                    binding.lblNombreClienteValor.setText(medidor.getNombreCliente());
                    binding.lblDireccionValor.setText(medidor.getDireccion());
                    binding.lblColoniaValor.setText(medidor.getColonia());
                    binding.lblCondicionViviendaValor.setText(condicionVivienda);
                    binding.lblEdificacionValor.setText(tipoEdificacion);
                    binding.lblSitComercialValor.setText(sitComercial);
                    binding.editUsoServicioValor.setText(usoServicio);
                    binding.lblGiroValor.setText(giro);
                    binding.lblSeriePrecintoValor.setText(medidor.getSeriePrecinto());
                    binding.lblColorPrecintoValor.setText(colorPrecinto);
                    binding.lblMarcaMedValor.setText(medidor.getMedidorMarca());
                    binding.lblSerieMedValor.setText(medidor.getMedidorSerie());
                    binding.lblUbicacionMedidorValor.setText(ubicacionMedidor);
                    binding.lblDigitosValor.setText(medidor.getDigitos());
                    binding.lblTextoAlertaValor.setText(medidor.getComentarioAlerta());

                    // Starts with the gray location icon; cargaCuentaDatos switches it to the
                    // colored one only when the account has coordinates.
                    binding.imgShowMap.setImageDrawable(getResources().getDrawable(R.drawable.location_gray));
                    cargaCuentaDatos();
                });
                // Caps input length at the meter's digit count; for example, digits "5" gives
                // LengthFilter(5), while null, "0" or a non-numeric value leaves the field
                // unbounded.
                if (medidor.getDigitos() != null && !medidor.getDigitos().equalsIgnoreCase("0")) {
                    try {
                        int digitos = Integer.parseInt(medidor.getDigitos());
                        InputFilter[] fArray = new InputFilter[1];
                        fArray[0] = new InputFilter.LengthFilter(digitos);
                        // Posted to the view because input filters must be set on the main thread.
                        binding.lectura.post(() -> binding.lectura.setFilters(fArray));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Latest ticket for this point and activity; its observations hold the attempt
                // count, last reading and anomaly keys.
                long ticketId = ticketDAO.selectMaxTicket2(punto.getId(),Constantes.ID_ACTIVIDAD_AGS);
                String observacion = ticketDAO.selectObservacion(ticketId,Constantes.INTENTOS_AGS);
                // A missing or empty observation counts as zero attempts; for example, a stored
                // "2" sets intentos to 2, and the next save writes 3.
                lecturaController.setIntentos(
                        observacion == null || "".equals(observacion)? 0 : Integer.parseInt(observacion)
                );

                // The attempt counter turns green once there is at least one earlier attempt; the
                // check mark shows whenever a ticket exists.
                int color = lecturaController.getIntentos() > 0 ? R.color.verde_terminados : R.color.black;
                int visible = ticketId > 0 ? View.VISIBLE : View.GONE;
                
                String lectura = ticketDAO.selectObservacion(ticketId,Constantes.LECTURA_AGS);
                // Restores the last saved reading into the controller; it is shown in the input on
                // the main thread below.
                lecturaController.setLectura(lectura);

                String anomaliaClave = ticketDAO.selectObservacion(ticketId,Constantes.ANOMALIA_AGS);
                String anomaliaClaveTicket = ticketDAO.selectObservacion(ticketId,Constantes.ANOMALIA_EVIDENCIA_AGS);


                activity.runOnUiThread(() -> {
                    if (!isAdded()) return;
                    binding.notaValor.setText(String.valueOf(lecturaController.getIntentos()));
                    binding.notaValor.setTextColor(getResources().getColor(color));
                    binding.imageOk.setVisibility(visible);

                    binding.lectura.setText(lecturaController.getLectura());
                    // Prefers the reading ticket's anomaly key, falls back to the evidence anomaly
                    // key, and otherwise clears the label and colors it red.
                    if(anomaliaClave != null && !anomaliaClave.equalsIgnoreCase("")){
                        binding.lblAnomaliaValor.setText(AnomaliaFormatUtil.guessDescripcionFromClave(anomaliaClave));
                        binding.lblAnomaliaValor.setTextColor(getResources().getColor(R.color.verde_terminados));
                    }else if(anomaliaClaveTicket != null && !anomaliaClaveTicket.equalsIgnoreCase("")){
                        binding.lblAnomaliaValor.setText(AnomaliaFormatUtil.guessDescripcionFromClave(anomaliaClaveTicket));
                        binding.lblAnomaliaValor.setTextColor(getResources().getColor(R.color.verde_terminados));
                    }
                    else{
                        binding.lblAnomaliaValor.setText(""); binding.lblAnomaliaValor.setTextColor(getResources().getColor(R.color.rojo_pendietes));
                    }
                });
            }
        }).start();

        String imei = "";
        // Obtiene campos de la captura (El imei se obtiene para versiones menores de 10 (< Q))
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            imei = ((TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        lecturaController.setImei(imei);
        // A fresh load is always tipo 0; OCR or other paths may change it through the controller.
        lecturaController.setTipoLectura(0);

        // Keeps the controller's reading in step with every edit, so tomarLectura and
        // fillRespuestas see what is typed.
        binding.lectura.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lecturaController.setLectura(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {}
        });

        binding.layoutOcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ClassifierActivity.class);
                // Started from the host activity, so the OCR result is delivered to the activity's
                // onActivityResult rather than to this fragment.
                getActivity().startActivityForResult(intent, TomarLecturaActivity.OCR_REQUEST);
            }
        });

        binding.imgShowMap.setOnClickListener(view -> openPuntoMap());

        // Shows the full account observation in a dialog, since the label may not fit it.
        binding.txtObservacion.setOnClickListener(view -> {
            new AlertDialog.Builder(getContext())
                    .setTitle("Observaci\u00f3n")
                    .setMessage(binding.txtObservacion.getText().toString())
                    .setPositiveButton("Aceptar", null)
                    .show();
        });
    }

    /**
     * Looks up the meter's account in the local database on a background thread and, when it is
     * found, shows its observation. The map icon turns colored unless both latitude and longitude
     * are exactly 0.
     */
    public void cargaCuentaDatos(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG,"buscando contrato en local");
                CuentaDao cuentaDao = CuentaDao.obtenerInstancia(getContext());
                Cuenta contrato = cuentaDao.getByCuenta(medidor.getCuenta());

                final Activity activity = getActivity();
                if(contrato != null && activity != null){
                    activity.runOnUiThread(() -> {
                        if (!isAdded()) return;
                        binding.txtObservacion.setText(contrato.getObservacion());
                        if (contrato.getLatitud() != 0 || contrato.getLongitud() != 0) {
                            binding.imgShowMap.setImageDrawable(null);
                            binding.imgShowMap.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.location));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Opens the dialog that updates this point's location, passing this fragment as the
     * CallbackCoordenadas so update can refresh the icon.
     */
    private void openPuntoMap() {
        ActualizarPuntoDialogFragment ad = ActualizarPuntoDialogFragment.newInstance(getPunto().getId(), medidor.getCuenta(),
                session.getUserId_2(), this);
        ad.show(getFragmentManager(), "actualizar_punto_dialog_fragment");

    }

    public void setPunto(Punto punto) {
        this.punto = punto;
    }

    /**
     * Replaces the meter and reloads the whole screen; it needs the controller and the inflated
     * binding, and each call wires the listeners in cargaDatos again.
     */
    public void setMedidor(LecturaAgs medidor) {
        this.medidor = medidor;
        lecturaController.setMedidorActual(medidor);
        cargaDatos();
    }

    /**
     * Saves the reading ticket first, then notifies LecturaGuardadaObservable observers with a
     * null value that a reading was stored.
     */
    private void finalizarLectura() {
        generaCapturaLectura();

        LecturaGuardadaObservable.getInstance().updateValue(null);
    }

    /**
     * Saves an evidence-only ticket made from the photo and, if chosen, the anomaly, using the
     * same task ID and start time as a reading.
     */
    private void generaCapturaActualizacion() {
        TicketHelperAgs ticketHelper = new TicketHelperAgs(getContext(), session);
        List<Respuesta> respuestas = fillRespuestasEvidencia();
        ticketHelper.guardaTicketEvidenciaAgs(punto, respuestas, idTarea, fechaInicial);
        Log.i(TAG, "Finaliza actualizacion captura");
    }

    /**
     * Saves the reading ticket and then moves the host on; the attempt value used here is the one
     * fillRespuestas just built, which is stored attempts plus one.
     */
    private void generaCapturaLectura() {
        TicketHelperAgs ticketHelper = new TicketHelperAgs(getContext(), session);

        List<Respuesta> respuestas = fillRespuestas();
        int intentos = 0;
        for(Respuesta respuesta : respuestas){
            if(respuesta.getAccion() == Constantes.INTENTOS_AGS){
                intentos = Integer.parseInt(respuesta.getRespuesta());
            }
        }
        // Casa cerrada is true only when this is at most the first attempt and the anomaly key is
        // "3"; for example, stored intentos 0 gives 1 and depends on the key, while stored 1 gives
        // 2 and is always false.
        boolean isCasaCerrada = intentos > 1 || !AnomaliaFormatUtil.guessClaveFromDescripcion(lecturaController.getRespuestaAnomalia()).equals("3") ? false: true;
        Log.i(TAG, "es casa cerrada: " + isCasaCerrada);
        ticketHelper.guardaTicketAgs(punto, respuestas, idTarea, fechaInicial, isCasaCerrada);
        Log.i(TAG, "Finaliza captura*");

        try{
            CompaniaPermiso permiso = permisoDao.selectByPropidedad("activacion_catastro_usuarios");
            // The catastro tab is opened only outside relecturas and when the company permission
            // activacion_catastro_usuarios has value "1"; every other case goes straight to the
            // next meter.
            if(!isRelecturas && permiso!=null && permiso.getValor().equalsIgnoreCase("1")){
                callbackActivity.selectTabCatastro();
            }
            else{
                callbackActivity.siguienteMedidor();
            }
        }catch(NullPointerException e){
            Toast.makeText(getContext(), "No es posible buscar el siguiente medidor", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds the answers in a fixed order: IMEI, reading, anomaly, out-of-limit flag, attempt
     * number, reading type, then the optional photos. The IMEI, reading, out-of-limit, attempt and
     * reading-type options are used without a null check, so each must exist in the local options
     * table.
     */
    private List<Respuesta> fillRespuestas(){
        OpcionesDAO opcionesDAO = OpcionesDAO.obtenerInstancia(getContext());
        List<Respuesta> respuestas = new ArrayList<>();
        Opcion pregunta0_1 = opcionesDAO.selectOpcion(Constantes.IMEI_AGS);
        respuestas.add(new Respuesta(Constantes.IMEI_AGS, lecturaController.getImei(), pregunta0_1.getId()));

        Opcion pregunta1_1 = opcionesDAO.selectOpcion(Constantes.LECTURA_AGS);
        // A null reading is stored as an empty string.
        String lectura = lecturaController.getLectura() == null || lecturaController.getLectura().equalsIgnoreCase("") ? "" : lecturaController.getLectura();
        respuestas.add(new Respuesta(Constantes.LECTURA_AGS, lectura, pregunta1_1.getId()));

        // The anomaly option is looked up by description and may be absent, giving option ID 0;
        // the stored value is the key derived from that description.
        Opcion pregunta1_2 = opcionesDAO.selectOpcion(Constantes.ANOMALIA_AGS, lecturaController.getRespuestaAnomalia());
        int idOpcion = pregunta1_2 == null ? 0 :(int) pregunta1_2.getId();
        String descripcion = AnomaliaFormatUtil.guessClaveFromDescripcion(lecturaController.getRespuestaAnomalia());
        respuestas.add(new Respuesta(Constantes.ANOMALIA_AGS, descripcion, idOpcion));

        Opcion pregunta1_3 = opcionesDAO.selectOpcion(Constantes.FUERA_LIMITE_AGS);
        respuestas.add(new Respuesta(Constantes.FUERA_LIMITE_AGS, lecturaController.getFueraLimite(), pregunta1_3.getId()));

        // Each save writes the next attempt number, so attempts rise by one per saved reading.
        int intento = lecturaController.getIntentos() + 1;

        Opcion pregunta1_4 = opcionesDAO.selectOpcion(Constantes.INTENTOS_AGS);
        respuestas.add(new Respuesta(Constantes.INTENTOS_AGS, intento, pregunta1_4.getId()));

        Opcion pregunta1_5 = opcionesDAO.selectOpcion(Constantes.TIPO_LECTURA_AGS);
        respuestas.add(new Respuesta(Constantes.TIPO_LECTURA_AGS, lecturaController.getTipoLectura(), pregunta1_5.getId()));

        // Photos have no catalog option and are saved with option ID 0, only when a path was
        // recorded.
        if(lecturaController.getRutaEvidencia() != null && !"".equals(lecturaController.getRutaEvidencia())){
            respuestas.add(new Respuesta(Constantes.FOTO_LECTURA_AGS, lecturaController.getRutaEvidencia(), 0L));
        }
        if(lecturaController.getRutaEvidenciaAltoConsumo() != null && !"".equals(lecturaController.getRutaEvidenciaAltoConsumo())){
            respuestas.add(new Respuesta(Constantes.FOTO_ALTO_CONSUMO,
                    lecturaController.getRutaEvidenciaAltoConsumo(), 0L));
        }

        return respuestas;
    }

    /**
     * The evidence photo is always added, even when its path is null or empty; the anomaly is
     * added only when one was chosen.
     */
    private List<Respuesta> fillRespuestasEvidencia(){
        OpcionesDAO opcionesDAO = OpcionesDAO.obtenerInstancia(getContext());
        List<Respuesta> respuestas = new ArrayList<>();

        respuestas.add(new Respuesta(Constantes.FOTOGRAFIA_EVIDENCIA_AGS, lecturaController.getRutaEvidencia(), 0L));

        if(lecturaController.getRespuestaAnomalia() != null && !lecturaController.getRespuestaAnomalia().equalsIgnoreCase("")){
            Opcion pregunta = opcionesDAO.selectOpcion(Constantes.ANOMALIA_EVIDENCIA_AGS, lecturaController.getRespuestaAnomalia());
            int idOpcion = pregunta == null ? 0 :(int) pregunta.getId();
            String descripcion = AnomaliaFormatUtil.guessClaveFromDescripcion(lecturaController.getRespuestaAnomalia());
            respuestas.add(new Respuesta(Constantes.ANOMALIA_EVIDENCIA_AGS, descripcion, idOpcion));
        }

        return respuestas;
    }

    /**
     * Entry point for taking the reading: it copies the input into the controller and asks it to
     * validate. Casa cerrada here is true only when intentos is exactly 1 and the anomaly label's
     * key is "3". The controller answers through lecturaPermitida, lecturaAltoConsumo or
     * validarCaptura.
     */
    public void tomarLectura() {
        lecturaController.setLectura(binding.lectura.getText().toString());
        boolean isCasaCerrada = lecturaController.getIntentos() == 1 && AnomaliaFormatUtil.guessClaveFromDescripcion(binding.lblAnomaliaValor.getText().toString()).equals("3") ? true : false;
        lecturaController.validarLectura(isCasaCerrada);
    }

    @Override
    public void lecturaPermitida(boolean permitido) {
        if (permitido) {
            validarCaptura();
        }
    }

    @Override
    public void lecturaPermitida(boolean permitido, int rango) {
        // Out-of-range readings open the evidence dialog with the controller's range; it reports
        // back through the setters below.
        if (!permitido) {
            EvidenciaDialogFragment.getInstancia(getContext(), this, rango, session).show(getActivity().getFragmentManager(), "dialog_fragment_evidencia");
        }
    }


    @Override
    public void lecturaAltoConsumo(boolean permitido, int promedio) {
        // High-consumption readings open a separate evidence dialog that is also given the meter's
        // order ID and the average.
        if (!permitido) {
            Log.i("ORDEN-ID***" , "ID-ORDEN: "+lecturaController.getMedidorActual().getIdOrden());
            String idOrden = lecturaController.getMedidorActual().getIdOrden();
            EvidenciaAltoConsumoDialogFragment.getInstancia(getContext(), this, promedio, session ,idOrden)
                    .show(getActivity().getFragmentManager(), "dialog_fragment_evidencia_alto_cons");

        }
    }

    @Override
    public void validarCaptura() {
        boolean lecturavalida = lecturaController.isLecturaValida();
        if (!lecturavalida) {
            boolean isFotografiaNoExitosa = lecturaController.getRutaEvidencia() != null && !lecturaController.getRutaEvidencia().equalsIgnoreCase("") ? true : false;
            boolean isAnomaliaNoExitosa = lecturaController.getRespuestaAnomalia() != null && !lecturaController.getRespuestaAnomalia().equalsIgnoreCase("") ? true : false;

            if (!isFotografiaNoExitosa || !isAnomaliaNoExitosa) {
                Log.i(TAG, "Falta fotografia y/o anomalia");
                Toast.makeText(getContext(), "Falta fotografia", Toast.LENGTH_SHORT).show();
                return;
            }

            if (lecturaController.getRespuestaAnomalia() != null && !lecturaController.getRespuestaAnomalia().equalsIgnoreCase("")) {
                finalizarLectura();
            } else {
                mostrarAnomaliasInvalidas();
            }
        } else {
            if (lecturaController.getRespuestaAnomalia() != null && !lecturaController.getRespuestaAnomalia().equalsIgnoreCase("")) {
                finalizarLectura();
            } else {
                CompaniaPermiso permiso = permisoDao.selectByPropidedad("PERMISO_FOTOGRAFIA_LECTURA_EXITOSA");
                boolean isFotoExitosa = permiso != null && permiso.getValor().equalsIgnoreCase("1") ? true : false;
                if (isFotoExitosa) {
                    mostrarFotografiaExitosa();
                } else {
                    mostrarAnomaliasExitosa();
                }
            }
        }
    }

    /**
     * Opens the same evidence dialog as an out-of-range reading, with 20 in the range argument.
     */
    private void mostrarFotografiaExitosa() {
        EvidenciaDialogFragment.getInstancia(getContext(), this, 20, session).show(getActivity().getFragmentManager(), "dialog_fragment_evidencia");
    }

    /**
     * Picking an anomaly stores its description, shows it and saves the reading at once; cancel
     * clears the anomaly, shows "-" and saves nothing.
     */
    private void mostrarAnomaliasExitosa() {
        final List<String> anomalias = Util.anomaliasLecturaValida();
        final CharSequence[] opcionesAnomalias = anomalias.toArray(new CharSequence[anomalias.size()]);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Seleccione una anomal\u00eda");
        builder.setItems(opcionesAnomalias, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                setRespuestaAnomalia(opcionesAnomalias[item].toString());
                binding.lblAnomaliaValor.setText(lecturaController.getRespuestaAnomalia());
                dialog.dismiss();
                finalizarLectura();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setRespuestaAnomalia("");
                binding.lblAnomaliaValor.setText("-");
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Same picker as mostrarAnomaliasExitosa, but with the list of anomalies for an invalid
     * reading.
     */
    private void mostrarAnomaliasInvalidas() {
        final List<String> anomalias = Util.anomaliasLecturaInvalida();
        final CharSequence[] opcionesAnomalias = anomalias.toArray(new CharSequence[anomalias.size()]);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Seleccione una anomal\u00eda");
        builder.setItems(opcionesAnomalias, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                setRespuestaAnomalia(opcionesAnomalias[item].toString());
                binding.lblAnomaliaValor.setText(lecturaController.getRespuestaAnomalia());
                dialog.dismiss();
                finalizarLectura();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setRespuestaAnomalia("");
                binding.lblAnomaliaValor.setText("-");
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void finalizaAutomatico() {
        validarCaptura();
    }

    @Override
    public void generaCapturaActulizacion() {
        generaCapturaActualizacion();
    }

    @Override
    public boolean validaCapturaActualizacion() {
        long ticketId = ticketDAO.selectMaxTicket2(punto.getId(),Constantes.ID_ACTIVIDAD_AGS);
        boolean mismoValor = ticketId > 0? ticketDAO.selectObservacion(ticketId,Constantes.LECTURA_AGS).equalsIgnoreCase(lecturaController.getLectura()) : false;
        return mismoValor;
    }

    @Override
    public void setLectura(String lectura) {
        lecturaController.setLectura(lectura);
        binding.lectura.setText(lecturaController.getLectura());
    }

    @Override
    public void setMostrarAvisoAltoConsumo(boolean mostrarAltoConsumo) {
        lecturaController.setMostrarAvisoAltoConsumo(mostrarAltoConsumo);
    }

    @Override
    public boolean getMostrarAvisoAltoConsumo() {
        return lecturaController.getMostrarAvisoAltoConsumo();
    }

    @Override
    public void setFotoEvidencia(String rutaFotoEvidencia) {
        lecturaController.setRutaEvidencia(rutaFotoEvidencia);
    }


  @Override
  public void setFotoEvidenciaAltoConsumo(String rutaFotoEvidenciaAltoConsumo) {
    lecturaController.setRutaEvidenciaAltoConsumo(rutaFotoEvidenciaAltoConsumo);
  }

  @Override
    public String getFotoEvidencia() {
        return lecturaController.getRutaEvidencia();
    }

    @Override
    public String getFotoEvidenciaAltoConsumo() {
        return lecturaController.getRutaEvidenciaAltoConsumo();
    }

    @Override
    public void setFueraLimite(int fueraLimite) {
        lecturaController.setFueraLimite(fueraLimite);
    }

    @Override
    public void setRespuestaAnomalia(String respuestaAnomalia) {
        lecturaController.setRespuestaAnomalia(respuestaAnomalia);
    }

    @Override
    public void setFotoRequerida(boolean requerida) {
        lecturaController.setFotoEvidenciaRequerido(requerida);
    }

    @Override
    public void setRespuestaRequerida(boolean requerida) {
        lecturaController.setRespuestaEvidenciaRequerido(requerida);
    }

    @Override
    public void setLecturaValida(boolean valida) {
        lecturaController.setLecturaValida(valida);
    }

    @Override
    public void setMostrarAnomalia(String titulo){
        binding.lblAnomaliaValor.setText(titulo);
    }

    @Override
    public void lblConsumoAnterior(String consumo){
        binding.lblConsumoActualValor.setText(consumo);
    }

    public void mostrarAnomaliaDescipcion(String descripcion){
        binding.lblAnomaliaValor.setText(descripcion);
    }

    public long getIdTarea() {
        return idTarea;
    }

    public void setIdTarea(long idTarea) {
        this.idTarea = idTarea;
    }

    public Punto getPunto() {
        return punto;
    }

    public SessionBean getSession() {
        return session;
    }

    public void setSession(SessionBean session) {
        this.session = session;
    }

    public LecturaAgs getMedidorAgs() {
        return medidor;
    }

    public void setMedidorAgs(LecturaAgs medidorAgs) {
        this.medidor = medidorAgs;
    }

    public void setCallbackActivity(CallbackLecturaActivity callbackActivity) {
        this.callbackActivity = callbackActivity;
    }

    public CallbackLecturaActivity getCallbackActivity() {
        return callbackActivity;
    }

    public void setLecturaController(LecturaBusinessAgs lecturaController) {
        this.lecturaController = lecturaController;
    }

    public LecturaBusinessAgs getLecturaController() {
        return lecturaController;
    }

    public void setRelecturas(boolean isRelecturas) {
        this.isRelecturas = isRelecturas;
    }

    @Override
    public void update() {
        binding.imgShowMap.setImageDrawable(getResources().getDrawable(R.drawable.location));
    }
}
