/*
 * Runs the main screen after login. It reads progress counts from the local DAOs into three
 * animated progress bars and their labels, and shows the user name, the last sync time and a badge
 * with the unread notification count. Taps route to the readings, re-readings, profile,
 * notifications, chart and Bluetooth or ranking screens. When created, it schedules a repeating
 * one-minute alarm to CronReceiver, sends a GPS check broadcast and asks for an FCM token, and
 * location events come back through receiveLocation and onProviderDisabled. It observes two
 * singleton observables, refreshes the counters or the badge when they notify, and unregisters
 * from both in onDestroy, while a pause flag held in the session gates most navigation and drives
 * the two padlock icons.
 */
package mx.com.quarano.enterprise.gwater;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;
import app.akexorcist.bluetotohspp.library.BluetoothState;
import app.akexorcist.bluetotohspp.library.DeviceList;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import mx.com.quarano.enterprise.gwater.activities.RankingActivity;
import mx.com.quarano.enterprise.gwater.animation.ProgressBarAnimation;
import mx.com.quarano.enterprise.gwater.callback.CallbackService;
import mx.com.quarano.enterprise.gwater.callback.OperativoCallback;
import mx.com.quarano.enterprise.gwater.dao.AgendaDAO;
import mx.com.quarano.enterprise.gwater.dao.NotificacionesDAO;
import mx.com.quarano.enterprise.gwater.dao.PlanTrabajoDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.RastreoDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDetalleDAO;
import mx.com.quarano.enterprise.gwater.dialogs.OperativosDialog;
import mx.com.quarano.enterprise.gwater.listener.GitWaterLocationListener;
import mx.com.quarano.enterprise.gwater.model.Notificacion;
import mx.com.quarano.enterprise.gwater.model.Rastreo;
import mx.com.quarano.enterprise.gwater.observers.EstatusEnvioTicketObserver;
import mx.com.quarano.enterprise.gwater.observers.ObservableNotification;
import mx.com.quarano.enterprise.gwater.services.CheckGPSReceiver;
import mx.com.quarano.enterprise.gwater.services.CronReceiver;
import mx.com.quarano.enterprise.gwater.services.GitWaterLocationManager;
import mx.com.quarano.enterprise.gwater.view.activity.ProgressPredioActivity;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.LoginServiceImpl;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.RefreshTokenImpl;

/**
 * Implements GitWaterLocationListener so the location manager built in onCreate can deliver fixes
 * and provider events here, and Observer so the notification and ticket-status singletons can
 * trigger refreshes through update.
 */
