/*
 * Applies one synchronization payload to the local SQLite data as a foreground IntentService. The
 * payload arrives as a byte-array extra: gzip-compressed Java serialization of a
 * SincronizacionResponse. When the server reports no error, a chain of handlers runs in a fixed
 * order, deletions first, then modifications, then insertions. The server's timestamp is then
 * stored as the last synchronization time. Every path ends by publishing "STATUS_TERMIADO" to
 * ObserverSincronizacion, and every path except success also clears Util.STATUS_SINC.
 */
package mx.com.quarano.enterprise.gwater.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.norlania.negocio.sincronizacion.SincronizacionResponse;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.SessionBean;
import mx.com.quarano.enterprise.gwater.observers.ObserverSincronizacion;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaActividades;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaPreguntas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaPuntos;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaPuntosDetalles;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaRespuestas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaTareaActividad;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaTareaPunto;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.EliminaTareas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosActividades;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosPreguntas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosPuntos;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosPuntosDetalles;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosRespuestas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosTareaActividad;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosTareaPunto;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.ModificadosTareas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosActividades;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosPreguntas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosPuntos;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosPuntosDetalles;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosRespuestas;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosTareaActividad;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosTareaPunto;
import mx.com.quarano.enterprise.gwater.responsibilities.procesadores.NuevosTareas;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;
import mx.com.quarano.enterprise.gwater.utils.Util;
import mx.com.quarano.enterprise.gwater.ws.retrofit.impl.SincronizacionObjectInputStream;

public class SincronizacionIntentService extends IntentService {

    private static final String TAG = SincronizacionIntentService.class.getSimpleName();
    /**
     * Id of the foreground notification. startForeground requires a non-zero id.
     */
    private static int FOREGROUND_ID = 20190827;
    SessionBean session;

    public SincronizacionIntentService() {
        super(TAG);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so the session exists before any queued intent reaches onHandleIntent.
        session = (SessionBean) this.getApplicationContext();
        // The foreground notification is posted once per service instance and stays while all
        // queued intents are processed.
        startForeground(FOREGROUND_ID, Helper.buildForegroundNotification2(this, "Sincronizacion"));
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        try {

            Log.i(TAG, "CONVIRTIENDO ARREGLO DE BYTES A CADENA");
            // Despite the key name, the extra is compressed serialized data, not JSON. If the
            // extra is missing, the null array makes this constructor throw, and the catch handles
            // it.
            ByteArrayInputStream bais = new ByteArrayInputStream(workIntent.getByteArrayExtra("jsonResponse"));
            // GZIPInputStream reads the gzip header right away, so a byte array that isn't gzip
            // fails here, before any object is read.
            GZIPInputStream gzipStream = new GZIPInputStream(bais);
            SincronizacionResponse info;
            try {
                ObjectInputStream ois2 = new SincronizacionObjectInputStream(gzipStream);
                // An object of another class makes this cast throw ClassCastException, which ends
                // up in the outer catch.
                info = (SincronizacionResponse) ois2.readObject();
                ois2.close();
            } finally {
                // Runs even when readObject fails, so the gzip stream is closed on the error path
                // too.
                gzipStream.close();
            }
            bais.close();
            if (info != null) {
                // Only error code 0 continues to the database. Any other code clears STATUS_SINC
                // and skips the handlers and the date update.
                if (info.getError() == 0) {
                    Date date = new Date();
                    // getFecha is read as epoch milliseconds. For example, 0 formats as
                    // "1969-12-31 18:00:00" in America/Mexico_City, which was UTC-6 then.
                    date.setTime(info.getFecha());
                    SimpleDateFormat dfp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    dfp.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));
                    String dateFormat = dfp.format(date);
                    // This path only logs the flag. Nothing on the success path sets it.
                    Log.i(TAG, "STATUS_SINC: "+Util.STATUS_SINC);

                    // The chain runs in one transaction, and the last-sync time is saved only
                    // after it, so a handler that throws leaves the data and the date as they were.
                    OpemDB.getSqlDatabase().beginTransaction();
                    //*****INICIA BORRADO DE INFORMACION EN SQLITE*****
                    new EliminaActividades(this, session)
                            .sigEvento(new EliminaTareas(this, session)
                            .sigEvento(new EliminaPuntos(this, session)
                            .sigEvento(new EliminaPuntosDetalles(this, session)
                            .sigEvento(new EliminaPreguntas(this, session)
                            .sigEvento(new EliminaRespuestas(this, session)
                            .sigEvento(new EliminaTareaActividad(this, session)
                            .sigEvento(new EliminaTareaPunto(this, session)
                            //*****INICIA MODIFICADOS DE INFORMACION EN SQLITE*****
                            .sigEvento(new ModificadosActividades(this, session)
                            .sigEvento(new ModificadosPreguntas(this, session)
                            .sigEvento(new ModificadosPuntos(this, session)
                            .sigEvento(new ModificadosPuntosDetalles(this, session)
                            .sigEvento(new ModificadosRespuestas(this, session)
                            .sigEvento(new ModificadosTareas(this, session)
                            .sigEvento(new ModificadosTareaActividad(this, session)
                            .sigEvento(new ModificadosTareaPunto(this, session)
                            //*****INICIA NUEVOS DE INFORMACION EN SQLITE*****
                            .sigEvento(new NuevosActividades(this)
                            .sigEvento(new NuevosPreguntas(this)
                            .sigEvento(new NuevosPuntos(this, session)
                            .sigEvento(new NuevosPuntosDetalles(this)
                            .sigEvento(new NuevosRespuestas(this)
                            .sigEvento(new NuevosTareas(this)
                            .sigEvento(new NuevosTareaActividad(this)
                            .sigEvento(new NuevosTareaPunto(this))))))))))))))))))))))))
                            .procesa(info);
                    // Marking the transaction successful before endTransaction makes it commit.
                    // Without this call, endTransaction would roll back every handler's changes.
                    OpemDB.getSqlDatabase().setTransactionSuccessful();
                    OpemDB.getSqlDatabase().endTransaction();
                    // The stored value is the server's timestamp, not the device clock, formatted
                    // as above.
                    session.setUltimaSincronizacion(dateFormat);

                } else {
                    // The server reported an error, so nothing is written and the previous
                    // last-sync time stays.
                    Util.STATUS_SINC = false;
                }
            } else {
                // The stream held a serialized null, so there is nothing to apply.
                Log.w(TAG, "EL string de sincronizacion es nulo");
                Util.STATUS_SINC = false;

            }
            // Published after success, a server error or a null payload. When an exception is
            // thrown, the catch below publishes it instead.
            ObserverSincronizacion.getInstancia().updateEstado("STATUS_TERMIADO");
            Log.i(TAG, "Termino OK");
        } catch (Exception e) {
            e.printStackTrace();
            // Failures in decoding happen before beginTransaction, so the guard avoids calling
            // endTransaction with no open transaction. When a handler throws, this endTransaction
            // rolls back because the transaction was never marked successful.
            if (OpemDB.getSqlDatabase().inTransaction()) OpemDB.getSqlDatabase().endTransaction();
            // Any failure here, such as a bad stream, a wrong class or a handler error, clears
            // STATUS_SINC and then publishes the finished state.
            Util.STATUS_SINC = false;
            ObserverSincronizacion.getInstancia().updateEstado("STATUS_TERMIADO");
        }
    }
}
