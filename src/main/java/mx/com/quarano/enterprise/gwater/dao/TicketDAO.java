/*
 * Reads and writes rows of the SQLite Ticket table, joining TicketDetalle, Accion, Actividad,
 * Punto, PuntoDetalle and BloqueActividadPunto where a count or filter needs them, always through
 * the SQLiteDatabase returned by OpemDB.getSqlDatabase(). Callers obtain the one shared instance
 * from obtenerInstancia, which asks OpemDB to set itself up when it has no instance yet, so that
 * call must come before any other method here. Writers copy a Ticket field by field into
 * ContentValues and run inside a transaction, either as an upsert keyed on the
 * punto_id/actividad_id pair, a plain insert, or an update by id. Readers run one of the SQL
 * constants, map cursor columns back onto new Ticket objects or read a single column, and close
 * the cursor in a finally block. Write methods other than the two bulk deletes catch exceptions
 * and log them, several also reporting to Crashlytics, so callers see a zero row id or no change
 * rather than an exception.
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

import mx.com.quarano.enterprise.gwater.model.Ticket;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

/**
 * Besides its own methods, it implements CaptureRepository through insert, update and getById near
 * the end. Those three behave like insertTicket, updateTicket and selectTicketId, except that
 * getById also fills fecha_inicial and fecha_final.
 */
public class TicketDAO implements CaptureRepository {

    private static final String TAG = "TicketDAO";

    /**
     * Created once, when the class loads. Apart from SELECT_ALL it holds no per-instance state,
     * and every method reaches the database through OpemDB's static accessor, so all callers share
     * the same behaviour whichever reference they hold.
     */
    private static TicketDAO instancia = new TicketDAO();

