/*
 * Lets a user record a meter reading for one point of a task and step through the task's points.
 * cargaDatos loads the point chosen by idPunto, fills the form and restores the answers of that
 * point's latest ticket. LecturaBusinessCDMX validates the typed reading and reports back through
 * the setters and through finalizar or finalizacionAutomatica. A save either creates a new ticket
 * from the business object's state or, after a photo was added, rewrites the latest ticket, and
 * then moves on to the next point. A Bluetooth listener parses scanner messages, finds the point
 * whose detail matches the scanned id and loads it with the scanned reading, which starts
 * validation without a button press. idPunto, punto, medidor, isBusqueda, editaEvidencia, archivos
 * and notas are shared by all these paths, so the order in which they are set matters.
 */
package mx.com.quarano.enterprise.gwater.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.DashboardActivity;
import mx.com.quarano.enterprise.gwater.EvidenciasActivity;
import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.bussiness.LecturaBusinessCDMX;
import mx.com.quarano.enterprise.gwater.callback.CallBackDatosMedidorFragment;
import mx.com.quarano.enterprise.gwater.callback.CallBackLecturaBusiness;
import mx.com.quarano.enterprise.gwater.callback.CallBackTomarLecturaActivity;
import mx.com.quarano.enterprise.gwater.callback.CallBacksLectura;
import mx.com.quarano.enterprise.gwater.callback.CallbackEvidencia;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.dao.OpcionesDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDetalleDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.helper.TicketHelper;
import mx.com.quarano.enterprise.gwater.model.Medidor;
import mx.com.quarano.enterprise.gwater.model.Opcion;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.PuntoDetalle;
import mx.com.quarano.enterprise.gwater.model.Respuesta;
import mx.com.quarano.enterprise.gwater.model.Ticket;

import org.tensorflow.demo.ClassifierActivity;

public class TabLecturaFragment extends Fragment implements CallBackLecturaBusiness,CallbackEvidencia,CallBacksLectura {
    private static final String TAG = "TabLecturaFragment";
    private View view;
    private Medidor medidor;
    private Long idTarea;
    //variables
    private RelativeLayout guardarBtn;
    private TextView guardarBtnText, observacion_id, lectura_capturada,desvio, consumo;
    private EditText seriemed_valor, seriereg_valor, marcamed_valor, editTextLectura;
    private TextView intentosText;
    private RelativeLayout layoutOcr;
    private ImageView foto,lock;
    /**
     * Evidence file names handed over by finalizar. While null, neither response builder adds an
     * EVIDENCIAS answer. A normal load resets it to null.
     */
    private String archivos = null;
    /**
     * Text saved as the NOTAS answer. It starts null; a normal load resets it to "", while a
     * scan-driven load leaves it as it was.
     */
    private String notas = null;
    private LecturaBusinessCDMX lecturaBusiness;
    private BloqueActividadPuntoDAO bloqueActividadPuntoDAO;
    private PuntoDAO puntoDAO;
    private Punto punto;
    private long idPunto;
    /**
     * Set by the Bluetooth lookup so the next cargaDatos keeps the scanned reading and state "A"
     * instead of clearing the form. The loader clears it again after one use.
     */
    private boolean isBusqueda;
    /**
     * Moment the current point was shown, taken in the queued loader. It becomes the start time of
     * a new ticket or is written into the updated one.
     */
    private long fechaInicial;
    private SessionBean session;
    /**
     * Chooses the save path in finalizarLectura. The photo button sets it to true when it opens
     * evidence for an already saved ticket, so the latest ticket is updated; SaveItem sets it back
     * to false, so that save creates a new ticket.
     */
    private boolean editaEvidencia;
    /**
     * Navigation goes through this reference, which is the fragment itself, so finalizarLectura
     * ends up in this class's buscaMedidor(boolean, ...).
     */
    private CallBacksLectura callback = this;
    /**
     * Handshake counter for the Bluetooth listener. It goes back to 0 whenever a ";" data message
     * or a "?" message is handled.
     */
    private int conteoLectura;
    /**
     * Counts "?" messages received since the last ";" data message.
     */
    private int conteoSinLectura;
    /**
     * Reading parsed from the last scanner message. The loader copies it into the reading field
     * when isBusqueda is set.
     */
    private String lecturaScanner;
    private String dato;
    /**
     * Three spellings of the scanned meter id, all passed to the detail lookup: the field without
     * its first character, the field without its first two characters, and the whole trimmed
     * field.
     */
    private String idMedidorLectura;
    private String idMedidorValiante1;
    private String idMedidorVariante2;
    /**
     * Connection shared through DashboardActivity.bt rather than owned by this fragment. It may be
     * null, in which case scanning is off.
     */
    private BluetoothSPP bt;
    private Bundle extras;
    private String tipoFiltro;
    private String valorFiltro;
    /**
     * Passed to every consecutive-point query, so navigation stays within the re-reading set when
     * the task was opened for re-readings.
     */
    private boolean isRelecturas;
    private FragmentManager fm;
    private CallBackTomarLecturaActivity callBackTomarLecturaActivity;

