/*
 * Runs the meter-reading screen for one point at a time. onCreate loads the point named by the
 * intent, turns its detail rows into a LecturaAgs through fillMedidor, and builds a tab pager
 * whose tabs depend on company permission rows and on the point's ReqTel value. The save button
 * and the camera, OCR and anomaly results are forwarded to the pager adapter, which does the
 * saving. Moving to the next or previous point, or leaving the screen, first checks ticket ids
 * from TicketDAO so that required captures exist. Camera launches share the rutaFoto field:
 * createFoto sets it before each launch and onActivityResult reads it back to shrink the saved
 * JPEG.
 */
package mx.com.quarano.enterprise.gwater.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Constantes;
import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.adapter.PagerLecturasAgsTabAdapter;
import mx.com.quarano.enterprise.gwater.animation.FiltroPuntoAgsAdapter;
import mx.com.quarano.enterprise.gwater.callback.CallbackActualizacionActivity;
import mx.com.quarano.enterprise.gwater.callback.CallbackLecturaActivity;
import mx.com.quarano.enterprise.gwater.components.MediaCallback;
import mx.com.quarano.enterprise.gwater.components.MediaListener;
import mx.com.quarano.enterprise.gwater.components.ResultValidation;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.CompaniaPermisoDao;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.TicketDAO;
import mx.com.quarano.enterprise.gwater.databinding.ActivityTomarLecturaAgsBinding;
import mx.com.quarano.enterprise.gwater.dialogs.AdvertenciaCapturaDialogFragment;
import mx.com.quarano.enterprise.gwater.dialogs.ExisteCapturaDialog;
import mx.com.quarano.enterprise.gwater.fragments.TabRegistroTelefonoFragment;
import mx.com.quarano.enterprise.gwater.model.CompaniaPermiso;
import mx.com.quarano.enterprise.gwater.model.LecturaAgs;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.PuntoDetalle;

