/*
 * Loads a filtered list of Punto records off the main thread through the androidx loader framework
 * and hands it back as a LecturaPayload. The constructor fixes the filter inputs, and each
 * background load adds the session's status filter when it queries PuntoDAO. Only successful
 * payloads are cached. A restart therefore redelivers a good result without a new query, while a
 * failed load is queried again on the next start.
 */
package mx.com.quarano.enterprise.gwater.loaders;

import android.content.Context;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.dao.PuntoDAO;
import mx.com.quarano.enterprise.gwater.loaders.payload.LecturaPayload;
import mx.com.quarano.enterprise.gwater.model.Punto;

public class LecturaLoader extends AsyncTaskLoader<LecturaPayload> {

    private static final String TAG = LecturaLoader.class.getSimpleName();

    private Context context;
    private SessionBean session;
    private PuntoDAO puntoDAO;
    /**
     * Holds the last successful result. It stays null until a load succeeds and is never replaced
     * by an error payload.
     */
    private LecturaPayload lecturaPayload;
    private String tipoFiltro;
    private String valorFiltro;
    private long idTarea;
    private boolean isRelecturas;

    public LecturaLoader(Context context, String tipoFiltro, String valorFiltro, long idTarea, boolean isRelecturas) {
        super(context);
        this.context = context;
        this.session = SessionBean.getInstance();
        this.tipoFiltro = tipoFiltro;
        this.valorFiltro = valorFiltro;
        this.idTarea = idTarea;
        this.isRelecturas = isRelecturas;
    }

    /**
     * Reuses the cached result instead of querying again. With no cache, forceLoad schedules
     * loadInBackground.
     */
    @Override
    protected void onStartLoading() {
        if(lecturaPayload != null && lecturaPayload.isWasSuccessful()) {
            deliverResult(lecturaPayload);
        } else {
            forceLoad();
        }
    }

    @Override
    public LecturaPayload loadInBackground() {
        List<Punto> puntosBD = new ArrayList<>();
        try {
            puntoDAO= PuntoDAO.obtenerInstancia(context);
            puntosBD= puntoDAO.selectPuntosConDetalle(context,tipoFiltro,valorFiltro,
                    session.getFiltroEstatusPreferer(),idTarea,0,0,
                    isRelecturas);
            Log.i(TAG,"TOTAL DE PUNTOS: "+puntosBD.size());
        }catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            return LecturaPayload.buildErrorPayload();
        }
        return LecturaPayload.buildSuccessPayload(puntosBD, true);
    }

    /**
     * Caches only successful data but forwards every payload, so observers also see error
     * payloads.
     */
    @Override
    public void deliverResult(LecturaPayload data) {
        if(data.isWasSuccessful()) {
            lecturaPayload = data;
        }
        super.deliverResult(data);
    }

    /**
     * Cancels a load that is still running so that no result arrives while the loader is stopped.
     */
    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        cancelLoad();
    }
}
