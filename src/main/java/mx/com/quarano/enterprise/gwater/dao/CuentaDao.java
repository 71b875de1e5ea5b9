/*
 * Keeps Cuenta records (id, cuenta, observacion, latitud, longitud) in the local SQLite Cuenta
 * table. obtenerInstancia makes sure the shared OpemDB instance exists and returns one shared DAO,
 * and all methods use OpemDB.getSqlDatabase(). Rows are looked up and updated by the cuenta
 * column, not by id; insert and getByCuenta log errors and report them to Firebase Crashlytics
 * instead of throwing.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import mx.com.quarano.enterprise.gwater.model.Cuenta;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class CuentaDao {

    private static final String TAG = "OpcionesDAO";
    private static CuentaDao instancia = new CuentaDao();

    public static CuentaDao obtenerInstancia(Context context){
        if(OpemDB.getOpemDB() == null){
            Log.i(TAG,"Iniciando instancia DB");
            OpemDB.getInstancia(context);
        }else{
            Log.w(TAG,"Instancia ya iniciada");
        }
        return  instancia;
    }

    public void insert(Cuenta cuenta){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("id", cuenta.getId());
            values.put("cuenta", cuenta.getCuenta());
            values.put("observacion", cuenta.getObservacion());
            values.put("latitud", cuenta.getLatitud());
            values.put("longitud", cuenta.getLongitud());
            // insert reports a failed row as -1 rather than an exception, so such a failure is
            // committed silently; thrown errors are logged and sent to Crashlytics.
            db.insert("Cuenta",null,values);
            db.setTransactionSuccessful();
            db.endTransaction();
        }catch (Exception e){
            Log.e(TAG,"error al registrar cuenta",e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Changes only observacion of every row whose cuenta equals cuenta.getCuenta(); it runs
     * without a transaction, matches nothing when the number is unknown, and lets exceptions reach
     * the caller.
     */
    public void updateAccount(Cuenta cuenta) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        ContentValues values = new ContentValues();
        values.put("observacion", cuenta.getObservacion());

        String where = "cuenta = ?";

        String[] whereArgs = new String[]{cuenta.getCuenta()};

        db.update("Cuenta",values,where,whereArgs);
    }

    public Cuenta getByCuenta(String numCuenta) {

        SQLiteDatabase db = OpemDB.getSqlDatabase();
        // Null columns selects all of them. Several matches leave the last row and none leaves
        // null; if reading fails midway, the error is reported and the partly filled object is
        // returned.
        Cursor cursor = db.query(
                "Cuenta",
                null,
                "cuenta = ?",
                new String[]{numCuenta},
                null,null,null);

        Cuenta cuenta = null;
        try {

            while(cursor.moveToNext()) {

                cuenta = new Cuenta();

                cuenta.setId(cursor.getLong(cursor.getColumnIndex("id")));
                cuenta.setCuenta(cursor.getString(cursor.getColumnIndex("cuenta")));
                cuenta.setObservacion(cursor.getString(cursor.getColumnIndex("observacion")));
                cuenta.setLatitud(cursor.getDouble(cursor.getColumnIndex("latitud")));
                cuenta.setLongitud(cursor.getDouble(cursor.getColumnIndex("longitud")));
            }
        }catch (Exception e){

            Log.e(TAG,"error al obtener cuenta",e);
            FirebaseCrashlytics.getInstance().recordException(e);

        } finally {

            cursor.close();
        }

        return cuenta;
    }

    public void borrarTodo() { OpemDB.getSqlDatabase() .delete("Cuenta",null,null);}
}
