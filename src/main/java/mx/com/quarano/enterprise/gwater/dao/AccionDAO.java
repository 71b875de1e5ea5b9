/*
 * Reads and writes rows of the SQLite table Accion through the handle returned by
 * OpemDB.getSqlDatabase(). Callers get the shared instance from obtenerInstancia, which first
 * calls OpemDB.getInstancia(context) while OpemDB.getOpemDB() is still null. Writes come in three
 * forms: a per-row update-or-insert sync, a plain bulk insert, and a single-row update inside a
 * transaction. Reads rebuild Accion objects column by column, looked up by id, by Actividad id or
 * by Actividad description. Each call works directly on whatever the database holds at that
 * moment.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Accion;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class AccionDAO {

	private static final String TAG = AccionDAO.class.getSimpleName();

	/**
	 * Created when the class loads; obtenerInstancia returns this same object on every call, so
	 * all callers share one DAO.
	 */
	private static AccionDAO instancia = new AccionDAO();



	/**
	 * Bound with an Actividad id; rows come back in ascending orden.
	 */
	private static String SELECT_ACCIONES = "SELECT * FROM Accion WHERE actividad_id = ? order by orden ";

	/**
	 * Joins Accion to Actividad on actividad_id and filters by the Actividad's descripcion. p.*
	 * limits the result to Accion's columns, so the same column names apply when mapping. If
	 * several Actividad rows share a descripcion, the actions of all of them are returned, mixed
	 * together by orden.
	 */
	private static String SELECT_BY_ACTIVIDAD_NAME = "SELECT p.* " +
			"FROM Accion p JOIN Actividad a on (p.actividad_id = a.id) " +
			"WHERE a.descripcion = ? " +
			"order by p.orden ";

	private static String SELECT_TODOS_ID = "SELECT id FROM Accion";

	private static String DELETE_PREGUNTA_ID = "DELETE FROM Accion WHERE id = ?";
	/**
	 * Lookup by id, used by insertAccion to test whether a row exists and by selectAccion to load
	 * it.
	 */
	public static String SELECT_ACCION_ID = "SELECT * FROM Accion WHERE id = ? order by orden ";

	/**
	 * The branch only decides whether OpemDB.getInstancia(context) must run first, so context
	 * matters only while OpemDB.getOpemDB() is null. Later calls just log a warning and return the
	 * same instance.
	 */
	public static AccionDAO obtenerInstancia(Context context){
		if (OpemDB.getOpemDB() == null) {
			Log.i(TAG, "Iniciando instancia DB");
			OpemDB.getInstancia(context);
		}else{
			Log.w(TAG, "Instancia ya iniciada");
		}
		return instancia;
	}

	/**
	 * A null where clause deletes every row of Accion.
	 */
	public void borrarPreguntas(){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		sqlitedb.delete("Accion", null, null);
	}


	/**
	 * Syncs a list into Accion one element at a time, with a lookup by id choosing between update
	 * and insert. Null or empty input does nothing. No transaction surrounds the loop: if
	 * insertOrThrow throws for one element, the elements before it stay written, the rest are
	 * skipped, and the exception reaches the caller.
	 */
	public void insertAccion(List<Accion> acciones){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();

		if(acciones == null || acciones.isEmpty()){
			return;
		}

		ContentValues values;
		long idAccion;

		for (Accion a : acciones) {

			boolean existeAccion = false;
			idAccion = a.getId();
			String[] param = { String.valueOf(idAccion) };

			// This cursor only answers whether the id exists; it is closed in finally before any
			// insert runs.
			Cursor cursor = sqlitedb.rawQuery(SELECT_ACCION_ID, param);
			try{
				// The row exists, so every column except id is overwritten from the object; a null
				// returned by a getter is written as NULL.
				if(cursor.moveToNext()){
					existeAccion = true;

					ContentValues valores = new ContentValues();
					valores.put("descripcion",a.getDescripcion());
					valores.put("orden",a.getOrden());
					valores.put("actividad_id",a.getActividad_id());
					valores.put("tipo_id",a.getTipo_id());
					valores.put("requerido",a.getRequerido());
					valores.put("hint",a.getHint());
					valores.put("agrupacion",a.getAgrupacion());
					valores.put("default_value",a.getDefault_value());
					valores.put("default_value_1",a.getDefault_value_1());
					valores.put("default_value_2",a.getDefault_value_2());
					valores.put("max_value",a.getMax_value());
					valores.put("min_value",a.getMin_value());

					sqlitedb.update("Accion",valores,"id = ?",new String[]{String.valueOf(a.getId())});
				}
			}finally{
				cursor.close();
			}

			// The row is absent, so the insert carries the object's own id and later lookups by
			// that id find the row.
			if(!existeAccion){
				values =  new ContentValues();
				values.put("id",a.getId());
				values.put("descripcion",a.getDescripcion());
				values.put("orden",a.getOrden());
				values.put("actividad_id",a.getActividad_id());
				values.put("tipo_id",a.getTipo_id());
				values.put("requerido",a.getRequerido());
				values.put("hint",a.getHint());
				values.put("agrupacion",a.getAgrupacion());
				values.put("default_value",a.getDefault_value());
				values.put("default_value_1",a.getDefault_value_1());
				values.put("default_value_2",a.getDefault_value_2());
				values.put("max_value",a.getMax_value());
				values.put("min_value",a.getMin_value());

				sqlitedb.insertOrThrow("Accion", null, values);
			}

		}
	}

	/**
	 * Returns null when no row has the id. The while loop replaces accion for each row, so with
	 * several matches the last row read wins.
	 */
	public Accion selectAccion(long idAccion){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		Accion accion = null;
		String[] param = {String.valueOf(idAccion)};

		Cursor cursor = sqlitedb.rawQuery(SELECT_ACCION_ID, param);

		try{
			while(cursor.moveToNext()){
				accion = new Accion();
				accion.setId(cursor.getLong(cursor.getColumnIndex("id")));
				accion.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
				accion.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
				accion.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));
				accion.setTipo_id(cursor.getString(cursor.getColumnIndex("tipo_id")));
				accion.setRequerido(cursor.getInt(cursor.getColumnIndex("requerido")));
				accion.setHint(cursor.getString(cursor.getColumnIndex("hint")));
				accion.setAgrupacion(cursor.getString(cursor.getColumnIndex("agrupacion")));
				accion.setDefault_value(cursor.getString(cursor.getColumnIndex("default_value")));
				accion.setDefault_value_1(cursor.getString(cursor.getColumnIndex("default_value_1")));
				accion.setDefault_value_2(cursor.getString(cursor.getColumnIndex("default_value_2")));
				accion.setMax_value(cursor.getString(cursor.getColumnIndex("max_value")));
				accion.setMin_value(cursor.getString(cursor.getColumnIndex("min_value")));
			}
		}finally{
			cursor.close();
		}

		return accion;
	}

	/**
	 * Returns an empty list, never null, when the Actividad has no actions. Columns are read by
	 * name, so the table's column order does not matter.
	 */
	public List<Accion> selectAcciones(long idActividad){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		String[] param = {String.valueOf(idActividad)};
		Accion accion;
		List<Accion> acciones = new ArrayList<>();
		Cursor cursor = sqlitedb.rawQuery(SELECT_ACCIONES, param);

		try{
			while(cursor.moveToNext()){
				accion = new Accion();
				accion.setId(cursor.getLong(cursor.getColumnIndex("id")));
				accion.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
				accion.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
				accion.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));
				accion.setTipo_id(cursor.getString(cursor.getColumnIndex("tipo_id")));
				accion.setRequerido(cursor.getInt(cursor.getColumnIndex("requerido")));
				accion.setHint(cursor.getString(cursor.getColumnIndex("hint")));
				accion.setAgrupacion(cursor.getString(cursor.getColumnIndex("agrupacion")));
				accion.setDefault_value(cursor.getString(cursor.getColumnIndex("default_value")));
				accion.setDefault_value_1(cursor.getString(cursor.getColumnIndex("default_value_1")));
				accion.setDefault_value_2(cursor.getString(cursor.getColumnIndex("default_value_2")));
				accion.setMax_value(cursor.getString(cursor.getColumnIndex("max_value")));
				accion.setMin_value(cursor.getString(cursor.getColumnIndex("min_value")));

				acciones.add(accion);
			}
		}finally{
			cursor.close();
		}

		return acciones;
	}

	/**
	 * Returns only ids, in whatever order SQLite yields them, since the query has no order by.
	 */
	public List<Long> selectTodosId(){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		List<Long> preguntas = new ArrayList<Long>();
		Cursor cursor = sqlitedb.rawQuery(SELECT_TODOS_ID, null);

		try{
			while(cursor.moveToNext()){
				preguntas.add(cursor.getLong(cursor.getColumnIndex("id")));
			}
		}finally{
			cursor.close();
		}

		return preguntas;
	}


	/**
	 * execSQL binds the id as a parameter; the log line is written whether or not a row matched.
	 */
	public void eliminaPreguntaId(long idPregunta){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		String[] param = {String.valueOf(idPregunta)};
		sqlitedb.execSQL(DELETE_PREGUNTA_ID,param);
		Log.i(TAG, "Pregunta con id "+ idPregunta + " eliminada");
	}


	/**
	 * Plain insert with no existence check. The try wraps the whole loop, so the first failing
	 * element ends the loop, and its error is logged and swallowed. Elements inserted before it
	 * remain.
	 */
	public void insertAccion2(List<Accion> acciones){

		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();

		if(acciones == null || acciones.isEmpty()){
			return;
		}

		try{
			for(Accion a : acciones){
				ContentValues valores = new ContentValues();
				valores.put("id",a.getId());
				valores.put("descripcion",a.getDescripcion());
				valores.put("orden",a.getOrden());
				valores.put("actividad_id",a.getActividad_id());
				valores.put("tipo_id",a.getTipo_id());
				valores.put("requerido",a.getRequerido());
				valores.put("hint",a.getHint());
				valores.put("agrupacion",a.getAgrupacion());
				valores.put("default_value",a.getDefault_value());
				valores.put("default_value_1",a.getDefault_value_1());
				valores.put("default_value_2",a.getDefault_value_2());
				valores.put("max_value",a.getMax_value());
				valores.put("min_value",a.getMin_value());

				sqlitedb.insertOrThrow("Accion", null, valores);
			}
		}catch(Exception e){
			Log.i(TAG, "Error al insertar pregunta ...." + e.getMessage());
		}

	}

	/**
	 * Overwrites every column of the row whose id matches accion.getId(), including id itself with
	 * the same value. Any exception is printed and swallowed; because setTransactionSuccessful is
	 * then skipped, endTransaction in finally rolls the update back. If no row matches, nothing
	 * changes and no error is raised.
	 */
	public void actualizaPregunta(Accion accion){

		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();

		try{

			sqlitedb.beginTransaction();

				ContentValues valores = new ContentValues();
				valores.put("id", accion.getId());
				valores.put("descripcion", accion.getDescripcion());

				valores.put("orden", accion.getOrden());
				valores.put("actividad_id", accion.getActividad_id());
				valores.put("tipo_id", accion.getTipo_id());
				valores.put("requerido", accion.getRequerido());
				valores.put("hint", accion.getHint());
				valores.put("agrupacion", accion.getAgrupacion());
				valores.put("default_value", accion.getDefault_value());
				valores.put("default_value_1", accion.getDefault_value_1());
				valores.put("default_value_2", accion.getDefault_value_2());
				valores.put("max_value", accion.getMax_value());
				valores.put("min_value", accion.getMin_value());


				sqlitedb.update("Accion", valores, "id = ?", new String[]{String.valueOf(accion.getId())});

			sqlitedb.setTransactionSuccessful();

		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			sqlitedb.endTransaction();
		}


	}

	/**
	 * The name is bound as a parameter and compared exactly; no match yields an empty list.
	 */
	public List<Accion> selectByActividadName(String actividadName){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		String[] param = {actividadName};
		Accion accion;
		List<Accion> acciones = new ArrayList<>();
		Cursor cursor = sqlitedb.rawQuery(SELECT_BY_ACTIVIDAD_NAME, param);

		try{
			while(cursor.moveToNext()){
				accion = new Accion();
				accion.setId(cursor.getLong(cursor.getColumnIndex("id")));
				accion.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
				accion.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
				accion.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));
				accion.setTipo_id(cursor.getString(cursor.getColumnIndex("tipo_id")));
				accion.setRequerido(cursor.getInt(cursor.getColumnIndex("requerido")));
				accion.setHint(cursor.getString(cursor.getColumnIndex("hint")));
				accion.setAgrupacion(cursor.getString(cursor.getColumnIndex("agrupacion")));
				accion.setDefault_value(cursor.getString(cursor.getColumnIndex("default_value")));
				accion.setDefault_value_1(cursor.getString(cursor.getColumnIndex("default_value_1")));
				accion.setDefault_value_2(cursor.getString(cursor.getColumnIndex("default_value_2")));
				accion.setMax_value(cursor.getString(cursor.getColumnIndex("max_value")));
				accion.setMin_value(cursor.getString(cursor.getColumnIndex("min_value")));


				acciones.add(accion);
			}
		}finally{
			cursor.close();
		}

		return acciones;
	}


}
