/*
 * Keeps a local catalogue of options in the Opciones table, each tied to an action by accion_id
 * and carrying a next action, a value and a sort order. As in the notifications DAO,
 * obtenerInstancia must run first so that OpemDB holds an open database, and every method then
 * fetches it from OpemDB. Writes come either through insertOpciones, which updates or inserts row
 * by row keyed on id, or through insertOpciones2, which inserts all rows inside one transaction.
 * The select methods rebuild Opcion objects from cursor columns, filtered by action, description,
 * a substring of valor or nothing at all.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Opcion;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class OpcionesDAO {

    private static final String TAG = "OpcionesDAO";

    /**
     * Created eagerly and stateless, so the same object is shared by all callers.
     */
    private static OpcionesDAO instancia = new OpcionesDAO();

    private static String SELECT_CATALOGO_OPCIONES_ID = "SELECT * FROM Opciones WHERE id = ?";
    /**
     * Ordered by orden, so when several options of one action share a description,
     * selectOpcion(long, String) returns the one with the lowest orden.
     */
    private static String SELECT_CATALOGO_OPCION = "SELECT * FROM Opciones WHERE accion_id = ? AND descripcion = ? order by orden";
    /**
     * Shared by selectOpciones and selectOpcion(long), which therefore see the rows of an action
     * in valor order.
     */
    private static String SELECT_CATALOGO_OPCIONES = "SELECT * FROM Opciones WHERE accion_id = ? order by valor";
    /**
     * The second parameter is a LIKE pattern built in selectOpcionesXValor, not a plain value.
     */
    private static String SELECT_CATALOGO_OPCION_VALOR = "SELECT * FROM Opciones WHERE accion_id = ? AND valor like ? ";
    private static String SELECT_TODOS = "SELECT * FROM Opciones";
    private static String SELECT_TODOS_ID = "SELECT id FROM Opciones";
    private static String DELETE_RESPUESTA_ID = "DELETE FROM Opciones WHERE id = ?";
    private static String COUNT_REGISTROS = "SELECT COUNT(*) as total FROM Opciones";

    /**
     * Joins each option to its action and keeps only options whose action's description is
     * Causales.
     */
    private static String SELECT_DESCRIPCION_OPERATIVOS = "SELECT op.descripcion  FROM Opciones op join Accion a on (op.accion_id = a.id) where a.descripcion = \"Causales\" ";

    /**
     * Opens OpemDB with the context only if no database object exists yet; every other method
     * relies on this having been called first.
     */
    public static OpcionesDAO obtenerInstancia(Context context){
        if(OpemDB.getOpemDB() == null){
            Log.i(TAG, "Iniciando instancia DB");
            OpemDB.getInstancia(context);
        }else{
            Log.w(TAG, "Instancia ya iniciada");
        }
        return instancia;
    }


    /**
     * Upserts by id: for each option it queries for an existing row, updates every column except
     * id when one is found, and otherwise inserts the row with the option's own id. That costs one
     * query per option, and with no transaction a failure partway leaves the earlier options
     * written. A null or empty list does nothing.
     */
    public void insertOpciones(List<Opcion> opciones){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        if(opciones != null && !opciones.isEmpty()){
            for(Opcion opcion: opciones) {

                String[] params = {String.valueOf(opcion.getId())};

                Cursor cursor = db.rawQuery(SELECT_CATALOGO_OPCIONES_ID, params);

                try {

                    // Only whether a row exists matters here; the cursor's columns are never read.
                    if (cursor.moveToNext()) {
                        ContentValues values = new ContentValues();
                        //actualizar el registro
                        values.put("descripcion", opcion.getDescripcion());
                        values.put("accion_id", opcion.getAccion_id());
                        values.put("accion_siguiente", opcion.getAccion_siguiente());
                        values.put("valor", opcion.getValor());
                        values.put("orden", opcion.getOrden());

                        db.update("Opciones", values, "id = ?", new String[]{String.valueOf(opcion.getId())});
                    } else {
                        ContentValues values = new ContentValues();

                        values.put("id", opcion.getId());
                        values.put("descripcion", opcion.getDescripcion());
                        values.put("accion_id", opcion.getAccion_id());
                        values.put("accion_siguiente", opcion.getAccion_siguiente());
                        values.put("valor", opcion.getValor());
                        values.put("orden", opcion.getOrden());

                        db.insertOrThrow("Opciones", null, values);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Returns every option of the action ordered by valor, or an empty list when the action has
     * none.
     */
    public List<Opcion> selectOpciones(long idAccion){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        String[] params = {String.valueOf(idAccion)};

        List<Opcion> opcions = new ArrayList<Opcion>();

        Cursor cursor =  db.rawQuery(SELECT_CATALOGO_OPCIONES, params);
        try {
            while (cursor.moveToNext()) {
                Opcion opcion = new Opcion();

                opcion.setId(cursor.getLong(cursor.getColumnIndex("id")));
                opcion.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                opcion.setAccion_id(cursor.getLong(cursor.getColumnIndex("accion_id")));
                opcion.setAccion_siguiente(cursor.getInt(cursor.getColumnIndex("accion_siguiente")));
                opcion.setValor(cursor.getString(cursor.getColumnIndex("valor")));
                opcion.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));


                opcions.add(opcion);
            }

        }finally{
            cursor.close();
        }


        return opcions;
    }

    /**
     * Reads only the first row, the lowest orden among exact description matches, and returns null
     * when nothing matches.
     */
    public Opcion selectOpcion(final long idAccion, final String descripcion){

        SQLiteDatabase db = OpemDB.getSqlDatabase();

        String[] params = {String.valueOf(idAccion), descripcion};

        Opcion opcion = null;
        Cursor cursor =  db.rawQuery(SELECT_CATALOGO_OPCION, params);
        try {
            if(cursor.moveToNext()) {
                opcion = new Opcion();

                opcion.setId(cursor.getLong(cursor.getColumnIndex("id")));
                opcion.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                opcion.setAccion_id(cursor.getLong(cursor.getColumnIndex("accion_id")));
                opcion.setAccion_siguiente(cursor.getInt(cursor.getColumnIndex("accion_siguiente")));
                opcion.setValor(cursor.getString(cursor.getColumnIndex("valor")));
                opcion.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));


            }

        }finally{
            cursor.close();
        }


        return opcion;
    }

    /**
     * Uses the same valor-ordered query as selectOpciones, so it returns the action's option with
     * the lowest valor, or null when the action has none.
     */
    public Opcion selectOpcion(final long idAccion){

        SQLiteDatabase db = OpemDB.getSqlDatabase();

        String[] params = {String.valueOf(idAccion)};

        Opcion opcion = null;
        Cursor cursor =  db.rawQuery(SELECT_CATALOGO_OPCIONES, params);
        try {
            if(cursor.moveToNext()) {
                opcion = new Opcion();

                opcion.setId(cursor.getLong(cursor.getColumnIndex("id")));
                opcion.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                opcion.setAccion_id(cursor.getLong(cursor.getColumnIndex("accion_id")));
                opcion.setAccion_siguiente(cursor.getInt(cursor.getColumnIndex("accion_siguiente")));
                opcion.setValor(cursor.getString(cursor.getColumnIndex("valor")));
                opcion.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));


            }

        }finally{
            cursor.close();
        }


        return opcion;
    }

    public List<Opcion> selectOpcionesXValor(final long idAccion, final String valor){

        SQLiteDatabase db = OpemDB.getSqlDatabase();

        // Wraps valor in wildcards so it matches anywhere: valor "02" gives "%02%", matching "02"
        // and "1025". Java string concatenation turns a null valor into the pattern "%null%".
        String[] params = {String.valueOf(idAccion), "%" + valor + "%"};

        List<Opcion> opcions = new ArrayList<Opcion>();

        Cursor cursor =  db.rawQuery(SELECT_CATALOGO_OPCION_VALOR, params);
        try {
            while (cursor.moveToNext()) {
                Opcion opcion = new Opcion();

                opcion.setId(cursor.getLong(cursor.getColumnIndex("id")));
                opcion.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                opcion.setAccion_id(cursor.getLong(cursor.getColumnIndex("accion_id")));
                opcion.setAccion_siguiente(cursor.getInt(cursor.getColumnIndex("accion_siguiente")));
                opcion.setValor(cursor.getString(cursor.getColumnIndex("valor")));

                opcions.add(opcion);
            }

        }finally{
            cursor.close();
        }


        return opcions;
    }

    /**
     * Returns every option in the table, unfiltered and in no set order.
     */
    public List<Opcion> selectTodos(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();


        List<Opcion> opcions = new ArrayList<Opcion>();

        Cursor cursor =  db.rawQuery(SELECT_TODOS, null);
        try {
            while (cursor.moveToNext()) {
                Opcion opcion = new Opcion();

                opcion.setId(cursor.getLong(cursor.getColumnIndex("id")));
                opcion.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                opcion.setAccion_id(cursor.getLong(cursor.getColumnIndex("accion_id")));
                opcion.setAccion_siguiente(cursor.getInt(cursor.getColumnIndex("accion_siguiente")));
                opcion.setValor(cursor.getString(cursor.getColumnIndex("valor")));

                opcions.add(opcion);
            }

        }finally{
            cursor.close();
        }


        return opcions;
    }

    /**
     * Reads only the id column, giving one boxed id per row.
     */
    public List<Long> selectTodosId(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        List<Long> ids = new ArrayList<Long>();

        Cursor cursor =  db.rawQuery(SELECT_TODOS_ID, null);
        try {
            while (cursor.moveToNext()) {
                Long id = cursor.getLong(cursor.getColumnIndex("id"));
                ids.add(id);
            }

        }finally{
            cursor.close();
        }


        return ids;
    }

    /**
     * Deletes the Opciones row with this id; an id with no row deletes nothing, and the log line
     * is written either way.
     */
    public void eliminaRespuesta(long idRespuesta) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        String[] params = {String.valueOf(idRespuesta)};

        db.execSQL(DELETE_RESPUESTA_ID, params);

        Log.i(TAG, "respuesta con id "+idRespuesta+" eliminada");
    }


    /**
     * All or nothing: every option is inserted inside one transaction, and if any insertOrThrow
     * throws, setTransactionSuccessful is skipped, endTransaction rolls back every row and the
     * exception reaches the caller. Unlike insertOpciones it never checks for an existing id
     * first.
     */
    public void insertOpciones2(List<Opcion> opciones){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        try{
            db.beginTransaction();

            if(opciones != null && !opciones.isEmpty()){
                for(Opcion opcion: opciones) {
                    ContentValues values = new ContentValues();

                    values.put("id", opcion.getId());
                    values.put("descripcion", opcion.getDescripcion());
                    values.put("accion_id", opcion.getAccion_id());
                    values.put("accion_siguiente", opcion.getAccion_siguiente());
                    values.put("valor", opcion.getValor());
                    values.put("orden", opcion.getOrden());

                    db.insertOrThrow("Opciones", null, values);
                }
            }

            db.setTransactionSuccessful();
        }finally{
            db.endTransaction();
        }

    }

    /**
     * COUNT always yields exactly one row, so the loop runs once and returns 0 for an empty table.
     */
    public int conteoRegistros(){

        SQLiteDatabase db = OpemDB.getSqlDatabase();

        Cursor cursor =  db.rawQuery(COUNT_REGISTROS, null);
        int conteo = 0;
        try {
            while (cursor.moveToNext()) {
                int c = cursor.getInt(cursor.getColumnIndex("total"));
                conteo = c;
            }

        }finally{
            cursor.close();
        }
        return conteo;
    }

    /**
     * Overwrites every column of the row whose id matches the option's id. A null option commits
     * an empty transaction, and an id with no row changes nothing. If update throws,
     * endTransaction rolls back and the exception propagates.
     */
    public void actualizaOpcion(Opcion opcion) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try{
            db.beginTransaction();

            ContentValues values = new ContentValues();

            if(opcion != null){
                values.put("id", opcion.getId());
                values.put("descripcion", opcion.getDescripcion());
                values.put("accion_id", opcion.getAccion_id());
                values.put("accion_siguiente", opcion.getAccion_siguiente());
                values.put("valor", opcion.getValor());
                values.put("orden", opcion.getOrden());

                db.update("Opciones", values, "id = ?", new String[]{String.valueOf(opcion.getId())});
            }

            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes every row outside any transaction.
     */
    public void eliminaTodos() {
        OpemDB.getSqlDatabase().delete("Opciones", null, null);
    }

    /**
     * Returns only the description strings from the Causales join, or an empty list when no action
     * has that description.
     */
    public List<String> selectNombresOperativas(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();


        List<String> nombres = new ArrayList<String>();

        Cursor cursor =  db.rawQuery(SELECT_DESCRIPCION_OPERATIVOS, null);
        try {
            while (cursor.moveToNext()) {
                nombres.add(cursor.getString(cursor.getColumnIndex("descripcion")));
            }

        }finally{
            cursor.close();
        }


        return nombres;
    }

}