public class TomarLecturaActivity extends AppCompatActivity implements View.OnClickListener, CallbackLecturaActivity,
        CallbackActualizacionActivity, MediaCallback {

    /**
     * Tag for this class's log entries.
     */
    private static final String TAG = TomarLecturaActivity.class.getSimpleName();

    /**
     * Binding for the layout, set in onCreate; every handler reaches the tabs, pager, folio label
     * and buttons through it.
     */
    private ActivityTomarLecturaAgsBinding binding;

    private SessionBean session;
    /**
     * Point currently shown; buscaMedidor and load replace it, each time after passing it through
     * fillMedidor, and the validation methods read its id and LecturaAgs.
     */
    private Punto punto;
    /**
     * Taken from the ID_PUNTO extra and used only to load the first point; later navigation
     * changes punto but not this field.
     */
    private long idPunto;
    /**
     * Block id from the ID_BLOQUE extra, 0 when absent; it scopes both the neighbour query in
     * buscaMedidor and the point list for the search box.
     */
    private long idBloque;

    /**
     * Written on a background thread by CargaPuntosBusquedaAsync and read in its onPostExecute to
     * build the search adapter.
     */
    private List<Punto> puntos;
    /**
     * Inner text field of the toolbar search view; it stays null until onCreateOptionsMenu runs,
     * which is why load checks it before closing the dropdown.
     */
    private SearchView.SearchAutoComplete searchAutoComplete;
    private BloqueActividadPuntoDAO bloqueActividadPuntoDAO;

    /**
     * Filter type and value from the intent, empty strings when absent; both go to the neighbour
     * query and to the search adapter.
     */
    private String tipoFiltro = "";
    private String valorFiltro = "";
    /*Request to capture image*/
    private static int REQUEST_FOTO = 301;
    /**
     * Request codes for the two evidence photos; tomarFotoEvidencia picks one from the mode it
     * gets, and onActivityResult uses them to show or clear the matching evidence.
     */
    private static int REQUEST_FOTO_EVIDENCIA_UNO = 401;
    private static int REQUEST_FOTO_EVIDENCIA_DOS = 501;
    /**
     * Public request code whose result carries the recognised text in the LECTURA extra;
     * onActivityResult parses it before handing it to the adapter.
     */
    public static final int OCR_REQUEST = 120;
    private final int CODE_FOTO = 101;

    /**
     * Pager adapter created in buildTab; nearly every save, photo and anomaly action is forwarded
     * to it, so it must exist before any click or result arrives.
     */
    private PagerLecturasAgsTabAdapter adapterTabs;
    /**
     * Position of the selected tab, kept by the tab listener in buildTab; position 0 enables the
     * photo and anomaly buttons and selects the ticket-check path in NextItem and PrevItem.
     */
    private int TAB_ACTUAL = 0;
    /**
     * Absolute path of the file made by the last createFoto call; onActivityResult rewrites that
     * file after a camera result, so only the most recent capture is shrunk.
     */
    private String rutaFoto;

    String fotoName = null;
    private PuntoDAO puntoDAO;
    /**
     * From the IS_RELECTURAS extra, false when absent; passed to the neighbour query and to the
     * adapter.
     */
    private boolean isRelecturas;

    private CompaniaPermisoDao permisoDao;
    /**
     * Media listeners keyed by request code and passed to the adapter; onActivityResult looks here
     * first, so a listener stored under a code takes that result before the fixed codes are
     * tested.
     */
    private HashMap<Integer, MediaListener> listeners = new HashMap<>();

    TicketDAO ticketDAO;

    /**
     * Ordered tab titles; selectTabs only appends to it, so it has to be cleared before each
     * rebuild, and onClick dispatches on these same strings.
     */
    private List<String> tabsOperations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(TomarLecturaActivity.this, R.layout.activity_tomar_lectura_ags);
        setContentView(binding.getRoot());

        binding.setLecturaAgs(this);

        Bundle extras = getIntent().getExtras();
        puntoDAO = PuntoDAO.obtenerInstancia(TomarLecturaActivity.this);
        ticketDAO = TicketDAO.obtenerInstancia(TomarLecturaActivity.this);
        // Without extras every field keeps its default: ids 0, empty filters and relecturas false.
        if(extras != null) {
            idBloque = extras.getLong("ID_BLOQUE", 0l);
            tipoFiltro = extras.getString("TIPO_FILTRO", "");
            valorFiltro = extras.getString("VALOR_FILTRO", "");
            idPunto = extras.getLong("ID_PUNTO");
            isRelecturas = extras.getBoolean("IS_RELECTURAS", false);
        }

        session = (SessionBean) this.getApplication();
        // Loads the point with its detail rows; fillMedidor below then builds the LecturaAgs that
        // the folio label and selectTabs read.
        punto = puntoDAO.selectPuntoConDetalle(this, idPunto);
        bloqueActividadPuntoDAO = BloqueActividadPuntoDAO.obtenerInstancia(this);
        permisoDao = CompaniaPermisoDao.obtenerInstancia(getApplicationContext());
        punto = fillMedidor(punto);

        // buildTab needs both permisoDao and the filled punto, so it runs only after they are set
        // above.
        buildTab();
        // Shows the folio taken from the point's Folio detail row.
        binding.contador.setText("Folio consecutivo: " + punto.getMedidorAgs().getFolio());
        // The arrows use the inner listener classes, which run the capture checks before moving to
        // another point.
        binding.prev.setOnClickListener(new PrevItem());
        binding.next.setOnClickListener(new NextItem());

        binding.fabGuardarLectura.setOnClickListener(this);
        binding.imageBtnFoto.setOnClickListener(this);
        binding.imageBtnAnomalia.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toma_lectura, menu);

        MenuItem searchMenuItem = menu.findItem( R.id.search_medidor) ;
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem) ;
        // Reaches the search view's inner text field by its resource id so it can be styled here
        // and later given the filtered point adapter.
        searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
        searchAutoComplete.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
        searchAutoComplete.setDropDownBackgroundResource(R.color.colorPrimaryDark);
        searchAutoComplete.setHint("Buscar...");

        // Loads the block's points off the main thread; the adapter is attached only when they
        // arrive, so the search shows no suggestions until then.
        new TomarLecturaActivity.CargaPuntosBusquedaAsync().execute();

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A stored media listener takes precedence; only when none is stored for this code are the
        // fixed request codes below tested.
        MediaListener listener = listeners.get(requestCode);

        if(listener!=null){
            // Only listeners whose type is foto are notified; a listener of another type consumes
            // the result without any action.
            if(listener.getType().equals("foto")){
                if (resultCode == Activity.RESULT_OK) {
                    listener.callBack();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    listener.callbackCanceled();
                }
            }
        }
        else if (requestCode == TabRegistroTelefonoFragment.REQUEST_FOTO) {
            // Phone-registration photo from TabRegistroTelefonoFragment: shown on success,
            // discarded by the adapter on cancel.
            if (resultCode == Activity.RESULT_OK) {
                adapterTabs.shoImageTelefono();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                adapterTabs.cancelPhoto();
            }
        } else if (REQUEST_FOTO == requestCode) {
            // Reading photo: on success the adapter generates the update; a cancel is not handled
            // in this branch.
            if (resultCode == Activity.RESULT_OK) {
                adapterTabs.generaActualizacion();
            }
        } else if (requestCode == TomarLecturaActivity.OCR_REQUEST) { // Para hacer la captura de la imagen OCR
            if (resultCode == Activity.RESULT_OK) {
                // The OCR screen returns the recognised text in the LECTURA extra of the result
                // intent.
                String lectura = data.getExtras().getString("LECTURA");

                Log.i(TAG, "el resultado del ocr es: " + lectura);

                // When Util.isNumber accepts the text it is parsed as an int and turned back into
                // a string, so '00123' reaches the adapter as '123'; rejected text only asks the
                // user to try again.
                if (Util.isNumber(lectura)) {
                    int nLectura = Integer.parseInt(lectura);
                    adapterTabs.setLecturaOcr(String.valueOf(nLectura));
                } else {
                    Toast.makeText(TomarLecturaActivity.this, "Intente de nuevo", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == REQUEST_FOTO_EVIDENCIA_UNO) {
            if (resultCode == Activity.RESULT_OK) {
                adapterTabs.showFotoEvidenciaUno();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                adapterTabs.clearFotoEvidenciaUno();
            }
        } else if (requestCode == REQUEST_FOTO_EVIDENCIA_DOS) {
            if (resultCode == Activity.RESULT_OK) {
                adapterTabs.showFotoEvidenciaDos();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                adapterTabs.clearFotoEvidenciaDos();
            }
        }

        // After any of the three fixed camera codes succeeds, the file at rutaFoto is shrunk in
        // place; results under other codes leave their files as taken.
        if ((REQUEST_FOTO == requestCode || requestCode == REQUEST_FOTO_EVIDENCIA_UNO || requestCode == REQUEST_FOTO_EVIDENCIA_DOS) &&
                resultCode == Activity.RESULT_OK) {
            try{
                // rutaFoto holds an absolute path, and Uri.parse keeps the string as given, so the
                // File points at the same path that createFoto made.
                Uri uriImagen = Uri.parse(rutaFoto);
                File imagenScaled = new File(uriImagen.toString());
                Bitmap bmImagen;
                try (FileInputStream fis = new FileInputStream(imagenScaled)) {
                    // decodeStream returns null when the file can't be decoded, and the null then
                    // surfaces in the scaling steps below.
                    bmImagen = BitmapFactory.decodeStream(fis);
                }
                try{
                    ByteArrayOutputStream boas = new ByteArrayOutputStream();

                    //Get bitmap scaled to fit in the defined screen
                    bmImagen = Helper.scaleToFitHeight(bmImagen, 500);
                    // Rescaling to the bitmap's own width and height keeps the size that
                    // Helper.scaleToFitHeight chose for a height of 500.
                    bmImagen = Bitmap.createScaledBitmap(bmImagen, bmImagen.getWidth(),
                            bmImagen.getHeight(), false);

                    // JPEG quality 50 is written over the original file, so the stored photo is
                    // the reduced version.
                    bmImagen.compress(Bitmap.CompressFormat.JPEG, 50, boas);
                    FileOutputStream fos = new FileOutputStream(imagenScaled);
                    fos.write(boas.toByteArray());
                    fos.close();
                } catch(NullPointerException nPExc){
                    Log.e("BITMAP", "Error al comprimir imagen " + nPExc.getMessage());
                    nPExc.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("Error al comprimir imagen => " + rutaFoto);
                    FirebaseCrashlytics.getInstance().recordException(nPExc);
                } catch(Exception exc){
                    exc.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(exc);
                }
            } catch(FileNotFoundException fNFException){
                Log.e("FILE", "Error al buscar archivo " + fNFException.getMessage());
                FirebaseCrashlytics.getInstance().recordException(fNFException);
            } catch(NullPointerException nPException){
                Log.e("BITMAP", "Punto nulo: " + nPException.getMessage());
                FirebaseCrashlytics.getInstance().recordException(nPException);
            } catch (Exception exc) {
                Log.e("Exception", exc.getMessage());
                FirebaseCrashlytics.getInstance().recordException(exc);
            }
        }
    }

    /**
     * Refreshes the folio label on the UI thread and gives the current punto to the adapter;
     * called after every change of point.
     */
    public void loadDatosPager(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.contador.setText("Folio consecutivo: " + punto.getMedidorAgs().getFolio());
            }
        });
        // The adapter update runs on the calling thread, not inside the runnable.
        adapterTabs.setPunto(punto);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_guardar_lectura:
                // Dispatch goes by the selected tab's visible title, so these strings must match
                // those added in selectTabs; a title with no case does nothing.
                TabLayout.Tab selectedTab = binding.tabLayout.getTabAt(binding.tabLayout.getSelectedTabPosition());
                Log.i(TAG, "info " + selectedTab.getText() + " descripcion " + selectedTab.getContentDescription());
                String nombreTab = selectedTab.getText().toString();
                switch (nombreTab) {
                    case "Registro":
                        validateRegistro();
                        break;
                    case "Actualización":
                        guardarActualizacion();
                        break;
                    case "Ubicación":
                        guardarUbicacion();
                        break;
                    case "Lectura":
                        tomarLectura();
                        break;
                }
                break;
            // The anomaly and photo buttons act only on the first tab and when
            // adapterTabs.isEvidencia() is true, and then they open the warning dialog with an id
            // naming the button instead of acting directly.
            case R.id.image_btn_anomalia:
                if(TAB_ACTUAL==0 && adapterTabs.isEvidencia())
                    advertenciaCaptura("ID_ANOMALIA");
                break;
            case R.id.image_btn_foto:
                if(TAB_ACTUAL==0 && adapterTabs.isEvidencia())
                    advertenciaCaptura("ID_FOTO");
            default:
                break;
        }
    }

    private void guardarActualizacion() {
        adapterTabs.guardarActualizacion();
    }

    private void guardarUbicacion() {
        adapterTabs.guardarUbicacion();
    }

    private void validateRegistro() {
        // An invalid form shows the adapter's message in a dialog and saves nothing; a valid one
        // saves the records.
        ResultValidation validation = adapterTabs.validateRegistro();
        if(!validation.isValidForm()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name))
                    .setMessage(validation.getMessageError())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                    });
            builder.show();
        }
        else {
            adapterTabs.saveRegistros();
        }

    }

    private void tomarLectura() {
        adapterTabs.tomarLectura();
    }

    @Override
    public void siguienteMedidor() {
        // The callbacks reuse the arrow listeners through performClick, so the same capture checks
        // run as for a tap.
        binding.next.performClick();
    }

    @Override
    public void anteriorMedidor() {
        binding.prev.performClick();
    }

    @Override
    public void selectTabLectura() {
        // Position 0 always holds Lectura, since selectTabs adds it first.
        binding.tabLayout.getTabAt(0).select();
    }

    @Override
    public void selectTabCatastro() {
        // Position 1 holds Actualización only when selectTabs added that tab; with other
        // permissions another tab sits there.
        binding.tabLayout.getTabAt(1).select();
    }

    @Override
    public void nextMedidor() {
        // Selecting tab 0 runs the tab listener at once, setting TAB_ACTUAL to 0 so NextItem takes
        // the first-tab path.
        selectTabLectura();
        binding.next.performClick();
    }

    @Override
    public void previousMedidor() {
        selectTabLectura();
        // Same as nextMedidor but through PrevItem.
        binding.prev.performClick();
    }

    @Override
    public void tomaFoto() {
        tomarFoto();
    }

    @Override
    public void muestraAnomalias() {
        mostrarAnomalias();
    }

    @Override
    public void setFoto(String path) {
        adapterTabs.setFotoLectura(path);
    }

    @Override
    public void setAnomalia(String anomalia) {
        adapterTabs.setRespuestaAnomalia(anomalia);
    }

    @Override
    public void tomarEvidencia(int mode){
        tomarFotoEvidencia(mode);
    }

    @Override
    public void takeMedia(int REQUEST_FOTO, long idQuestion) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File foto;

            try{
                // The parameter named REQUEST_FOTO hides the field, so startActivityForResult
                // below uses the caller's code; createFoto also updates rutaFoto as a side effect.
                foto = createFoto();
                Uri uri = FileProvider.getUriForFile(this,
                        "mx.com.quarano.enterprise.gwater.fileprovider",foto);

                adapterTabs.setUriRegistro(idQuestion,uri);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
                // The clip data and the read and write grant flags let the camera app write the
                // picture to the FileProvider URI.
                intent.setClipData(ClipData.newRawUri("", uri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent,REQUEST_FOTO);
            }catch (IOException ex){
                Log.e("FILE", "Error " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            } catch (Exception exc) {
                Log.e("FILE", "Error " + exc.getMessage());
                FirebaseCrashlytics.getInstance().recordException(exc);
            }

        }else{
            // With no camera app able to handle the intent, nothing is launched and only a log
            // entry is written.
            Log.e(TAG,"error al obtener package manager action_image_capture");
        }
    }

    /**
     * Warning dialog whose single button only closes it.
     */
    private void showWarningMessage(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setTitle("Advertencia")
                .setIcon(R.drawable.warning_yellow)
                .setPositiveButton("Aceptar", null).create();
        builder.show();
    }

    private boolean validarRegistroTelefonico(){
        // Returns true when no point is loaded or its ReqTel is N; otherwise true only when the
        // DAO finds a closed ticket for the phone-registration activity, with 0 meaning none.
        if(punto == null)
            return true;
        if(punto.getMedidorAgs() != null) {
            if (punto.getMedidorAgs().getReqTel().equalsIgnoreCase("N"))
                return true;
        }

        long registroFono = ticketDAO.lastTicketCerradoByActividadName(punto.getId(), "Registro de teléfono");

        return registroFono == 0 ? false : true;
    }

    private boolean validarCatastroCapturado(){

        // Permission value 2 or 0 skips the check; with another value or no permission row, the
        // point fails only when it has a reading ticket but no update ticket. For example reading
        // 15 and update 0 gives false, while reading 0 gives true whatever the update.
        CompaniaPermiso permisoCatastro = permisoDao.selectByPropidedad("activacion_catastro_usuarios");
        if(permisoCatastro != null) {
            if (permisoCatastro.getValor().equalsIgnoreCase("2") || permisoCatastro.getValor().equalsIgnoreCase("0"))
                return true;
        }

        if(punto == null)
            return true;

        long ticketCatastro = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);
        long ticketLectura = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_AGS);

        return ticketLectura != 0 && ticketCatastro == 0l ? false : true;
    }

    private boolean validarUbicacionCapturado(){

        // Same rule as validarCatastroCapturado for the location ticket, with permission value 2
        // or 0 skipping it; this one expects punto to be set.
        CompaniaPermiso permisoUbicacion = permisoDao.selectByPropidedad("activacion_ubicacion_medidor");
        if(permisoUbicacion != null) {
            if (permisoUbicacion.getValor().equalsIgnoreCase("2") || permisoUbicacion.getValor().equalsIgnoreCase("0"))
                return true;
        }

        long ticketUbicacion = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_UBICACION_AGS);
        long ticketLectura = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_AGS);

        return ticketLectura != 0 && ticketUbicacion == 0l ? false : true;
    }

    public void buscaMedidor(boolean isNext){

        Log.w(TAG, "es relectura de TomarLecturaActivity " + isRelecturas);
        if(punto.getMedidorAgs() != null) {
            Punto puntoNeighbor = puntoDAO.selectPuntoConsecutivo(isNext, tipoFiltro, valorFiltro, idBloque, punto.getId(), "Folio",
                    isRelecturas, punto.getMedidorAgs().getFolio());
            if (puntoNeighbor != null) {
                // The neighbour is reloaded with its details and refilled so it has the same shape
                // as the first point.
                punto = puntoDAO.selectPuntoConDetalle(TomarLecturaActivity.this, puntoNeighbor.getId());
                punto = fillMedidor(punto);
                loadDatosPager();
            }

        }
    }

    /**
     * Loads the Punto found by the search, as buscaMedidor loads a neighbour.
     */
    public void load(Punto encontrado) {
        // Loads and fills the chosen point, then rebuilds the tabs because its ReqTel may call for
        // a different set; no capture checks run on this path.
        punto = fillMedidor(puntoDAO.selectPuntoConDetalle(this, encontrado.getId()));
        loadDatosPager();
        reBuildTabs();
        // The search field exists only after onCreateOptionsMenu, so the dropdown is closed only
        // when it is set.
        if (searchAutoComplete != null)
            searchAutoComplete.dismissDropDown();
    }

    private void buildTab() {

        // Order matters: titles are chosen and tabs added before the adapter is made, because the
        // adapter receives the tab count at construction.
        removeExistingTabs();

        selectTabs();

        configureTitleTabs();

        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.pager.setCurrentItem(0);

        // The adapter receives the tab count, session, point, block id, tab titles and listener
        // map along with this activity as context and callbacks.
        adapterTabs = new PagerLecturasAgsTabAdapter(getSupportFragmentManager(),
                binding.tabLayout, binding.tabLayout.getTabCount(), session, punto, idBloque, TomarLecturaActivity.this,
                this, isRelecturas, tabsOperations, listeners, this);
        binding.pager.setAdapter(adapterTabs);
        // Page swipes move the tab selection and the tab listener below moves the pager, keeping
        // both in step.
        binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.pager.setCurrentItem(tab.getPosition());
                // Only the first tab shows the photo and anomaly buttons; other tabs make them
                // invisible but keep their space.
                TAB_ACTUAL = tab.getPosition();
                if(TAB_ACTUAL == 0) {
                    binding.imageBtnFoto.setVisibility(View.VISIBLE);
                    binding.imageBtnAnomalia.setVisibility(View.VISIBLE);
                }
                else {
                    binding.imageBtnFoto.setVisibility(View.INVISIBLE);
                    binding.imageBtnAnomalia.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void selectTabs() {
        // Appends titles in a fixed order: Lectura always, Actualización for catastro value 1 or
        // 2, Ubicación for location value 1 only, and Registro when ReqTel is S. For example
        // catastro 2, location 1 and ReqTel S give four tabs, with Registro at position 3.
        tabsOperations.add("Lectura");

        CompaniaPermiso permisoCatastro = permisoDao.selectByPropidedad("activacion_catastro_usuarios");
        if(permisoCatastro != null)
            if(permisoCatastro.getValor().equalsIgnoreCase("1") || permisoCatastro.getValor().equalsIgnoreCase("2"))
                tabsOperations.add("Actualización");

        CompaniaPermiso permisoUbicacion = permisoDao.selectByPropidedad("activacion_ubicacion_medidor");
        if(permisoUbicacion != null)
            if(permisoUbicacion.getValor().equalsIgnoreCase("1"))
                tabsOperations.add("Ubicación");

        if(this.punto.getMedidorAgs() != null && this.punto.getMedidorAgs().getReqTel().equalsIgnoreCase("S"))
            tabsOperations.add("Registro");
    }

    private void removeExistingTabs() {
        binding.tabLayout.removeAllTabs();
    }

    private void reBuildTabs(){
        // Clears the title list because selectTabs only appends, then updates the adapter's page
        // count and notifies it so the pages follow the new set.
        removeExistingTabs();
        tabsOperations.clear();
        selectTabs();
        configureTitleTabs();
        adapterTabs.setmNumOfTabs(tabsOperations.size());
        adapterTabs.notifyDataSetChanged();

    }

    private void configureTitleTabs() {
        // Adds one tab per title, in list order.
        for (String op : tabsOperations) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(op));
        }
    }

    /**
     * Asigna los valores del detalle del punto a los atributos de LecturaAGS
     */
    public Punto fillMedidor(final Punto punto) {

        // With no detail rows the point is returned unchanged and any LecturaAgs it already had is
        // kept.
        if (punto.getDetalle() != null) {
            LecturaAgs lectura = new LecturaAgs();

            // Each row's description is compared case-insensitively with every label; a later row
            // with the same label overwrites the earlier value, and unmatched labels are skipped.
            for (PuntoDetalle puntoDetalle : punto.getDetalle()) {
                /*
                    Segun la descripcion coloca el valor que contiene
                 */
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Ruta")) {
                    lectura.setRuta(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Folio")) {
                    lectura.setFolio(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Cuenta")) {
                    lectura.setCuenta(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Nombre Cliente")) {
                    lectura.setNombreCliente(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Dirección")) {
                    lectura.setDireccion(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Colonia")) {
                    lectura.setColonia(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Condición Vivienda")) {
                    lectura.setCondicionVivienda(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Tipo Edificación")) {
                    lectura.setTipoEdificacion(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Situación Comercial")) {
                    lectura.setSituacionComercial(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Uso de Servicio")) {
                    lectura.setUsoDeServicio(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Giro")) {
                    lectura.setGiro(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Serie Precinto")) {
                    lectura.setSeriePrecinto(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Color Precinto")) {
                    lectura.setColorPrecinto(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Medidor Marca")) {
                    lectura.setMedidorMarca(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Medidor Serie")) {
                    lectura.setMedidorSerie(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Ubicación Medidor")) {
                    lectura.setUbicacionMedidor(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Dígitos")) {
                    lectura.setDigitos(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Alerta")) {
                    lectura.setAlerta(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Comentario Alerta")) {
                    lectura.setComentarioAlerta(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Consumo Anterior")) {
                    lectura.setConsumoAnterior(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Limite Inferior")) {
                    lectura.setLimiteInferior(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Limite Superior")) {
                    lectura.setLimiteSuperior(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Medidor Electrónico")) {
                    lectura.setMedidorElectronico(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Clave Catastral")) {
                    lectura.setClaveCatastral(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Lectura Actual")) {
                    lectura.setLecturaActual(puntoDetalle.getValor());
                }
                if (puntoDetalle.getDescripcion().equalsIgnoreCase("Id Orden")) {
                    lectura.setIdOrden(puntoDetalle.getValor());
                }
              // ReqTel is what selectTabs and the navigation checks compare with S and N.
              if (puntoDetalle.getDescripcion().equalsIgnoreCase("ReqTel")) {
                  lectura.setReqTel(puntoDetalle.getValor());
              }
            }

            /*
                Termina el rellenado del objeto
             */
            punto.setMedidorAgs(lectura);
        }

        // The same object passed in is returned, changed in place.
        return punto;
    }

    /**
     * Loads every point of the block for the search box; doInBackground writes the field puntos,
     * and onPostExecute reads it on the main thread.
     */
    private class CargaPuntosBusquedaAsync extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects) {
            puntos = bloqueActividadPuntoDAO.selectPuntosXTareaCMedidor(TomarLecturaActivity.this, idBloque);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            final FiltroPuntoAgsAdapter filtroPuntoAdapter =
                    new FiltroPuntoAgsAdapter(TomarLecturaActivity.this, puntos, TomarLecturaActivity.this, idBloque, tipoFiltro, valorFiltro);
            // onPostExecute already runs on the main thread, so this runnable runs immediately;
            // searchAutoComplete is set because the task starts from onCreateOptionsMenu.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchAutoComplete.setAdapter(filtroPuntoAdapter);
                }
            });
        }
    }

    /**
     * Siguiente punto
     */
    class NextItem implements ImageButton.OnClickListener {

        @Override
        public void onClick(View view) {

            // The location check runs before the catastro check, so a point missing both shows
            // only the location message.
            if(!validarUbicacionCapturado()) {
                showWarningMessage("Se debe capturar la ubicación antes de continuar.");
                return;
            }

            if(!validarCatastroCapturado()) {
                showWarningMessage("Se debe capturar el catastro antes de continuar.");
                return;
            }

            // On tab 1 the move depends on validarLecturaExistente and on tab 0 on the tickets
            // below; on any other tab no move happens, yet the tabs are still rebuilt.
            if(TAB_ACTUAL == 1){
                validarLecturaExistente(true);
            }
            else if(TAB_ACTUAL == 0){
                CompaniaPermiso permisoCatastro = permisoDao.selectByPropidedad("activacion_catastro_usuarios");
                boolean reqTel = punto.getMedidorAgs() != null && punto.getMedidorAgs().getReqTel().equalsIgnoreCase("S");

                long ticketCatastro = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);
                long ticketLectura = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_AGS);
                long ticketRegistro = ticketDAO.lastTicketCerradoByActividadName(punto.getId(), "Registro de teléfono");

                // With catastro value 1 or 2, an update ticket without a reading ticket blocks the
                // move. Otherwise, when ReqTel is S and either a reading or a registration exists,
                // both must exist: reading 7 with registration 0 warns about the registration.
                // Points with neither, or without ReqTel S, move on.
                if(permisoCatastro != null) {
                    if ((permisoCatastro.getValor().equalsIgnoreCase("2") || permisoCatastro.getValor().equalsIgnoreCase("1")) &&
                            ticketCatastro > 0l && ticketLectura == 0l) {
                        new AlertDialog.Builder(TomarLecturaActivity.this)
                                .setTitle("Advertencia")
                                .setMessage("Se debe capturar la lectura del medidor antes de continuar.")
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    } else if (reqTel && (ticketLectura != 0l || ticketRegistro != 0l)) {
                        if (ticketLectura == 0l)
                            showWarningMessage("Se debe capturar la lectura del medidor antes de continuar.");
                        else if (ticketRegistro == 0l)
                            showWarningMessage("Se debe capturar el registro antes de continuar.");
                        else
                            buscaMedidor(true);
                    } else {
                        buscaMedidor(true);
                    }
                } else {
                    // Without a catastro permission row only the ReqTel rule applies.
                    if ((reqTel && (ticketLectura != 0l || ticketRegistro != 0l))) {
                        if (ticketLectura == 0l)
                            showWarningMessage("Se debe capturar la lectura del medidor antes de continuar.");
                        else if (ticketRegistro == 0l)
                            showWarningMessage("Se debe capturar el registro antes de continuar.");
                        else
                            buscaMedidor(true);
                    } else {
                        buscaMedidor(true);
                    }
                }
            }
            // Rebuilt after every tap, moved or not, so the tabs match the point now shown.
            reBuildTabs();
        }
    }

    /**
     * Punto anterior
     */
    class PrevItem implements ImageButton.OnClickListener {

        @Override
        public void onClick(View view) {

            // Same gates as NextItem, in the same order.
            if(!validarUbicacionCapturado()) {
                showWarningMessage("Se debe capturar la ubicación antes de continuar.");
                return;
            }

            if(!validarCatastroCapturado()) {
                showWarningMessage("Se debe capturar el catastro antes de continuar.");
                return;
            }

            if (TAB_ACTUAL == 1) {
                validarLecturaExistente(false);
            } else if (TAB_ACTUAL == 0) {
                // This path ignores the catastro permission: with ReqTel S, a registration without
                // a reading blocks, a reading without a registration warns about the registration,
                // and both or neither let the move go ahead.
                boolean reqTel = punto.getMedidorAgs() != null && punto.getMedidorAgs().getReqTel().equalsIgnoreCase("S");
                long registroFono = ticketDAO.lastTicketCerradoByActividadName(punto.getId(), "Registro de teléfono");
                long ticketLectura = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_AGS);

                if ((reqTel && registroFono > 0l && ticketLectura == 0l)) {
                    new AlertDialog.Builder(TomarLecturaActivity.this)
                            .setTitle("Advertencia")
                            .setMessage("Se debe capturar la lectura del medidor antes de continuar.")
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                } else if (reqTel && (ticketLectura != 0l || registroFono != 0l)) {
                    if (ticketLectura == 0l)
                        showWarningMessage("Se debe capturar la lectura del medidor antes de continuar.");
                    else if (registroFono == 0l)
                        showWarningMessage("Se debe capturar el registro antes de continuar.");
                    else
                        buscaMedidor(false);
                }else {
                    buscaMedidor(false);
                }
            }
            // Tabs are rebuilt after every tap, as in NextItem.
            reBuildTabs();
        }
    }


    /**
     * Valida que exista la lectura antes de cambiar de medidor; si no existe
     * y tampoco hay catastro o ubicacion capturados, pregunta si se desea continuar
     */
    private void validarLecturaExistente(final boolean isNext){
        // Text typed in the reading field counts as a reading even before it is saved as a ticket.
        String lecturaTxt = adapterTabs.getLectura();
        CompaniaPermiso permisoCatastro = permisoDao.selectByPropidedad("activacion_catastro_usuarios");
        CompaniaPermiso permisoUbicacion = permisoDao.selectByPropidedad("activacion_ubicacion_medidor");

        long ticketLectura = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_AGS);
        long ticketCatastro = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);
        long ticketUbicacion = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_UBICACION_AGS);

        // Tests in order: typed text or a saved reading ticket lets the move go ahead; else a
        // saved update or location ticket under permission value 1 or 2 sends the user back to the
        // reading tab with a warning; with none of these ExisteCapturaDialog opens, receiving
        // isNext.
        if (lecturaTxt != null && !lecturaTxt.equalsIgnoreCase("")) {
            buscaMedidor(isNext);
        } else if (ticketLectura > 0l) {
            buscaMedidor(isNext);
        } else if ((permisoCatastro != null &&
                (permisoCatastro.getValor().equalsIgnoreCase("2") || permisoCatastro.getValor().equalsIgnoreCase("1")) &&
                ticketCatastro > 0l) ||
                (permisoUbicacion != null &&
                (permisoUbicacion.getValor().equalsIgnoreCase("2") || permisoUbicacion.getValor().equalsIgnoreCase("1")) &&
                ticketUbicacion > 0l)) {
            // Returns to the reading tab so the warning matches the visible page.
            if (TAB_ACTUAL == 2 || TAB_ACTUAL == 1)
                selectTabLectura();
            new AlertDialog.Builder(TomarLecturaActivity.this)
                    .setTitle("Advertencia")
                    .setMessage("Se debe capturar la lectura del medidor antes de continuar.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExisteCapturaDialog.getInstancia(TomarLecturaActivity.this, TomarLecturaActivity.this, isNext)
                            .show(getFragmentManager(), "dialog_fragment_existe_captura");
                }
            });
        }
    }

    /**
     * Iniciar camara para tomar foto
     */
    private void tomarFoto() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing is launched when no camera app can handle the intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
//            Implementacion de camara FileProvider
            File foto = null;
            try {
                foto = createFoto();
                // The file name goes to the adapter before the camera starts, and createFoto has
                // set rutaFoto, so onActivityResult shrinks this same file under REQUEST_FOTO.
                if (foto != null) {
                    Uri uri = FileProvider.getUriForFile(this,
                            "mx.com.quarano.enterprise.gwater.fileprovider", foto);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // The clip data is set only above SDK level 15; the grant flags below are
                    // added in every case.
                    if (Build.VERSION.SDK_INT > 15) {
                        intent.setClipData(ClipData.newRawUri("", uri));
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    adapterTabs.setFotoLectura(foto.getName());
                    startActivityForResult(intent, REQUEST_FOTO);
                }
            } catch (IOException ex) {
                Log.e("FILE", "Error " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            } catch (Exception exc) {
                Log.e("FILE", "Error " + exc.getMessage());
                FirebaseCrashlytics.getInstance().recordException(exc);
            }
        }
    }

    private void tomarFotoEvidencia(int mode) {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
//            Implementacion de camara FileProvider
            File foto = null;
            Uri uri;
            try {
                foto = createFoto();
                if (foto != null) {
                    uri = FileProvider.getUriForFile(this,
                            "mx.com.quarano.enterprise.gwater.fileprovider", foto);
                    // Mode 4 stores the URI as the first evidence and launches with the first
                    // evidence code; mode 5 stores it as the second evidence.
                    if (mode == 4) {
                        adapterTabs.setUriEvidenciaUno(uri);
                    } else if (mode == 5) {
                        adapterTabs.setUriEvidenciaDos(uri);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    if (Build.VERSION.SDK_INT > 15) {
                        intent.setClipData(ClipData.newRawUri("", uri));
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The code chosen here is what onActivityResult matches to show or clear the
                    // evidence and to shrink the file.
                    startActivityForResult(intent, mode == 4 ? REQUEST_FOTO_EVIDENCIA_UNO : REQUEST_FOTO_EVIDENCIA_DOS);
                }
            } catch (IOException ex) {
                Log.e("FILE", "Error " + ex.getMessage());
                FirebaseCrashlytics.getInstance().recordException(ex);
            } catch (Exception exc) {
                Log.e("FILE", "Error " + exc.getMessage());
                FirebaseCrashlytics.getInstance().recordException(exc);
            }
        }
    }

    /**
     * Crea un nombre de foto unico para quardar localimente
     * @return Un objeto File
     */
    private File createFoto() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // App-specific pictures folder on external storage; getExternalFilesDir returns null when
        // that storage is unavailable.
        File fotoPath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a random part after the prefix foto_<user>_<yyyyMMdd_HHmmss>_, so
        // two photos taken in the same second still get distinct names ending in .jpg.
        File foto_registro = File.createTempFile("foto_" + session.getUsuario().getUserName() + "_" + timeStamp + "_", ".jpg", fotoPath);
        // Each call overwrites rutaFoto, which onActivityResult later reads.
        rutaFoto = foto_registro.getAbsolutePath();
        Log.i(TAG, rutaFoto);
        return foto_registro;
    }

    /**
     * Same naming as createFoto but in a fotos folder under internal storage, created when
     * missing; it does not set rutaFoto.
     */
    private File createInternalFoto() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File fotoPath = new File(getFilesDir(), "fotos");
        String nombreFoto = "foto_" + session.getUsuario().getUserName() + "_" + timeStamp + "_";
        File file_registro;

        if (!fotoPath.exists()) {
            fotoPath.mkdirs();
        }
        file_registro = File.createTempFile(nombreFoto, ".jpg", fotoPath);
        return file_registro;
    }

    private void mostrarAnomalias() {

        // The anomaly list depends on whether the second reading field has text: Util gives one
        // list when it does and another when it is empty or null.
        String lectura2 = adapterTabs.getLectura2();
        List<? extends CharSequence> anomalias;
        if (lectura2 != null && !lectura2.equalsIgnoreCase("")) {
            anomalias = Util.anomaliasLecturaValida();
        } else {
            anomalias = Util.anomaliasLecturaInvalida();
        }

        // The list is copied into an array because the dialog's item API takes an array.
        final CharSequence[] opcionesAnomalias = anomalias.toArray(new CharSequence[anomalias.size()]); //convert to simple array
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TomarLecturaActivity.this);
        builder.setTitle("Seleccione una anomalía");
        builder.setItems(opcionesAnomalias, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choosing an item stores its text and generates the update at once; Cancelar
                // clears the stored answer instead.
                adapterTabs.setRespuestaAnomalia(opcionesAnomalias[item].toString());
                adapterTabs.generaActualizacion();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adapterTabs.setRespuestaAnomalia("");
                dialog.cancel();
            }
        });

        builder.show();
    }

    private void advertenciaCaptura(String id){
        // Shows the warning fragment through the platform fragment manager, passing the id of the
        // pressed button.
        AdvertenciaCapturaDialogFragment
                .getInstancia(TomarLecturaActivity.this, TomarLecturaActivity.this, id)
                .show(getFragmentManager(), "dialog_fragment_advertencia");
    }

    @Override
    public void onBackPressed() {

        // Leaving the screen applies the location check first, as the arrows do.
        if(!validarUbicacionCapturado()) {
            showWarningMessage("Se debe capturar la ubicación antes de continuar.");
            return;
        }

        // With catastro value 2, validarCatastroCapturado always returns true, so the only block
        // is an update ticket without a reading, which gets the reading warning; with other values
        // a reading without an update ticket gets the catastro warning.
        boolean validaCatastro = validarCatastroCapturado();
        CompaniaPermiso permisoCatastro = permisoDao.selectByPropidedad("activacion_catastro_usuarios");

        if(permisoCatastro != null) {

            if (permisoCatastro.getValor().equalsIgnoreCase("2")) {

                long ticketCatastro = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_ACTUALIZACION_AGS);
                long ticketLectura = ticketDAO.selectMaxTicket2(punto.getId(), Constantes.ID_ACTIVIDAD_AGS);

                if (ticketCatastro != 0l && ticketLectura == 0l) {
                    new AlertDialog.Builder(TomarLecturaActivity.this)
                            .setTitle("Advertencia")
                            .setMessage("Se debe capturar la lectura del medidor antes de continuar.")
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                    return;
                }
            }
        }

        if(!validaCatastro) {
            showWarningMessage("Se debe capturar el catastro antes de continuar.");
            return;
        }

        // Only when every check passes does the default back handling close the screen.
        super.onBackPressed();
    }
}
