/*
 * Replaces and reads the frequency rows (mes, semana, dia) kept per block id in the local
 * FrecuenciaBloque table. obtenerInstancia creates a class-wide OpemDB from the first context and
 * returns a shared DAO; both data methods take a database from that helper, so obtenerInstancia
 * must run first. insertFrecuencia_Bloque clears and rewrites a block's rows in one transaction,
 * and selectFrecuencias returns them as Frecuencia objects.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Frecuencia;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class FrecuenciaBloqueDAO {

    private static final String TAG = "FrecuenciaBloqueDAO";
    private static FrecuenciaBloqueDAO instancia = new FrecuenciaBloqueDAO();
    private static OpemDB opemDB;
    /**
     * Bound in order id_bloque, mes, semana, dia to match one exact mes, semana and dia
     * combination of a block.
     */
    private static String SELECT_FRECUENCIA_BLOQUE_ID= "SELECT * FROM FrecuenciaBloque WHERE " +
            "id_bloque = ? AND mes = ? AND semana = ? AND dia = ? ";
    private static String SELECT_FRECUENCIA_BLOQUE = "SELECT * FROM FrecuenciaBloque WHERE " +
            "id_bloque = ?";
    public static String SELECT_ACCION_ID = "SELECT * FROM Accion WHERE id = ? order by orden ";

    /**
     *  Se obtiene la Imstancia de esta clase
     * @param context Context
     * @return  FrecuenciaBloqueDAO
     */
    public static FrecuenciaBloqueDAO obtenerInstancia(Context context){
        // Only the first call's context builds the helper; later contexts are ignored.
        if(opemDB == null){
            opemDB = new OpemDB(context);
        }
        return  instancia;
    }

    public void insertFrecuencia_Bloque(List<Frecuencia> frecuenciaBloques) {

        SQLiteDatabase db = opemDB.getReadableDatabase();

        // A null or empty list changes nothing and leaves the database open.
        if(frecuenciaBloques != null &&  !frecuenciaBloques.isEmpty()) {

            try {
                // insertOrThrow sends any failed row to the catch before setTransactionSuccessful,
                // so the old rows are replaced by the new ones all or none. The error is only
                // logged.
                db.beginTransaction();
                //REMOVER TODOS LOS DATOS ASOCIADOS AL BLOQUE DEL PRIMER ELEMENTO
                db.delete("FrecuenciaBloque","id_bloque = ?",
                          new String[]{String.valueOf(frecuenciaBloques.get(0).getId_bloque())});
                // Only the first element's block was cleared above, so entries carrying another
                // id_bloque are added next to that block's old rows.
                for (Frecuencia frecuenciaBloque : frecuenciaBloques) {
                    ContentValues values = new ContentValues();
                    values.put("id_bloque", frecuenciaBloque.getId_bloque());
                    values.put("mes", frecuenciaBloque.getMes());
                    values.put("semana", frecuenciaBloque.getSemana());
                    values.put("dia", frecuenciaBloque.getDia());
                    db.insertOrThrow("FrecuenciaBloque", null, values);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e(TAG, "Error al insertar FrecuenciaBloqueDAO ...." + e.getMessage());
            } finally {
                db.endTransaction();
                // The database is closed after each non-empty call; both methods fetch one from
                // opemDB when they start rather than keeping it.
                db.close();
            }
        }
    }

    /**
     *  Se obtiene la Frecuencia
     * @param idBloque long
     * @return List<Frecuencia>
     */
    public List<Frecuencia> selectFrecuencias(long idBloque){
        SQLiteDatabase db = opemDB.getReadableDatabase();

        String[] selectArguments = new String[]{String.valueOf(idBloque)};
        List<Frecuencia> frecuencias = new ArrayList<>();
        // Returns every row for the block, an empty list when there are none, in SQLite's order
        // since the query has no ORDER BY.
        Cursor result = db.rawQuery(SELECT_FRECUENCIA_BLOQUE,selectArguments);
        try {
        while(result.moveToNext()) {
            Frecuencia frecuencia = new Frecuencia();
            frecuencia.setId_bloque(result.getLong(result.getColumnIndex("id_bloque")));
            frecuencia.setMes(result.getInt(result.getColumnIndex("mes")));
            frecuencia.setSemana(result.getInt(result.getColumnIndex("semana")));
            frecuencia.setDia(result.getInt(result.getColumnIndex("dia")));
            frecuencias.add(frecuencia);

        }
         } finally {
                result.close();
        }
        return frecuencias;
    }

}
