/*
 * Shows the points of a block that match one filter key and value, loads them through a
 * LecturaLoader, and opens a reading screen for the tapped point. The block id, filter key, filter
 * value and relecturas flag come from the starting intent. The loader with id LOADER_ID_LECTURAS
 * is restarted when the status filter changes, when LecturaGuardadaObservable notifies, or when
 * the recycler's reload is pressed. onLoadFinished fills meter data, sorts the points and picks
 * one of two adapters by the session's company id, and the same check picks the target activity in
 * SelectItem.
 */
package mx.com.quarano.enterprise.gwater;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import mx.com.quarano.enterprise.gwater.adapter.LecturasListAgsAdapter;
import mx.com.quarano.enterprise.gwater.adapter.LectutasListAdapter;
import mx.com.quarano.enterprise.gwater.callback.CallBackRecycler;
import mx.com.quarano.enterprise.gwater.callback.Callback;
import mx.com.quarano.enterprise.gwater.loaders.LecturaLoader;
import mx.com.quarano.enterprise.gwater.loaders.payload.LecturaPayload;
import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.observers.LecturaGuardadaObservable;
import mx.com.quarano.enterprise.gwater.ui.WorkingRecyclerView;

public class LecturasActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<LecturaPayload>, Observer, WorkingRecyclerView.RecyclerCallback {
    private static final String TAG = "LecturasActivity";

    /**
     * Only loader id used here; onLoadFinished ignores results from any other id.
     */
    private static final int LOADER_ID_LECTURAS = 101;

    private long idBloque;
    private String tipoFiltro = "";
    private String valorFiltro = "";
    /**
     * Sorted points last delivered by the loader; SelectItem indexes it by row position, so it is
     * replaced together with the adapter.
     */
    private List<Punto> puntoList;
    private SessionBean session;
    private ProgressDialog progressDialog;
    private boolean isRelecturas = false;
    private WorkingRecyclerView workingRecyclerView;

