/*
 * Lists route blocks (Bloque) for either readings or re-readings, as chosen by the IS_RELECTURAS
 * extra. onCreate starts MyTask, which queries BloqueDAO and builds the RutasAdapter off the UI
 * thread. The task then attaches the adapter to the ListView and closes the progress dialog.
 * Tapping a row opens FiltrosActivity with the block id and the same flag. onDestroy closes the
 * dialog and cancels the task.
 */
package mx.com.quarano.enterprise.gwater;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import mx.com.quarano.enterprise.gwater.adapter.RutasAdapter;
import mx.com.quarano.enterprise.gwater.dao.BloqueDAO;
import mx.com.quarano.enterprise.gwater.model.Bloque;

public class RutasFragment extends AppCompatActivity {

    private static final String TAG = "RutasFragment";
    private ListView listRutasView;
    private RutasAdapter rutasAdapter;
    private List<Bloque> bloquesList;
    private BloqueDAO bloqueDAO;
    private SessionBean session;
    /**
     * False means readings; the flag selects both the DAO query and the title.
     */
    private boolean isRelecturas = false;
    private ProgressDialog progressDialog;
    private MyTask myTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // Missing extras, or a missing key, leave the screen in readings mode.
            isRelecturas = bundle.getBoolean("IS_RELECTURAS",false);
        }

        setContentView(R.layout.fragment_rutas);

        listRutasView = (ListView) findViewById(R.id.listRutas);

        session = (SessionBean) getApplication();
        bloqueDAO = BloqueDAO.obtenerInstancia(this);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(isRelecturas?"Rutas Relecturas":"Rutas Lecturas");

        // Cancelling the dialog with back closes the whole screen, since the list has no adapter
        // until the load ends.
        progressDialog = ProgressDialog.show(this, null, "Cargando...", true);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // The task is created and executed once per onCreate, because an AsyncTask instance can be
        // executed only once.
        myTask = new MyTask(progressDialog);
        Log.i(TAG,"iniciando carga de rutas");
        myTask.execute();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Usually null on the first start because the task sets the adapter later; on later
        // starts, such as returning from FiltrosActivity, this refreshes the rows.
        if (rutasAdapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rutasAdapter.notifyDataSetChanged();
                }
            });
        }

        if (listRutasView != null) {

            // Rows become clickable only after the adapter is attached, because the list shows
            // nothing until then.
            listRutasView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bloque	selItem		= rutasAdapter.getItem(position);

                    final Bundle bundle = new Bundle();
                    bundle.putLong("ID_BLOQUE",selItem.getId());
                    bundle.putBoolean("IS_RELECTURAS",isRelecturas);

                    FiltrosFragment f;
                    try {
                        f = FiltrosFragment.class.newInstance();
                        f.setArguments(bundle);
                        Intent intent = new Intent(RutasFragment.this,FiltrosActivity.class);
                        // FiltrosActivity receives the block id and the mode as extras.
                        intent.putExtra("ID_BLOQUE",selItem.getId());
                        intent.putExtra("IS_RELECTURAS",isRelecturas);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps it from outliving its window. cancel(false) lets a running
        // query finish, but AsyncTask then calls onCancelled instead of onPostExecute, so the
        // adapter is not attached to a destroyed screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (myTask != null) {
            myTask.cancel(false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();

        // The up arrow finishes the screen; the item is still passed on to super.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner, non-static class, so it reads the activity's isRelecturas, bloqueDAO and session and
     * writes bloquesList and rutasAdapter back to it.
     */
    public class MyTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog	progressDialog;

        public MyTask(ProgressDialog progressDialog) {
            super();

            this.progressDialog	= progressDialog;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Runs on a worker thread; the adapter is only created here and is attached in
            // onPostExecute on the UI thread.
            bloquesList = bloqueDAO.selectBloques(isRelecturas);
            rutasAdapter = new RutasAdapter(RutasFragment.this, bloquesList, session.getIdCompania(),isRelecturas);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Log.i(TAG,"Carga finalizada");
            Log.i(TAG,"Enviando al adapter");

            // Guards against a task built without a dialog.
            if (null != this.progressDialog) {
                this.progressDialog.dismiss();
            }

            // onPostExecute already runs on the UI thread, so runOnUiThread executes this block
            // immediately.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    listRutasView.setAdapter(rutasAdapter);
                }
            });
        }
    }
}