    /**
     * Matches on the punto_id/actividad_id pair whatever the row's status or sync flag.
     * insertTicket and insert use it to choose between update and insert, and selectTicket(long,
     * long) uses it to read the row back.
     */
    private static String SELECT_TICKET_ID = "SELECT * FROM Ticket WHERE punto_id = ? AND actividad_id = ?";
    /**
     * Same pair, but only rows still at id_estatus 0 and sincronizado 0. insertTicket2 and
     * borrarTicketPendiente use it, so only an open, unsent row is overwritten or deleted. A row
     * that has been closed or synced is not matched, and insertTicket2 then adds a second row for
     * the same pair.
     */
    private static String SELECT_TICKET_ID2 = "SELECT * FROM Ticket WHERE punto_id = ? AND actividad_id = ? AND id_estatus = 0 AND sincronizado = 0 ";
    /**
     * Filters on id_estatus = 1, the value updateEstatusTicket writes. The sincronizado flag is
     * ignored, so sent and unsent closed tickets both appear.
     */
    private static String SELECT_TICKET_SIN_PROCESAR = "SELECT * FROM Ticket WHERE id_estatus = 1 ";
    /**
     * Uses a comma join through BloqueActividadPunto. A ticket is returned once for each row in
     * that table linking its punto to the given block, so a punto listed twice in the block yields
     * its ticket twice.
     */
    private static String SELECT_TICKET_SIN_PROCESAR_BLOQUE = "SELECT t.* FROM Ticket t, BloqueActividadPunto b WHERE t.punto_id = b.punto_id AND b.bloque_actividad_id = ? AND t.id_estatus = 1 ";
    private static String SELECT_TICKET_ID_PUNTO = "SELECT * FROM Ticket WHERE punto_id = ? ";
    /**
     * MAX is an aggregate, so it always returns exactly one row. When no ticket exists for the
     * punto, that row holds NULL, and the Java loop still runs once.
     */
    private static String SELECT_MAX_TICKET_PUNTO = "SELECT MAX(id) as id FROM Ticket WHERE punto_id = ? ";
    /**
     * Same single-row MAX, narrowed to one activity. selectMaxTicket2 reads it.
     */
    private static String SELECT_MAX_TICKET_PUNTO2 = "SELECT MAX(id) as id FROM Ticket WHERE punto_id = ? and actividad_id = ? ";
    /**
     * Joins Actividad so the activity is chosen by its descripcion text rather than by id. The
     * match is exact, so a different spelling or case finds nothing and yields a NULL maximum.
     */
    private static String SELECT_MAX_TICKET_ACTIVIDAD = "SELECT MAX(t.id) as id FROM Ticket t join Actividad a on (t.actividad_id = a.id) WHERE t.punto_id = ? and a.descripcion = ?";
    /**
     * Same as the query above, restricted to tickets at id_estatus 1, which is the closed state
     * that updateEstatusTicket sets.
     */
    private static String SELECT_MAX_TICKET_ACTIVIDAD_CERRADO = "SELECT MAX(t.id) as id FROM Ticket t join Actividad a on (t.actividad_id = a.id) WHERE t.punto_id = ? and a.descripcion = ? and t.id_estatus = 1";
    private static String SELECT_TICKET = "SELECT * FROM Ticket WHERE id = ? ";
    /**
     * Compares only the first ten characters of fecha_realizo with the argument. The caller's date
     * must therefore be written exactly like that prefix of the stored text; any other format
     * counts zero.
     */
    private static String SELECT_TICKET_FECHA = "SELECT count(id) as total FROM Ticket WHERE substr(fecha_realizo, 1, 10) = ?  ";
    /**
     * count(t.id) counts joined detail rows, not tickets. A ticket with two TicketDetalle rows
     * whose action has the requested default_value_1 adds 2 to the total.
     */
    private static String SELECT_TICKET_FECHA_TIPO = "SELECT count(t.id) as total FROM Ticket t, TicketDetalle td, Accion a WHERE t.id = td.ticket_id AND td.accion_id = a.id AND substr(t.fecha_realizo, 1, 10) = ? AND a.default_value_1 = ? ";
    /**
     * Counts distinct punto_id values that also exist in Punto, leaving out the one punto id
     * written into the query. A punto with several tickets counts once, and a ticket whose punto
     * is missing from Punto is dropped by the inner join.
     */
    private static String COUNT_TICKETS = "SELECT count(distinct(t.punto_id)) as total  FROM Ticket t inner join Punto p on (t.punto_id = p.id) where t.punto_id not in (9168179)";
    private static String COUNT_TICKETS_CHECK_IN = "SELECT count(t.id) as total FROM Ticket t, TicketDetalle td, Accion a WHERE t.id = td.ticket_id AND td.accion_id = a.id AND a.default_value_1 = 'CHECK_IN' ";
    private static String COUNT_TICKETS_CHECK_OUT = "SELECT count(t.id) as total FROM Ticket t, TicketDetalle td, Accion a WHERE t.id = td.ticket_id AND td.accion_id = a.id AND a.default_value_1 = 'CHECK_OUT' ";
    /**
     * Counts detail rows whose action's default_value_1 is CHECK_OUT_NE; selectTicketCheckOutNE
     * reads it. Like the other joined counts, it counts detail rows rather than tickets.
     */
    private static String COUNT_TICKETS_CHECK_NE = "SELECT count(t.id) as total FROM Ticket t, TicketDetalle td, Accion a WHERE t.id = td.ticket_id AND td.accion_id = a.id AND a.default_value_1 = 'CHECK_OUT_NE' ";
    private static String COUNT_TICKETS_PUNTO_TIPO = "SELECT count(t.id) as total FROM Ticket t, TicketDetalle td, Accion a WHERE t.id = td.ticket_id AND td.accion_id = a.id AND t.punto_id = ? AND a.default_value_1 = ? ";
    /**
     * Lists the columns explicitly and aliases the ten-character prefix of fecha_realizo back to
     * fecha_realizo. Tickets built from it therefore carry only the date part. id_ticket,
     * fecha_inicial and fecha_final are not selected, which is why selectTickets does not set
     * them.
     */
    private static String SELECT_COMPLETADOS = "SELECT id,cia_id,punto_id,codigo,actividad_id,bloque_id,substr(fecha_realizo, 1, 10) as fecha_realizo,latitud,longitud," +
            "usuario_id,altitud,fecha_sinc,id_estatus,sincronizado,request " +
            " FROM Ticket WHERE sincronizado = 1";
    /**
     * Selects tickets that are closed (id_estatus 1) but not yet sent (sincronizado 0). It also
     * selects fecha_inicial and fecha_final, unlike SELECT_COMPLETADOS, and it truncates
     * fecha_realizo the same way.
     */
    private static String SELECT_TODOS_PENDINTES = "SELECT id,cia_id,punto_id,codigo,actividad_id,bloque_id,substr(fecha_realizo, 1, 10) as fecha_realizo,latitud,longitud," +
            "usuario_id,altitud,fecha_sinc,id_estatus,sincronizado,request,fecha_inicial, fecha_final " +
            " FROM Ticket WHERE sincronizado = 0 AND id_estatus = 1";
    /**
     * default_value_1 is a bare column beside max(). SQLite fills such a column from the row that
     * holds the maximum, so the result is the action type of the punto's detail row with the
     * highest rowid. With no detail rows, SQLite still returns one row, and its columns are NULL.
     */
    private static String MAX_TICKETS_PUNTO_TIPO = "SELECT max(td.rowid) as total, a.default_value_1 FROM Ticket t, TicketDetalle td, Accion a WHERE t.id = td.ticket_id AND td.accion_id = a.id AND t.punto_id = ?";
    /**
     * Because accion_id is fixed by the second parameter, the distinct count can only be 0 or 1.
     * It tells whether the punto has any detail row for that action.
     */
    private static String COUNT_TICKETS_PUNTO_ACCION_ID = "SELECT count(distinct(td.accion_id)) as total FROM Ticket t, TicketDetalle td WHERE t.id = td.ticket_id AND t.punto_id = ? AND td.accion_id = ?";
    /**
     * Counts tickets with any id_estatus above 0, leaving out the two activity ids written into
     * the query.
     */
    private static String SELECT_COUNT_REALIZADOS = "SELECT count(*) as total FROM Ticket where id_estatus > 0 and actividad_id not in (3135, 3136)";
    /**
     * Same as the count above, plus sincronizado = 1. The two results can be compared as done
     * versus sent.
     */
    private static String SELECT_COUNT_ENVIADOS = "SELECT count(*) as total FROM Ticket where id_estatus > 0 and sincronizado = 1 and actividad_id not in (3135, 3136)";
    /**
     * Per-punto count of tickets with id_estatus above 0. The activity exclusion used by the
     * global count above is not applied here.
     */
    private static String SELECT_COUNT_REALIZADOS_PUNTO = "SELECT count(*) as total FROM Ticket where id_estatus > 0 and punto_id = ?";
    private static String SELECT_COUNT_ENVIADOS_PUNTO = "SELECT count(*) as total FROM Ticket where id_estatus > 0 and sincronizado = 1 AND punto_id = ?";
    /**
     * Uses the same comma join as SELECT_TICKET_SIN_PROCESAR_BLOQUE, so a ticket counts once per
     * linking block row. SELECT_COUNT_REALIZADOS_BLOQUE_2 uses distinct to avoid this.
     */
    private static String SELECT_COUNT_REALIZADOS_BLOQUE = "SELECT count(t.id) as total FROM Ticket t, BloqueActividadPunto b WHERE t.punto_id = b.punto_id AND b.bloque_actividad_id = ? AND t.id_estatus > 0 ";
    /**
     * Counts the TicketDetalle rows of one ticket that carry a given accion_id.
     */
    private static String SELECT_COUNT_ACCIONES_REALIZADAS = "SELECT count(t.id) as total FROM Ticket t, TicketDetalle td WHERE t.id = td.ticket_id AND t.id = ? AND td.accion_id = ? ";
    /**
     * Returns the respuesta of each detail row for one ticket and accion_id. selectIntentos,
     * selectObservacion and selectObservacionList all read it.
     */
    private static String SELECT_INTENTOS = "SELECT td.respuesta FROM Ticket t, TicketDetalle td WHERE t.id = td.ticket_id AND t.id = ? AND td.accion_id = ? ";
    private static String SELECT_REALIZADOS_POR_DETALLE = "SELECT count(*) as total FROM Ticket t, BloqueActividadPunto b WHERE t.punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND t.punto_id = b.punto_id AND b.bloque_actividad_id = ? AND t.id_estatus > 0 ";
    /**
     * Adds a filter to the block count: the punto must have a PuntoDetalle row named 'Tipo
     * Trabajo' with the value written in this string. This query and the next one differ only in
     * that value, and the relecturas flag picks between them.
     */
    private static String SELECT_REALIZADOS_POR_DETALLE_RELECTURAS = "SELECT count(*) as total FROM Ticket t, BloqueActividadPunto b WHERE t.punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND t.punto_id = b.punto_id AND b.bloque_actividad_id = ? AND t.id_estatus > 0 AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')";
    private static String SELECT_REALIZADOS_POR_DETALLE_LECTURAS = "SELECT count(*) as total FROM Ticket t, BloqueActividadPunto b WHERE t.punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND t.punto_id = b.punto_id AND b.bloque_actividad_id = ? AND t.id_estatus > 0 AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')";
    /**
     * Counts PuntoDetalle rows in the block whose punto has no ticket at all, whatever the
     * ticket's status. As soon as any ticket is saved for a punto, even one still at id_estatus 0,
     * that punto stops counting as pending.
     */
    private static String SELECT_PENDIENTES_POR_DETALLE = "SELECT count(*) as total FROM PuntoDetalle pd, BloqueActividadPunto b WHERE pd.punto_id = b.punto_id AND  pd.descripcion = ? AND pd.valor = ? AND b.bloque_actividad_id = ?  AND pd.punto_id NOT IN ( SELECT t.punto_id FROM Ticket t)";
    /**
     * Pending count narrowed by the 'Tipo Trabajo' value written in this string. The inner pd
     * alias belongs only to the subquery.
     */
    private static String SELECT_PENDIENTES_POR_DETALLE_LECTURAS = "SELECT count(*) as total FROM PuntoDetalle pd, BloqueActividadPunto b WHERE pd.punto_id = b.punto_id AND  pd.descripcion = ? AND pd.valor = ? AND b.bloque_actividad_id = ?  AND pd.punto_id NOT IN ( SELECT t.punto_id FROM Ticket t) AND pd.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')";
    private static String SELECT_PENDIENTES_POR_DETALLE_RELECTURAS = "SELECT count(*) as total FROM PuntoDetalle pd, BloqueActividadPunto b WHERE pd.punto_id = b.punto_id AND  pd.descripcion = ? AND pd.valor = ? AND b.bloque_actividad_id = ?  AND pd.punto_id NOT IN ( SELECT t.punto_id FROM Ticket t) AND pd.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')";
    /**
     * Counts PuntoDetalle rows in the block with the given descripcion and valor, whether or not a
     * ticket exists. It is the denominator matching the realizados and pendientes counts.
     */
    private static String SELECT_TOTALES_POR_DETALLE = "SELECT count(*) as total FROM PuntoDetalle pd, BloqueActividadPunto b WHERE pd.punto_id = b.punto_id AND  pd.descripcion = ? AND pd.valor = ? AND b.bloque_actividad_id = ?  ";
    private static String SELECT_TOTALES_POR_DETALLE_LECTURAS = "SELECT count(*) as total FROM PuntoDetalle pd, BloqueActividadPunto b WHERE pd.punto_id = b.punto_id AND  pd.descripcion = ? AND pd.valor = ?  AND b.bloque_actividad_id = ?  AND pd.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')";
    private static String SELECT_TOTALES_POR_DETALLE_RELECTURAS = "SELECT count(*) as total FROM PuntoDetalle pd, BloqueActividadPunto b WHERE pd.punto_id = b.punto_id AND  pd.descripcion = ? AND pd.valor = ? AND b.bloque_actividad_id = ? AND pd.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')";
    /**
     * Ends with NOT IN and no list. selectTickesSinBloque appends a parenthesised list before
     * running it, so the string is not valid SQL on its own.
     */
    private static String SELECT_SIN_BLOQUE_EXISTENTES = "SELECT t.* FROM Ticket t WHERE id_estatus > 0 AND sincronizado = 1 AND bloque_id NOT IN ";
    /**
     * count(distinct t.punto_id) makes each punto count once, no matter how many tickets or block
     * links it has, for the given activity.
     */
    private static String SELECT_REALIZADOS_POR_DETALLE_2 = "SELECT count(distinct(t.punto_id)) as total FROM Ticket t JOIN BloqueActividadPunto b ON (t.punto_id = b.punto_id) WHERE t.punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND b.bloque_actividad_id = ? AND t.id_estatus > 0 AND t.actividad_id = ?";
    private static String SELECT_REALIZADOS_POR_DETALLE_2_LECTURAS = "SELECT count(distinct(t.punto_id)) as total FROM Ticket t JOIN BloqueActividadPunto b ON (t.punto_id = b.punto_id) WHERE t.punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND b.bloque_actividad_id = ? AND t.id_estatus > 0 AND t.actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')";
    private static String SELECT_REALIZADOS_POR_DETALLE_2_RELECTURAS = "SELECT count(distinct(t.punto_id)) as total FROM Ticket t JOIN BloqueActividadPunto b ON (t.punto_id = b.punto_id) WHERE t.punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND b.bloque_actividad_id = ? AND t.id_estatus > 0 AND t.actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')";
    /**
     * Distinct-punto version of the block count, limited to one activity. A punto with two
     * qualifying tickets, or linked to the block twice, still adds 1.
     */
    private static String SELECT_COUNT_REALIZADOS_BLOQUE_2 = "SELECT count(distinct(t.punto_id)) as total FROM Ticket t, BloqueActividadPunto b WHERE t.punto_id = b.punto_id AND b.bloque_actividad_id = ? AND t.id_estatus > 0 AND t.actividad_id = ?";