public class DashboardActivity extends AppCompatActivity implements GitWaterLocationListener, Observer {
    private static final String TAG = "Dashboard";
    private String user = null;
    private String password = null;
    private String fechaActual = null;
    public static final int DIALOG_FIN_RUTA = 1;
    /**
     * Application object cast in onCreate; it holds the pause flag, company id, user, last
     * coordinates and tracking timestamps that this class reads and writes.
     */
    private SessionBean session;
    private AgendaDAO agendaDAO;
    private TicketDetalleDAO ticketDetalleDAO;
    private PuntoDAO puntoDAO;
    private TicketDAO ticketDAO;
    private PlanTrabajoDAO planTrabajoDAO;
    private ProgressBar progressPuntos, progressActivades, progressImagnes;
    private TextView version;
    private TextView infoPuntos;
    private TextView totalImagenes, porcentajeImagenes;
    private TextView totalActividades, porcentajeActividades;
    private TextView nombreUsuario, sincrinizacion;
    private ImageView imageNot, imageDotNot;
    /**
     * Static so one Bluetooth helper is shared across dashboard instances; it is created lazily in
     * initBluetooth or onActivityResult and set back to null in onDestroy.
     */
    public static BluetoothSPP bt;
    private FrameLayout frameMenuBt;
    private TextView txtBtTexto;
    private ImageView imageBt;
    private View viewOperativos;
    private ImageView imgPausaLectura;
    private ImageView imgPausaInfo;
    private SharedPreferences mSharedPreferences;
    /**
     * Built with this activity as its listener; startLocation runs on each onStart and
     * removeListeners runs in onDestroy.
     */
    private GitWaterLocationManager waterLocationManager;
    private ProgressDialog progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dasboard);
        // The cast only works while the application class is SessionBean; any other Application
        // class throws ClassCastException here, before any view is set up.
        session = (SessionBean) getApplication();

        agendaDAO         = AgendaDAO.obtenerInstancia(this);
        puntoDAO          = PuntoDAO.obtenerInstancia(this);
        ticketDAO         = TicketDAO.obtenerInstancia(this);
        ticketDetalleDAO  = TicketDetalleDAO.obtenerInstancia(this);
        planTrabajoDAO    = PlanTrabajoDAO.obtenerInstancia(this);

        progressPuntos   = (ProgressBar) findViewById(R.id.progress_puntos);
        progressActivades   = (ProgressBar) findViewById(R.id.progress_actividades);
        progressImagnes   = (ProgressBar) findViewById(R.id.progress_imagenes);

        version      = (TextView) findViewById(R.id.version);
        infoPuntos      = (TextView) findViewById(R.id.info_puntos);

        totalImagenes   = (TextView) findViewById(R.id.total_count_imagenes);
        porcentajeImagenes   = (TextView) findViewById(R.id.porcentaje_imagenes);

        totalActividades   = (TextView) findViewById(R.id.total_count_ticket);
        porcentajeActividades   = (TextView) findViewById(R.id.porcentaje_ticket);

        nombreUsuario           = (TextView) findViewById(R.id.nombre_usuario);
        sincrinizacion          = (TextView) findViewById(R.id.sincronizacion);

        imageNot                = (ImageView) findViewById(R.id.image_notificacion);
        imageDotNot             = (ImageView) findViewById(R.id.image_dot_notification);

        frameMenuBt             = (FrameLayout) findViewById(R.id.menu_bt);
        txtBtTexto              = (TextView) findViewById(R.id.lbl_bt_texto);
        imageBt                 = (ImageView) findViewById(R.id.image_bt);
        viewOperativos          = findViewById(R.id.layout_operativos);

        imgPausaInfo            = (ImageView) findViewById(R.id.imgPausaInfo);
        imgPausaLectura         = (ImageView) findViewById(R.id.imgPausaLectura);

        ImageView imagePieChartProgress = (ImageView)findViewById(R.id.image_chart);
        imagePieChartProgress.setOnClickListener(v -> {
            openChartProgress();
        });

        // Registered before the first data load; from here on, each notification from this
        // singleton reruns estadoNotificaciones through update.
        ObservableNotification.getInstance().addObserver(this);

        waterLocationManager = new GitWaterLocationManager(this, getApplicationContext());

        version.setText("Versión 1.0.4 PROD");

        // Runs on every creation, so the alarm and the GPS check broadcast are requested again
        // whenever the activity is rebuilt.
        iniciaSesionAlegria();

        // For company id 125 the Bluetooth menu is relabeled as ranking. The click handler below
        // branches on the same id.
        if(session.getIdCompania() == Constantes.ID_VEOLIA_AGS){
            imageBt.setImageDrawable(getResources().getDrawable(R.drawable.ic_tareas));
            txtBtTexto.setText("Ranking  ");
        }

        EstatusEnvioTicketObserver.getInstance().addObserver(this);

        frameMenuBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (session.getIdCompania() == Constantes.ID_VEOLIA_AGS) {
                    openRanking();
                }else {
                    openBluetooth(null);
                }
            }
        });

        viewOperativos.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                // This callback lets the dialog switch the padlock icons at once; onResume reads
                // the same flag from the session again later.
                OperativosDialog dialogOperativos = OperativosDialog.getInstance(DashboardActivity.this,session, new OperativoCallback(){
                    @Override
                    public void onPuase(){
                        showPadlock();
                    }

                    @Override
                    public void onContinue(){
                        hidePadLock();
                    }
                });
                dialogOperativos.show(fm,"fragment_dialog_operativos");
            }
        });

        // The padlock state comes from the session, so a pause set before this screen existed
        // shows immediately.
        if(session.getOnPause()){
            showPadlock();
        }else {
            hidePadLock();
        }

        retreiveTokenNotifications();
    }

    private void retreiveTokenNotifications(){
        // getToken completes asynchronously. On failure the exception is only logged, and neither
        // the session nor the server receives a token.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                // The token is stored in the session before the server call, so it stays there
                // even if the server request fails.
                session.setTokenCloud(token);

                sendRegistrationToServer(token, DashboardActivity.this);

                Log.d(TAG, token);
            }
        });
    }

    private void sendRegistrationToServer(String token, AppCompatActivity activity){
        // A null token skips the server call. Otherwise the message that the service hands to the
        // callback is shown as a short toast on the given activity.
        if (token != null) {
            new RefreshTokenImpl().refreshTokenServidor(token,new CallbackService(){

                @Override
                public void callback(String response, String mensaje) {
                   Toast.makeText(activity,mensaje, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void hidePadLock(){
        imgPausaLectura.setVisibility(View.GONE);
        imgPausaInfo.setVisibility(View.GONE);
    }

    private void showPadlock(){
        imgPausaLectura.setVisibility(View.VISIBLE);
        imgPausaInfo.setVisibility(View.VISIBLE);
    }

    protected void cargaInicio() {
        // All three loaders and the label updates share one try. An exception from
        // setDataActividades or setDataImagenes skips every step after it, while setData catches
        // its own errors.
        try {
            setData();
            setDataActividades();
            setDataImagenes();

            if (session != null) {
                if (session.getUsuario() != null) {
                    nombreUsuario.setText(session.getUsuario().getUserName());
                }

                if (session.getUltimaSincronizacion() != null){
                    sincrinizacion.setText("Ultima sincronización " + session.getUltimaSincronizacion());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cargaInicio();
        // Read again here because the pause flag can change while another screen or the operativos
        // dialog is in front.
        if(session.getOnPause()){
            showPadlock();
        }else {
            hidePadLock();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior, so the activity finishes only when the user confirms
        // in precaucion.
        precaucion();
    }

    public void iniciaSesionAlegria(){
        iniciaCron();
        startLocalizacion();
        startCheckGPS();
    }

    public void startCheckGPS(){
        Intent checkGPS = new Intent(this,CheckGPSReceiver.class);
        sendBroadcast(checkGPS);
    }

    public void iniciaCron(){
        final int CODE_REQUEST_ALARM = 20161120;//IDENTIFICADOR  CRON

        Intent myIntent = new Intent(this,CronReceiver.class);//INTENT DE TIPO CRON

        // FLAG_UPDATE_CURRENT with a fixed request code returns the same PendingIntent on each
        // call, so AlarmManager replaces the existing alarm instead of adding a second one when
        // onCreate runs again.
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(this,CODE_REQUEST_ALARM,myIntent,PendingIntent.FLAG_UPDATE_CURRENT);//PENDING INTENT CRON

        AlarmManager alarmManager;

        long firstTime	= System.currentTimeMillis();
        alarmManager	= (AlarmManager) getSystemService(this.ALARM_SERVICE);
        // Fires CronReceiver about every 60000 ms, starting now. Inexact repeating lets the system
        // shift deliveries, and RTC_WAKEUP wakes the device for them.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,firstTime,60000L,pendingIntent);//CRON

    }

    public void startLocalizacion(){
    }

    private void initBluetooth(){
        // The static instance is created once and reused on later calls. onDestroy stops its
        // service and releases it.
        if (bt == null) {
            bt = new BluetoothSPP(this);
        }
        // Without a Bluetooth adapter the method stops after the toast, before any listener,
        // picker or service step.
        if(!bt.isBluetoothAvailable() )
        {
            Toast.makeText(getApplicationContext(), "Bluetooth no disponible", Toast.LENGTH_SHORT).show();
            return;
        }
        bt.setBluetoothStateListener(new BluetoothSPP.BluetoothStateListener()
        {
            public void onServiceStateChanged(int state)
            {
            }
        });
        bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener(){
            public void onDeviceConnected(String name, String address)
            {
            }

            public void onDeviceConnectionFailed()
            {
            }

            public void onDeviceDisconnected() {
            }
        });
        bt.setAutoConnectionListener(new BluetoothSPP.AutoConnectionListener(){
            public void onNewConnection(String name, String address)
            {
            }

            public void onAutoConnectionStarted()
            {
            }
        });
        // Works as a toggle: a tap while connected disconnects, and otherwise the DeviceList
        // picker opens and its choice returns to onActivityResult with REQUEST_CONNECT_DEVICE.
        if (bt.getServiceState() == BluetoothState.STATE_CONNECTED) {
            bt.disconnect();
        } else {
            Intent intent = new Intent(this, DeviceList.class);
            startActivityForResult(intent, BluetoothState.REQUEST_CONNECT_DEVICE);
        }

        // Runs in the same call right after the picker is launched. A disabled adapter is asked to
        // turn on; otherwise the serial service is set up and started if it is not running yet.
        if(!bt.isBluetoothEnabled())
        {
            bt.enable();
        }
        else
        {
            if(!bt.isServiceAvailable())
            {
                bt.setupService();
                bt.startService(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BluetoothState.REQUEST_CONNECT_DEVICE) {
            if (resultCode == Activity.RESULT_OK){
                // The intent returned by the device picker carries the selected device, which
                // connect uses. A dashboard rebuilt while the picker was open has released bt.
                if (bt == null) {
                    bt = new BluetoothSPP(this);
                }
                // connect needs a running service, so it is set up and started here when the
                // picker returns and none is available.
                if (!bt.isServiceAvailable()) {
                    bt.setupService();
                    bt.startService(false);
                }
                bt.connect(data);

            }

        } else if (requestCode == BluetoothState.REQUEST_ENABLE_BT) {
            // Only RESULT_OK sets up the service; any other result code just shows the toast.
            if (resultCode == Activity.RESULT_OK) {
                bt.setupService();

            } else {
                Toast.makeText(getApplicationContext(), "Bluetooth was not enabled.", Toast.LENGTH_SHORT).show();

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared Bluetooth service and drops the static reference, so the next dashboard
        // creates a new helper.
        if (bt != null) {
            bt.stopService();
            bt = null;
        }
        //BORRA LOS LISTENERS AL CERRAR LA APP
        waterLocationManager.removeListeners();

        //BORRA LOS OBSERVERS AL CERRAR LA APP
        ObservableNotification.getInstance().deleteObserver(this);
        // Without these removals the singletons would keep a reference to this destroyed activity
        // and keep calling its update.
        EstatusEnvioTicketObserver.getInstance().deleteObserver(this);
    }


    public void precaucion( ) {
        // Only the Salir button finishes the activity. No, or dismissing the dialog, leaves the
        // dashboard open.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("PRECAUCIÓN");
        alertDialog.setMessage("¿Estimado usuario desea salír de la aplicación?");
        alertDialog.setPositiveButton("Salir", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                DashboardActivity.this.finish();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            // negative button
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    public void openLecturas(View v){
        // Ignored while the session is paused. The false extra opens RutasFragment for normal
        // readings, and openRelecturas passes true for re-readings.
        if(!session.getOnPause()){
            Intent intent = new Intent(this, RutasFragment.class);
            intent.putExtra("IS_RELECTURAS", false);
            startActivity(intent);
        }
    }

    public void onRefresh(View view){
        // A manual refresh is ignored while paused, although onResume and update still reload the
        // counters.
        if(!session.getOnPause()){
            cargaInicio();
        }
    }

    public void openPerfil(View v){
        if(!session.getOnPause()){
            startActivity(new Intent(this, PerfilActivity.class));
        }
    }

    public void openBluetooth(View v){

        initBluetooth();

    }

    private void setData(){

        int porcentaje = 0;
        int total = 0;
        try {
            // If countPuntos throws, total stays 0 and the catch below shows that value.
            total = puntoDAO.countPuntos();
            int count = ticketDAO.selectTicketCount();

            FirebaseCrashlytics.getInstance().log("progreso de predios actuales: "+count);

            if (total != 0){
                // count is multiplied by 100 before the integer division so small ratios do not
                // truncate to zero. For example, 10 of 40 gives 1000 / 40 = 25, and 1 of 3 gives
                // 33. A total of 0 skips the division and leaves 0.
                porcentaje = (count * 100) / total;
            }

            // Animates from 0 to the percentage over 500 ms on each reload.
            ProgressBarAnimation anim = new ProgressBarAnimation(progressPuntos, 0, porcentaje);
            anim.setDuration(500);
            progressPuntos.setAnimation(anim);

            infoPuntos.setText(count + "/" + total);

        }catch (Exception e){
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);

            // On any failure the bar animates to 0, and the label shows 0 over whatever total was
            // read before the error.
            ProgressBarAnimation anim = new ProgressBarAnimation(progressPuntos, 0, 0);
            progressPuntos.setAnimation(anim);

            infoPuntos.setText("0" + "/" + total);

        }

    }

    private void setDataImagenes(){

        int totalImagenes = ticketDetalleDAO.countImagenesTicketDetalle();
        // The synced count is multiplied by 100 first so the division gives a whole percentage: 3
        // synced of 4 gives 300 / 4 = 75.
        int imagenesImagenesSinc = ticketDetalleDAO.countImagenesTicketDetalleSinc() * 100;
        int porcentajeImagenes = 0;
        try{
            // With no images, the integer division by zero throws ArithmeticException. It is
            // caught and the percentage stays 0.
            porcentajeImagenes = imagenesImagenesSinc / totalImagenes;

        }catch (ArithmeticException e){ }

        ProgressBarAnimation anim = new ProgressBarAnimation(progressImagnes, 0, porcentajeImagenes);
        anim.setDuration(500);
        progressImagnes.setAnimation(anim);

        this.totalImagenes.setText(""+totalImagenes);
        this.porcentajeImagenes.setText(porcentajeImagenes+"%");
    }

    private void setDataActividades(){
        int totalDetalles               = ticketDAO.selectCountActividadesRealizadas();
        // Same scheme over sent versus completed activities: 7 sent of 8 done gives 700 / 8 = 87,
        // with the fraction dropped.
        int actividadesDetallesSinc     = ticketDAO.selectCountActividadesEnviadas() * 100;
        int porcentaje                  = 0;
        try{
            // Zero completed activities throws here, and the caught exception leaves 0%.
            porcentaje                  = actividadesDetallesSinc / totalDetalles;

        }catch (ArithmeticException e){ }

        ProgressBarAnimation anim = new ProgressBarAnimation(progressActivades, 0, porcentaje);
        anim.setDuration(500);
        progressActivades.setAnimation(anim);

        totalActividades.setText(""+totalDetalles);
        porcentajeActividades.setText(porcentaje+"%");
    }

    public void closeSession(View v){
        if(!session.getOnPause()){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("SESIÓN");
            alertDialog.setMessage("¿Estimado usuario desea cerrar la sesión?");
            alertDialog.setPositiveButton("Cerrar", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    LoginServiceImpl service = new LoginServiceImpl(DashboardActivity.this,session,new CallbackService(){
                        @Override
                        public void callback(String response, String mensaje) {

                        }
                    });
                    // Reports status 0 for this user id, narrowed to int. The dashboard then
                    // finishes, clears the in-session flag and opens MainActivity. The callback
                    // ignores the response.
                    service.updateStatusSession((int)session.getUserId_2(),0);
                    finish();
                    session.setInSession(false);
                    Intent i = new Intent(DashboardActivity.this,MainActivity.class);
                    startActivity(i);
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {


                }
            });

            alertDialog.show();
        }
    }

    public void openNotificacion(View v){
        if(!session.getOnPause()){
            Intent intent = new Intent(DashboardActivity.this, NotificationActivity.class);
            startActivity(intent);
        }
    }

    public void openChartProgress(){
        if(!session.getOnPause()){
            Intent intent = new Intent(DashboardActivity.this, ProgressPredioActivity.class);
            startActivity(intent);
        }
    }

    public void openRelecturas(View v){
        if(!session.getOnPause()){
            Intent intent = new Intent(this, RutasFragment.class);
            intent.putExtra("IS_RELECTURAS", true);
            startActivity(intent);
        }
    }

    @Override
    public void receiveLocation(Location location) {
        // A fix whose latitude or longitude is exactly 0 is dropped like a missing one, and the
        // last stored coordinates stay as they were.
        if(location == null || location.getLatitude() == 0 || location.getLongitude() == 0)
            return;

        // The session keeps the latest position even when tracking is off or outside hours; only
        // the record insert below depends on those checks.
        session.setLastProvider(location.getProvider());
        session.setLastLatitude(String.valueOf(location.getLatitude()));
        session.setLastLongitude(String.valueOf(location.getLongitude()));

        boolean permitirLocalizacion = session.getRastreo();

        if(!permitirLocalizacion)//VERIFICAR SI ES RASTREABLE O NO
            return;

        // The hour window is checked against the time of the fix, not the current clock.
        if(!Helper.isRastreable(this,location.getTime()))//VERIFICAR EN EL RANGO DE HRS
            return;

        long tiempo = System.currentTimeMillis();
        long diferencia = tiempo - session.getFechaLocalizacion();

        // Limits records to one per interval. toSeconds truncates, so 29.9 s since the last record
        // becomes 29 and is skipped, while 30 s passes.
        if(TimeUnit.MILLISECONDS.toSeconds(diferencia)>29L){

            Rastreo rastreo 		= new Rastreo();
            RastreoDAO rastreoDAO 	= RastreoDAO.obtenerInstancia(getApplicationContext());

            rastreo.setUsuario(session.getUsuario());
            rastreo.setPila(Util.getBatteryLevel(getApplicationContext()));
            rastreo.setSenal(Util.getSignalLevel());

            rastreo.setFecha(String.valueOf(location.getTime()));
            rastreo.setHora(Util.getDate(location.getTime(),"HHmmss"));
            rastreo.setTipo(session.getLastProvider());
            rastreo.setLatitud(session.getLastLatitude());
            rastreo.setLongitud(session.getLastLongitude());
            rastreo.setAltitud(String.valueOf(location.getAltitude()));
            rastreo.setVelocidad(String.valueOf(location.getSpeed()));

            try{
                // endTransaction in finally commits only if setTransactionSuccessful ran. If the
                // insert throws, the exception is logged and the transaction rolls back.
                rastreoDAO.getDb().beginTransaction();
                rastreoDAO.insert(rastreo);
                rastreoDAO.getDb().setTransactionSuccessful();
            }catch (Exception e){
                Log.i(TAG,"Error al insertar ...." + e.getMessage());
            }finally{
                rastreoDAO.getDb().endTransaction();
            }

            // The timestamp is set after the try, whether or not the insert succeeded, so the next
            // record waits the full interval either way.
            session.setFechaLocalizacion(tiempo);

            }

    }

    @Override
    public void onProviderDisabled(String s) {
        // With no fix available, the current time is used for the hour window check.
        long tiempo = System.currentTimeMillis();
        boolean rastreo =  session.getRastreo();

        if(!rastreo)//verificar  si el usuario es rastreable
            return;

        if(!Helper.isRastreable(this,tiempo))//verificar si está en el rango  de horas para poder rastrear
            return;

        long diferencia = tiempo - session.getLastTimeGPSDisabled();
        // At most one GPS-off record per interval. toMinutes truncates, so 5 min 59 s becomes 5
        // and is skipped, and the record is written only at 6 minutes or more.
        if(TimeUnit.MILLISECONDS.toMinutes(diferencia)>5L){
            Log.i(TAG, "onProviderDisabled(): " + s);
            // Zeros go into the session first because creaRegistro copies the stored coordinates,
            // altitude and speed into the record.
            session.setLastLatitude("0.0");
            session.setLastLongitude("0.0");
            session.setLastAltitude("0.0");
            session.setLastVelecidad("0.0");
            creaRegistro(this);
            session.setLastTimeGPSDisabled(tiempo);
        }

    }

    /**
     * Builds a "Gps apagado" record with the current time, battery and signal levels and the
     * session's last position values, then inserts it without a transaction; a false return or an
     * exception is only logged.
     */
    private void creaRegistro( Context context){
        Date fecha = new Date(System.currentTimeMillis() );//nueva fecha
        //registramos el evento
        RastreoDAO rastreoDAO;
        rastreoDAO = RastreoDAO.obtenerInstancia(context);
        Rastreo rastreo = new Rastreo();
        rastreo.setTipo("Gps apagado");
        rastreo.setLatitud(session.getLastLatitude());
        rastreo.setLongitud(session.getLastLongitude());
        rastreo.setAltitud(session.getLastAltitude());
        rastreo.setVelocidad(session.getLastVelecidad());
        rastreo.setUsuario(session.getUsuario());

        rastreo.setPila(Util.getBatteryLevel(context));//VALOR DE LA BATERIA
        rastreo.setSenal(Util.getSignalLevel());//VALOR DE LA SEÑAL
        rastreo.setFecha(String.valueOf(fecha.getTime()));
        rastreo.setHora(Util.getDate(fecha.getTime(), "HHmmss"));
        try{
            if( rastreoDAO.insert(rastreo) ){
                Log.i(TAG,"LOGRO INSERTAR EN BD, HORA" + rastreo.getHora() );
            }else{
                Log.i(TAG,"No se pudo guardar en la base el registro " + rastreo.toString());
                Log.i(TAG,"NO PUDO AGREGAR EN BD");
            }
        }catch (Exception e){
            Log.i(TAG,"Error al insertar ...." + e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location updates start again on each onStart, and receiveLocation and onProviderDisabled
        // get the events that follow.
        waterLocationManager.startLocation();//INICIA LOCATION
        estadoNotificaciones();//Lee las notificaciones asociadas
    }

    /**
     * Obtiene las notificaciones desde BaseDeDatos
     * Cuenta las que no tienen estatus "2" y, si hay alguna, muestra un punto
     * junto a la notificación con el total (99+ si pasa de 99)
     */
    private void estadoNotificaciones(){

        NotificacionesDAO notificacionesDAO = NotificacionesDAO.obtenerInstancia(this);
        List<Notificacion> listNotificaciones = notificacionesDAO.selectNotificaciones();

        int contadorNotificaciones = 0;
        boolean existeNotificacionesSinLeer = false;

        // An empty list leaves the flag false, which takes the branch that hides the badge.
        for(Notificacion notificacion : listNotificaciones){
            if(!notificacion.getStatus().equals("2")){//SE CUENTA LA NOTIFICACION Y SE LE SUMA + 1
                contadorNotificaciones++;
                existeNotificacionesSinLeer = true;
            }
        }

        if(existeNotificacionesSinLeer){
            String counterNotification = "";
            // Keeps the badge text short: 150 unread shows 99+, and 42 shows 42.
            if(contadorNotificaciones > 99){
                counterNotification = "99+";
            }else{
                counterNotification = String.valueOf(contadorNotificaciones) ;
            }

            // Helper.createCirculo draws the count text into the bitmap used for the badge.
            imageDotNot.setImageBitmap(Helper.createCirculo(this , counterNotification));
            imageDotNot.setVisibility(View.VISIBLE);
        }else{
            imageDotNot.setVisibility(View.INVISIBLE);
            // Hides the badge without removing its view, and resets the bell to the plain
            // notification icon.
            imageNot.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification));
        }
    }

    private void openRanking(){
        Intent intent = new Intent(this, RankingActivity.class);
        startActivity(intent);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EstatusEnvioTicketObserver){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cargaInicio();
                }
            });
        }else if(o instanceof ObservableNotification){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    estadoNotificaciones();
                }
            });
        }
    }
}
