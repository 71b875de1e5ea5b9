/*
 * Lists the values that PuntoDetalleDAO.selectDetalleFiltro returns for one detail field over the
 * points of a block, lets the user switch that field from the options menu and narrow the list
 * with a search view, and opens LecturasActivity for the tapped value. onCreateView reads the
 * block id and relecturas flag from the fragment arguments, fetches the block's point ids once and
 * binds an adapter to the resultados list. loadFiltros then refills that list for the current
 * tipoFiltro. The arguments must hold ID_BLOQUE and IS_RELECTURAS, and the host must be an
 * AppCompatActivity with a support action bar.
 */
package mx.com.quarano.enterprise.gwater;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.adapter.FiltrosAdapter;
import mx.com.quarano.enterprise.gwater.dao.BloqueActividadPuntoDAO;
import mx.com.quarano.enterprise.gwater.dao.PuntoDetalleDAO;
import mx.com.quarano.enterprise.gwater.model.Punto;

public class FiltrosFragment extends Fragment implements SearchView.OnQueryTextListener {

    private static final String TAG = "FiltrosFragment";
    /**
     * Block whose points are listed; read from the ID_BLOQUE argument and forwarded to the adapter
     * and to LecturasActivity.
     */
    private long idBloque;
    public static int RESULT_BUSQUEDA = 10;
    ListView listPuntos;
    SessionBean session;
    private View view;
    private FiltrosAdapter filtrosAdapter;
    /**
     * Current filter key passed to the DAO, the adapter and the next activity. It starts as REGION
     * and changes only in onOptionsItemSelected. The keys are mixed case (REGION, Calle, Folio,
     * MANZANA, SerieMed, CADF) and are sent exactly as written.
     */
    private String tipoFiltro;
    BloqueActividadPuntoDAO bloqueActividadPuntoDAO;
    PuntoDetalleDAO puntoDetalleDAO;
    /**
     * Point ids of the block, loaded once in onCreateView and reused by every loadFiltros call, so
     * switching filters does not query the block again.
     */
    List<Long> puntos;
    /**
     * Backing list handed to the adapter; loadFiltros refills it in place instead of assigning a
     * new list.
     */
    List<String> resultados;
    List<Punto> puntoList;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    ProgressDialog progressDialog;
    private boolean isRelecturas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.activity_filtros, container,false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Regiones");
        Bundle bundle = getArguments();
        idBloque = bundle.getLong("ID_BLOQUE");
        isRelecturas =  bundle.getBoolean("IS_RELECTURAS");
        session = (SessionBean) getActivity().getApplication();
        listPuntos = view.findViewById(R.id.listFiltros);
        tipoFiltro = "REGION";
        bloqueActividadPuntoDAO = BloqueActividadPuntoDAO.obtenerInstancia(getContext());
        puntoDetalleDAO = PuntoDetalleDAO.obtenerInstancia(getContext());
        puntos = bloqueActividadPuntoDAO.selectPuntos(idBloque, isRelecturas);
        resultados = new ArrayList<>();
        filtrosAdapter = new FiltrosAdapter(getContext() ,resultados, idBloque, session, isRelecturas);
        if(session.getIdCompania() == Constantes.ID_VEOLIA_AGS){
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Bloque");
            filtrosAdapter = new FiltrosAdapter(getContext() ,resultados, idBloque, session, isRelecturas);
        }

        listPuntos.setAdapter(filtrosAdapter);
        // Fills the list with REGION values right after the adapter is attached, so the notify in
        // loadFiltros reaches the list view.
        loadFiltros(tipoFiltro);

        if(listPuntos != null) {
            listPuntos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The blocking dialog stays up until this fragment resumes after the new
                    // activity returns; onResume dismisses it.
                    progressDialog = ProgressDialog.show(getContext(), null, "Cargando...", true);
                    Intent intent = new Intent(getContext(), LecturasActivity.class);
                    intent.putExtra("ID_BLOQUE", idBloque);
                    intent.putExtra("TIPO_FILTRO", tipoFiltro);
                    // The block, filter type, filter value and IS_RELECTURAS are sent.
                    intent.putExtra("VALOR_FILTRO", filtrosAdapter.getItem(position));
                    intent.putExtra("IS_RELECTURAS", isRelecturas);
                    startActivity(intent);
                }
            });
        }


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_filtros, menu);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Wires the search view each time the menu is prepared; every change of query text goes to
        // onQueryTextChange below.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An item id not listed here keeps the previous tipoFiltro, but loadFiltros below still
        // reloads the list with it.
        switch (item.getItemId()) {
            case R.id.region:
                setTitle("Regiones");
                tipoFiltro = "REGION";
                break;
            case R.id.calle:
                setTitle("Calle");
                tipoFiltro = "Calle";
                break;
            case R.id.folio:
                setTitle("Folio");
                tipoFiltro = "Folio";
                break;
            case R.id.manzana:
                setTitle("Manzanas");
                tipoFiltro = "MANZANA";
                break;
            case R.id.serie:
                setTitle("Serie Medidor");
                tipoFiltro = "SerieMed";
                break;
            case R.id.unidad:
                setTitle("Unidad de Servicio");
                tipoFiltro = "CADF";
                break;
        }
        loadFiltros(tipoFiltro);

        return super.onOptionsItemSelected(item);
    }

    private void loadFiltros(String filtro){
        filtrosAdapter.setTipoFiltro(filtro);
        // Clearing first means an empty DAO result leaves an empty list, not stale values from the
        // previous filter.
        resultados.clear();
        resultados.addAll(puntoDetalleDAO.selectDetalleFiltro(filtro,puntos));
        filtrosAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry out its default submit handling; live
        // narrowing happens in onQueryTextChange.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressDialog != null)progressDialog.dismiss();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke reruns the adapter's filter with the full current text.
        filtrosAdapter.getFilter().filter(newText);
        return false;
    }

    private void setTitle(String titulo){
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(titulo);
    }
}