    /**
     * Extras and a callback passed here are used as they are, so onCreateView skips reading them
     * from the activity. fm is only stored.
     */
    public TabLecturaFragment(final Bundle extras, FragmentManager fm, CallBackTomarLecturaActivity callBackTomarLecturaActivity){
        this.extras = extras;
        this.fm = fm;
        this.callBackTomarLecturaActivity = callBackTomarLecturaActivity;
    }

    /**
     * Used when the system rebuilds the tab; onCreateView then takes the extras and the callback
     * from the activity.
     */
    public TabLecturaFragment() {
    }

    /**
     * Reads the task id, filters, point id and re-reading flag from the extras, binds the views,
     * then loads the point. lecturaBusiness must exist before cargaDatos, which hands it the meter
     * through setMedidorActual; the medidor field may still be null when the business object is
     * built. idPunto defaults to 0 when that extra is absent. The cast of the activity to
     * CallBackTomarLecturaActivity throws if the host does not implement it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (extras == null) extras = getActivity().getIntent().getExtras();
        if (callBackTomarLecturaActivity == null) callBackTomarLecturaActivity = (CallBackTomarLecturaActivity) getActivity();
        if (extras != null) {
            idTarea = extras.getLong("ID_BLOQUE",0);
            tipoFiltro = extras.getString("TIPO_FILTRO","");
            valorFiltro = extras.getString("VALOR_FILTRO","");
            idPunto = extras.getLong("ID_PUNTO");
            isRelecturas = extras.getBoolean("IS_RELECTURAS",false);
        }
        session = ((SessionBean) this.getContext().getApplicationContext());
        view = inflater.inflate(R.layout.fragment_tab_lectura, container, false);


        editTextLectura = view.findViewById(R.id.lectura);
        seriemed_valor = (EditText) view.findViewById(R.id.seriemed_valor);
        seriereg_valor = (EditText) view.findViewById(R.id.seriereg_valor);
        marcamed_valor = (EditText) view.findViewById(R.id.marcamed_valor);
        observacion_id = (TextView) view.findViewById(R.id.observacion_id);
        intentosText = (TextView) view.findViewById(R.id.nota_valor);
        foto = (ImageView) view.findViewById(R.id.foto_valor);
        guardarBtn = (RelativeLayout) view.findViewById(R.id.guardar);
        guardarBtnText = (TextView) view.findViewById(R.id.guardar_btn);
        lock = (ImageView) view.findViewById(R.id.lock);
        lectura_capturada = (TextView) view.findViewById(R.id.lectura_capturada);
        desvio = (TextView) view.findViewById(R.id.desvio);
        consumo = (TextView) view.findViewById(R.id.consumo);
        layoutOcr = view.findViewById(R.id.layout_ocr);
        lecturaBusiness = new LecturaBusinessCDMX(getContext(),medidor,this);
        puntoDAO = PuntoDAO.obtenerInstancia(getContext());
        bloqueActividadPuntoDAO = BloqueActividadPuntoDAO.obtenerInstancia(getContext());


        cargaDatos();

        guardarBtn.setOnClickListener(new SaveItem());
        lock.setOnClickListener(new LockItem());
        foto.setOnClickListener(new TakePicture());
        // cargaDatos only queues its form work on the view, so these blank values are already in
        // place when that work runs.
        lecturaScanner = "";
        dato = "";
        idMedidorLectura = "";


        // Registered after the views and lecturaBusiness exist, because a scanner message leads
        // straight to buscaMedidor(), which needs both.
        initBluetooth();

        layoutOcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ClassifierActivity.class);
                // Started from the activity with request code 120, so the OCR result is delivered
                // to the activity's onActivityResult and not to this fragment's.
                getActivity().startActivityForResult(intent,120);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // bt outlives this view because it is the shared DashboardActivity instance. Dropping the
        // listener stops scanner messages from reaching views that are being destroyed.
        if (bt != null) {
            bt.setOnDataReceivedListener(null);
        }
        super.onDestroyView();
    }


    /**
     * Moves to the following point when isNext is true and to the preceding one otherwise. It
     * first searches the current manzana by consecutive (CONSECLEC), starting from the current
     * point's value. If none is left, it searches the region for the neighbouring manzana and then
     * searches that manzana by consecutive. When a point is found, idPunto is replaced, cargaDatos
     * reloads the form and callBack, when given, receives the point. When nothing is found the
     * current point stays loaded. It requires punto and its medidor to be loaded.
     */
    @Override
    public void buscaMedidor(boolean isNext, CallBackDatosMedidorFragment callBack) {
        Log.w(TAG,"es relectura de TabLecturaFragment "+String.valueOf(isRelecturas));
        Punto puntoSiguiente = puntoDAO.selectPuntoConsecutivo(isNext,"MANZANA",punto.getMedidor().getManzana(), idTarea, punto.getId(),"CONSECLEC", isRelecturas, punto.getMedidor().getConSecLec());
        if (puntoSiguiente != null){
            idPunto = puntoSiguiente.getId();
            cargaDatos();
        }else{
            // Fallback search: the region is searched, ordered by manzana and starting from the
            // current point's manzana.
            puntoSiguiente = puntoDAO.selectPuntoConsecutivo(isNext,"REGION",punto.getMedidor().getRegion(), idTarea, punto.getId(),"MANZANA", isRelecturas,punto.getMedidor().getManzana());
            if (puntoSiguiente != null){
                //cargamos el detalle
                Punto puntoTemp = Helper.fillMedidor(puntoDAO.selectPuntoConDetalle(getContext(), puntoSiguiente.getId()));

                // Consecutive of the point found by the region search, trimmed because it is
                // stored as text. A non-numeric value throws NumberFormatException here.
                int consecLectTemp = Integer.parseInt(puntoTemp.getMedidor().getConSecLec().trim());
                // Going forward, the bound becomes one below that point's consecutive, so "15" is
                // passed as "14" and the manzana search from 14 can return that point itself.
                // Going back, the bound passed is "9999".
                if (isNext){
                    consecLectTemp -= 1;
                }
                puntoSiguiente = puntoDAO.selectPuntoConsecutivo(isNext, "MANZANA", puntoTemp.getMedidor().getManzana(), idTarea, puntoTemp.getId(), "CONSECLEC", isRelecturas,isNext?consecLectTemp+"":9999+"");
                if (puntoSiguiente != null){
                    idPunto = puntoSiguiente.getId();
                    cargaDatos();
                }
            }
        }
        // If the region search found a manzana but the second manzana search did not,
        // puntoSiguiente is null here and callBack is skipped; idPunto also stays as it was.
        if(callBack!=null){
            if (puntoSiguiente!=null){
                callBack.setPunto(puntoSiguiente);

            }
        }
    }

