/*
 * Reads and writes work-plan rows in the PlanTrabajo SQLite table, mapping them to and from Agenda
 * objects. A single shared DAO and a static OpemDB helper back every method, and the helper is
 * built from the first Context passed to obtenerInstancia, so that call must come before any
 * other. Rows stored from a list of Bloque objects get nuevo = 0, while a row added through
 * insertAgendaNueva gets nuevo = 1. selectAgendaNuevos picks out the rows with nuevo = 1, and the
 * update methods set nuevo to whatever the caller passes. Inserts and updates each run in their
 * own transaction and close the database handle when done, while queries close only their cursors.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Agenda;
import mx.com.quarano.enterprise.gwater.model.Bloque;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class PlanTrabajoDAO {

    private static final String TAG = "PlanTrabajoDAO";

    /**
     * Shared by every instance method. It is set on the first obtenerInstancia call and never
     * replaced, so Contexts passed to later calls are ignored.
     */
    private static OpemDB opemDB;

    /**
     * Created when the class loads, so every caller of obtenerInstancia gets this same object.
     */
    private static PlanTrabajoDAO instancia = new PlanTrabajoDAO();

    private static String SELECT_AGENDA = "SELECT * FROM PlanTrabajo";

    private static String SELECT_AGENDA_NUEVOS = "SELECT * FROM PlanTrabajo WHERE nuevo = 1";

    /**
     * Compares the first ten characters of start as plain text with the bound argument, with no
     * date parsing, so the argument must be written exactly as those characters are stored.
     */
    private static String SELECT_AGENDA_POR_FECHAS = "SELECT * FROM PlanTrabajo WHERE substr(start, 1, 10) = ?";

    private static String SELECT_COUNT_AGENDA = "SELECT count(id) as total FROM PlanTrabajo WHERE substr(start, 1, 10) = ? ";

    private static String SELECT_COUNT = "SELECT count(id) as total FROM PlanTrabajo";

    /**
     * Yields each distinct ten-character prefix of start once, sorted ascending as text by the
     * first selected column.
     */
    private static String SELECT_FECHAS = "SELECT substr(start, 1, 10) as start FROM PlanTrabajo group by substr(start, 1, 10) order by 1";

    /**
     * Obtener instancia PlanTrabajoDAO
     */
    public static PlanTrabajoDAO obtenerInstancia(Context context){
        // Only the first call builds the helper, and any Context given to a later call is not
        // used.
        if (opemDB == null){
            opemDB = new OpemDB(context);
        }

        return instancia;
    }

    /**
     * Deletes every PlanTrabajo row outside any explicit transaction and leaves the handle open.
     */
    public void borrarAgendas() {
        SQLiteDatabase db = opemDB.getWritableDatabase();
        db.delete("PlanTrabajo", null, null);
    }

    /**
     * Flattens each Bloque's Agenda list into PlanTrabajo rows, tagging every row with the block's
     * id as id_bloque and nuevo = 0. For example, two blocks holding three and two agendas give
     * five rows in one transaction. A null or empty list writes nothing, and a block whose agenda
     * list is null or empty is skipped.
     */
    public void insertAgenda(List<Bloque> bloques){
        SQLiteDatabase db = opemDB.getReadableDatabase();

        if( bloques != null && bloques.isEmpty() == false ) {
            try {
                // All rows share one transaction, so the first failing insert aborts the batch.
                // The exception is only logged, setTransactionSuccessful is never reached, and
                // endTransaction rolls back every row already inserted.
                db.beginTransaction();
                for (Bloque item : bloques) {
                    if( item.getAgenda() != null && item.getAgenda().isEmpty() == false ) {
                        for ( Agenda bloque : item.getAgenda() ) {
                            // Creamos el registro a insertar como objeto ContentValues
                            ContentValues nuevoRegistro = new ContentValues();
                            nuevoRegistro.put("id", bloque.getId());
                            nuevoRegistro.put("id_bloque", item.getId());
                            nuevoRegistro.put("start", bloque.getStart());
                            nuevoRegistro.put("allDay", bloque.getAllDay());
                            nuevoRegistro.put("end", bloque.getEnd());
                            nuevoRegistro.put("prioritario", bloque.getPrioritario());
                            nuevoRegistro.put("codigo", bloque.getCodigo());
                            nuevoRegistro.put("nuevo", 0);
                            // Insertar el registro
                            db.insertOrThrow("PlanTrabajo", null, nuevoRegistro);
                        }
                    }
                }
                // Establecemos el commit
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.i(TAG, "Error al insertar PlanTrabajo ...." + e.getMessage());
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran and otherwise rolls
                // back. The handle is closed afterwards.
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Stores one Agenda created on the device. id is written as 0 and nuevo as 1 so that
     * selectAgendaNuevos returns the row, and id_bloque comes from the agenda itself rather than
     * from an enclosing Bloque. A failed insert is logged and rolled back, and the caller is not
     * told.
     */
    public void insertAgendaNueva(Agenda agenda){
        SQLiteDatabase db = opemDB.getReadableDatabase();

        try {
            db.beginTransaction();

            // Creamos el registro a insertar como objeto ContentValues
            ContentValues nuevoRegistro = new ContentValues();
            nuevoRegistro.put("id", 0);
            nuevoRegistro.put("id_bloque", agenda.getId_bloque());
            nuevoRegistro.put("start", agenda.getStart());
            nuevoRegistro.put("allDay", agenda.getAllDay());
            nuevoRegistro.put("end", agenda.getEnd());
            nuevoRegistro.put("prioritario", agenda.getPrioritario());
            nuevoRegistro.put("codigo", agenda.getCodigo());
            nuevoRegistro.put("nuevo", 1);

            // Insertar el registro
            db.insertOrThrow("PlanTrabajo", null, nuevoRegistro);

            // Establecemos el commit
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar PlanTrabajo ...." + e.getMessage() );
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Maps every PlanTrabajo row to an Agenda, looking columns up by name, and returns an empty
     * list when the table is empty. The cursor is closed even if mapping throws.
     */
    public List<Agenda> selectAgenda(){
        SQLiteDatabase db = opemDB.getReadableDatabase();

        List<Agenda> selectAgenda = new ArrayList<>();
        Cursor c = db.rawQuery( SELECT_AGENDA, null);
        try {
            while (c.moveToNext()) {
                Agenda agenda = new Agenda();
                agenda.setId( c.getLong( c.getColumnIndex("id") ) );
                agenda.setId_bloque( c.getLong( c.getColumnIndex("id_bloque") ) );
                agenda.setPrioritario( c.getInt( c.getColumnIndex("prioritario") ) );
                agenda.setEnd( c.getString( c.getColumnIndex("end") ) );
                agenda.setStart( c.getString( c.getColumnIndex("start") ) );
                agenda.setAllDay( c.getInt( c.getColumnIndex("allDay")));
                agenda.setCodigo( c.getString( c.getColumnIndex("codigo")));
                selectAgenda.add(agenda);
            }
        } finally {
            c.close();
        }

        return selectAgenda;
    }

    /**
     * Uses the same mapping as selectAgenda, limited to rows whose first ten characters of start
     * equal fecha. fecha is bound as a parameter rather than spliced into the SQL.
     */
    public List<Agenda> selectAgendaPorFecha(String fecha){
        SQLiteDatabase db = opemDB.getReadableDatabase();

        List<Agenda> selectAgenda = new ArrayList<>();
        String[] sqlSelectArgumentos = {fecha};
        Cursor c = db.rawQuery( SELECT_AGENDA_POR_FECHAS, sqlSelectArgumentos);
        try {
            while (c.moveToNext()) {
                Agenda agenda = new Agenda();
                agenda.setId( c.getLong( c.getColumnIndex("id") ) );
                agenda.setId_bloque( c.getLong( c.getColumnIndex("id_bloque") ) );
                agenda.setPrioritario( c.getInt( c.getColumnIndex("prioritario") ) );
                agenda.setEnd( c.getString( c.getColumnIndex("end") ) );
                agenda.setStart( c.getString( c.getColumnIndex("start") ) );
                agenda.setAllDay( c.getInt( c.getColumnIndex("allDay")));
                agenda.setCodigo( c.getString( c.getColumnIndex("codigo")));
                selectAgenda.add(agenda);
            }
        } finally {
            c.close();
        }

        return selectAgenda;
    }

    /**
     * count() always yields exactly one row, so the loop runs once and keeps that total. When no
     * row matches, the total is 0.
     */
    public int countAgendaFecha(String fecha){
        SQLiteDatabase db = opemDB.getReadableDatabase();

        String[] sqlSelectArgumentos = {fecha};
        int count = 0;

        Cursor c = db.rawQuery( SELECT_COUNT_AGENDA,sqlSelectArgumentos);

        try {
            while (c.moveToNext()) {
                count = c.getInt( c.getColumnIndex("total") );
            }
        } finally {
            c.close();
        }

        return count;
    }

    /**
     * Works like countAgendaFecha but counts the whole table, with no arguments bound.
     */
    public int countAgenda(){
        SQLiteDatabase db = opemDB.getReadableDatabase();

        int count = 0;

        Cursor c = db.rawQuery( SELECT_COUNT,null);

        try {
            while (c.moveToNext()) {
                count = c.getInt( c.getColumnIndex("total") );
            }
        } finally {
            c.close();
        }

        return count;
    }

    /**
     * Returns one Agenda per distinct day prefix with only start filled. The other fields keep
     * whatever a new Agenda holds. The list follows the order of SELECT_FECHAS, so the prefixes
     * come back sorted ascending.
     */
    public List<Agenda> fechasAgenda(){
        SQLiteDatabase db = opemDB.getReadableDatabase();

        List<Agenda> selectAgenda = new ArrayList<>();

        Cursor c = db.rawQuery( SELECT_FECHAS, null);

        try {
            while (c.moveToNext()) {
                Agenda agenda = new Agenda();
                agenda.setStart( c.getString( c.getColumnIndex("start") ) );
                selectAgenda.add(agenda);
            }
        } finally {
            c.close();
        }

        return selectAgenda;
    }

    /**
     * Overwrites only start and nuevo of the row whose id equals idAgenda. If no row matches,
     * nothing changes and no error is raised, because update just reports zero rows.
     */
    public void updateAgenda(long idAgenda, String codigo, String start, int nuevo){
        SQLiteDatabase db = opemDB.getReadableDatabase();
        try {
            db.beginTransaction();
            ContentValues modificarRegistro = new ContentValues();
            modificarRegistro.put("start", start);
            modificarRegistro.put("nuevo", nuevo);
            // Actualizar el registro
            db.update("PlanTrabajo", modificarRegistro, "id = ?", new String[]{String.valueOf(idAgenda)});
            // Establecemos el commit
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al modificar Agenda ...." + e.getMessage() );
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Follows the same single-row update pattern as updateAgenda, here writing prioritario and
     * nuevo for the row with id idAgenda.
     */
    public void updateAgendaPrioritario(long idAgenda, int prioritario, int nuevo){
        SQLiteDatabase db = opemDB.getReadableDatabase();
        try {
            db.beginTransaction();
            ContentValues modificarRegistro = new ContentValues();
            modificarRegistro.put("prioritario", prioritario);
            modificarRegistro.put("nuevo", nuevo);
            // Actualizar el registro
            db.update("PlanTrabajo", modificarRegistro, "id = ?", new String[]{String.valueOf(idAgenda)});
            // Establecemos el commit
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al modificar PlanTrabajo ...." + e.getMessage() );
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Sets only nuevo for the row with the given id. Passing any value other than 1 drops the row
     * from the results of selectAgendaNuevos.
     */
    public void updateEstatus(long id, int nuevo){
        SQLiteDatabase db = opemDB.getReadableDatabase();
        try {
            db.beginTransaction();
            ContentValues modificarRegistro = new ContentValues();
            modificarRegistro.put("nuevo", nuevo);
            // Actualizar el registro
            db.update("PlanTrabajo", modificarRegistro, "id = ?", new String[]{String.valueOf(id)});
            // Establecemos el commit
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al modificar Agenda ...." + e.getMessage() );
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns the rows with nuevo = 1, mapped like selectAgenda. These include each row written by
     * insertAgendaNueva until an update sets nuevo to another value.
     */
    public List<Agenda> selectAgendaNuevos(){
        SQLiteDatabase db = opemDB.getReadableDatabase();

        List<Agenda> selectAgenda = new ArrayList<>();
        Cursor c = db.rawQuery( SELECT_AGENDA_NUEVOS, null);
        try {
            while (c.moveToNext()) {
                Agenda agenda = new Agenda();
                agenda.setId( c.getLong( c.getColumnIndex("id") ) );
                agenda.setId_bloque( c.getLong( c.getColumnIndex("id_bloque") ) );
                agenda.setPrioritario( c.getInt( c.getColumnIndex("prioritario") ) );
                agenda.setEnd( c.getString( c.getColumnIndex("end") ) );
                agenda.setStart( c.getString( c.getColumnIndex("start") ) );
                agenda.setAllDay( c.getInt( c.getColumnIndex("allDay")));
                agenda.setCodigo( c.getString( c.getColumnIndex("codigo")));
                agenda.setId_bloque(c.getLong( c.getColumnIndex("id_bloque")));
                selectAgenda.add(agenda);
            }
        } finally {
            c.close();
        }

        return selectAgenda;
    }
}