    final HashMap<Integer, Callback> callbacks = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecturas);
        Bundle extras = getIntent().getExtras();
        // Without extras the defaults stay: block 0, empty filter key and value, relecturas false.
        if(extras != null){
            idBloque = extras.getLong("ID_BLOQUE",0);
            tipoFiltro = extras.getString("TIPO_FILTRO","");
            valorFiltro = extras.getString("VALOR_FILTRO","");
            isRelecturas = extras.getBoolean("IS_RELECTURAS", false);
        }
        session = (SessionBean) getApplication();
        workingRecyclerView = findViewById(R.id.listLecturas);
        workingRecyclerView.setCallbackListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // From here until onDestroy, every notification of the shared observable restarts the
        // loader through update.
        LecturaGuardadaObservable.getInstance().addObserver(this);
        workingRecyclerView.setEmptyResource(R.drawable.ic_error_outline_grey_48dp);
        // initLoader reuses an existing loader with this id, for example after a configuration
        // change, instead of creating a new one.
        getSupportLoaderManager().initLoader(LOADER_ID_LECTURAS, null, this);

        getSupportActionBar().setTitle(isRelecturas ? "Relecturas": "Lecturas");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws existing rows when returning from the reading screen, before any reload
        // finishes.
        if(workingRecyclerView.getAdapter() != null) workingRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Removing the observer first keeps the shared observable from restarting the loader of a
        // destroyed activity.
        LecturaGuardadaObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lecturas, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_dispistivo:
                showFiltros();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setTituloPagina(final String paginas){
        String title = isRelecturas ? "Relecturas": "Lecturas";
        // Only these six keys change the title. For example MANZANA with value 12 while
        // isRelecturas is false gives MZ:12 Lecturas. Any other key leaves the title as it is.
        if(tipoFiltro.equals("MANZANA"))
        {
            setTitle("MZ:"+valorFiltro+" "+title);
        }
        else if(tipoFiltro.equals("REGION"))
        {
            setTitle("R:"+valorFiltro+" "+title);
        }
        else if(tipoFiltro.equals("FOLIO"))
        {
            setTitle("F:"+valorFiltro+" "+title);
        }
        else if(tipoFiltro.equals("CALLE"))
        {
            setTitle("C:"+valorFiltro+" "+title);
        }
        else if(tipoFiltro.equals("SERIEREG"))
        {
            setTitle("S:"+valorFiltro+" "+title);
        }
        else if(tipoFiltro.equals("CADF"))
        {
            setTitle("CADF:"+valorFiltro+" "+title);
        }
    }


    private void showFiltros()
    {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Filtrar por");
        String[] filtrosDisponibles = {"Todos","Realizados","Pendientes","Sin Lectura c/anomalía", "Casa cerrada"};
        // The preselected row is the index stored in the session, and a tap stores the tapped
        // index, 0 to 4, in the same order as filtrosDisponibles.
        alertDialog.setSingleChoiceItems(filtrosDisponibles, this.session.getFiltroEstatusPreferer(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LecturasActivity.this.session.setFiltroEstatusPreferer(i);
                // Restarting discards the old loader and builds a fresh LecturaLoader, so the list
                // is loaded again after the choice is saved.
                getSupportLoaderManager().restartLoader(LOADER_ID_LECTURAS, null, LecturasActivity.this);
                dialogInterface.dismiss();
                // Resets the title to the plain label, dropping any filter prefix.
                setTitle(isRelecturas ? "Relecturas": "Lecturas");
            }
        });
        alertDialog.show();
    }



    @Override
    public Loader<LecturaPayload> onCreateLoader(int id, Bundle args) {
        // State 1 is set on every create or restart, and again in onLoaderReset.
        updateViewState(1);
        return new LecturaLoader(this, tipoFiltro, valorFiltro, idBloque, isRelecturas);
    }

    @Override
    public void onLoadFinished(Loader<LecturaPayload> loader, LecturaPayload data) {
        if(loader.getId() != LOADER_ID_LECTURAS){
            // Results from an unknown loader id only dismiss a pending progress dialog.
            if(progressDialog != null) progressDialog.dismiss();
            return;
        }

        // A failed load and a successful but empty one both end in state 3, leaving the previous
        // adapter and puntoList in place.
        if(data.isWasSuccessful() && !data.getPuntos().isEmpty()) {
            this.puntoList = data.getPuntos();

            Log.i("LECTURAS", "TOTAL DE PUNTOS: " + puntoList.size());

            if(session.getIdCompania() == Constantes.ID_VEOLIA_AGS){//Implementa el catálogo de AGS
                // Meter data is filled per point before sorting, and the sorted list is what the
                // adapter and SelectItem both use.
                Helper.fillMedidoresAgs(puntoList);
            }else{
                Helper.fillMedidor(puntoList);
            }
            Collections.sort(this.puntoList);
            if(session.getIdCompania() == Constantes.ID_VEOLIA_AGS){//Implementa catálogo de AGS
                // Both adapters get the same list, filter key and SelectItem callback; only the
                // adapter class differs by company.
                LecturasListAgsAdapter adapter = new LecturasListAgsAdapter(null, puntoList, this, tipoFiltro,
                        new LecturasActivity.SelectItem());
                workingRecyclerView.setAdapter(adapter, new LinearLayoutManager(this));
            }else{
                LectutasListAdapter adapter = new LectutasListAdapter(null, puntoList, this, tipoFiltro,
                        new LecturasActivity.SelectItem());
                workingRecyclerView.setAdapter(adapter, new LinearLayoutManager(this));
            }

            // State 4 is set only after the new adapter is attached.
            updateViewState(4);
        }else {
            updateViewState(3);

        }


    }

    @Override
    public void onLoaderReset(Loader<LecturaPayload> loader) {
        updateViewState(1);
    }

    private void updateViewState(int recyclerState) {
        workingRecyclerView.updateRecyclerState(recyclerState);
    }

    @Override public void update(Observable o, Object arg) {

        // Any notification reloads the whole list; the observable and arg are not inspected.
        getSupportLoaderManager().restartLoader(LOADER_ID_LECTURAS, null, this);
    }

    @Override public void onReloadClicked() {
        getSupportLoaderManager().restartLoader(LOADER_ID_LECTURAS, null, this);
    }


    /**
     * Opens the reading screen for the tapped row. Position indexes puntoList, so it relies on
     * that list matching the adapter built with it.
     */
    class SelectItem implements CallBackRecycler {


        @Override
        public void onClick(int position) {

            if(session.getIdCompania() == Constantes.ID_VEOLIA_AGS){//Implementa el catálogo de AGS
                // This branch targets the TomarLecturaActivity in the activities package and also
                // passes IS_RELECTURAS.
                Intent intent = new Intent(LecturasActivity.this,
                        mx.com.quarano.enterprise.gwater.activities.TomarLecturaActivity.class);
                Punto punto = puntoList.get(position);
                intent.putExtra("ID_BLOQUE", idBloque);
                intent.putExtra("TIPO_FILTRO", tipoFiltro);
                intent.putExtra("VALOR_FILTRO", valorFiltro);
                intent.putExtra("ID_PUNTO", punto.getId());
                intent.putExtra("IS_RELECTURAS", isRelecturas);

                startActivity(intent);
            }else{
                // Other companies use the TomarLecturaActivity in this package, and no
                // IS_RELECTURAS extra is added.
                Intent intent = new Intent(LecturasActivity.this, TomarLecturaActivity.class);
                Punto punto = puntoList.get(position);
                intent.putExtra("ID_BLOQUE", idBloque);
                intent.putExtra("TIPO_FILTRO", tipoFiltro);
                intent.putExtra("VALOR_FILTRO", valorFiltro);
                intent.putExtra("ID_PUNTO", punto.getId());
                startActivity(intent);
            }

        }

    }
}
