/*
 * Stores and loads rows of the SQLite table Actividad via OpemDB.getSqlDatabase(). One shared
 * instance comes from obtenerInstancia, which calls OpemDB.getInstancia(context) while
 * OpemDB.getOpemDB() is null. Writes cover an update-or-insert sync by id, a plain bulk insert, a
 * single-row update inside a transaction, and deletes by id or of all rows. Reads map cursor
 * columns by name into Actividad objects: all rows, a set of ids taken from BloqueActividad links,
 * the activities of a punto through a four-table join, or one description. Methods differ in which
 * columns they read and write, so check each before relying on a field.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Actividad;
import mx.com.quarano.enterprise.gwater.model.BloqueActividad;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class ActividadDAO {

	private static final String TAG = ActividadDAO.class.getSimpleName();
	
	/**
	 * Created when the class loads; obtenerInstancia returns this same object to every caller.
	 */
	private static ActividadDAO instancia = new ActividadDAO();

	/**
	 * Used by insertActividad only to test whether an id already exists.
	 */
	private static String SELECT_ACTIVIDAD_ID = "SELECT * FROM Actividad WHERE id = ?";
	/**
	 * Ends at IN; selectActidades appends a parenthesised id list, the visibility filter and the
	 * ordering.
	 */
	private static String SELECT_ACTIVIDAD = "SELECT * FROM Actividad WHERE id IN ";
	private static String SELECT_TODOS = "SELECT * FROM Actividad ";

	/**
	 * Links Bloque, BloqueActividadPunto, BloqueActividad and Actividad through the equalities
	 * shown and keeps the rows whose punto_id equals the bound value. Bloque's id is renamed
	 * id_tarea so it does not clash with the Actividad id brought in by a.*, which
	 * getColumnIndex("id") then reads.
	 */
	private static String SELECT_ACTIVIDAD_SIN_AGRUPACION_TAREAS =
			"select b.id as id_tarea, " +
					"      a.*  from Bloque               b, " +
					"       BloqueActividadPunto bp, " +
					"       BloqueActividad      ba, " +
					"       Actividad            a  where b.id                   = bp.bloque_actividad_id " +
					"   and bp.bloque_actividad_id = ba.bloque_id " +
					"   and ba.actividad_id        = a.id " +
					"   and bp.punto_id            = ? " +
					" order by a.orden ";


	private static String SELECT_TODOS_ID = "SELECT id FROM Actividad";
	private static String DELETE_ACTIVIDAD_ID = "DELETE FROM Actividad WHERE id = ?";
	/**
	 * Aliased as total so conteoRegistros can read the count by column name.
	 */
	private static String COUNT_REGISTROS = "SELECT COUNT(*) as total FROM Actividad";
	private static String SELECT_ACTIVIDAD_POR_NOMBRE = "SELECT * FROM Actividad WHERE descripcion = ?";

	/**
	 * context is used only while OpemDB.getOpemDB() is null; later calls log a warning and return
	 * the same instance.
	 */
	public static ActividadDAO obtenerInstancia(Context context){
		if (OpemDB.getOpemDB() == null) {
			Log.i(TAG, "Iniciando instancia DB");
			OpemDB.getInstancia(context);
		}else{
			Log.w(TAG, "Instancia ya iniciada");
		}
		return instancia;
	}
	
	/**
	 * A null where clause deletes every row of Actividad.
	 */
	public void borrarActividad(){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		sqlitedb.delete("Actividad", null, null);
	}

	/**
	 * verifica si existe la actividad en la bd local
	 * si existe la actividad la actualiza
	 * si no existe la actividad la inserta
	 * @param actividades
	 */
	public void insertActividad(List<Actividad> actividades){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		
		if(actividades == null || actividades.isEmpty()){
			return;
		}

		ContentValues values;
		long idActividad;

		// Each element is handled on its own, with no transaction: an SQLException from
		// insertOrThrow reaches the caller after the earlier elements have been written.
		for (Actividad a : actividades) {
			boolean existeActividad = false;
			idActividad = a.getId();
			String[] param = { String.valueOf(idActividad) };

			Cursor cursor = sqlitedb.rawQuery(SELECT_ACTIVIDAD_ID, param);

			// The row exists, so eight columns are overwritten and id is left as the key.
			if(cursor.moveToNext()){
				existeActividad = true;

				values =  new ContentValues();
				values.put("cia_id", a.getCia_id());
				values.put("descripcion", a.getDescripcion());
				values.put("habilitado", a.getHabilitado());
				values.put("localzacion", a.getLocalzacion());
				values.put("orden", a.getOrden());
				values.put("alias", a.getAlias());
				values.put("visible", a.getVisible());
				values.put("flujo_de_pantalla", a.getFlujo_de_pantalla());

				sqlitedb.update("Actividad", values,"id = ?",new String[]{String.valueOf(a.getId())});

			}
			cursor.close();


			// A new row keeps the caller's id, so the next sync with the same id takes the update
			// path.
			if(!existeActividad){
				
				values =  new ContentValues();
				values.put("id", a.getId());
				values.put("cia_id", a.getCia_id());
				values.put("descripcion", a.getDescripcion());
				values.put("habilitado", a.getHabilitado());
				values.put("localzacion", a.getLocalzacion());
				values.put("orden", a.getOrden());
				values.put("alias", a.getAlias());
				values.put("visible", a.getVisible());
				values.put("flujo_de_pantalla", a.getFlujo_de_pantalla());

				sqlitedb.insertOrThrow("Actividad", null, values);

			}

		}

	}
	
	/**
	 * Selects the Actividad rows named by the links' actividad_id values, filtered by visible, in
	 * ascending orden. An empty link list skips the query and returns an empty list. Duplicate ids
	 * appear twice in the IN list, but each row still comes back once.
	 */
	public List<Actividad> selectActidades(List<BloqueActividad> bloqueActividades, int visibilidad){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();

		List<Actividad> actividades = new ArrayList<>();
		Cursor cursor;
		Actividad actividad;

		if(!bloqueActividades.isEmpty()){

			// Ids de actividad separados por coma
			int i = 0;
			// The counter adds a comma after each id except the last. For actividad_id 3, 7 and 9
			// this builds "3,7,9", so with visibilidad 1 the query becomes SELECT * FROM Actividad
			// WHERE id IN (3,7,9) AND visible = 1 order by orden.
			String bloques = "";
			for(BloqueActividad b : bloqueActividades){
				bloques += b.getActividad_id();
				i++;
				if(i != bloqueActividades.size()){
					bloques += ",";
				}
			}

			bloques = "(" + bloques + ")";

			cursor = sqlitedb.rawQuery(SELECT_ACTIVIDAD + bloques + " AND visible = " + visibilidad + " order by orden ", null);

			try {
				while (cursor.moveToNext()) {
					actividad = new Actividad();
					actividad.setId(cursor.getLong(cursor.getColumnIndex("id")));
					actividad.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
					actividad.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
					actividad.setHabilitado(cursor.getInt(cursor.getColumnIndex("habilitado")));
					actividad.setLocalzacion(cursor.getInt(cursor.getColumnIndex("localzacion")));
					actividad.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));
					actividad.setAlias(cursor.getString(cursor.getColumnIndex("alias")));
					actividad.setVisible(cursor.getInt(cursor.getColumnIndex("visible")));
					actividad.setFlujo_de_pantalla(cursor.getInt(cursor.getColumnIndex("flujo_de_pantalla")));

					actividades.add(actividad);
				}
			}finally {
				cursor.close();
			}

		}

		return actividades;
	}

	/**
	 * Returns every row with all nine mapped columns, in no set order.
	 */
	public List<Actividad> selectTodos(){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();

		List<Actividad> actividades = new ArrayList<>();
		Cursor cursor;
		Actividad actividad;

		cursor = sqlitedb.rawQuery(SELECT_TODOS, null);

		try {
			while (cursor.moveToNext()) {
				actividad = new Actividad();
				actividad.setId(cursor.getLong(cursor.getColumnIndex("id")));
				actividad.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
				actividad.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
				actividad.setHabilitado(cursor.getInt(cursor.getColumnIndex("habilitado")));
				actividad.setLocalzacion(cursor.getInt(cursor.getColumnIndex("localzacion")));
				actividad.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));
				actividad.setAlias(cursor.getString(cursor.getColumnIndex("alias")));
				actividad.setVisible(cursor.getInt(cursor.getColumnIndex("visible")));
				actividad.setFlujo_de_pantalla(cursor.getInt(cursor.getColumnIndex("flujo_de_pantalla")));

				actividades.add(actividad);
			}
		}finally {
			cursor.close();
		}


		return actividades;
	}

	/**
	 * Builds one Actividad per join row, ordered by a.orden, each carrying its block id from
	 * id_tarea. An Actividad linked through several blocks appears once per block. cia_id,
	 * localzacion and flujo_de_pantalla are not read and keep whatever the constructor set.
	 */
	public List<Actividad> selectActidadesFiltro(long idPunto) {
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		List<Actividad> actividades = new ArrayList<>();
		String[] params;
		Cursor cursor;
		Actividad actividad;

		params = new String[1];
		params[0] = String.valueOf(idPunto);
		cursor = sqlitedb.rawQuery(SELECT_ACTIVIDAD_SIN_AGRUPACION_TAREAS, params);
		try {
			while (cursor.moveToNext()) {
				actividad = new Actividad();
				actividad.setIdBloque(cursor.getLong(cursor.getColumnIndex("id_tarea")));
				actividad.setId(cursor.getLong(cursor.getColumnIndex("id")));
				actividad.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
				actividad.setHabilitado(cursor.getInt(cursor.getColumnIndex("habilitado")));
				actividad.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));
				actividad.setAlias(cursor.getString(cursor.getColumnIndex("alias")));
				actividad.setVisible(cursor.getInt(cursor.getColumnIndex("visible")));
				actividades.add(actividad);
			}
		}finally{
			cursor.close();
		}
		return actividades;

	}

	/**
	 * Returns ids only; the query has no order by.
	 */
	public List<Long> selectTodosId(){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		List<Long> actividades = new ArrayList<>();
		Cursor cursor = sqlitedb.rawQuery(SELECT_TODOS_ID, null);

		try{
			while(cursor.moveToNext()){
				actividades.add(cursor.getLong(cursor.getColumnIndex("id")));
			}
		}finally{
			cursor.close();
		}

		return actividades;
	}
	
	/**
	 * The log line is written whether or not a row matched.
	 */
	public void eliminaActividadId(long idActividad){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		String[] param = {String.valueOf(idActividad)};
		sqlitedb.execSQL(DELETE_ACTIVIDAD_ID,param);
		Log.i(TAG, "Actividad con id "+ idActividad + " eliminada");
	}


	/**
	 * Inserts six columns only: id, descripcion, habilitado, orden, alias and visible. cia_id,
	 * localzacion and flujo_de_pantalla are not written. There is no existence check and no catch,
	 * so a constraint failure in insertOrThrow stops the loop, and the earlier rows stay written.
	 */
	public void insertActividad2(List<Actividad> actividades){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		
		if(actividades == null || actividades.isEmpty()){
			return;
		}

		for(Actividad a : actividades){
			ContentValues values =  new ContentValues();
			values.put("id", a.getId());
			values.put("descripcion", a.getDescripcion());
			values.put("habilitado", a.getHabilitado());
			values.put("orden", a.getOrden());
			values.put("alias", a.getAlias());
			values.put("visible", a.getVisible());

			sqlitedb.insertOrThrow("Actividad", null, values);

		}

	}
	
	/**
	 * COUNT(*) yields exactly one row, so the loop runs once; an empty table gives 0.
	 */
	public int conteoRegistros(){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		int total = 0;
		
		final Cursor cursor = sqlitedb.rawQuery(COUNT_REGISTROS, null);
		
		try{
			while(cursor.moveToNext()){
				total = cursor.getInt(cursor.getColumnIndex("total"));
			}
		}finally{
			cursor.close();
		}
		
		return total;
	}


	/**
	 * Updates five columns of the row with act's id and leaves cia_id, localzacion and
	 * flujo_de_pantalla as they were. Exceptions are printed and swallowed, and endTransaction
	 * then rolls back because setTransactionSuccessful was not reached.
	 */
	public void actualizaActividad(Actividad act){

		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();

		try{

			sqlitedb.beginTransaction();

			ContentValues values =  new ContentValues();
			values.put("descripcion", act.getDescripcion());
			values.put("habilitado", act.getHabilitado());
			values.put("orden", act.getOrden());
			values.put("alias", act.getAlias());
			values.put("visible", act.getVisible());

			sqlitedb.update("Actividad", values, "id = ?", new String[]{String.valueOf(act.getId())});

			sqlitedb.setTransactionSuccessful();

		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			sqlitedb.endTransaction();
		}


	}

	/**
	 * Never returns null: with no match it returns a fresh Actividad as its constructor leaves it.
	 * With several matches, the last row read overwrites the fields of the earlier ones. Only six
	 * columns are read.
	 */
	public Actividad selectActidadPorNombre(String nombre){
		SQLiteDatabase sqlitedb = OpemDB.getSqlDatabase();
		Actividad actividad = new Actividad();


		String[] param = {nombre};
		Cursor cursor = sqlitedb.rawQuery(SELECT_ACTIVIDAD_POR_NOMBRE, param);
		try {
			while (cursor.moveToNext()) {

				actividad.setId(cursor.getLong(cursor.getColumnIndex("id")));
				actividad.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
				actividad.setHabilitado(cursor.getInt(cursor.getColumnIndex("habilitado")));
				actividad.setOrden(cursor.getInt(cursor.getColumnIndex("orden")));
				actividad.setAlias(cursor.getString(cursor.getColumnIndex("alias")));
				actividad.setVisible(cursor.getInt(cursor.getColumnIndex("visible")));

			}
		}finally {
			cursor.close();
		}


		return actividad;
	}
}
