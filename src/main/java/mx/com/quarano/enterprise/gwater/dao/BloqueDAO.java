/*
 * Reads and writes rows of the local SQLite Bloque table, mapping each row to a Bloque with the
 * same seven columns. obtenerInstancia makes sure the shared OpemDB instance exists and hands back
 * one shared BloqueDAO, and every other method takes its connection from OpemDB.getSqlDatabase().
 * Both bulk inserts run in one transaction and store procesado as 0, while
 * updateBloqueVecesProcesado is the one write that sets procesado from the model. The select
 * methods fill Bloque objects column by column and close their cursor in a finally block.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Bloque;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class BloqueDAO {
    private static final String TAG = "BloqueDAO";
    /**
     * Single shared instance, created when the class loads; obtenerInstancia returns it whatever
     * context is passed.
     */
    private static BloqueDAO instancia = new BloqueDAO();
    private static String SELECT_BLOQUE= "SELECT * FROM Bloque WHERE id = ?";
    private static String SELECT_BLOQUES= "SELECT * FROM Bloque WHERE visible = 1";
    /**
     * Visible blocks whose id appears as bloque_actividad_id in a BloqueActividadPunto row joined
     * by punto_id to a PuntoDetalle row described as 'Tipo Trabajo' with valor '10114';
     * selectBloques uses it when isRelocura is false.
     */
    private static String SELECT_BLOQUES_LECURAS= "SELECT * FROM Bloque WHERE visible = 1 AND  id " +
            "IN (SELECt bloque_actividad_id FROM BloqueActividadPunto tp, PuntoDetalle pd WHERE pd.punto_id = tp.punto_id " +
            "AND pd.descripcion = 'Tipo Trabajo' AND valor = '10114')";
    /**
     * Same filter as SELECT_BLOQUES_LECURAS except that valor must be '10293'; selectBloques uses
     * it when isRelocura is true.
     */
    private static String SELECT_BLOQUES_RELECURAS= "SELECT * FROM Bloque WHERE visible = 1 AND  id " +
            "IN (SELECt bloque_actividad_id FROM BloqueActividadPunto tp, PuntoDetalle pd WHERE pd" +
            ".punto_id = tp.punto_id " +
            "AND pd.descripcion = 'Tipo Trabajo' AND valor = '10293')";

    private static String SELECT_TODOS_ID = "SELECT id FROM Bloque";
    private static String DELETE_TAREA_ID = "DELETE FROM Bloque WHERE id = ?";
    private static String SELECT_BLOQUE_POR_NOMBRE = "SELECT * FROM Bloque WHERE descripcion = ?";



    /**
     *  Se obtiene la Imstancia de esta clase
     * @param context Context
     * @return BloqueDAO
     */
    public static BloqueDAO obtenerInstancia(Context context){
        // The context is used only when OpemDB has no instance yet; later calls log a warning and
        // ignore it, and both paths return the same BloqueDAO.
        if(OpemDB.getOpemDB() == null){
            Log.i(TAG,"Iniciando instancia DB");
            OpemDB.getInstancia(context);
        }else{
            Log.w(TAG,"Instancia ya iniciada");
        }
        return  instancia;
    }

    /**
     *  Se eliminan todos los bloques de la Base de datos local SQLite
     */
    public void borrarBloques(){ OpemDB.getSqlDatabase() .delete("Bloque",null,null);}
    /**
     *  Se insertan todos los bloques en la Base de datos local SQLite
     * @param bloques List<Bloque>
     */
    public void insertBloques(List<Bloque> bloques) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        // A null or empty list does nothing and opens no transaction.
        if(bloques != null &&  !bloques.isEmpty()) {
            try {
                // All rows go in one transaction: insertOrThrow throws on the first failed row, so
                // control skips setTransactionSuccessful and endTransaction in finally rolls back
                // every row inserted so far. The failure is only logged, so the caller cannot tell
                // whether anything was stored.
                db.beginTransaction();

                for (Bloque bloque : bloques) {
                    ContentValues values = new ContentValues();
                    values.put("id", bloque.getId());
                    values.put("descripcion", bloque.getDescripcion());
                    values.put("habilitado", bloque.getHabilitado());
                    values.put("inicio", bloque.getInicio());
                    values.put("fin", bloque.getFin());
                    values.put("visible", bloque.getVisible());
                    // New blocks start with procesado 0 whatever the model's getVecesProcesado
                    // value is.
                    values.put("procesado", 0);
                    db.insertOrThrow("Bloque", null, values);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.i(TAG, "Error al insertar Bloque ...." + e.getMessage());
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Writes the model's getVecesProcesado into the procesado column of the row with the same id;
     * id is put back with its own value, so only procesado changes. A null block does nothing, an
     * unknown id updates no row, and errors are only logged.
     */
    public void updateBloqueVecesProcesado(Bloque bloque) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        if(bloque != null ) {
            try {
                String where = "id = ?";
                String[] whereArgs = new String[1];
                whereArgs[0] = String.valueOf(bloque.getId());
                db.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("id", bloque.getId());
                values.put("procesado", bloque.getVecesProcesado());
                db.update("Bloque",values,where,whereArgs);
                db.setTransactionSuccessful();
            }catch (Exception e){
                Log.i(TAG,"Error al insertar Bloque ...."+e.getMessage());
            }finally {
                db.endTransaction();
            }
        }
    }
    /**
     *  Se obtiene un bloque de la base de datos local SQLite
     * @param idBloque long
     * @return Bloque
     */

    public Bloque selectBloqueId(long idBloque){
        SQLiteDatabase db =  OpemDB.getSqlDatabase();
        String[] selecktArguments = new String[]{String.valueOf(idBloque)};
        // If several rows share the id, the loop keeps overwriting bloque, so the last row read is
        // returned; with no row the result stays null.
        Cursor result = db.rawQuery(SELECT_BLOQUE,selecktArguments);
        Bloque bloque = null;
        try {
            while (result.moveToNext()) {
                bloque = new Bloque();
                bloque.setId(result.getLong(result.getColumnIndex("id")));
                bloque.setDescripcion(result.getString(result.getColumnIndex("descripcion")));
                bloque.setHabilitado(result.getInt(result.getColumnIndex("habilitado")));
                bloque.setInicio(result.getString(result.getColumnIndex("inicio")));
                bloque.setFin(result.getString(result.getColumnIndex("fin")));
                bloque.setVecesProcesado(result.getInt(result.getColumnIndex("procesado")));
                bloque.setVisible(result.getInt(result.getColumnIndex("visible")));
            }
        } finally {
            result.close();
        }
        return bloque;
    }



    /**
     * Returns a new list, empty when no block matches; rows come in whatever order SQLite yields,
     * since neither query has ORDER BY.
     */
    public List<Bloque> selectBloques(boolean isRelocura){
        SQLiteDatabase db =  OpemDB.getSqlDatabase();

        List<Bloque> bloques = new ArrayList<>();

        Cursor result = db.rawQuery(isRelocura ? SELECT_BLOQUES_RELECURAS : SELECT_BLOQUES_LECURAS, null);
        try {
        while(result.moveToNext()) {
            Bloque bloque = new Bloque();
            bloque.setId(result.getLong(result.getColumnIndex("id")));
            bloque.setDescripcion(result.getString(result.getColumnIndex("descripcion")));
            bloque.setHabilitado(result.getInt(result.getColumnIndex("habilitado")));
            bloque.setInicio(result.getString(result.getColumnIndex("inicio")));
            bloque.setFin(result.getString(result.getColumnIndex("fin")));
            bloque.setVecesProcesado(result.getInt(result.getColumnIndex("procesado")));
            bloque.setVisible(result.getInt(result.getColumnIndex("visible")));
            bloques.add(bloque);

        }
         } finally {
                result.close();
        }
        return bloques;
    }

    /**
     *  Se obtiene lista de ids de todos los ids registrados
     * @return List<Long>
     */
    public List<Long> selectTodosId(){
        SQLiteDatabase db =  OpemDB.getSqlDatabase();
        List<Long> todosId = new ArrayList<>();

        // Every id in Bloque, visible or not; an empty table gives an empty list.
        Cursor result = db.rawQuery(SELECT_TODOS_ID,null);
        try {
            while(result.moveToNext()) {
                todosId.add(result.getLong(result.getColumnIndex("id")));
            }
        } finally {
            result.close();
        }
        return todosId;
    }

    /**
     *  Se elimina la tarea por ID
     * @param idTarea long
     */

    public void eliminaTareaId(long idTarea){
        SQLiteDatabase db =  OpemDB.getSqlDatabase();
        String[] deleteArguments = new String[]{String.valueOf(idTarea)};
        // execSQL reports no row count, so the log line below is written even when no row had this
        // id.
        db.execSQL(DELETE_TAREA_ID,deleteArguments);
        Log.i(TAG, "Tarea con id "+  idTarea + " eliminada");
    }

    /**
     * Same transaction and rollback behaviour as insertBloques, with procesado also stored as 0;
     * only the logged message differs.
     */
    public void insertTareas2(List<Bloque> tareas) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        if(tareas != null && !tareas.isEmpty()) {
            try {
                db.beginTransaction();
                for (Bloque tarea : tareas) {
                    ContentValues values = new ContentValues();
                    values.put("id", tarea.getId());
                    values.put("descripcion", tarea.getDescripcion());
                    values.put("habilitado", tarea.getHabilitado());
                    values.put("inicio", tarea.getInicio());
                    values.put("fin", tarea.getFin());
                    values.put("visible", tarea.getVisible());
                    values.put("procesado", 0);
                    db.insertOrThrow("Bloque", null, values);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.i(TAG, "Error al insertar Agenda ...." + e.getMessage());
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Overwrites every column but id for the row matching tarea.getId() and resets procesado to 0,
     * so a count stored by updateBloqueVecesProcesado is lost. When no row has that id nothing is
     * written and no row is inserted.
     */
    public void actualizaTarea(Bloque tarea) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        if(tarea != null ) {
            try {
                db.beginTransaction();

                ContentValues values = new ContentValues();
                values.put("descripcion", tarea.getDescripcion());
                values.put("habilitado", tarea.getHabilitado());
                values.put("inicio", tarea.getInicio());
                values.put("fin", tarea.getFin());
                values.put("visible", tarea.getVisible());
                values.put("procesado", 0);
                db.update("Bloque",values,"id = ?",
                        new String[]{String.valueOf(tarea.getId())});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.i(TAG, "Error al insertar tarea ...." + e.getMessage());
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Matches descripcion exactly; as in selectBloqueId, several matches give the last row read
     * and none gives null.
     */
    public Bloque selectBloquePorNombre(String nombre){
        SQLiteDatabase db =  OpemDB.getSqlDatabase();
        String[] selectArguments = new String[]{nombre};
        Cursor result = db.rawQuery(SELECT_BLOQUE_POR_NOMBRE,selectArguments);
        Bloque bloque = null;
        try {
            while (result.moveToNext()) {
                bloque = new Bloque();
                bloque.setId(result.getLong(result.getColumnIndex("id")));
                bloque.setDescripcion(result.getString(result.getColumnIndex("descripcion")));
                bloque.setHabilitado(result.getInt(result.getColumnIndex("habilitado")));
                bloque.setInicio(result.getString(result.getColumnIndex("inicio")));
                bloque.setFin(result.getString(result.getColumnIndex("fin")));
                bloque.setVecesProcesado(result.getInt(result.getColumnIndex("procesado")));
                bloque.setVisible(result.getInt(result.getColumnIndex("visible")));
            }
        } finally {
            result.close();
        }
        return bloque;
    }

}
