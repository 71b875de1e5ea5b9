/*
 * Stores and reads the answer rows of tickets in the SQLite table TicketDetalle, through a single
 * shared instance. Every method gets its handle from OpemDB.getSqlDatabase(). obtenerInstancia is
 * the only method here that calls OpemDB.getInstancia, so callers obtain the DAO through it before
 * using any other method. The write paths replace all rows of one ticket in a single transaction,
 * and the update paths set the sincronizado, in_progress or optimizado flag on matching rows. The
 * read paths turn cursor rows into DetalleTicket objects or counts. Most reads restrict accion_id
 * to actions whose tipo_id is a capture type such as 'firma' or 'foto'.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class TicketDetalleDAO implements DetailCaptureRepository {
    private static final String TAG = "TicketDetalleDAO";
    /**
     * Created eagerly when the class loads, so every call to obtenerInstancia returns this same
     * object, whatever the context.
     */
    private static TicketDetalleDAO instancia = new TicketDetalleDAO();

    private static String SELECT_TICKET_DETALLE_ID = "SELECT * FROM TicketDetalle WHERE ticket_id = ? AND accion_id = ? ";
    private static String SELECT_DETALLE_ID_TICKET = "SELECT * FROM TicketDetalle WHERE ticket_id = ? ";
    private static String SELECT_DETALLE_ID_TICKET_RESP = "SELECT * FROM TicketDetalle WHERE ticket_id = ? and respuesta = ? ";
    /**
     * Counts 'firma'/'foto' rows that have a non-empty answer and whose parent Ticket has
     * id_estatus = 1. Rows whose ticket has any other status are left out.
     */
    private static String COUNT_IMAGENES_TICKET_DETALLE = "SELECT count(ticket_id) as total FROM TicketDetalle td, Ticket t WHERE t.id = td.ticket_id AND accion_id IN (select id from Accion WHERE tipo_id in('firma','foto')) AND respuesta IS NOT NULL AND respuesta <> '' AND t.id_estatus = 1";
    private static String COUNT_IMAGENES_TICKET_DETALLE_SINC = "SELECT count(ticket_id) as total FROM TicketDetalle WHERE accion_id IN (select id from Accion WHERE tipo_id in('firma','foto')) AND respuesta IS NOT NULL AND respuesta <> '' AND sincronizado = 1";
    /**
     * Picks 'firma'/'foto' rows that are not yet synced (sincronizado = 0) and have a non-empty
     * answer. These are the rows that imagenesPendientes returns.
     */
    private static String IMAGENES_PENDIENTES = "SELECT * FROM TicketDetalle WHERE accion_id IN (select id from Accion WHERE tipo_id in('firma','foto')) and sincronizado = 0 AND respuesta IS NOT NULL AND respuesta <> '' ";
    private static String SELECT_IMAGENES = "SELECT * FROM TicketDetalle WHERE accion_id IN (select id from Accion WHERE tipo_id in('firma','foto')) and ticket_id = ?";
    /**
     * SQLite takes bare columns in a MAX() query from the row that holds the maximum. So
     * default_value_1 is the CHECK_IN or CHECK_OUT value of the highest ticket id at the given
     * punto.
     */
    private static String ULTIMO_TICKET = "SELECT MAX(t.id), a.default_value_1 FROM Ticket t, TicketDetalle td, Accion a WHERE t.id = td.ticket_id AND td.accion_id = a.id AND a.default_value_1 in('CHECK_IN','CHECK_OUT') AND t.punto_id = ?";
    /**
     * Uses the wider set of capture types and has no filter on sync state or empty answers, so
     * NULL or empty respuesta values can appear in the result.
     */
    private static String RESPUESTA_IMAGENES = "SELECT respuesta FROM TicketDetalle WHERE accion_id IN (select id from Accion WHERE tipo_id in('firma','foto', 'escaner_docs','audio','video','foto_doc','marcador_imagen','foto_editable')) ";
    /**
     * Uses the same wider type set but counts rows of one ticket that are still unsynced, whether
     * or not their answer is empty.
     */
    private static String COUNT_IMAGENES_PENDIENTES = "SELECT count(*) as pendientes FROM TicketDetalle WHERE accion_id IN (select id from Accion WHERE tipo_id in('firma','foto','escaner_docs','audio','video','foto_doc','marcador_imagen','foto_editable')) and sincronizado = 0 and ticket_id  = ? ";

    /**
     * Obtiene la instancia creada de TicketDetalleDAO.
     */
    public static TicketDetalleDAO obtenerInstancia(Context context) {
        // OpemDB is only initialised when getOpemDB() reports none; later calls reuse the existing
        // database and just log a warning.
        if (OpemDB.getOpemDB() == null) {
            Log.i(TAG, "Iniciando instancia DB");
            OpemDB.getInstancia(context);
        } else {
            Log.w(TAG, "Instancia ya iniciada");
        }
        return instancia;
    }

    /**
     * Replaces every detail row of the ticket. The delete and all inserts share one transaction,
     * so either the whole new list is stored or, on any failure, the rollback keeps the previous
     * rows. The exception is logged and not rethrown, so the caller cannot see the failure. An
     * empty list deletes the ticket's rows and inserts nothing.
     */
    public void insertDetalleTicket(List<DetalleTicket> detallesticket, long idTicket) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        // Each inserted row starts unsynced (0); updateSincTicket changes it later.
        int sinc = 0;

        String[] where = {String.valueOf(idTicket)};
        try {
            db.beginTransaction();
            db.delete("TicketDetalle", "ticket_id = ?", where);

            for (DetalleTicket detalle : detallesticket) {
                ContentValues insertValues = new ContentValues();
                insertValues.put("ticket_id", idTicket);
                insertValues.put("accion_id", detalle.getAccion());
                insertValues.put("respuesta", detalle.getRespuesta());
                insertValues.put("respuesta_id", detalle.getRespuesta_id());
                insertValues.put("sincronizado", sinc);

                // insertOrThrow throws on a constraint error instead of returning -1. That sends
                // control to the catch, so setTransactionSuccessful is skipped and endTransaction
                // rolls back.
                db.insertOrThrow("TicketDetalle", null, insertValues);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Error al insertar TicketDetalle ...." + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets sincronizado to the given status on the rows that match both the ticket id and the
     * action id. If no row matches, nothing changes and no error is raised.
     */
    public void updateSincTicket(long id_ticket, long id_accion, int estatus) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {
            db.beginTransaction();

            ContentValues updateValues = new ContentValues();
            updateValues.put("sincronizado", estatus);
            db.update("TicketDetalle", updateValues,
                    "ticket_id = ? AND accion_id = ? ",
                    new String[]{String.valueOf(id_ticket), String.valueOf(id_accion)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Error al insertar TicketDetalle ...." + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            try {
                // The inTransaction check lets the method avoid calling endTransaction when no
                // transaction is open. Errors while ending the transaction are recorded in
                // Crashlytics instead of thrown.
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }

    /**
     * Targets one row by its SQLite rowid (column names are case-insensitive, so "rowID" resolves
     * to it) and writes the status into in_progress.
     */
    public void updateProgressTicket(long rowId, int estatus) {
        Log.d(TAG, "actualizando progreso del registro N°: " + rowId + "a estatus " + estatus);
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {
            db.beginTransaction();

            ContentValues updateValues = new ContentValues();
            updateValues.put("in_progress", estatus);
            db.update("TicketDetalle", updateValues,
                    "rowID = ? ",
                    new String[]{String.valueOf(rowId)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Error al actualizar TicketDetalle ...." + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            try {
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
        Log.d(TAG, "actualizacion del registro N°: " + rowId + "exitosa");
    }

    /**
     * Sets optimizado to 1 on every row of the ticket whose respuesta exactly equals the given
     * string. The answer text acts as the key here, so two rows that share the same answer are
     * both marked.
     */
    public void updateCompressFoto(long id_ticket, String respuesta) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {
            db.beginTransaction();

            ContentValues updateValues = new ContentValues();
            updateValues.put("optimizado", 1);
            db.update("TicketDetalle", updateValues,
                    "ticket_id = ? AND respuesta = ? ",
                    new String[]{String.valueOf(id_ticket), respuesta});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Error al insertar TicketDetalle ...." + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            try {
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }

    /**
     * Each matching row overwrites detalle, so the method returns the last row the cursor yields,
     * or null when none match. This is the only read that also fills optimizado.
     */
    public DetalleTicket selectDetalleOptmizado(long idTicket, String respuesta) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        DetalleTicket detalle = null;
        String[] where = {String.valueOf(idTicket), respuesta};
        Cursor cursor = db.rawQuery(SELECT_DETALLE_ID_TICKET_RESP, where);
        try {
            while (cursor.moveToNext()) {
                detalle = new DetalleTicket();
                // getColumnIndex returns -1 for an unknown name, so these column names must match
                // the TicketDetalle schema.
                detalle.setParentIdTicket(cursor.getLong(cursor.getColumnIndex("ticket_id")));
                detalle.setAccion(cursor.getLong(cursor.getColumnIndex("accion_id")));
                detalle.setRespuesta(cursor.getString(cursor.getColumnIndex("respuesta")));
                detalle.setRespuesta_id(cursor.getInt(cursor.getColumnIndex("respuesta_id")));
                detalle.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                detalle.setOptimizado(cursor.getInt(cursor.getColumnIndex("optimizado")));
            }
        } finally {
            // The cursor is closed in finally, so it is released even if mapping a row throws.
            cursor.close();
        }
        return detalle;
    }

    /**
     * Returns all rows of the ticket, in whatever order SQLite yields them, or an empty list if
     * there are none. optimizado and in_progress are not read here.
     */
    public List<DetalleTicket> selectDetalle(long idTicket) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        List<DetalleTicket> listaDetalle = new ArrayList<>();
        String[] where = {String.valueOf(idTicket)};
        Cursor cursor = db.rawQuery(SELECT_DETALLE_ID_TICKET, where);
        try {
            while (cursor.moveToNext()) {
                DetalleTicket detalle = new DetalleTicket();
                detalle.setParentIdTicket(cursor.getLong(cursor.getColumnIndex("ticket_id")));
                detalle.setAccion(cursor.getLong(cursor.getColumnIndex("accion_id")));
                detalle.setRespuesta(cursor.getString(cursor.getColumnIndex("respuesta")));
                detalle.setRespuesta_id(cursor.getInt(cursor.getColumnIndex("respuesta_id")));
                detalle.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));

                listaDetalle.add(detalle);
            }
        } finally {
            cursor.close();
        }
        return listaDetalle;
    }

    /**
     * Same mapping as selectDetalle, limited to 'firma'/'foto' rows of the ticket, including rows
     * that have no answer yet.
     */
    public List<DetalleTicket> selectDetalleImagenes(long idTicket) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        List<DetalleTicket> listaDetalle = new ArrayList<>();
        String[] where = {String.valueOf(idTicket)};
        Cursor cursor = db.rawQuery(SELECT_IMAGENES, where);
        try {
            while (cursor.moveToNext()) {
                DetalleTicket detalle = new DetalleTicket();
                detalle.setParentIdTicket(cursor.getLong(cursor.getColumnIndex("ticket_id")));
                detalle.setAccion(cursor.getLong(cursor.getColumnIndex("accion_id")));
                detalle.setRespuesta(cursor.getString(cursor.getColumnIndex("respuesta")));
                detalle.setRespuesta_id(cursor.getInt(cursor.getColumnIndex("respuesta_id")));
                detalle.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));

                listaDetalle.add(detalle);
            }
        } finally {
            cursor.close();
        }
        return listaDetalle;
    }

    /**
     * Returns the unsynced 'firma'/'foto' rows of all tickets. It is the only read here that also
     * fills in_progress, whose value updateProgressTicket sets.
     */
    public List<DetalleTicket> imagenesPendientes() {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        List<DetalleTicket> listaPendientes = new ArrayList<>();
        Cursor cursor = db.rawQuery(IMAGENES_PENDIENTES, null);
        try {
            while (cursor.moveToNext()) {
                DetalleTicket detalle = new DetalleTicket();
                detalle.setParentIdTicket(cursor.getLong(cursor.getColumnIndex("ticket_id")));
                detalle.setAccion(cursor.getLong(cursor.getColumnIndex("accion_id")));
                detalle.setRespuesta(cursor.getString(cursor.getColumnIndex("respuesta")));
                detalle.setRespuesta_id(cursor.getInt(cursor.getColumnIndex("respuesta_id")));
                detalle.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                detalle.setInProgress(cursor.getInt(cursor.getColumnIndex("in_progress")));
                listaPendientes.add(detalle);
            }
        } finally {
            cursor.close();
        }

        return listaPendientes;
    }

    /**
     * A COUNT query always yields exactly one row, so the loop runs once and total is never left
     * at its initial 0 by an empty cursor.
     */
    public int countImagenesTicketDetalle() {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;
        Cursor cursor = db.rawQuery(COUNT_IMAGENES_TICKET_DETALLE, null);
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        } finally {
            cursor.close();
        }
        return total;
    }

    /**
     * Despite the name, this returns the default_value_1 text of the punto's latest
     * CHECK_IN/CHECK_OUT ticket, not a count. With no matching rows, the aggregate still returns
     * one row whose column is NULL, so getString gives null.
     */
    public String countImagenesTicketDetalle(long id_punto) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        String total = "";
        String where[] = {String.valueOf(id_punto)};
        Cursor cursor = db.rawQuery(ULTIMO_TICKET, where);
        try {
            while (cursor.moveToNext()) {
                total = cursor.getString(cursor.getColumnIndex("default_value_1"));
            }
        } finally {
            cursor.close();
        }
        return total;
    }

    /**
     * Collects the respuesta column of every capture-type row across all tickets; the list can
     * contain null entries.
     */
    public List<String> obtenImagenes() {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        List<String> total = new ArrayList<>();
        Cursor cursor = db.rawQuery(RESPUESTA_IMAGENES, null);
        try {
            while (cursor.moveToNext()) {
                String foto = cursor.getString(cursor.getColumnIndex("respuesta"));
                total.add(foto);
            }
        } finally {
            cursor.close();
        }
        return total;
    }

    /**
     * Counts capture-type rows of one ticket that are not yet synced. For example, a ticket with
     * three photo rows of which one has sincronizado = 1 gives 2.
     */
    public int countImagenesPendientes(long idTicket) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;
        String where[] = {String.valueOf(idTicket)};
        Cursor cursor = db.rawQuery(COUNT_IMAGENES_PENDIENTES, where);
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("pendientes"));
            }
        } finally {
            cursor.close();
        }
        return total;
    }

    /**
     * Counts 'firma'/'foto' rows with non-empty answers that are already synced (sincronizado =
     * 1), across all tickets regardless of their status.
     */
    public int countImagenesTicketDetalleSinc() {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;
        Cursor cursor = db.rawQuery(COUNT_IMAGENES_TICKET_DETALLE_SINC, null);
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        } finally {
            cursor.close();
        }
        return total;
    }

    @Override
    public void insert(List<DetalleTicket> details, long idTicket) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int sinc = 0;

        String[] where = {String.valueOf(idTicket)};
        try {
            db.beginTransaction();
            // Deleting first means a list without some earlier action leaves that action with no
            // row, and every remaining row is written again with sincronizado reset to 0.
            db.delete("TicketDetalle", "ticket_id = ?", where);

            for (DetalleTicket detalle : details) {
                ContentValues insertValues = new ContentValues();
                insertValues.put("ticket_id", idTicket);
                insertValues.put("accion_id", detalle.getAccion());
                insertValues.put("respuesta", detalle.getRespuesta());
                insertValues.put("respuesta_id", detalle.getRespuesta_id());
                insertValues.put("sincronizado", sinc);

                db.insertOrThrow("TicketDetalle", null, insertValues);
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "Error al insertar TicketDetalle ...." + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

}