    /**
     * Instance field rather than static, unlike the other queries. It selects every column of
     * every row and is read only by selectMainData.
     */
    private String SELECT_ALL = "SELECT * FROM Ticket";

    /**
     * On the first call, getOpemDB() is null and the context is passed to OpemDB.getInstancia.
     * Later calls only log a warning and ignore the context. Either way, the same TicketDAO object
     * is returned.
     */
    public static TicketDAO obtenerInstancia(Context contexto) {
        if(OpemDB.getOpemDB()==null){
            Log.i(TAG, "Iniciando instancia DB");
            OpemDB.getInstancia(contexto);
        }  else {
            Log.w(TAG, "Instancia ya iniciada");
        }
        return instancia;
    }

    /**
     * Empties Ticket and then TicketDetalle with two separate deletes and no surrounding
     * transaction. If the second delete fails, Ticket has already been cleared.
     */
    public void borrarTodosTickets(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int r = db.delete("Ticket", null, null);
        r = db.delete("TicketDetalle", null, null);
    }

    /**
     * Binds the same single value into both deletes: first as Ticket.id, then as
     * TicketDetalle.ticket_id. This is why the args array can be reused after the where clause
     * changes.
     */
    public void borrarTodosTickets(long id_ticket){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        String where = "id = ?";
        String[] args = new String[]{String.valueOf(id_ticket)};
        int r = db.delete("Ticket", where, args);
        where = "ticket_id = ?";
        r = db.delete("TicketDetalle", where, args);
    }