    /**
     * Replaces only the punto reference. medidor, idPunto and the form are not reloaded.
     */
    public void setPunto(Punto punto) {
        this.punto = punto;
    }

    /**
     * Same as finalizar with value true: keeps the images and notes, then saves.
     */
    public void guardaNotas(String nombreImagenes, String notasTab) {
        finalizar(true,nombreImagenes,notasTab);
    }

    /**
     * No point list is kept here, so callers get null rather than an empty list.
     */
    @Override
    public List<Punto> getPuntos() {
        return null;
    }

    /**
     * Reloads punto and medidor from the DAO for idPunto, then queues all form updates on the
     * view. The queued work either clears the form for a fresh reading or, after a scan
     * (isBusqueda), keeps the state and puts the scanned reading in the field. It then restores
     * attempts, deviation, consumption, observation, captured reading and photo icon from the
     * point's latest ticket. When the state is "A" it starts validation with tomarLectura. If
     * medidor is null nothing on screen changes and lecturaBusiness keeps the previous meter.
     */
    private void cargaDatos() {
        this.punto = puntoDAO.selectPuntoConDetalle(getContext(), idPunto);
        this.punto = Helper.fillMedidor(punto);
        this.medidor = punto.getMedidor();


        if (medidor != null) {

            lecturaBusiness.setMedidorActual(medidor);

            // When called on the UI thread, posting delays this block until after the caller
            // returns. That is what lets buscaMedidor() set isBusqueda after calling cargaDatos
            // and still have it read here.
            view.post(new Runnable() {
                @Override
                public void run() {
                    //seteamos el consecutivo en el DASHBOARD
                    callBackTomarLecturaActivity.setConsecutivo(medidor.getConSecLec());

                    ((TextView) view.findViewById(R.id.usuario_valor)).setText(medidor.getUsuario());
                    ((TextView) view.findViewById(R.id.exterior_valor)).setText(medidor.getExterior());
                    ((TextView) view.findViewById(R.id.interior_valor)).setText(medidor.getInterior());
                    ((TextView) view.findViewById(R.id.calle_valor)).setText(" " + medidor.getCalle());
                    ((TextView) view.findViewById(R.id.lectant_valor)).setText(medidor.getLectAnt());
                    ((TextView) view.findViewById(R.id.fechalant_valor)).setText(medidor.getFechaLAnt());
                    ((TextView) view.findViewById(R.id.region_valor)).setText(medidor.getRegion());
                    ((TextView) view.findViewById(R.id.manzana_valor)).setText(medidor.getManzana());

                    seriemed_valor.setText(medidor.getSerieMed());
                    seriereg_valor.setText(medidor.getSerieReg());
                    marcamed_valor.setText(medidor.getMarcamed());
                    fechaInicial = System.currentTimeMillis();
                    // Fresh load: state "M", zero attempts, and an empty reading, keys, notes and
                    // evidence. The attempts set here are overwritten below from the latest
                    // ticket.
                    if (!isBusqueda) {
                        lecturaBusiness.setEstado("M");
                        lecturaBusiness.setIntentos(0);
                        intentosText.setText("0");
                        lecturaScanner = "";
                        idMedidorLectura = "";
                        editTextLectura.setText("");
                        desvio.setText("");
                        consumo.setText("");
                        lecturaBusiness.setDesvio(false);
                        lecturaBusiness.setClaveSeleccionada("");
                        lecturaBusiness.setLecturaStr("");
                        notas = "";
                        archivos = null;
                        lecturaBusiness.setClaves(null);
                   }else{
                        // The scan flag is used once, so the next load clears the form again.
                        isBusqueda = false;
                        editTextLectura.setText(lecturaScanner);
                    }

                    TicketDAO ticketDAO = TicketDAO.obtenerInstancia(getContext());

                    // Every load starts unfinalized, with the meter fields locked and the photo
                    // icon empty. The icon only changes below if the latest ticket has evidence.
                    lecturaBusiness.setFinaliza(false);
                    setFoto(false);
                    lock.setImageResource(R.drawable.locked_32);
                    seriereg_valor.setEnabled(false);
                    seriemed_valor.setEnabled(false);
                    marcamed_valor.setEnabled(false);
                    lecturaBusiness.setDatosMedidorEnabled(false);

                    seriemed_valor.setText(medidor.getSerieMed());
                    seriereg_valor.setText(medidor.getSerieReg());
                    marcamed_valor.setText(medidor.getMarcamed());
                    observacion_id.setText("");
                    lectura_capturada.setText("");

                    // Latest ticket of this point. Its stored answers are shown, so a reopened
                    // point displays what was saved last.
                    long maxTicket = ticketDAO.selectMaxTicket(punto.getId());
                    int existeFoto = ticketDAO.selectCountAccionRealizada(maxTicket,Constantes.EVIDENCIAS);
                    String nIntentos = ticketDAO.selectObservacion(maxTicket,Constantes.INTENTOS);
                    String obs = ticketDAO.selectObservacion(maxTicket,Constantes.ID_CLAVE_DE_OBSERVACION);
                    String lecturaCapturada = ticketDAO.selectObservacion(maxTicket,Constantes.LECTURA_ACTUAL);
                    String desvioTxt = ticketDAO.selectObservacion(maxTicket,Constantes.ID_CADENA_DESVIO);
                    String consumoTxt = ticketDAO.selectObservacion(maxTicket,Constantes.CONSUMO_ACTUAL);
                    intentosText.setText(nIntentos);
                    // Attempts continue from the last saved value: null or "" gives 0, while "2"
                    // gives 2, and fillRespuestas then stores 3 on the next save. A non-numeric
                    // value throws here.
                    lecturaBusiness.setIntentos(nIntentos!=null && !"".equals(nIntentos)?Integer.parseInt(nIntentos):0);
                    desvio.setText(desvioTxt);
                    consumo.setText(consumoTxt);
                    observacion_id.setText(obs);
                    lectura_capturada.setText(lecturaCapturada);
                    if(existeFoto>0){
                        setFoto(true);
                    }
                    setBotonGuardar("GUARDAR", R.color.accent);

                    // A fresh load has just set "M", so this runs only when the scan path left
                    // state "A" in place. The scanned reading is then validated without pressing
                    // save.
                    if(lecturaScanner!=null &&"A".equals(lecturaBusiness.getEstado())){
                        editaEvidencia = false;
                        lecturaBusiness.setLecturaStr(editTextLectura.getText().toString());
                        lecturaBusiness.tomarLectura();
                    }
                }
            });
        }
    }

