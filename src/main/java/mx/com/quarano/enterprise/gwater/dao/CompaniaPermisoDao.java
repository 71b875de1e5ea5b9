/*
 * Reads and writes CompaniaPermiso rows (id, propiedad, valor, tipo) in the local SQLite table
 * named by TABLE_NAME. obtenerInstancia makes sure the shared OpemDB instance exists and returns a
 * fresh DAO on each call; the methods then use OpemDB.getSqlDatabase(). selectByPropidedad maps
 * rows through getResult and turns a result without propiedad into null.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import mx.com.quarano.enterprise.gwater.model.CompaniaPermiso;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class CompaniaPermisoDao {
    private final String TAG = CompaniaPermisoDao.class.getSimpleName();
    private String TABLE_NAME =  "CompaniaPermiso";

    /**
     * Built from TABLE_NAME during field initialisation, so TABLE_NAME must stay declared above
     * it; otherwise this string would read FROM null.
     */
    private final String SELECT_BY_PROPIEDAD = "SELECT * FROM " + TABLE_NAME + " WHERE propiedad = ?";


    /**
     * Se obtiene la Imstancia de esta clase
     * @param context Context
     * @return CompaniaPermisoDao
     */
    public static CompaniaPermisoDao obtenerInstancia(Context context) {
        if(OpemDB.getOpemDB() == null){
            OpemDB.getInstancia(context);
        }
        return new CompaniaPermisoDao();
    }

    /**
     * Se insertan permisos
     * @param permiso
     */
    public void insertPermiso(CompaniaPermiso permiso){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();

            values.put("id", permiso.getId());
            values.put("propiedad", permiso.getPropiedad());
            values.put("valor", permiso.getValor());
            values.put("tipo", permiso.getTipo());
            // insert returns -1 instead of throwing on a failed row, so the transaction is still
            // marked successful in that case; other exceptions are only printed.
            db.insert(TABLE_NAME, null,values);
            db.setTransactionSuccessful();
            db.endTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public CompaniaPermiso selectByPropidedad(String nombrePropiedad){
        SQLiteDatabase sql  = OpemDB.getSqlDatabase();
        CompaniaPermiso permiso = new CompaniaPermiso();
        String[] arguments = {nombrePropiedad};
        // If several rows match, the last one wins; the object is then replaced by null whenever
        // its propiedad is null, which covers the unmatched case when a new CompaniaPermiso starts
        // without one.
        Cursor result = sql.rawQuery(SELECT_BY_PROPIEDAD, arguments);
        try {
            while (result.moveToNext()) {
                permiso = getResult(result);
            }
            if (permiso.getPropiedad() == null) permiso = null;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            result.close();
        }
        return permiso;
    }

    /**
     * Reads the row the cursor is currently on, so callers must have moved it onto a row first.
     */
    private CompaniaPermiso getResult(Cursor result){
        CompaniaPermiso permiso = new CompaniaPermiso();
        permiso.setId(result.getInt(result.getColumnIndex("id")));
        permiso.setPropiedad(result.getString(result.getColumnIndex("propiedad")));
        permiso.setValor(result.getString(result.getColumnIndex("valor")));
        permiso.setTipo(result.getString(result.getColumnIndex("tipo")));
        return permiso;
    }
}
