/*
 * Lists the distinct values of one field, such as region, street or route, across the points of a
 * block. The user can change the field through the options menu, narrow the list with a
 * SearchView, and open LecturasActivity for a chosen value. onCreate reads the block id and the
 * relecturas flag, then loads the block's point ids once into puntos. loadFiltros asks the DAO for
 * the values of the current tipoFiltro over those ids and rebuilds the adapter each time. A tap
 * passes both the filter type and the value on; the progress dialog it shows is dismissed in
 * onResume when the user comes back.
 */
package mx.com.quarano.enterprise.gwater;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.adapter.FiltrosAdapter;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.Punto;

public class FiltrosActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private static final String TAG = "FiltrosActivity";
    ListView listPuntos;
    List<String> resultados;
    PuntoDetalleDAO puntoDetalleDAO;
    BloqueActividadPuntoDAO bloqueActividadPuntoDAO;
    /**
     * Point ids of the block, loaded once in onCreate; every filter query reuses this list.
     */
    List<Long> puntos;
    private long idBloque;
    private boolean isRelecturas;
    public static int RESULT_BUSQUEDA = 10;
    private MenuItem searchMenuItem;
    private SearchView searchView;

    private FiltrosAdapter filtrosAdapter;

    /**
     * Key passed to selectDetalleFiltro and to LecturasActivity. It starts as "REGION" and the
     * menu changes it; each string is used exactly as written, case included.
     */
    private String tipoFiltro;

    ProgressDialog progressDialog;

    List<Punto> puntoList;

    SessionBean session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtros);
        Bundle bundle = getIntent().getExtras();
        // The starting Intent must carry extras, since getExtras() is used without a null check. A
        // missing ID_BLOQUE reads as 0, and a missing IS_RELECTURAS reads as false.
        idBloque = bundle.getLong("ID_BLOQUE");
        isRelecturas = bundle.getBoolean("IS_RELECTURAS");

        // This cast requires the application object to be a SessionBean.
        session = (SessionBean) getApplication();

        listPuntos = (ListView) findViewById(R.id.listFiltros);

        tipoFiltro = "REGION";

        bloqueActividadPuntoDAO = BloqueActividadPuntoDAO.obtenerInstancia(this);
        puntoDetalleDAO = PuntoDetalleDAO.obtenerInstancia(this);
        //esta lista podria representar las cuentas o puntos que se encuentran en el bloque
        puntos = bloqueActividadPuntoDAO.selectPuntos(idBloque, isRelecturas);
        resultados = new ArrayList<String>();
        filtrosAdapter = new FiltrosAdapter(this,resultados,idBloque, session, isRelecturas);

        // For the company id equal to this constant, the screen starts on "Ruta" instead of
        // "REGION", and onCreateOptionsMenu inflates the alternative menu.
        if(session.getIdCompania()==Constantes.ID_VEOLIA_AGS){
            setTitle("Ruta");
            tipoFiltro = "Ruta";
            filtrosAdapter = new FiltrosAdapter(this,resultados,idBloque, session, isRelecturas);
        }

        listPuntos.setAdapter(filtrosAdapter);
        // loadFiltros installs a new adapter, replacing the one set just above.
        loadFiltros(tipoFiltro);

        if (listPuntos != null) {
            listPuntos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog stays up until onResume runs, after the user returns from
                    // LecturasActivity.
                    progressDialog = ProgressDialog.show(FiltrosActivity.this, null,"Cargando...", true);
                    Intent i = new Intent(FiltrosActivity.this, LecturasActivity.class);
                    i.putExtra("ID_BLOQUE", idBloque);
                    i.putExtra("TIPO_FILTRO", tipoFiltro);
                    // The value comes from filtrosAdapter, the adapter loadFiltros installed last.
                    i.putExtra("VALOR_FILTRO", filtrosAdapter.getItem(position));
                    i.putExtra("IS_RELECTURAS", isRelecturas);
                    startActivity(i);
                }
            });

        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart already runs on the UI thread, so runOnUiThread runs the refresh at once.
        if (filtrosAdapter != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    filtrosAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The menu is picked by the same company test as in onCreate, so the menu items match the
        // starting filter.
        if(session.getIdCompania()==Constantes.ID_VEOLIA_AGS){
            menuInflater.inflate(R.menu.menu_filtros_ags, menu);
        }else{
            menuInflater.inflate(R.menu.menu_filtros, menu);
        }


        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);

        searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setSubmitButtonEnabled(true);

        // Text changes from the search box arrive in onQueryTextChange below.
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {


            case android.R.id.home:
                // After finish(), the flow still reaches loadFiltros below, like every other case.
                this.finish();
                break;
            case R.id.region:
                setTitle(isRelecturas?"Regiones Relecturas":"Regiones Lecturas");
                tipoFiltro = "REGION";
                break;
            case R.id.unidad:
                setTitle(isRelecturas?"Unidad de Servicio Relecturas":"Unidad de Servicio Lecturas");
                tipoFiltro = "CADF";
                break;
            case R.id.colonia:
                setTitle(isRelecturas?"Colonia Relecturas":"Colonia Lecturas");
                tipoFiltro = "Colonia";
                break;
            case R.id.calle:
                setTitle(isRelecturas?"Calle Relecturas":"Calle Lecturas");
                tipoFiltro = "CALLE";
                break;
            case R.id.manzana:
                setTitle(isRelecturas?"Manzanas Relecturas":"Manzanas Lecturas");
                tipoFiltro = "MANZANA";
                break;
            case R.id.folio:
                setTitle(isRelecturas?"Folio Relecturas":"Folio Lecturas");
                tipoFiltro = "FOLIO";
                break;
            case R.id.serie:
                setTitle(isRelecturas?"Serie Med Relecturas":"Serie Med Lecturas");
                tipoFiltro = "SERIEMED";
                break;
            case R.id.serie_reg:
                setTitle(isRelecturas?"Serie Reg Relecturas":"Serie Reg Lecturas");
                tipoFiltro = "SERIEREG";
                break;
            case R.id.cuenta:
                setTitle(isRelecturas?"Cuenta Relecturas":"Cuenta Lecturas");
                tipoFiltro = "Cuenta";
                break;
            case R.id.clave_catastral:
                setTitle(isRelecturas?"Clave Catastral Relecturas":"Clave Catastral Lecturas");
                tipoFiltro = "Clave Catastral";
                break;


            case R.id.ruta:
                setTitle(isRelecturas?"Ruta Relecturas":"Ruta Lecturas");
                tipoFiltro = "Ruta";
                break;
            case R.id.medidor_serie:
                setTitle(isRelecturas?"Medidor Serie Relecturas":"Medidor Serie Lecturas");
                tipoFiltro = "Medidor Serie";
                break;
            case R.id.folio_ags:
                setTitle(isRelecturas?"Folio Relecturas":"Folio Lecturas");
                tipoFiltro = "Folio";
                break;



            default:
                break;
        }

            // This runs for every item, including home and unknown ids; those reload with the
            // unchanged tipoFiltro.
            loadFiltros(tipoFiltro);

        return super.onOptionsItemSelected(item);
    }

      /**
       * Clears the shared resultados list and refills it in place, then wraps it in a new adapter,
       * so text filtering on the old adapter is lost. For example, switching from "REGION" to
       * "CALLE" replaces the list with the DAO's values for "CALLE" over puntos.
       */
      private void loadFiltros(String tipoFiltro){
        Log.i(TAG,"filtro seleccionado: "+tipoFiltro);
        resultados.clear();

        resultados.addAll(puntoDetalleDAO.selectDetalleFiltro(tipoFiltro, puntos));
        filtrosAdapter = new FiltrosAdapter(this,resultados,idBloque, session, isRelecturas);
        filtrosAdapter.setTipoFiltro(tipoFiltro);
        listPuntos.setAdapter(filtrosAdapter);
        filtrosAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // It is null on the first resume and after no tap, so it is dismissed only when a tap
        // created it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public boolean onQueryTextChange(String query) {
        // This filters the adapter installed last. Returning false leaves the rest of the handling
        // to SearchView.
        filtrosAdapter.getFilter().filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing; returning false lets SearchView handle the submit its own way.
        return false;
    }
}