    /**
     * Upserts by the punto_id/actividad_id pair. If a row for the pair exists, it is overwritten
     * and 0 is returned; otherwise a new row is inserted and its row id is returned. For example,
     * if row 12 already holds punto 5 with actividad 7, saving another ticket for that pair
     * rewrites row 12 and returns 0. Any exception also returns 0.
     */
    public long insertTicket(Ticket ticket){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        long resultado = 0;
        try{
            // Opening the transaction before the lookup makes the check and the following write
            // one unit on this connection.
            db.beginTransaction();

            // Si ya existe se actualiza, si no se inserta
            Cursor cursor = db.rawQuery(SELECT_TICKET_ID, new String[]{String.valueOf(ticket.getPunto_id()),String.valueOf(ticket.getActividad_id())});
            // Only the first matching row is used. If several rows share the pair, the others are
            // left as they were.
            if (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("cia_id", ticket.getCia_id());
                values.put("punto_id", ticket.getPunto_id());
                values.put("codigo", ticket.getCodigo());
                values.put("actividad_id", ticket.getActividad_id());
                values.put("bloque_id", ticket.getBloque_id());
                values.put("fecha_realizo", ticket.getFecha_realizo());
                values.put("latitud", ticket.getLatitud());
                values.put("longitud", ticket.getLongitud());
                values.put("usuario_id", ticket.getUsuario_id());
                values.put("altitud", ticket.getAltitud());
                values.put("fecha_sinc", ticket.getFecha_sinc());
                values.put("id_estatus", ticket.getId_estatus());
                values.put("sincronizado", ticket.getSincronizado());
                values.put("request", ticket.getRequest());
                // id_ticket is written as 0 on this branch and on the insert branch, so any value
                // already stored there is cleared.
                values.put("id_ticket", 0);
                values.put("fecha_inicial", ticket.getFechaInicial());
                values.put("fecha_final", ticket.getFechaFinal());

                // The update key is the id read from the matched row, not ticket.getId(). The
                // caller's Ticket therefore does not need to carry a database id for this branch.
                db.update("Ticket", values, "id = ?", new String[]{cursor.getString(cursor.getColumnIndex("id"))});
            } else {
                ContentValues values = new ContentValues();
                values.put("cia_id", ticket.getCia_id());
                values.put("punto_id", ticket.getPunto_id());
                values.put("codigo", ticket.getCodigo());
                values.put("actividad_id", ticket.getActividad_id());
                values.put("bloque_id", ticket.getBloque_id());
                values.put("fecha_realizo", ticket.getFecha_realizo());
                values.put("latitud", ticket.getLatitud());
                values.put("longitud", ticket.getLongitud());
                values.put("usuario_id", ticket.getUsuario_id());
                values.put("altitud", ticket.getAltitud());
                values.put("fecha_sinc", ticket.getFecha_sinc());
                values.put("id_estatus", ticket.getId_estatus());
                values.put("sincronizado", ticket.getSincronizado());
                values.put("request", ticket.getRequest());
                values.put("id_ticket", 0);
                values.put("fecha_inicial", ticket.getFechaInicial());
                values.put("fecha_final", ticket.getFechaFinal());
                // insertOrThrow raises on a constraint failure instead of returning -1. Control
                // then goes to the catch, and resultado stays 0.
                resultado = db.insertOrThrow("Ticket", null, values);
            }
            cursor.close();
            // This line is reached only if the lookup and the write both succeeded. Otherwise the
            // endTransaction in finally runs without it and the change is rolled back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar puntos ...." + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            try {
                // endTransaction is called only while a transaction is actually open, for example
                // not when beginTransaction itself threw. An exception from endTransaction is
                // reported rather than thrown to the caller.
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return resultado;
    }

    /**
     * Differs from insertTicket in two ways. It only overwrites a row for the pair that is still
     * open and unsent, through SELECT_TICKET_ID2. It also stores the caller's id_ticket instead of
     * 0. If the existing row has been closed or synced, a new row is inserted and the pair ends up
     * with two tickets. It returns the new row id, or 0 after an update or an error.
     */
    public long insertTicket2(Ticket ticket){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        long resultado = 0;
        try{
            db.beginTransaction();

            Cursor cursor = db.rawQuery(SELECT_TICKET_ID2, new String[]{String.valueOf(ticket.getPunto_id()),String.valueOf(ticket.getActividad_id())});
            if (cursor.moveToNext()) {
                // ES EL MISMO ACTUALIZA
                ContentValues values = new ContentValues();
                values.put("cia_id", ticket.getCia_id());
                values.put("punto_id", ticket.getPunto_id());
                values.put("codigo", ticket.getCodigo());
                values.put("actividad_id", ticket.getActividad_id());
                values.put("bloque_id", ticket.getBloque_id());
                values.put("fecha_realizo", ticket.getFecha_realizo());
                values.put("latitud", ticket.getLatitud());
                values.put("longitud", ticket.getLongitud());
                values.put("usuario_id", ticket.getUsuario_id());
                values.put("altitud", ticket.getAltitud());
                values.put("fecha_sinc", ticket.getFecha_sinc());
                values.put("id_estatus", ticket.getId_estatus());
                values.put("sincronizado", ticket.getSincronizado());
                values.put("request", ticket.getRequest());
                // Takes id_ticket from the Ticket, unlike insertTicket, which forces 0.
                values.put("id_ticket", ticket.getId_ticket());
                values.put("fecha_inicial", ticket.getFechaInicial());
                values.put("fecha_final", ticket.getFechaFinal());

                db.update("Ticket", values, "id = ?", new String[]{cursor.getString(cursor.getColumnIndex("id"))});
            } else {
                ContentValues values = new ContentValues();
                values.put("cia_id", ticket.getCia_id());
                values.put("punto_id", ticket.getPunto_id());
                values.put("codigo", ticket.getCodigo());
                values.put("actividad_id", ticket.getActividad_id());
                values.put("bloque_id", ticket.getBloque_id());
                values.put("fecha_realizo", ticket.getFecha_realizo());
                values.put("latitud", ticket.getLatitud());
                values.put("longitud", ticket.getLongitud());
                values.put("usuario_id", ticket.getUsuario_id());
                values.put("altitud", ticket.getAltitud());
                values.put("fecha_sinc", ticket.getFecha_sinc());
                values.put("id_estatus", ticket.getId_estatus());
                values.put("sincronizado", ticket.getSincronizado());
                values.put("request", ticket.getRequest());
                values.put("id_ticket", ticket.getId_ticket());
                values.put("fecha_inicial", ticket.getFechaInicial());
                values.put("fecha_final", ticket.getFechaFinal());

                resultado = db.insertOrThrow("Ticket", null, values);
            }
            cursor.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar puntos ...." + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            try {
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return resultado;
    }

    /**
     * Always inserts, with no lookup, so repeated calls for the same punto and actividad create
     * one row each. id_ticket is stored as 0. It returns the new row id, or 0 when the insert
     * throws.
     */
    public long insertTicket3(Ticket ticket){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        long resultado = 0;
        try{
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("cia_id", ticket.getCia_id());
            values.put("punto_id", ticket.getPunto_id());
            values.put("codigo", ticket.getCodigo());
            values.put("actividad_id", ticket.getActividad_id());
            values.put("bloque_id", ticket.getBloque_id());
            values.put("fecha_realizo", ticket.getFecha_realizo());
            values.put("latitud", ticket.getLatitud());
            values.put("longitud", ticket.getLongitud());
            values.put("usuario_id", ticket.getUsuario_id());
            values.put("altitud", ticket.getAltitud());
            values.put("fecha_sinc", ticket.getFecha_sinc());
            values.put("id_estatus", ticket.getId_estatus());
            values.put("sincronizado", ticket.getSincronizado());
            values.put("request", ticket.getRequest());
            values.put("id_ticket", 0);
            values.put("fecha_inicial", ticket.getFechaInicial());
            values.put("fecha_final", ticket.getFechaFinal());

            resultado = db.insertOrThrow("Ticket", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar ticket ...." + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            try {
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return resultado;
    }

    /**
     * Updates the row whose id equals ticket.getId(). If no row has that id, zero rows change and
     * no error is raised. id_ticket is not in the ContentValues, so the stored id_ticket keeps its
     * value.
     */
    public void updateTicket(Ticket ticket){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("cia_id", ticket.getCia_id());
            values.put("punto_id", ticket.getPunto_id());
            values.put("codigo", ticket.getCodigo());
            values.put("actividad_id", ticket.getActividad_id());
            values.put("bloque_id", ticket.getBloque_id());
            values.put("fecha_realizo", ticket.getFecha_realizo());
            values.put("latitud", ticket.getLatitud());
            values.put("longitud", ticket.getLongitud());
            values.put("usuario_id", ticket.getUsuario_id());
            values.put("altitud", ticket.getAltitud());
            values.put("fecha_sinc", ticket.getFecha_sinc());
            values.put("id_estatus", ticket.getId_estatus());
            values.put("sincronizado", ticket.getSincronizado());
            values.put("fecha_inicial", ticket.getFechaInicial());
            values.put("fecha_final", ticket.getFechaFinal());
            values.put("request", ticket.getRequest());
            db.update("Ticket", values, "id = ?", new String[]{String.valueOf(ticket.getId())});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar puntos ...." + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            try {
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Returns null when no row has the id. fecha_inicial and fecha_final are not copied onto the
     * result, whereas getById does copy them.
     */
    public Ticket selectTicketId(long id_ticket){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Ticket ticket = null;
        Cursor cursor = db.rawQuery(SELECT_TICKET, new String[]{String.valueOf(id_ticket)});
        try {
            // The loop builds a new Ticket for each row and keeps only the last one. With a single
            // matching row, that row is returned.
            while (cursor.moveToNext()) {
                ticket = new Ticket();
                ticket.setId(cursor.getLong(cursor.getColumnIndex("id")));
                ticket.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
                ticket.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
                ticket.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                ticket.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
                ticket.setBloque_id(cursor.getLong(cursor.getColumnIndex("bloque_id")));
                ticket.setFecha_realizo(cursor.getString(cursor.getColumnIndex("fecha_realizo")));
                ticket.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
                ticket.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                ticket.setUsuario_id(cursor.getString(cursor.getColumnIndex("usuario_id")));
                ticket.setAltitud(cursor.getString(cursor.getColumnIndex("altitud")));
                ticket.setFecha_sinc(cursor.getString(cursor.getColumnIndex("fecha_sinc")));
                ticket.setId_estatus(cursor.getInt(cursor.getColumnIndex("id_estatus")));
                ticket.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                ticket.setRequest(cursor.getString(cursor.getColumnIndex("request")));
                ticket.setId_ticket(cursor.getLong(cursor.getColumnIndex("id_ticket")));
            }
        }finally {
            cursor.close();
        }

        return ticket;
    }

    /**
     * Builds a Ticket for every row of the pair and returns the last one the cursor yields. The
     * query has no ORDER BY, so with duplicate pairs, which row wins depends on SQLite's scan
     * order.
     */
    public Ticket selectTicket(long id_punto, long actividad_id){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Ticket ticket = null;

        String i = String.valueOf(id_punto);
        String a = String.valueOf(actividad_id);

        Cursor cursor = db.rawQuery(SELECT_TICKET_ID, new String[]{String.valueOf(id_punto),String.valueOf(actividad_id)});
        try {
            while (cursor.moveToNext()) {
                ticket = new Ticket();
                ticket.setId(cursor.getLong(cursor.getColumnIndex("id")));
                ticket.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
                ticket.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
                ticket.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                ticket.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
                ticket.setBloque_id(cursor.getLong(cursor.getColumnIndex("bloque_id")));
                ticket.setFecha_realizo(cursor.getString(cursor.getColumnIndex("fecha_realizo")));
                ticket.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
                ticket.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                ticket.setUsuario_id(cursor.getString(cursor.getColumnIndex("usuario_id")));
                ticket.setAltitud(cursor.getString(cursor.getColumnIndex("altitud")));
                ticket.setFecha_sinc(cursor.getString(cursor.getColumnIndex("fecha_sinc")));
                ticket.setId_estatus(cursor.getInt(cursor.getColumnIndex("id_estatus")));
                ticket.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                ticket.setRequest(cursor.getString(cursor.getColumnIndex("request")));
                ticket.setId_ticket(cursor.getLong(cursor.getColumnIndex("id_ticket")));
            }
        } catch (IllegalStateException e){
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return ticket;
    }

    /**
     * Looks up by punto alone, so when the punto has tickets for several activities, only the last
     * row returned is kept. It returns null for a punto with no tickets.
     */
    public Ticket selectTicket(long id_punto){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Ticket ticket = null;

        String i = String.valueOf(id_punto);


        Cursor cursor = db.rawQuery(SELECT_TICKET_ID_PUNTO, new String[]{String.valueOf(id_punto)});
        try {
            while (cursor.moveToNext()) {
                ticket = new Ticket();
                ticket.setId(cursor.getLong(cursor.getColumnIndex("id")));
                ticket.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
                ticket.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
                ticket.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                ticket.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
                ticket.setBloque_id(cursor.getLong(cursor.getColumnIndex("bloque_id")));
                ticket.setFecha_realizo(cursor.getString(cursor.getColumnIndex("fecha_realizo")));
                ticket.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
                ticket.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                ticket.setUsuario_id(cursor.getString(cursor.getColumnIndex("usuario_id")));
                ticket.setAltitud(cursor.getString(cursor.getColumnIndex("altitud")));
                ticket.setFecha_sinc(cursor.getString(cursor.getColumnIndex("fecha_sinc")));
                ticket.setId_estatus(cursor.getInt(cursor.getColumnIndex("id_estatus")));
                ticket.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                ticket.setRequest(cursor.getString(cursor.getColumnIndex("request")));
                ticket.setId_ticket(cursor.getLong(cursor.getColumnIndex("id_ticket")));
            }
        }finally {
            cursor.close();
        }

        return ticket;
    }

    /**
     * Returns the highest Ticket.id for the punto. The variable starts at 0 and holds that value
     * unless the single MAX row is read.
     */
    public long selectMaxTicket(long id_punto){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        long id = 0;

        String i = String.valueOf(id_punto);

        Cursor cursor = db.rawQuery(SELECT_MAX_TICKET_PUNTO, new String[]{String.valueOf(id_punto)});
        try {
            while (cursor.moveToNext()) {
                id = cursor.getLong(cursor.getColumnIndex("id"));
            }
        }finally {
            cursor.close();
        }

        return id;
    }

    /**
     * Builds one Ticket per synced row. fecha_realizo holds only the date prefix, and id_ticket,
     * fecha_inicial and fecha_final stay unset because SELECT_COMPLETADOS does not select them. It
     * returns an empty list when nothing has been synced.
     */
    public List<Ticket> selectTickets(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Ticket ticket = null;
        List<Ticket> ticketList = new ArrayList<Ticket>();

        Cursor cursor = db.rawQuery(SELECT_COMPLETADOS, null);
        try {
            while (cursor.moveToNext()) {
                ticket = new Ticket();
                ticket.setId(cursor.getLong(cursor.getColumnIndex("id")));
                ticket.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
                ticket.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
                ticket.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                ticket.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
                ticket.setBloque_id(cursor.getLong(cursor.getColumnIndex("bloque_id")));
                ticket.setFecha_realizo(cursor.getString(cursor.getColumnIndex("fecha_realizo")));
                ticket.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
                ticket.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                ticket.setUsuario_id(cursor.getString(cursor.getColumnIndex("usuario_id")));
                ticket.setAltitud(cursor.getString(cursor.getColumnIndex("altitud")));
                ticket.setFecha_sinc(cursor.getString(cursor.getColumnIndex("fecha_sinc")));
                ticket.setId_estatus(cursor.getInt(cursor.getColumnIndex("id_estatus")));
                ticket.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                ticket.setRequest(cursor.getString(cursor.getColumnIndex("request")));
                ticketList.add(ticket);
            }
        }finally {
            cursor.close();
        }

        return ticketList;
    }

    /**
     * Reads every Ticket row but copies only part of the columns. latitud, longitud, altitud,
     * request and the two fecha_ timestamps are not set on the returned objects.
     */
    public List<Ticket> selectMainData(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        Ticket ticket = null;
        List<Ticket> ticketList = new ArrayList<Ticket>();

        Cursor cursor = db.rawQuery(SELECT_ALL, null);
        try {
            while (cursor.moveToNext()) {
                ticket = new Ticket();
                ticket.setId(cursor.getLong(cursor.getColumnIndex("id")));
                ticket.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
                ticket.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
                ticket.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                ticket.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
                ticket.setBloque_id(cursor.getLong(cursor.getColumnIndex("bloque_id")));
                ticket.setFecha_realizo(cursor.getString(cursor.getColumnIndex("fecha_realizo")));
                ticket.setUsuario_id(cursor.getString(cursor.getColumnIndex("usuario_id")));
                ticket.setFecha_sinc(cursor.getString(cursor.getColumnIndex("fecha_sinc")));
                ticket.setId_estatus(cursor.getInt(cursor.getColumnIndex("id_estatus")));
                ticket.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                ticket.setId_ticket(cursor.getLong(cursor.getColumnIndex("id_ticket")));
                ticketList.add(ticket);
            }
        }finally {
            cursor.close();
        }

        return ticketList;
    }

    /**
     * Returns every ticket at id_estatus 1, synced or not, with id_ticket included. It returns an
     * empty list when none exist.
     */
    public List<Ticket> selectTicketsSinProcesar(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Ticket ticket = null;
        List<Ticket> ticketList = new ArrayList<Ticket>();

        Cursor cursor = db.rawQuery(SELECT_TICKET_SIN_PROCESAR, null);
        try {
            while (cursor.moveToNext()) {
                ticket = new Ticket();
                ticket.setId(cursor.getLong(cursor.getColumnIndex("id")));
                ticket.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
                ticket.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
                ticket.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                ticket.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
                ticket.setBloque_id(cursor.getLong(cursor.getColumnIndex("bloque_id")));
                ticket.setFecha_realizo(cursor.getString(cursor.getColumnIndex("fecha_realizo")));
                ticket.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
                ticket.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                ticket.setUsuario_id(cursor.getString(cursor.getColumnIndex("usuario_id")));
                ticket.setAltitud(cursor.getString(cursor.getColumnIndex("altitud")));
                ticket.setFecha_sinc(cursor.getString(cursor.getColumnIndex("fecha_sinc")));
                ticket.setId_estatus(cursor.getInt(cursor.getColumnIndex("id_estatus")));
                ticket.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                ticket.setRequest(cursor.getString(cursor.getColumnIndex("request")));
                ticket.setId_ticket(cursor.getLong(cursor.getColumnIndex("id_ticket")));
                ticketList.add(ticket);
            }
        }finally {
            cursor.close();
        }

        return ticketList;
    }

    /**
     * Returns the closed tickets of puntos linked to the block. A ticket can appear more than once
     * if its punto is linked to the block several times.
     */
    public List<Ticket> selectTicketsSinProcesarPorBloque(long id_bloque){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Ticket ticket = null;
        List<Ticket> ticketList = new ArrayList<Ticket>();

        Cursor cursor = db.rawQuery(SELECT_TICKET_SIN_PROCESAR_BLOQUE, new String[]{String.valueOf(id_bloque)});
        try {
            while (cursor.moveToNext()) {
                ticket = new Ticket();
                ticket.setId(cursor.getLong(cursor.getColumnIndex("id")));
                ticket.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
                ticket.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
                ticket.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                ticket.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
                ticket.setBloque_id(cursor.getLong(cursor.getColumnIndex("bloque_id")));
                ticket.setFecha_realizo(cursor.getString(cursor.getColumnIndex("fecha_realizo")));
                ticket.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
                ticket.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                ticket.setUsuario_id(cursor.getString(cursor.getColumnIndex("usuario_id")));
                ticket.setAltitud(cursor.getString(cursor.getColumnIndex("altitud")));
                ticket.setFecha_sinc(cursor.getString(cursor.getColumnIndex("fecha_sinc")));
                ticket.setId_estatus(cursor.getInt(cursor.getColumnIndex("id_estatus")));
                ticket.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                ticket.setRequest(cursor.getString(cursor.getColumnIndex("request")));
                ticket.setId_ticket(cursor.getLong(cursor.getColumnIndex("id_ticket")));
                ticketList.add(ticket);
            }
        }finally {
            cursor.close();
        }

        return ticketList;
    }

    /**
     * The count query yields one row, so the loop reads it once. total stays 0 only if no row is
     * returned.
     */
    public int selectTicketFecha(String fecha){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        int total = 0;

        Cursor cursor = db.rawQuery(SELECT_TICKET_FECHA, new String[]{fecha});
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * The tipo argument is matched against Accion.default_value_1. Because the count is over
     * detail rows, one ticket with two matching actions counts twice.
     */
    public int selectTicketFechaTipo(String fecha, String tipo){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        int total = 0;

        Cursor cursor = db.rawQuery(SELECT_TICKET_FECHA_TIPO, new String[]{fecha,tipo});
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * Returns the number of distinct puntos that have at least one ticket and a Punto row, minus
     * the excluded punto.
     */
    public int selectTicketCount(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;

        Cursor cursor = db.rawQuery(COUNT_TICKETS, null);
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * Returns the global done count from SELECT_COUNT_REALIZADOS. Compare it with
     * selectCountActividadesEnviadas to see how many are still unsent.
     */
    public int selectCountActividadesRealizadas(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        int total = 0;
        Cursor cursor = db.rawQuery(SELECT_COUNT_REALIZADOS, null);

        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * The block id is bound as text to b.bloque_actividad_id. Since the join is not distinct, the
     * total can exceed the number of tickets.
     */
    public int selectCountActRealizadasPorBloque(long id_Bloque){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        int total = 0;
        Cursor cursor = db.rawQuery(SELECT_COUNT_REALIZADOS_BLOQUE, new String[]{String.valueOf(id_Bloque)});

        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * The first argument binds the block and the second binds t.actividad_id, in that order.
     * Swapping them silently counts the wrong set.
     */
    public int selectCountActRealizadasPorBloque2(long id_Bloque, long idActividad){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        int total = 0;
        Cursor cursor = db.rawQuery(SELECT_COUNT_REALIZADOS_BLOQUE_2, new String[]{String.valueOf(id_Bloque),String.valueOf(idActividad)});

        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * The second argument is compared with TicketDetalle.accion_id, not with an activity column.
     * It returns the number of detail rows of that ticket for that action.
     */
    public int selectCountAccionRealizada(long id_ticket, long id_actividad){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;

        Cursor cursor = db.rawQuery(SELECT_COUNT_ACCIONES_REALIZADAS, new String[]{String.valueOf(id_ticket), String.valueOf(id_actividad)});
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * Reads respuesta as an int. If several detail rows match, the last row's value replaces the
     * earlier ones, and 0 is returned when there are none.
     */
    public int selectIntentos(long id_ticket, long id_actividad){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;

        Cursor cursor = db.rawQuery(SELECT_INTENTOS, new String[]{String.valueOf(id_ticket), String.valueOf(id_actividad)});
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("respuesta"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * The relecturas flag only picks which 'Tipo Trabajo' value filters the count. Bind order is
     * tipo to descripcion, valor to valor and idBloque to bloque_actividad_id.
     */
    public int selectRealizadosPorDetalle(String tipo, String valor, long idBloque, boolean relecturas){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;

        Cursor cursor = db.rawQuery( (relecturas)?SELECT_REALIZADOS_POR_DETALLE_RELECTURAS:SELECT_REALIZADOS_POR_DETALLE_LECTURAS, new String[]{tipo, valor, String.valueOf(idBloque)});

        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * Same selection by relecturas, with idActividad bound fourth to t.actividad_id. Each punto
     * counts at most once.
     */
    public int selectRealizadosPorDetalle2(String tipo, String valor, long idBloque, long idActividad, boolean relecturas){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;

        Cursor cursor = db.rawQuery( (relecturas)?SELECT_REALIZADOS_POR_DETALLE_2_RELECTURAS:SELECT_REALIZADOS_POR_DETALLE_2_LECTURAS, new String[]{tipo, valor, String.valueOf(idBloque), String.valueOf(idActividad)});

        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * An IllegalStateException is printed and 0 is returned, since total is set only after a
     * successful read.
     */
    public int selectPendientesPorDetalle(String tipo, String valor, long idBloque, boolean relecturas){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;

        Cursor cursor = db.rawQuery( (relecturas)?SELECT_PENDIENTES_POR_DETALLE_RELECTURAS:SELECT_PENDIENTES_POR_DETALLE_LECTURAS, new String[]{tipo, valor, String.valueOf(idBloque)});
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        } catch (IllegalStateException e){
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return total;
    }

    /**
     * Returns the full size of the detail group within the block for the chosen 'Tipo Trabajo'
     * value. Done plus pending from the matching methods can be compared with it.
     */
    public int selectTotalesPorDetalle(String tipo, String valor, long idBloque, boolean relecturas){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;

        Cursor cursor = db.rawQuery((relecturas)?SELECT_TOTALES_POR_DETALLE_RELECTURAS:SELECT_TOTALES_POR_DETALLE_LECTURAS, new String[]{tipo, valor, String.valueOf(idBloque)});
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * Runs the same query as selectIntentos but reads respuesta as text. It returns the last
     * matching row's value, or "" when no detail row exists.
     */
    public String selectObservacion(long id_ticket, long id_actividad){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        String observacion = "";

        Cursor cursor = db.rawQuery(SELECT_INTENTOS, new String[]{String.valueOf(id_ticket), String.valueOf(id_actividad)});
        try {
            while (cursor.moveToNext()) {
                observacion = cursor.getString(cursor.getColumnIndex("respuesta"));
            }
        }finally {
            cursor.close();
        }

        return observacion;
    }

    /**
     * Collects every respuesta in cursor order instead of keeping only the last one. It returns an
     * empty list when nothing matches.
     */
    public List<String> selectObservacionList(long id_ticket, long id_actividad){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        List<String> observacion = new ArrayList<String>();

        Cursor cursor = db.rawQuery(SELECT_INTENTOS, new String[]{String.valueOf(id_ticket), String.valueOf(id_actividad)});
        try {
            while (cursor.moveToNext()) {
                observacion.add(cursor.getString(cursor.getColumnIndex("respuesta")));
            }
        }finally {
            cursor.close();
        }

        return observacion;
    }

    /**
     * Returns the sent count from SELECT_COUNT_ENVIADOS, which uses the same activity exclusion as
     * selectCountActividadesRealizadas.
     */
    public int selectCountActividadesEnviadas(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        int total = 0;
        Cursor cursor = db.rawQuery(SELECT_COUNT_ENVIADOS, null);

        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * The punto id arrives as a String and is bound as given. An IllegalStateException is printed,
     * and the method then returns 0 or the value already read.
     */
    public int selectCountActividadesRealizadasPunto(String idPunto){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        int total = 0;
        Cursor cursor = db.rawQuery(SELECT_COUNT_REALIZADOS_PUNTO, new String[]{idPunto});

        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }  finally {
            cursor.close();
        }

        return total;
    }

    /**
     * Because the query counts distinct accion_id with accion_id fixed, the result is 1 when the
     * punto has any detail row for idAccion and 0 otherwise.
     */
    public int selectTicketPuntoAccion(long id_punto, long idAccion){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        int total = 0;
        Cursor cursor = db.rawQuery(COUNT_TICKETS_PUNTO_ACCION_ID, new String[]{String.valueOf(id_punto), String.valueOf(idAccion)});

        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * Returns the default_value_1 of the punto's detail row with the highest rowid. A punto with
     * no details gives a row of NULLs, and the null check below turns that into "".
     */
    public String selectUltimoTicketPuntoTipo(long id_punto){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        String tipo = "";
        Cursor cursor = db.rawQuery(MAX_TICKETS_PUNTO_TIPO, new String[]{String.valueOf(id_punto)});

        try {
            while (cursor.moveToNext()) {
                tipo = cursor.getString(cursor.getColumnIndex("default_value_1"));
            }
        }finally {
            cursor.close();
        }
        if(tipo == null){
            tipo = "";
        }

        return tipo;
    }

    /**
     * Reads the single aggregate row of COUNT_TICKETS_CHECK_NE and returns its total.
     */
    public int selectTicketCheckOutNE(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total = 0;

        Cursor cursor = db.rawQuery(COUNT_TICKETS_CHECK_NE, null);
        try {
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("total"));
            }
        }finally {
            cursor.close();
        }

        return total;
    }

    /**
     * Returns closed, unsent tickets with fecha_inicial and fecha_final read as longs, the form
     * that updateEstatusTicket stores fecha_final in. An IllegalStateException is reported to
     * Crashlytics, and the tickets built before it are still returned.
     */
    public List<Ticket> selectTicketsPendientes(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Ticket ticket = null;
        List<Ticket> ticketList = new ArrayList<Ticket>();

        Cursor cursor = db.rawQuery(SELECT_TODOS_PENDINTES, null);
        try {
            while (cursor.moveToNext()) {
                ticket = new Ticket();
                ticket.setId(cursor.getLong(cursor.getColumnIndex("id")));
                ticket.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
                ticket.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
                ticket.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                ticket.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
                ticket.setBloque_id(cursor.getLong(cursor.getColumnIndex("bloque_id")));
                ticket.setFecha_realizo(cursor.getString(cursor.getColumnIndex("fecha_realizo")));
                ticket.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
                ticket.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                ticket.setUsuario_id(cursor.getString(cursor.getColumnIndex("usuario_id")));
                ticket.setAltitud(cursor.getString(cursor.getColumnIndex("altitud")));
                ticket.setFecha_sinc(cursor.getString(cursor.getColumnIndex("fecha_sinc")));
                ticket.setId_estatus(cursor.getInt(cursor.getColumnIndex("id_estatus")));
                ticket.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                ticket.setFechaInicial(cursor.getLong(cursor.getColumnIndex("fecha_inicial")));
                ticket.setFechaFinal(cursor.getLong(cursor.getColumnIndex("fecha_final")));
                ticket.setRequest(cursor.getString(cursor.getColumnIndex("request")));
                ticketList.add(ticket);
            }
        } catch (IllegalStateException e){
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        return ticketList;
    }

    /**
     * Changes only the sincronizado column of the row with this id, inside its own transaction.
     * Errors are logged but not reported to Crashlytics.
     */
    public void updateSincronizado(long id, int estatus){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("sincronizado", estatus);

            db.update("Ticket", values,"id = ?",new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar puntos ...." + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes only id_ticket for the row with this id, with no transaction. A failure is logged,
     * and the row is then left unchanged.
     */
    public void updateIdTicket(long id, long id_ticket){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {

            ContentValues values = new ContentValues();
            values.put("id_ticket", id_ticket);

            db.update("Ticket", values,"id = ?",new String[]{String.valueOf(id)});
        } catch (Exception e) {
            Log.i(TAG, "Error al modificar el ticket ...." + e.getMessage());
        } finally {
            db.isOpen();
        }
    }

    /**
     * Returns synced tickets with id_estatus above 0 whose bloque_id is not in the given list. The
     * list is built by hand, because the NOT IN values are written into the SQL text rather than
     * bound.
     */
    public List<Ticket> selectTickesSinBloque(List<Long> bloquesID){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Ticket ticket = null;
        List<Ticket> ticketList = new ArrayList<Ticket>();

        String ids = "";
        int pos = 0;
        // Each id is wrapped in single quotes. For example, [3, 8] becomes '3','8' and then
        // ('3','8') after the wrap below. An empty list gives (), which SQLite accepts, and NOT IN
        // () matches every row.
        for (Long id: bloquesID) {
            ids += "'"+id+"'";
            pos++;

            // The comma is skipped when pos equals the list size, so no trailing comma follows the
            // last id.
            if(pos != bloquesID.size()) {
                ids += ",";
            }
        }

        ids = "("+ids+")";

        Cursor cursor = db.rawQuery(SELECT_SIN_BLOQUE_EXISTENTES + ids, null);
        try {
            while (cursor.moveToNext()) {
                ticket = new Ticket();
                ticket.setId(cursor.getLong(cursor.getColumnIndex("id")));
                ticket.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
                ticket.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
                ticket.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                ticket.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
                ticket.setBloque_id(cursor.getLong(cursor.getColumnIndex("bloque_id")));
                ticket.setFecha_realizo(cursor.getString(cursor.getColumnIndex("fecha_realizo")));
                ticket.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
                ticket.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                ticket.setUsuario_id(cursor.getString(cursor.getColumnIndex("usuario_id")));
                ticket.setAltitud(cursor.getString(cursor.getColumnIndex("altitud")));
                ticket.setFecha_sinc(cursor.getString(cursor.getColumnIndex("fecha_sinc")));
                ticket.setId_estatus(cursor.getInt(cursor.getColumnIndex("id_estatus")));
                ticket.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                ticket.setRequest(cursor.getString(cursor.getColumnIndex("request")));
                ticketList.add(ticket);
            }
        }finally {
            cursor.close();
        }

        return ticketList;
    }

    /**
     * Sets id_estatus to 1 and stamps fecha_final with the current time in milliseconds. This
     * moves the ticket out of SELECT_TICKET_ID2 and into SELECT_TICKET_SIN_PROCESAR, and also into
     * SELECT_TODOS_PENDINTES while sincronizado is still 0.
     */
    public void updateEstatusTicket(long id_ticket){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("id_estatus", 1);
            values.put("fecha_final", System.currentTimeMillis());

            db.update("Ticket", values,"id = ?",new String[]{String.valueOf(id_ticket)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar puntos ...." + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the first open, unsent ticket for the punto and actividad, together with its detail
     * rows, in one transaction. Closed or synced tickets for the pair are not touched, and nothing
     * happens if none is open.
     */
    public void borrarTicketPendiente(long id_punto, long id_actividad){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {
            db.beginTransaction();

            Cursor cursor = db.rawQuery(SELECT_TICKET_ID2, new String[]{String.valueOf(id_punto),String.valueOf(id_actividad)});
            if (cursor.moveToNext()) {
                String where = "id = ?";
                // The id is taken from the matched row and bound to both deletes: as Ticket.id
                // first, then as TicketDetalle.ticket_id.
                String[] args = new String[]{String.valueOf(cursor.getLong(cursor.getColumnIndex("id")))};
                int r = db.delete("Ticket", where, args);
                where = "ticket_id = ?";
                r = db.delete("TicketDetalle", where, args);
            }
            cursor.close();

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al eliminar tickets por punto ...." + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the highest id among the punto's tickets for one activity, or 0 when the single MAX
     * row is not read.
     */
    public long selectMaxTicket2(long id_punto, long id_actividad){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        long id = 0;

        Cursor cursor = db.rawQuery(SELECT_MAX_TICKET_PUNTO2, new String[]{String.valueOf(id_punto), String.valueOf(id_actividad)});
        try {
            while (cursor.moveToNext()) {
                id = cursor.getLong(cursor.getColumnIndex("id"));
            }
        }finally {
            cursor.close();
        }

        return id;
    }

    /**
     * Returns the highest ticket id for the punto among activities whose descripcion equals the
     * text exactly, in any status. It stays 0 unless the MAX row is read.
     */
    public long lastTicketByActividadName(long id_punto, String actividad){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        long id = 0;

        Cursor cursor = db.rawQuery(SELECT_MAX_TICKET_ACTIVIDAD, new String[]{String.valueOf(id_punto), actividad});
        try {
            while (cursor.moveToNext()) {
                id = cursor.getLong(cursor.getColumnIndex("id"));
            }
        }finally {
            cursor.close();
        }

        return id;
    }

    /**
     * Like lastTicketByActividadName but counts only tickets at id_estatus 1, so an open ticket
     * with a higher id is ignored.
     */
    public long lastTicketCerradoByActividadName(long id_punto, String actividad){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        long id = 0;

        Cursor cursor = db.rawQuery(SELECT_MAX_TICKET_ACTIVIDAD_CERRADO, new String[]{String.valueOf(id_punto), actividad});
        try {
            while (cursor.moveToNext()) {
                id = cursor.getLong(cursor.getColumnIndex("id"));
            }
        }finally {
            cursor.close();
        }

        return id;
    }

    /**
     * Repository entry point with the same upsert as insertTicket. It returns the new row id on
     * insert, and 0 when an existing pair row was updated or the write failed.
     */
    @Override
    public long insert(Ticket ticket) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        long resultado = 0;
        try{
            db.beginTransaction();

            // Si ya existe se actualiza, si no se inserta
            Cursor cursor = db.rawQuery(SELECT_TICKET_ID, new String[]{String.valueOf(ticket.getPunto_id()),String.valueOf(ticket.getActividad_id())});
            if (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("cia_id", ticket.getCia_id());
                values.put("punto_id", ticket.getPunto_id());
                values.put("codigo", ticket.getCodigo());
                values.put("actividad_id", ticket.getActividad_id());
                values.put("bloque_id", ticket.getBloque_id());
                values.put("fecha_realizo", ticket.getFecha_realizo());
                values.put("latitud", ticket.getLatitud());
                values.put("longitud", ticket.getLongitud());
                values.put("usuario_id", ticket.getUsuario_id());
                values.put("altitud", ticket.getAltitud());
                values.put("fecha_sinc", ticket.getFecha_sinc());
                values.put("id_estatus", ticket.getId_estatus());
                values.put("sincronizado", ticket.getSincronizado());
                values.put("request", ticket.getRequest());
                values.put("id_ticket", 0);
                values.put("fecha_inicial", ticket.getFechaInicial());
                values.put("fecha_final", ticket.getFechaFinal());

                db.update("Ticket", values, "id = ?", new String[]{cursor.getString(cursor.getColumnIndex("id"))});
            } else {
                ContentValues values = new ContentValues();
                values.put("cia_id", ticket.getCia_id());
                values.put("punto_id", ticket.getPunto_id());
                values.put("codigo", ticket.getCodigo());
                values.put("actividad_id", ticket.getActividad_id());
                values.put("bloque_id", ticket.getBloque_id());
                values.put("fecha_realizo", ticket.getFecha_realizo());
                values.put("latitud", ticket.getLatitud());
                values.put("longitud", ticket.getLongitud());
                values.put("usuario_id", ticket.getUsuario_id());
                values.put("altitud", ticket.getAltitud());
                values.put("fecha_sinc", ticket.getFecha_sinc());
                values.put("id_estatus", ticket.getId_estatus());
                values.put("sincronizado", ticket.getSincronizado());
                values.put("request", ticket.getRequest());
                values.put("id_ticket", 0);
                values.put("fecha_inicial", ticket.getFechaInicial());
                values.put("fecha_final", ticket.getFechaFinal());
                resultado = db.insertOrThrow("Ticket", null, values);
            }
            cursor.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar puntos ...." + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            try {
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return resultado;
    }

    /**
     * Repository counterpart of updateTicket: it updates by ticket.getId() and leaves id_ticket as
     * stored. Only the log text differs.
     */
    @Override
    public void update(Ticket ticket) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("cia_id", ticket.getCia_id());
            values.put("punto_id", ticket.getPunto_id());
            values.put("codigo", ticket.getCodigo());
            values.put("actividad_id", ticket.getActividad_id());
            values.put("bloque_id", ticket.getBloque_id());
            values.put("fecha_realizo", ticket.getFecha_realizo());
            values.put("latitud", ticket.getLatitud());
            values.put("longitud", ticket.getLongitud());
            values.put("usuario_id", ticket.getUsuario_id());
            values.put("altitud", ticket.getAltitud());
            values.put("fecha_sinc", ticket.getFecha_sinc());
            values.put("id_estatus", ticket.getId_estatus());
            values.put("sincronizado", ticket.getSincronizado());
            values.put("fecha_inicial", ticket.getFechaInicial());
            values.put("fecha_final", ticket.getFechaFinal());
            values.put("request", ticket.getRequest());
            db.update("Ticket", values, "id = ?", new String[]{String.valueOf(ticket.getId())});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar captura ...." + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            try {
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            }catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Repository lookup by id. It maps the same columns as selectTicketId plus fecha_inicial and
     * fecha_final, and returns null when no row matches.
     */
    @Override
    public Ticket getById(long idTicket) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Ticket ticket = null;
        Cursor cursor = db.rawQuery(SELECT_TICKET, new String[]{String.valueOf(idTicket)});
        try {
            while (cursor.moveToNext()) {
                ticket = new Ticket();
                ticket.setId(cursor.getLong(cursor.getColumnIndex("id")));
                ticket.setCia_id(cursor.getLong(cursor.getColumnIndex("cia_id")));
                ticket.setPunto_id(cursor.getLong(cursor.getColumnIndex("punto_id")));
                ticket.setCodigo(cursor.getString(cursor.getColumnIndex("codigo")));
                ticket.setActividad_id(cursor.getLong(cursor.getColumnIndex("actividad_id")));
                ticket.setBloque_id(cursor.getLong(cursor.getColumnIndex("bloque_id")));
                ticket.setFecha_realizo(cursor.getString(cursor.getColumnIndex("fecha_realizo")));
                ticket.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
                ticket.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
                ticket.setUsuario_id(cursor.getString(cursor.getColumnIndex("usuario_id")));
                ticket.setAltitud(cursor.getString(cursor.getColumnIndex("altitud")));
                ticket.setFecha_sinc(cursor.getString(cursor.getColumnIndex("fecha_sinc")));
                ticket.setId_estatus(cursor.getInt(cursor.getColumnIndex("id_estatus")));
                ticket.setSincronizado(cursor.getInt(cursor.getColumnIndex("sincronizado")));
                ticket.setRequest(cursor.getString(cursor.getColumnIndex("request")));
                ticket.setId_ticket(cursor.getLong(cursor.getColumnIndex("id_ticket")));
                ticket.setFechaInicial(cursor.getLong(cursor.getColumnIndex("fecha_inicial")));
                ticket.setFechaFinal(cursor.getLong(cursor.getColumnIndex("fecha_final")));
            }
        }finally {
            cursor.close();
        }
        return ticket;
    }
}
