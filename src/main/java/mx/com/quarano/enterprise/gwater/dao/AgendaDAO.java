/*
 * Keeps the local "Agenda" table of dated entries in SQLite and reads it back by day, by moment
 * and by pending flag. A single instance shares a static OpemDB helper, and obtenerInstancia must
 * run before any other method because each one dereferences that helper. insertAgenda loads server
 * entries from a list of Bloque and reformats their timestamps to "yyyy-MM-dd HH:mm" with nuevo
 * set to 0. insertAgendaNueva and the update methods write nuevo from the caller, and
 * selectAgendaNuevos returns the rows whose nuevo is 1. The date queries compare text, so they
 * only work while start and end keep that minute-precision format.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Helper;
import mx.com.quarano.enterprise.gwater.model.Agenda;
import mx.com.quarano.enterprise.gwater.model.Bloque;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class AgendaDAO {

	private static final String TAG = "AccionDAO";
	/**
	 * Created eagerly; opemDB stays null until the first obtenerInstancia call, and every method
	 * below needs it.
	 */
	private static AgendaDAO instancia = new AgendaDAO();
	private static OpemDB opemDB;
	
	private static String SELECT_AGENDA = "SELECT * FROM Agenda";
	/**
	 * Cuts start and end to minute precision, and is used only for logging in imprimeAgenda.
	 */
	private static String SELECT_IMPRIME = "SELECT  strftime('%Y-%m-%d %H:%M', start) as start,  strftime('%Y-%m-%d %H:%M', end) as end, id, id_bloque, allDay, prioritario, codigo, nuevo  FROM Agenda ";
	private static String SELECT_AGENDA_NUEVOS = "SELECT * FROM Agenda WHERE nuevo = 1";
	/**
	 * Both placeholders receive the same moment, so this returns entries in progress at that
	 * moment, with strict bounds at both ends: a row from 09:00 to 11:00 matches 10:00, but a row
	 * starting exactly at 10:00 does not.
	 */
	private static String SELECT_AGENDA_POR_FECHAS = "SELECT * FROM Agenda WHERE strftime('%Y-%m-%d %H:%M', start) < strftime('%Y-%m-%d %H:%M', ?) and strftime('%Y-%m-%d %H:%M', end) > strftime('%Y-%m-%d %H:%M', ?)";
	/**
	 * substr(start, 1, 10) keeps the "yyyy-MM-dd" part of the stored value, so the bound day must
	 * be a 10-character string in that form.
	 */
	private static String SELECT_COUNT_AGENDA = "SELECT count(id) as total FROM Agenda WHERE substr(start, 1, 10) = ? ";
	private static String SELECT_COUNT = "SELECT count(id) as total FROM Agenda";
	/**
	 * Grouping on the day part gives one row per distinct day, and the zero-padded year-month-day
	 * text sorts in calendar order.
	 */
	private static String SELECT_FECHAS = "SELECT substr(start, 1, 10) as start FROM Agenda group by substr(start, 1, 10) order by 1";
	
	/**
	 * The helper is built from the first Context passed here; later calls ignore their Context and
	 * return the same instance.
	 */
	public static AgendaDAO obtenerInstancia(Context context) {
		if(opemDB == null) {
			opemDB = new OpemDB(context);
		}
		return instancia;
	}
	
	/**
	 * Deletes every row at once, outside any transaction.
	 */
	public void borrarAgendas(){
		SQLiteDatabase db = opemDB.getWritableDatabase();
		db.delete("Agenda", null, null);
	}
	
	/**
	 * Every entry of every block is written in one transaction, and blocks with a null or empty
	 * agenda are skipped. If any date fails to parse or any insertOrThrow throws, the error is
	 * logged and setTransactionSuccessful is never reached, so the whole batch from this call is
	 * rolled back. With a null or empty list, no transaction is opened and nothing is written.
	 */
	public void insertAgenda (List<Bloque> bloques) {
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
		
		if (bloques != null && !bloques.isEmpty()) {
			try {
				sqlDatabase.beginTransaction();
				for (Bloque bloque: bloques) {
					if (bloque.getAgenda() == null || bloque.getAgenda().isEmpty()){
						continue;
					}
					
					for (Agenda agenda : bloque.getAgenda()) {
						ContentValues contentValues = new ContentValues();
						
						// Las fechas llegan en formato JSON y se guardan en formato SQLite
						SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						Date fechaInicial = formatoFecha.parse(agenda.getStart());
						Date fechaFinal = formatoFecha.parse(agenda.getEnd());
						
						String  start= df.format(fechaInicial);
						String  end= df.format(fechaFinal);
						
						contentValues.put("id", agenda.getId());
						contentValues.put("id_bloque", bloque.getId());
						contentValues.put("start", start);
						contentValues.put("allDay", agenda.getAllDay());
						contentValues.put("end", end);
						contentValues.put("prioritario", agenda.getPrioritario());
						contentValues.put("codigo", agenda.getCodigo());
						// Server-loaded rows get 0, so selectAgendaNuevos does not return them.
						contentValues.put("nuevo", 0);
						
						sqlDatabase.insertOrThrow("Agenda", null, contentValues);
					}
				}
				sqlDatabase.setTransactionSuccessful();
			} catch (Exception e) {
				Log.i(TAG, "Error al insertar Agenda ...." + e.getMessage());
			} finally {
				sqlDatabase.endTransaction();
				sqlDatabase.close();
			}
		}
		
	}
	
	/**
	 * Stores start and end exactly as given, without reformatting, so callers must pass
	 * "yyyy-MM-dd HH:mm" for the date queries to find the row. The id is always 0, and nuevo is 1
	 * so selectAgendaNuevos picks the row up. A failed insert is logged and rolled back.
	 */
	public void insertAgendaNueva (Agenda agenda) {
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
		
		try {
			sqlDatabase.beginTransaction();	
			ContentValues contentValues = new ContentValues();
						
			contentValues.put("id", 0);
			contentValues.put("id_bloque", agenda.getId_bloque());
			contentValues.put("start", agenda.getStart());
			contentValues.put("allDay", agenda.getAllDay());
			contentValues.put("end", agenda.getEnd());
			contentValues.put("prioritario", agenda.getPrioritario());
			contentValues.put("codigo", agenda.getCodigo());
			contentValues.put("nuevo", 1);
			
			sqlDatabase.insertOrThrow("Agenda", null, contentValues);		
			
			sqlDatabase.setTransactionSuccessful();
			
		} catch (Exception e) {
			Log.i(TAG, "Error al insertar Agenda ...." + e.getMessage());
		} finally {
			sqlDatabase.endTransaction();
			sqlDatabase.close();
		}
	}
	
	/**
	 * Obtiene todo el objeto Agenda en la sqlite.
	 * 
	 * @return agendas
	 */
	
	public List<Agenda> selectAgenda() {
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
		List<Agenda> agendas = new ArrayList<Agenda>();
		
		// Maps every column except nuevo, so callers cannot tell from these objects which rows are
		// pending.
		Cursor c = sqlDatabase.rawQuery(SELECT_AGENDA, null);
		try {
		    while (c.moveToNext()) {
		    	Agenda agenda = new Agenda();
		    	
		    	agenda.setId(c.getLong(c.getColumnIndex("id")));
		    	agenda.setId_bloque(c.getLong(c.getColumnIndex("id_bloque")));
		    	agenda.setPrioritario(c.getInt(c.getColumnIndex("prioritario")));
		    	agenda.setEnd(c.getString(c.getColumnIndex("end")));
		    	agenda.setStart(c.getString(c.getColumnIndex("start")));
		    	agenda.setAllDay(c.getInt(c.getColumnIndex("allDay")));
		    	agenda.setCodigo(c.getString(c.getColumnIndex("codigo")));
		    			    	
		    	agendas.add(agenda);
		    }
		} finally {
		    c.close();
		}
		return agendas;
	}
	
	/**
	 * Returns the entries in progress at fecha, as in SELECT_AGENDA_POR_FECHAS. Before querying,
	 * it logs the whole table through imprimeAgenda, which adds a full scan to every call.
	 */
	public List<Agenda> selectAgendaPorFecha(String fecha) {
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
		List<Agenda> agendas = new ArrayList<Agenda>();
		String[] valores = new String[2];
		
		valores[0] = fecha;
		valores[1] = fecha;
		
		Log.i(TAG, "FECHA ACTUAL: " + fecha);
		
		imprimeAgenda();
		
		Cursor c = sqlDatabase.rawQuery(SELECT_AGENDA_POR_FECHAS, valores);
		try {
		    while (c.moveToNext()) {
		    	Agenda agenda = new Agenda();
		    	
		    	agenda.setId(c.getLong(c.getColumnIndex("id")));
		    	agenda.setId_bloque(c.getLong(c.getColumnIndex("id_bloque")));
		    	agenda.setPrioritario(c.getInt(c.getColumnIndex("prioritario")));
		    	agenda.setEnd(c.getString(c.getColumnIndex("end")));
		    	agenda.setStart(c.getString(c.getColumnIndex("start")));
		    	agenda.setAllDay(c.getInt(c.getColumnIndex("allDay")));
		    	agenda.setCodigo(c.getString(c.getColumnIndex("codigo")));
		    			    	
		    	agendas.add(agenda);
		    }
		} finally {
		    c.close();
		}
		return agendas;
	}
	
	/**
	 * Only logs: each row goes out as Helper.stringify output, with start and end cut to minutes,
	 * between marker lines; nothing is returned.
	 */
	public void imprimeAgenda() {
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
		List<Agenda> agendas = new ArrayList<Agenda>();
		
		Cursor c = sqlDatabase.rawQuery(SELECT_IMPRIME, null);
		
		Log.i(TAG, "AGENDA******");
		
		try {
		    while (c.moveToNext()) {
		    	Agenda agenda = new Agenda();
		    	
		    	agenda.setId(c.getLong(c.getColumnIndex("id")));
		    	agenda.setId_bloque(c.getLong(c.getColumnIndex("id_bloque")));
		    	agenda.setPrioritario(c.getInt(c.getColumnIndex("prioritario")));
		    	agenda.setEnd(c.getString(c.getColumnIndex("end")));
		    	agenda.setStart(c.getString(c.getColumnIndex("start")));
		    	agenda.setAllDay(c.getInt(c.getColumnIndex("allDay")));
		    	agenda.setCodigo(c.getString(c.getColumnIndex("codigo")));
		    			    	
		    	agendas.add(agenda);
		    	
		    	Log.i(TAG, Helper.stringify(agenda));
		    }
		    
		    Log.i(TAG, "***********");
		    
		} finally {
		    c.close();
		}
	}
	
	/**
	 * A count query yields exactly one row, so the loop assigns once, and a day with no entries
	 * gives 0.
	 */
	public int countAgendaFecha(String fecha) {
		int numero = 0;
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
		String[] valores = new String[1];
			
		valores[0] = fecha;
		
		Cursor c = sqlDatabase.rawQuery(SELECT_COUNT_AGENDA, valores);
		try {
		    while (c.moveToNext()) {
		    	numero = c.getInt(c.getColumnIndex("total"));
		    }
		} finally {
		    c.close();
		}
		return numero;
	}
	
	/**
	 * Total number of rows in the table, read the same way as countAgendaFecha.
	 */
	public int countAgenda() {
		int numero = 0;
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
		
		Cursor c = sqlDatabase.rawQuery(SELECT_COUNT, null);
		try {
		    while (c.moveToNext()) {
		    	numero = c.getInt(c.getColumnIndex("total"));
		    }
		} finally {
		    c.close();
		}
		return numero;
	}
		
	/**
	 * Obtiene los distintos dias con agenda en la sqlite.
	 * 
	 * @return agendas con solo la fecha de inicio
	 */
	
	public List<Agenda> fechasAgenda() {
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
		List<Agenda> agendas = new ArrayList<Agenda>();
		
		Cursor c = sqlDatabase.rawQuery(SELECT_FECHAS, null);
		try {
		    while (c.moveToNext()) {
		    	Agenda agenda = new Agenda();
		    	// Only start is set on each object, and it holds the "yyyy-MM-dd" day rather than
		    	// a full timestamp.
		    	agenda.setStart(c.getString(c.getColumnIndex("start")));
		    	agendas.add(agenda);
		    }
		} finally {
		    c.close();
		}
		return agendas;
	}
	
	/**
	 * Overwrites start and nuevo on the rows whose id matches idAgenda. If no row matches, nothing
	 * changes and no error is raised; any exception is logged and rolled back.
	 */
	public void updateAgenda(long idAgenda, String codigo, String fecha, int nuevo){
		
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
			
		try {
			sqlDatabase.beginTransaction();
			
			ContentValues contentValues = new ContentValues();
			
			contentValues.put("start", fecha);
			contentValues.put("nuevo", nuevo);
			
			sqlDatabase.update("Agenda", contentValues, "id = ?", new String[] {String.valueOf(idAgenda)});
			
			sqlDatabase.setTransactionSuccessful();
						
		} catch (Exception e) {
			Log.i(TAG, "Error al modificar Agenda ...." + e.getMessage());
		} finally {
			sqlDatabase.endTransaction();
			sqlDatabase.close();
		}
		
	}
	
	/**
	 * Same pattern as updateAgenda, but writes prioritario and nuevo.
	 */
	public void updateAgendaPrioritario(long idAgenda, int prioritario, int nuevo){
		
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
			
		try {
			sqlDatabase.beginTransaction();
			
			ContentValues contentValues = new ContentValues();
			
			contentValues.put("prioritario", prioritario);
			contentValues.put("nuevo", nuevo);
			
			sqlDatabase.update("Agenda", contentValues, "id = ?", new String[] {String.valueOf(idAgenda)});
			
			sqlDatabase.setTransactionSuccessful();
						
		} catch (Exception e) {
			Log.i(TAG, "Error al modificar Agenda ...." + e.getMessage());
		} finally {
			sqlDatabase.endTransaction();
			sqlDatabase.close();
		}
		
	}
	
	/**
	 * Changes only the nuevo flag: passing 0 drops the row from selectAgendaNuevos, and passing 1
	 * adds it.
	 */
	public void updateEstatus(long id, int nuevo){
		
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
			
		try {
			sqlDatabase.beginTransaction();
			
			ContentValues contentValues = new ContentValues();
			
			contentValues.put("nuevo", nuevo);
			
			sqlDatabase.update("Agenda", contentValues, "id = ?", new String[] {String.valueOf(id)});
			
			sqlDatabase.setTransactionSuccessful();
						
		} catch (Exception e) {
			Log.i(TAG, "Error al modificar Agenda ...." + e.getMessage());
		} finally {
			sqlDatabase.endTransaction();
			sqlDatabase.close();
		}
		
	}
	
	/**
	 * Returns rows flagged nuevo = 1, whether inserted by insertAgendaNueva or set by an update
	 * method that passed 1.
	 */
	public List<Agenda> selectAgendaNuevos() {
		SQLiteDatabase sqlDatabase = opemDB.getReadableDatabase();
		List<Agenda> agendas = new ArrayList<Agenda>();
		
		Cursor c = sqlDatabase.rawQuery(SELECT_AGENDA_NUEVOS, null);
		try {
		    while (c.moveToNext()) {
		    	Agenda agenda = new Agenda();
		    	
		    	agenda.setId(c.getLong(c.getColumnIndex("id")));
		    	agenda.setId_bloque(c.getLong(c.getColumnIndex("id_bloque")));
		    	agenda.setPrioritario(c.getInt(c.getColumnIndex("prioritario")));
		    	agenda.setEnd(c.getString(c.getColumnIndex("end")));
		    	agenda.setStart(c.getString(c.getColumnIndex("start")));
		    	agenda.setAllDay(c.getInt(c.getColumnIndex("allDay")));
		    	agenda.setCodigo(c.getString(c.getColumnIndex("codigo")));
		    	agenda.setId_bloque(c.getLong(c.getColumnIndex("id_bloque")));
		    			    	
		    	agendas.add(agenda);
		    }
		} finally {
		    c.close();
		}
		return agendas;
	}
	
	
	
}