    /**
     * Saves the current point and moves to the next one. With editaEvidencia, the latest ticket is
     * rewritten with its own stored answers plus the current evidence, notes and state, a
     * refreshed start time and the battery level. Otherwise a new ticket is built from the
     * business object's state. Only a NullPointerException from the move is caught and shown as a
     * toast; an error during the save propagates.
     */
    public void finalizarLectura() { //SAVE EVERYTHING
        TicketHelper ticketHelper = new TicketHelper(getContext(), session);
        if (editaEvidencia) {
            TicketDAO ticketDAO = TicketDAO.obtenerInstancia(getContext());
            long maxTicket = ticketDAO.selectMaxTicket(punto.getId());
            List<Respuesta> respuestaList = fillRespuestasEdicion(maxTicket);
            Ticket ticket = ticketDAO.selectTicketId(maxTicket);
            ticket.setFechaInicial(fechaInicial);
            ticket.setBateria(Util.getBatteryLevel(getContext()));
            ticketHelper.updateTicket(ticket, respuestaList);
        } else {
            List<Respuesta> respuestaList = fillRespuestas();
            ticketHelper.guardaTicket(punto, respuestaList, idTarea, fechaInicial);
            Log.i("LECTURAS", "Finaliza");
        }
        try{
            // Passing null skips the navigation callback; the next point is loaded straight into
            // this fragment.
            callback.buscaMedidor(true,null);
            setBotonGuardar("GUARDAR", R.color.accent);
        }catch (NullPointerException e){
            Toast.makeText(getContext(),"No es posible buscar el siguiente medidor",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the answers for a new ticket from lecturaBusiness. It adds one ID_CADENA_DESVIO
     * answer per key, or a single "-" when there are none, so that answer is always present. Then
     * come the observation key, reading, consumption, attempts, type, state, evidence when
     * archivos is set, and notes. Each answer carries the option id looked up by its constant.
     */
    public List<Respuesta> fillRespuestas(){
        OpcionesDAO opcionesDAO = OpcionesDAO.obtenerInstancia(getContext());
        List<Respuesta> respuestaList = new ArrayList<>();
        // Consumption is formatted to at most two decimals before redondeaConsumo, e.g. 3.14159
        // becomes "3.14" and 5.0 becomes "5".
        DecimalFormat df = new DecimalFormat("#.##");
        if (lecturaBusiness.getClaves() != null) {
        Opcion opcionClaves = opcionesDAO.selectOpcion(Constantes.ID_CADENA_DESVIO);
            for (String clave : lecturaBusiness.getClaves()) {
                Respuesta respuestaEdicion = new Respuesta(Constantes.ID_CADENA_DESVIO, clave, opcionClaves.getId());
                respuestaList.add(respuestaEdicion);
            }
        }
        if (lecturaBusiness.getClaves() == null || lecturaBusiness.getClaves().size()==0) {
            Opcion opcionClaves = opcionesDAO.selectOpcion(Constantes.ID_CADENA_DESVIO);
            Respuesta respuestaClave = new Respuesta(Constantes.ID_CADENA_DESVIO, "-", opcionClaves.getId());
            respuestaList.add(respuestaClave);
        }
        Respuesta respuestaClaveSeleccionada = new Respuesta(Constantes.ID_CLAVE_DE_OBSERVACION, lecturaBusiness.getClaveSeleccionada(), lecturaBusiness.getIdClaveSeleccionada());
        respuestaList.add(respuestaClaveSeleccionada);
        Opcion opcionLectura = opcionesDAO.selectOpcion(Constantes.LECTURA_ACTUAL);
        Respuesta respuestaLectura = new Respuesta(Constantes.LECTURA_ACTUAL, lecturaBusiness.getLecturaStr(), opcionLectura.getId());
        respuestaList.add(respuestaLectura);
        Opcion opcionConsumo = opcionesDAO.selectOpcion(Constantes.CONSUMO_ACTUAL);
        Respuesta respuestaConsumo = new Respuesta(Constantes.CONSUMO_ACTUAL, lecturaBusiness.redondeaConsumo(df.format(lecturaBusiness.getConsumoActual())), opcionConsumo.getId());
        respuestaList.add(respuestaConsumo);
        // One more than the restored count, so each save of a point counts as another attempt.
        int intentos = lecturaBusiness.getIntentos()+1;
        Opcion opcionIntentos = opcionesDAO.selectOpcion(Constantes.INTENTOS);
        Respuesta respuestaIntentos = new Respuesta(Constantes.INTENTOS, String.valueOf(intentos), opcionIntentos.getId());
        respuestaList.add(respuestaIntentos);
        Opcion opcionTipo = opcionesDAO.selectOpcion(Constantes.TIPO);
        Respuesta respuestaEstado = new Respuesta(Constantes.TIPO, lecturaBusiness.getTipo(), opcionTipo.getId());
        respuestaList.add(respuestaEstado);
        Opcion opcionAfectado = opcionesDAO.selectOpcion(Constantes.ESTADO);
        Respuesta respuestaAfectado = new Respuesta(Constantes.ESTADO, lecturaBusiness.getEstado(), opcionAfectado.getId());
        respuestaList.add(respuestaAfectado);

        if (archivos != null ){
            Opcion opcionEvidencia = opcionesDAO.selectOpcion(Constantes.EVIDENCIAS);
            Respuesta respuestaEvidencia = new Respuesta(Constantes.EVIDENCIAS, archivos, opcionEvidencia.getId());
            respuestaList.add(respuestaEvidencia);
        }

        Opcion opcionNota = opcionesDAO.selectOpcion(Constantes.NOTAS);
        Respuesta respuestaNota = new Respuesta(Constantes.NOTAS, notas, opcionNota.getId());
        respuestaList.add(respuestaNota);

        return respuestaList;
    }

    /**
     * Rebuilds the answers of an existing ticket from what it already stores. The update therefore
     * keeps the saved reading, keys, observation, consumption, attempts and type; only state,
     * evidence and notes come from the fragment. Unlike fillRespuestas, a null key list adds no
     * ID_CADENA_DESVIO answer. The stored consumption goes through redondeaConsumo again.
     */
    public List<Respuesta> fillRespuestasEdicion(long maxTicket){
        TicketDAO ticketDAO = TicketDAO.obtenerInstancia(getContext());
        OpcionesDAO opcionesDAO = OpcionesDAO.obtenerInstancia(getContext());

        List<Respuesta> respuestaList = new ArrayList<>();
        int existeFoto = ticketDAO.selectCountAccionRealizada(maxTicket,Constantes.EVIDENCIAS);
        String nIntentos = ticketDAO.selectObservacion(maxTicket,Constantes.INTENTOS);
        String obs = ticketDAO.selectObservacion(maxTicket,Constantes.ID_CLAVE_DE_OBSERVACION);
        String lecturaCapturada = ticketDAO.selectObservacion(maxTicket,Constantes.LECTURA_ACTUAL);
        List<String> claves = ticketDAO.selectObservacionList(maxTicket,Constantes.ID_CADENA_DESVIO);
        String consumo = ticketDAO.selectObservacion(maxTicket,Constantes.CONSUMO_ACTUAL);
        String tipo = ticketDAO.selectObservacion(maxTicket,Constantes.TIPO);
        String notasSTAz = ticketDAO.selectObservacion(maxTicket,Constantes.NOTAS);

        if(claves!=null){
            Opcion opcionClaves = opcionesDAO.selectOpcion(Constantes.ID_CADENA_DESVIO);
            for(String clave:claves){
                Respuesta respuestaEdicion = new Respuesta(Constantes.ID_CADENA_DESVIO,clave,opcionClaves.getId());
                respuestaList.add(respuestaEdicion);
            }
        }
        Opcion opcionObs = opcionesDAO.selectOpcion(Constantes.ID_CLAVE_DE_OBSERVACION);
        Respuesta respuestaEdicion = new Respuesta(Constantes.ID_CLAVE_DE_OBSERVACION,obs,opcionObs.getId());
        respuestaList.add(respuestaEdicion);
        Opcion opcionLectura = opcionesDAO.selectOpcion(Constantes.LECTURA_ACTUAL);
        Respuesta respuestaEdicionLectura = new Respuesta(Constantes.LECTURA_ACTUAL,lecturaCapturada,opcionLectura.getId());
        respuestaList.add(respuestaEdicionLectura);
        Opcion opcionConsumo = opcionesDAO.selectOpcion(Constantes.CONSUMO_ACTUAL);
        Respuesta respuestaConsumo = new Respuesta(Constantes.CONSUMO_ACTUAL,lecturaBusiness.redondeaConsumo(consumo),opcionConsumo.getId());
        respuestaList.add(respuestaConsumo);
        Opcion opcionIntentos = opcionesDAO.selectOpcion(Constantes.INTENTOS);
        Respuesta respuestaIntentos = new Respuesta(Constantes.INTENTOS,String.valueOf(nIntentos),opcionIntentos.getId());
        respuestaList.add(respuestaIntentos);
        Opcion opcionTipo = opcionesDAO.selectOpcion(Constantes.TIPO);
        Respuesta respuestaEstado = new Respuesta(Constantes.TIPO,tipo,opcionTipo.getId());
        respuestaList.add(respuestaEstado);
        Opcion opcionAfectado = opcionesDAO.selectOpcion(Constantes.ESTADO);
        Respuesta respuestaAfectado = new Respuesta(Constantes.ESTADO,lecturaBusiness.getEstado(),opcionAfectado.getId());
        respuestaList.add(respuestaAfectado);

        if (archivos != null ){
            Opcion opcionEvidencia = opcionesDAO.selectOpcion(Constantes.EVIDENCIAS);
            Respuesta respuestaEvidencia = new Respuesta(Constantes.EVIDENCIAS, archivos, opcionEvidencia.getId());
            respuestaList.add(respuestaEvidencia);
        }

        Opcion opcionNota = opcionesDAO.selectOpcion(Constantes.NOTAS);
        Respuesta respuestaNota = new Respuesta(Constantes.NOTAS, notas, opcionNota.getId());
        respuestaList.add(respuestaNota);
        return respuestaList;
    }

    /**
     * Shows whether the point has evidence: picture_ok when true, the plain picture otherwise.
     */
    public void setFoto(boolean valor){
        if(valor){
            foto.setImageResource(R.drawable.picture_ok);
        }else{
            foto.setImageResource(R.drawable.picture);
        }
    }

    /**
     * Attaches the scanner handler to the shared connection. Each message is checked for "?", "("
     * and ";" in that order. "(" is answered with "\r". "?" is answered with "SS\r" while
     * conteoLectura is 0, and then with "\r" in the later check, which returns conteoLectura to 0
     * and counts conteoSinLectura. A ";" message carries the data and ends handling early. Any
     * exception, such as a field too short for its substring, is caught and shown as a
     * format-error toast.
     */
    private void initBluetooth(){
        bt = DashboardActivity.bt;

        if (bt != null){
            bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                @Override
                public void onDataReceived(byte[] data, String message)
                {
                    try{
                        if (message.contains("?") && conteoLectura == 0){
                            bt.send("SS\r",true);
                            conteoLectura ++;
                        }

                        if (message.contains("(")){
                            bt.send("\r",true);
                        }

                        // Data message: it must split into exactly three ";" fields, and a
                        // trailing ";" adds no field because split drops trailing empty strings.
                        // For a made-up "x;ab123;_456 ", the reading is "123" (second field from
                        // index 2) and the id is "456" (third field from index 1, trimmed).
                        // Variant one is "56" and variant two is "_456". buscaMedidor() then looks
                        // the meter up.
                        if (message.contains(";")){
                            bt.send("\r",true);
                            conteoLectura=0;
                            conteoSinLectura=0;
                            dato = message;
                            System.out.println("Datos Medidor : "+dato);
                            String[] datosSeparados = dato.split(";");
                            if (datosSeparados.length == 3) {
                                Log.i(TAG,"Lectura:"+dato);
                                lecturaScanner = datosSeparados[1].substring(2);
                                idMedidorLectura = datosSeparados[2].substring(1);
                                idMedidorLectura = idMedidorLectura.trim();
                                idMedidorValiante1 = datosSeparados[2].substring(2);
                                idMedidorValiante1 = idMedidorValiante1.trim();
                                idMedidorVariante2 = datosSeparados[2].trim();
                                buscaMedidor();
                            }else{
                                if(getContext()!=null){
                                    Toast.makeText(getContext(),"Formato de datos inválido",Toast.LENGTH_LONG).show();
                                }
                                conteoLectura = 0;
                            }
                            // Returning skips the later "?" check, so a data message is never
                            // counted in conteoSinLectura.
                            return;
                        }

                        if (message.contains("?")){
                            bt.send("\r",true);
                            conteoLectura=0;
                            conteoSinLectura++;
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        if(getContext()!=null){
                            Toast.makeText(getContext(),"Error al obtener lectura. Formato de datos inválido",Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes the SERIEREG and SERIEMED keys with the three scanned id spellings to the detail
     * lookup. On a match it sets state "A", loads that point and raises isBusqueda, so the queued
     * loader keeps the scanned reading and validates it at once. Without a match it offers to
     * unlock the current point's meter fields, filling the meter serial with the scanned id and
     * the reading field with the scanned reading.
     */
    public void buscaMedidor(){
        PuntoDetalleDAO puntoDetalleDAO = PuntoDetalleDAO.obtenerInstancia(getContext());
        PuntoDAO puntoDAO = PuntoDAO.obtenerInstancia(getContext());
        BloqueDAO bloqueDAO = BloqueDAO.obtenerInstancia(getContext());
        PuntoDetalle puntoDetalle = puntoDetalleDAO.selectDetallePuntoDetalle("SERIEREG","SERIEMED",idMedidorLectura,idMedidorValiante1,idMedidorVariante2);
        if(puntoDetalle!=null){
            lecturaBusiness.setEstado("A");
            Log.i(TAG,"puntoDetalle:"+puntoDetalle.getPunto_id());
            // The local punto only supplies the id; the field is reloaded by cargaDatos.
            Punto punto = puntoDAO.selectPuntoConDetalle(getContext(),puntoDetalle.getPunto_id());
            idPunto = punto.getId();
            cargaDatos();
            // Set after cargaDatos but still read by its loader, because that work is queued on
            // the view.
            isBusqueda = true;
            Toast.makeText(getContext(),"Medidor : "+puntoDetalle.getValor(),Toast.LENGTH_LONG).show();
        }else{
            AlertDialog.Builder cuadro = new AlertDialog.Builder(getContext());
            cuadro.setTitle("MEDIDOR NO ENCONTRADO");
            cuadro.setMessage("¿Estimado usuario desea modificar la información del medidor actual?");
            cuadro.setPositiveButton("Editar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same unlock as LockItem's edit choice, and it also marks the meter data
                    // editable in lecturaBusiness.
                    lock.setImageResource(R.drawable.lock_32);
                    seriereg_valor.setEnabled(true);
                    seriemed_valor.setEnabled(true);
                    marcamed_valor.setEnabled(true);
                    seriemed_valor.setText(idMedidorLectura);
                    editTextLectura.setText(lecturaScanner);
                    lecturaBusiness.setDatosMedidorEnabled(true);
                }
            }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            cuadro.show();
        }

    }

    @Override
    public void setValorDesvio(String desvios){

        desvio.setText(desvios);

    }

    /**
     * The color is a resource id, resolved through ContextCompat against the fragment's context.
     */
    @Override
    public void setBotonGuardar(String texto, int color){
        guardarBtn.setBackgroundColor(ContextCompat.getColor(getContext(),color));
        guardarBtnText.setText(texto);
    }

    @Override
    public void setValorObservacion(String obs){
        observacion_id.setText(obs);
    }

    @Override
    public void setValorLecuraCapturada(String lecturaStr){
        lectura_capturada.setText(lecturaStr);
    }

    @Override
    public void setValorEditLecuraCapturada(String lecturaStr){
        editTextLectura.setText(lecturaStr);
    }

    @Override
    public void setValorConsumo(String consumoStr){
        consumo.setText(consumoStr);
    }

    /**
     * Returns "" before the view exists, so callers get an empty value rather than an exception
     * before onCreateView.
     */
    @Override
    public String getSeriemed() {
        return seriemed_valor!=null?seriemed_valor.getText().toString():"";
    }

    @Override
    public String getSeriereg() {
        return seriereg_valor!=null?seriereg_valor.getText().toString():"";
    }

    @Override
    public String getMarcamed() {
        return marcamed_valor!=null?marcamed_valor.getText().toString():"";
    }

    /**
     * Adding a photo needs a saved ticket, and a selectMaxTicket result of 0 is treated as none,
     * which only shows a hint. Otherwise editaEvidencia is set, so the save after the evidence
     * screen updates that ticket instead of creating another.
     */
    class TakePicture implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            TicketDAO ticketDAO = TicketDAO.obtenerInstancia(getContext());
            long maxTicket = ticketDAO.selectMaxTicket(punto.getId());
            if (maxTicket == 0){
                Toast.makeText(getContext(),"Antes de capturar una foto manual, debes de tomar la lectura y guardar la lectura",Toast.LENGTH_SHORT).show();
            }else{
                editaEvidencia = true;
                Intent intent = new Intent(getContext(),EvidenciasActivity.class);
                // Started from the fragment with request code 101, unlike the OCR screen, which is
                // started from the activity.
                startActivityForResult(intent,101);
                return;
            }
        }
    }

    /**
     * Opens the evidence screen for lecturaBusiness without touching editaEvidencia. The save that
     * follows uses whichever path the last button press chose.
     */
    @Override
    public void showEvidencias(String info) {
        Intent intent = new Intent(getContext(),EvidenciasActivity.class);
        startActivityForResult(intent,101);
    }

    /**
     * Toggles editing of the meter serials and brand. Locking puts the loaded meter's values back
     * and drops any edits; unlocking asks for confirmation first. The lock icon and the editable
     * flag in lecturaBusiness follow the state.
     */
    class LockItem implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if(lecturaBusiness.isDatosMedidorEnabled()) {
                lock.setImageResource(R.drawable.locked_32);
                seriereg_valor.setEnabled(false);
                seriemed_valor.setEnabled(false);
                marcamed_valor.setEnabled(false);
                seriereg_valor.setText(medidor.getSerieReg());
                seriemed_valor.setText(medidor.getSerieMed());
                marcamed_valor.setText(medidor.getMarcamed());

                lecturaBusiness.setDatosMedidorEnabled(false);
            } else {
                AlertDialog.Builder cuadro = new AlertDialog.Builder(getContext());
                cuadro.setTitle("PRECAUCIÓN");
                cuadro.setMessage("¿Estimado usuario desea editar la información del medidor?");
                cuadro.setPositiveButton("Editar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lock.setImageResource(R.drawable.lock_32);
                        seriereg_valor.setEnabled(true);
                        seriemed_valor.setEnabled(true);
                        marcamed_valor.setEnabled(true);

                        lecturaBusiness.setDatosMedidorEnabled(true);
                    }
                }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                cuadro.show();
            }
        }
    }

    /**
     * Called with the evidence result; a false value changes nothing. With true, the files and
     * notes are kept for the response builders, the photo icon is set and lecturaBusiness is
     * marked finalized before saving. A later SaveItem press then saves directly until the next
     * load clears the flag.
     */
    @Override
    public void finalizar(boolean value, String archivos, String notas) {
        if (value) {
            this.archivos = archivos;
            this.notas = notas;
            setFoto(true);
            lecturaBusiness.setFinaliza(true);
            finalizarLectura();
        }
    }

    /**
     * Save requested by lecturaBusiness itself; archivos and notas keep their current values.
     */
    @Override
    public void finalizacionAutomatica() {
        finalizarLectura();
    }

    /**
     * Each press takes the new-ticket path. The typed reading is copied into lecturaBusiness
     * first. While the reading is not finalized, tomarLectura validates it; once it is finalized,
     * the press saves.
     */
    class SaveItem implements View.OnClickListener{

        @Override
        public void onClick(View view) {


            editaEvidencia = false;

            lecturaBusiness.setLecturaStr(editTextLectura.getText().toString());

            if (!lecturaBusiness.isFinaliza()){
                lecturaBusiness.tomarLectura();
            }else{
                finalizarLectura();
            }
        }
    }

}
