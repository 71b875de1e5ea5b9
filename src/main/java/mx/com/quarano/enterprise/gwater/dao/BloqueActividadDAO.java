/*
 * Reads and writes "BloqueActividad" rows, each linking a bloque_id to an actividad_id with an
 * orden. Every method works on the shared database returned by OpemDB.getSqlDatabase, so
 * obtenerInstancia must run first to start the OpemDB singleton. Rows can be inserted with or
 * without an explicit id, looked up by a list of points, listed by id, updated or deleted one by
 * one.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.BloqueActividad;
import mx.com.quarano.enterprise.gwater.model.BloqueActividadPunto;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class BloqueActividadDAO {

	private final static String TAG = "BloqueActividadDAO";
	private static BloqueActividadDAO instancia = new BloqueActividadDAO();
	
	private static String SELECT_ACTIVIDAD_ACTIVIDAD = "SELECT * FROM BloqueActividad WHERE  bloque_id in ";
	private static String DELETE_ID = "DELETE FROM BloqueActividad WHERE id = ?";
	private static String SELECT_TODOS_ID = "SELECT id FROM BloqueActividad";
	
	/**
	 * Starts the OpemDB singleton only when none exists, and just logs a warning otherwise; it
	 * always returns the same eager instance.
	 */
	public static BloqueActividadDAO obtenerInstancia(Context context) {
		if (OpemDB.getOpemDB() == null) {
			Log.i(TAG, "Iniciando instancia DB");
			OpemDB.getInstancia(context);
		} else {
			Log.w(TAG, "Instancia ya iniciada");
		}
		return instancia;
	}
	
	/**
	 * Deletes every row, outside any transaction.
	 */
	public void borraBloqueActividad() {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		sqlDatabase.delete("BloqueActividad", null, null);
	}
	
	/**
	 * Omits id, unlike insertActividadActividad2, which copies it from the object. insertOrThrow
	 * failures are not caught here and reach the caller.
	 */
	public void insertActividadActividad (BloqueActividad bloqueActividad) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		
		ContentValues contentValues = new ContentValues();
		contentValues.put("bloque_id", bloqueActividad.getBloque_id());
		contentValues.put("actividad_id", bloqueActividad.getActividad_id());
		contentValues.put("orden", bloqueActividad.getOrden());
		
		Log.i(TAG, "BloqueActividad....");
		
		sqlDatabase.insertOrThrow("BloqueActividad", null, contentValues);
		
	}
	
	public void insertActividadActividad2 (BloqueActividad bloqueActividad) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", bloqueActividad.getId());
		contentValues.put("bloque_id", bloqueActividad.getBloque_id());
		contentValues.put("actividad_id", bloqueActividad.getActividad_id());
		contentValues.put("orden", bloqueActividad.getOrden());
		
		Log.i(TAG, "BloqueActividad....");
		
		sqlDatabase.insertOrThrow("BloqueActividad", null, contentValues);
		
	}
	
	/**
	 * A null list throws NullPointerException, and an empty list returns an empty result without
	 * querying.
	 */
	public List<BloqueActividad> selectBloqueActividadActividad(List<BloqueActividadPunto> actividadIds) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		
		List<BloqueActividad> actividades = new ArrayList<BloqueActividad>();
		
		if (!actividadIds.isEmpty()) {
			String idsString = "";
			int idBloqueActividadContador = 0;
			
			// Arma la lista "(id1,id2,...)" para la clausula IN
			for (BloqueActividadPunto bloqueActividadPunto : actividadIds) {
				// A comma follows every id except the last: ids 4, 7 and 9 give "4,7,9", then
				// "(4,7,9)".
				idsString += bloqueActividadPunto.getBloque_actividad_id();
				idBloqueActividadContador++;
				
				if (idBloqueActividadContador != actividadIds.size()) {
					idsString += ",";
				}
			}
			
			idsString = "(" + idsString + ")";
			
			Cursor c = sqlDatabase.rawQuery(SELECT_ACTIVIDAD_ACTIVIDAD + idsString, null);
			
			try {
			    while (c.moveToNext()){
			    	BloqueActividad bloqueActividad = new BloqueActividad();
			    	
			    	// The row id is not copied into the returned objects.
			    	bloqueActividad.setActividad_id(c.getLong(c.getColumnIndex("actividad_id")));
			    	bloqueActividad.setBloque_id(c.getLong(c.getColumnIndex("bloque_id")));
			    	bloqueActividad.setOrden(c.getInt((c.getColumnIndex("orden"))));
			    	
			    	actividades.add(bloqueActividad);
			    }
			} finally {
			    c.close();
			}
			
		}
		
		return actividades;
	}

	/**
	 * Obtiene todas las id. de la sqlite.
	 * 
	 * @return ids
	 */
	public List<Long> selectTodosId() {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		
		List<Long> actividades = new ArrayList<Long>();
		
		// Returns the id of every row in table order, or an empty list when the table is empty.
		Cursor c = sqlDatabase.rawQuery(SELECT_TODOS_ID, null);
		try {
		    while (c.moveToNext()){
		    	long actividad = c.getLong(c.getColumnIndex("id"));	    	
		    	actividades.add(actividad);
		    }
		} finally {
		    c.close();
		}
		
		return actividades;
	}
	
	/**
	 * Elimina un registro con la id. dada.
	 * 
	 * @param id
	 */
	public void eliminaRegistro(long id) {
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
		 
		String[] parametros = new String[1];
		parametros[0] = String.valueOf(id);
		
		// The id is passed as a bind argument; if no row has it, nothing is deleted and the log
		// line is still written.
		sqlDatabase.execSQL(DELETE_ID, parametros);
		Log.i(TAG, "relacion con id " + id + " eliminada");
	}
	
	/**
	 * Overwrites bloque_id, actividad_id and orden on the row whose id is rel.getId(). Any
	 * exception is printed, and the transaction ends without success, so the update is rolled
	 * back. The shared database is not closed here.
	 */
	public void actualizaRegistro(BloqueActividad rel) {
		
		SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
			
		try {
			
			sqlDatabase.beginTransaction();
			
			ContentValues contentValues = new ContentValues();
			contentValues.put("bloque_id", rel.getBloque_id());
			contentValues.put("actividad_id", rel.getActividad_id());
			contentValues.put("orden", rel.getOrden());
			
			sqlDatabase.update("BloqueActividad", contentValues, "id = ?", new String[] {String.valueOf(rel.getId())});
			
			sqlDatabase.setTransactionSuccessful();
						
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqlDatabase.endTransaction();
		}
		
	}
	
}
