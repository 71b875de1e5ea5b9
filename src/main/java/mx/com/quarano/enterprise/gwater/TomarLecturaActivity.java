/*
 * Hosts the meter-reading screen: a two-tab pager (reading and meter data) built from the launch
 * extras, prev/next buttons that move to a neighbouring meter, and a search box for jumping to
 * another point. The launch extras fill the block, filter and point fields and are handed to the
 * pager adapter. load() rewrites those same extras and rebuilds the tabs so the pager follows the
 * chosen point. Search candidates are loaded off the main thread on every onStart, and either that
 * task or menu creation attaches the dropdown adapter, whichever runs second. Activity results
 * carrying image names and a note, or an OCR reading, are routed back into the adapter.
 */
package mx.com.quarano.enterprise.gwater;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import mx.com.quarano.enterprise.gwater.adapter.PagerLecturasTabAdapter;
import mx.com.quarano.enterprise.gwater.animation.FiltroPuntoAdapter;
import mx.com.quarano.enterprise.gwater.callback.CallBackDatosMedidorFragment;
import mx.com.quarano.enterprise.gwater.callback.CallBackTomarLecturaActivity;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.model.BloqueActividadPunto;
import mx.com.quarano.enterprise.gwater.model.Punto;

/**
 * Acts as its own listener for the search box, dropdown matches, tab changes and the prev/next
 * buttons, and is passed to the pager adapter as its callback.
 */
public class TomarLecturaActivity extends AppCompatActivity implements CallBackTomarLecturaActivity,SearchView.OnQueryTextListener, FiltroPuntoAdapter.OnFoundListener, TabLayout.OnTabSelectedListener, View.OnClickListener {

    private boolean isRelecturas;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private PagerLecturasTabAdapter adapterTabs;
    private ImageView prevButton;
    private ImageView nextButton;
    private BloqueActividadPuntoDAO bloqueActividadPuntoDAO;
    /**
     * Search candidates written by the background task; null until it finishes, which is why menu
     * creation checks it.
     */
    private List<Punto> puntos;

    private String tipoFiltro = "";
    private String valorFiltro = "";
    private long idBloque;
    private SessionBean session;

