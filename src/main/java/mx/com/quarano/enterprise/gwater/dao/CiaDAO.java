/*
 * Stores and reads company records in the local SQLite CIA table. obtenerInstancia builds a
 * class-wide OpemDB from the first context it receives and returns a shared CiaDAO; the data
 * methods then get writable or readable databases from that helper, so they depend on
 * obtenerInstancia having run first. Inserts and deletes run without a transaction and let
 * exceptions reach the caller.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import mx.com.quarano.enterprise.gwater.model.Cia;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class CiaDAO {
    private static final String TAG = "CiaDAO";

    /**
     * Set once by obtenerInstancia and shared by every CiaDAO, including ones built with the
     * public constructor.
     */
    private static OpemDB opemDB;
    private static CiaDAO instancia = new CiaDAO();

    private final String INSERT_CIA = "INSERT INTO CIA (id,codigo,nombre,logo,creacion,habilitado,id_analytics) VALUES (?,?,?,?,?,?,?)";
    private final String SELECT_CIA_ID = "SELECT * FROM CIA WHERE id = ? ";
    public CiaDAO() {
    }


    /**
     * SE OBTIENE LA INSTANCIA DE ESTA CLASE PASANDOLE EL CONTEXT;
     * @param context
     * @return
     */
    public static CiaDAO obtenerInstancia(Context context){
        // Only the first call's context is used; later contexts are ignored.
        if(opemDB == null){
            opemDB = new OpemDB(context);
        }
        return instancia;
    }
    /**
     * SE REGISTRA UNA COMPANIA
     * @param cia
     *
     */
    public void insertCIA(Cia cia){
        SQLiteDatabase sql= opemDB.getWritableDatabase();
        ContentValues values = new ContentValues() ;
        values.put("id",cia.getId());
        values.put("codigo",cia.getCodigo());
        values.put("nombre",cia.getNombre());
        values.put("logo",cia.getLogo());
        values.put("creacion",cia.getCreacion());
        values.put("habilitado",cia.getHabilitado());
        values.put("id_analytics", cia.getId_analytics());
        // insertOrThrow is not caught here, so any failed insert throws to the caller.
        sql.insertOrThrow("CIA", null, values);
    }

    /**
     * SE OBTIENE LA COMPANIA POR EL id
     * @param id
     * @return
     *
     */

    public Cia selectCIAId(String id){
        SQLiteDatabase sql = opemDB.getReadableDatabase();
        // The id is bound as a string; if several rows match, the last one read is returned, and
        // none gives null.
        String[] arguments = {id};
        Log.i(TAG,"selectCIAId...."+id);
        Cia cia = null;
        Cursor resultado = sql.rawQuery(SELECT_CIA_ID,arguments);
        try{
            while (resultado.moveToNext()){
                cia = new Cia();
                cia.setId(resultado.getLong(resultado.getColumnIndex("id")));
                cia.setCodigo(resultado.getString(resultado.getColumnIndex("codigo")));
                cia.setNombre(resultado.getString(resultado.getColumnIndex("nombre")));
                cia.setLogo(resultado.getString(resultado.getColumnIndex("logo")));
                cia.setCreacion(resultado.getString(resultado.getColumnIndex("creacion")));
                cia.setHabilitado(resultado.getInt(resultado.getColumnIndex("habilitado")));
                cia.setId_analytics(resultado.getString(resultado.getColumnIndex("id_analytics")));
            }
        }finally {
            resultado.close();
        }
        return cia;
    }

    public boolean deleteCIA(){
        SQLiteDatabase sql= opemDB.getWritableDatabase();
        // Removes all companies and returns true only when at least one row existed; an empty
        // table gives false.
        return (sql.delete("CIA", null,null) >0);

    }

}