    private SearchView.SearchAutoComplete searchAutoComplete;
    /**
     * Launch extras, passed by reference to each pager adapter; load() overwrites their keys
     * before rebuilding, and when the activity starts without extras this stays null and load()
     * skips the rebuild.
     */
    private Bundle extras;
    private TextView contador;
    private long idPunto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomar_lectura);
        extras = getIntent().getExtras();
        if (extras != null) {
            // Missing keys fall back to 0, an empty string or false; ID_PUNTO has no explicit
            // default, so Bundle returns 0 for it.
            idBloque = extras.getLong("ID_BLOQUE", 0);
            tipoFiltro = extras.getString("TIPO_FILTRO", "");
            valorFiltro = extras.getString("VALOR_FILTRO", "");
            idPunto = extras.getLong("ID_PUNTO");
            isRelecturas = extras.getBoolean("IS_RELECTURAS", false);
        }

        prevButton = this.findViewById(R.id.prev);
        nextButton = this.findViewById(R.id.next);
        contador   = this.findViewById(R.id.contador);
        tabLayout  = findViewById(R.id.tab_layout);
        viewPager  = findViewById(R.id.pager);
        session    = (SessionBean) getApplication();

        bloqueActividadPuntoDAO = BloqueActividadPuntoDAO.obtenerInstancia(TomarLecturaActivity.this);

        // Tabs and adapter are built before the click listeners are attached, because onClick
        // dereferences adapterTabs.
        buildTab();

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }


    /**
     * Rebuilds tabs and pager from the current extras; load() calls it again, so old tabs are
     * removed and page listeners cleared first to keep listeners from stacking.
     */
    private void buildTab() {
        if(tabLayout.getTabCount() > 0){
            // Each pass removes the tab at index 0 while the count shrinks; with the two tabs this
            // method adds, the first pass leaves one tab and the second leaves none.
            for(int i = 0; i<= tabLayout.getTabCount();i++){
                tabLayout.removeTabAt(0);
            }
        }

        tabLayout.addTab(tabLayout.newTab().setText("Lectura"));
        tabLayout.addTab(tabLayout.newTab().setText("Datos Medidor"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager.setCurrentItem( 0 );

        // A new adapter is made on each call so it is built with the current contents of extras.
        adapterTabs = new PagerLecturasTabAdapter(getSupportFragmentManager(), extras, TomarLecturaActivity.this );
        viewPager.setAdapter(adapterTabs);

        // Clearing first stops a repeat call from registering a second tab-sync listener on the
        // pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the search list is reloaded whenever the screen comes back into
        // view.
        new CargaPuntosBusquedaAsync().execute();
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.prev:
                new Thread(new Runnable() {
                    public void run() {
                        // Prev passes false and next passes true to buscaMedidor; the callback
                        // hands the found point's id to the meter-data tab so both tabs refer to
                        // the same meter.
                        adapterTabs.getTabLecturaFragment().buscaMedidor(false, new CallBackDatosMedidorFragment() {
                            @Override
                            public void setPunto(Punto punto) {
                                adapterTabs.getTabDatosMedidorFragment().setIdPunto(punto.getId());
                            }
                        });
                    }
                }).start();
            break;
            case R.id.next:

                new Thread(new Runnable() {
                    public void run() {
                        adapterTabs.getTabLecturaFragment().buscaMedidor(true, new CallBackDatosMedidorFragment() {
                            @Override
                            public void setPunto(Punto punto) {
                                adapterTabs.getTabDatosMedidorFragment().setIdPunto(punto.getId());
                            }
                        });
                    }
                }).start();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 101 is matched whatever the request code; its image names and note go to the
        // adapter's finalizaLectura.
        if(101 == resultCode){
            String imgs = data.getStringExtra("NOMBRE_IMAGENES");
            String nota = data.getStringExtra("NOTA");
            adapterTabs.finalizaLectura(imgs, nota);
        }else if (requestCode == 120 && resultCode == RESULT_OK) {
            String lectura = data.getExtras().getString("LECTURA");
            Log.i(TomarLecturaActivity.class.getSimpleName(), "el resultado del ocr es: "+lectura);

            try{
                // OCR text may be a decimal; parsing as double and keeping intValue truncates it,
                // e.g. "123.7" becomes "123". Text that does not parse is left as it was, and the
                // empty catch lets the isNumber check decide.
                Double d = Double.valueOf(Double.parseDouble(lectura));
                lectura = String.valueOf(d.intValue());
            }catch (Exception e){
            }

            // Only a value passing Util.isNumber reaches the reading field; anything else shows a
            // retry toast.
            if (Util.isNumber(lectura)){
                int ultimaLectura = Integer.parseInt(lectura);
                adapterTabs.setEditLectura(String.valueOf(ultimaLectura));
            }else{
                Toast.makeText(this, "Intente de nuevo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toma_lectura, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search_medidor));
        searchView.setOnQueryTextListener(this);

        //para editar color
        searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
        searchAutoComplete.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
        searchAutoComplete.setDropDownBackgroundResource(R.color.colorPrimaryDark);

        searchAutoComplete.setHint( "Por Codigo ,SerieReg o SerieMed" );
        // If the points loaded before the menu was created, the adapter is attached here;
        // otherwise onPostExecute attaches it.
        if (puntos != null)
            searchAutoComplete.setAdapter(new FiltroPuntoAdapter(TomarLecturaActivity.this, puntos, TomarLecturaActivity.this));
        // termina para editar color
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchAutoComplete.clearFocus();
        // Returning false lets the SearchView carry out its default submit handling after focus is
        // cleared.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void setConsecutivo(String consecutivo) {
        contador.setText("Consecutivo: "+consecutivo);
    }

    @Override
    public void load(Punto punto) {
        if(extras != null){
            List<BloqueActividadPunto> bloques = bloqueActividadPuntoDAO.selectBloquePunto(punto.getId());
            if(bloques != null){
                // Reads the first entry, so a non-null result is expected to hold at least one
                // block for the point.
                extras.putLong("ID_BLOQUE", bloques.get(0).getBloque_actividad_id());
                extras.putString("TIPO_FILTRO", "MANZANA");
                extras.putString("VALOR_FILTRO", punto.getMedidor().getManzana());
                extras.putLong("ID_PUNTO", punto.getId());
                // Rebuilding creates a fresh adapter that reads the updated extras.
                buildTab();
            }
        }

        if(searchAutoComplete != null)
            searchAutoComplete.dismissDropDown();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Raw AsyncTask that loads the search candidates on a worker thread, then attaches the
     * dropdown adapter on the main thread.
     */
    private class CargaPuntosBusquedaAsync extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects){
            // Writes the activity field straight from the worker thread; onPostExecute and menu
            // creation read it afterwards.
            puntos = bloqueActividadPuntoDAO.selectPuntosXTareaCMedidor(TomarLecturaActivity.this, idBloque);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            final FiltroPuntoAdapter filtroPuntoAdapter = new FiltroPuntoAdapter(TomarLecturaActivity.this, puntos, TomarLecturaActivity.this);
            runOnUiThread(new Runnable() {
                public void run() {
                    // searchAutoComplete is null if the menu has not been created yet; in that
                    // case menu creation attaches the adapter later.
                    if (searchAutoComplete != null)
                        searchAutoComplete.setAdapter( filtroPuntoAdapter );
                }
            });
        }
    }
}
