/*
 * Reads and writes the Punto table in the app's SQLite database through the shared connection that
 * OpemDB provides. Callers obtain the object with obtenerInstancia, which sets up OpemDB first;
 * each data method then calls OpemDB.getSqlDatabase() afresh, so that setup must come before any
 * query. Reads run a fixed SQL string, walk the cursor and copy each column by name into a new
 * Punto. Several queries narrow points by activity block, by a PuntoDetalle description/value
 * pair, by a fixed 'Tipo Trabajo' value and by whether a Ticket exists. The detail-loading readers
 * also call PuntoDetalleDAO and TicketDAO for every row. The three ContentValues writers wrap
 * their work in a transaction and log, rather than rethrow, any exception.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Punto;
import mx.com.quarano.enterprise.gwater.model.PuntoDetalle;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

/**
 * Holds no per-instance state. All SQL lives in static strings and the database handle is fetched
 * from OpemDB on every call, so one shared instance can serve every caller.
 */
public class PuntoDAO {

    private static final String TAG = "PuntoDAO";
    /**
     * Created eagerly when the class loads, so obtenerInstancia never builds a new object and
     * always returns this one.
     */
    private static PuntoDAO instancia = new PuntoDAO();
    /**
     * The column list and the 21 placeholders follow the same order. A column added here needs a
     * placeholder added in the same position.
     */
    private static String INSERT_PUNTO = "INSERT INTO Punto (id,cia_id,codigo,descripcion,latitud,longitud,altitud," +
            "creacion,habilitado,pais,estado,ciudad,colonia,calle,exterior,interior,codigo_postal,nombre_contacto,estatus," +
            "usuario,es_nuevo) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * A row qualifies when usuario equals any of the four bound values. selectPuntos binds them in
     * the order punto, usuario, teléfono, correo.
     */
    private static String SELECT_PUNTOS = "SELECT * FROM Punto WHERE usuario IN (?,?,?,?) order by codigo ";
    private static String SELECT_PUNTOS_ALL = "SELECT * FROM Punto order by codigo ";
    /**
     * The string ends right after IN because selectPuntosPorCodigo appends a parenthesized list of
     * quoted codes and its own order by clause. A list of varying length cannot be bound as a
     * single placeholder.
     */
    private static String SELECT_PUNTOS_CODIGO = "SELECT * FROM Punto WHERE usuario IN (?,?,?,?) AND codigo IN ";
    /**
     * Counterpart used by selectPuntosAdicionales. It has the same four usuario placeholders but
     * keeps the rows whose codigo is absent from the appended list.
     */
    private static String SELECT_PUNTOS_CODIGO_NOT = "SELECT * FROM Punto WHERE usuario IN (?,?,?,?) AND codigo NOT IN ";
    /**
     * Used by both selectPuntoConDetalle and selectPuntoPorId, which both keep the last row the
     * cursor yields.
     */
    private static String SELECT_PUNTO = "SELECT * FROM Punto WHERE id = ? order by codigo ";
    /**
     * Used by selectPuntoPorCodigo. If several rows share a codigo, that method keeps the last one
     * read.
     */
    private static String SELECT_PUNTO_CODIGO = "SELECT * FROM Punto WHERE codigo = ? order by codigo ";
    /**
     * Deletes every row except those flagged es_nuevo = 1.
     */
    private static String DELETE_ALL = "DELETE FROM Punto WHERE es_nuevo <> 1";
    /**
     * Removes one flagged-new row by id. A row whose es_nuevo is not 1 is left alone even when the
     * id matches.
     */
    private static String DELETE_NUEVOS = "DELETE FROM Punto WHERE es_nuevo = 1 AND id = ?";
    /**
     * Selects every row flagged es_nuevo = 1.
     */
    private static String SELECT_PUNTO_NUEVO = "SELECT * FROM Punto WHERE es_nuevo = 1";
    /**
     * Twenty SET placeholders come first and the id for the WHERE clause comes last, so a bind
     * array for this string must end with the id.
     */
    private static String UPDATE_PUNTO = "UPDATE Punto set cia_id = ?, codigo = ?, descripcion = ?, latitud = ?, longitud = ?, altitud = ?, " +
            "creacion = ?, habilitado = ?, pais = ?, estado = ?, ciudad = ?, colonia = ?, calle = ?, exterior = ?, interior = ?, " +
            "codigo_postal = ?, nombre_contacto = ?, estatus = ?, usuario = ?, es_nuevo = ? where id = ?";
    /**
     * Filter 0 of the five-argument selectPuntosConDetalle: points linked to the block whose
     * PuntoDetalle has the given descripcion/valor pair. SELECT * over this join returns the
     * columns of both tables. Bind order is descripcion, valor, block id.
     */
    private static String SELECT_PUNTOS_FILTRO = "SELECT * FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND b.bloque_actividad_id = ?";
    /**
     * Filter 1: the same pair and block, narrowed to points that appear in Ticket at least once.
     */
    private static String SELECT_PUNTOS_REALIZADOS_FILTRO = "SELECT * FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id FROM Ticket WHERE punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) AND b.bloque_actividad_id = ?";
    /**
     * Filter 2: the same pair and block, narrowed to points that have no Ticket row at all.
     */
    private static String SELECT_PUNTOS_PENDIENTES_FILTRO = "SELECT * FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND P.id NOT IN (SELECT punto_id FROM Ticket) AND b.bloque_actividad_id = ?";



    /**
     * Same condition as SELECT_PUNTOS_FILTRO, but it projects only P.*, so name lookups on the
     * cursor see only Punto columns.
     */
    private static String SELECT_PUNTOS_FILTRO_LIMIT =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id IN " +
                    "(SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND b.bloque_actividad_id = ? ";

    /**
     * Filter 0 of the paginated overload when isRelecturas is false. It also requires a 'Tipo
     * Trabajo' detail with the fixed value written in the string.
     */
    private static String SELECT_PUNTOS_FILTRO_LIMIT_LECTURAS =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id IN " +
            "(SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND b.bloque_actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')";

    /**
     * Filter 0 when isRelecturas is true. It differs from the _LECTURAS form only in the fixed
     * 'Tipo Trabajo' value.
     */
    private static String SELECT_PUNTOS_FILTRO_LIMIT_RELECTURAS =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id IN " +
            "(SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND b.bloque_actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')";

    /**
     * P.* form of the ticketed-point filter, without the work-type restriction.
     */
    private static String SELECT_PUNTOS_REALIZADOS_FILTRO_LIMIT =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id " +
                    "FROM Ticket WHERE punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) " +
                    "AND b.bloque_actividad_id = ? ";


    /**
     * P.* form of the no-ticket filter, without the work-type restriction.
     */
    private static String SELECT_PUNTOS_PENDIENTES_FILTRO_LIMIT =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id IN (SELECT punto_id " +
                    "FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND P.id NOT IN (SELECT punto_id FROM Ticket) " +
                    "AND b.bloque_actividad_id = ? ";

    /**
     * Filter 1 of the paginated overload when isRelecturas is false: ticketed points of the block
     * that match the pair and carry the _LECTURAS work-type value.
     */
    private static String SELECT_PUNTOS_REALIZADOS_FILTRO_LIMIT_LECTURAS =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id " +
                    "FROM Ticket WHERE punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) " +
                    "AND b.bloque_actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')";


    /**
     * Filter 2 when isRelecturas is false: points of the block that match the pair and have no
     * Ticket row, limited to the _LECTURAS work type.
     */
    private static String SELECT_PUNTOS_PENDIENTES_FILTRO_LIMIT_LECTURAS =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id IN (SELECT punto_id " +
                    "FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND P.id NOT IN (SELECT punto_id FROM Ticket) " +
                    "AND b.bloque_actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')";


    /**
     * Filter 1 when isRelecturas is true. Only the fixed work-type value differs from the
     * _LECTURAS form.
     */
    private static String SELECT_PUNTOS_REALIZADOS_FILTRO_LIMIT_RELECTURAS =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id " +
                    "FROM Ticket WHERE punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) " +
                    "AND b.bloque_actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')";

    /**
     * Filter 2 when isRelecturas is true. Only the fixed work-type value differs from the
     * _LECTURAS form.
     */
    private static String SELECT_PUNTOS_PENDIENTES_FILTRO_LIMIT_RELECTURAS =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id IN (SELECT punto_id " +
                    "FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) AND P.id NOT IN (SELECT punto_id FROM Ticket) " +
                    "AND b.bloque_actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')";

    /**
     * Requires a ticket with a TicketDetalle row that has the fixed accion_id written here and a
     * respuesta equal to one of the two listed texts. The detail pair and block narrow the result
     * as in the other filters.
     */
    private static String SELECT_PUNTOS_REALIZADOS_SIN_LECT_C_ANOMALIA_FILTRO_LIMIT =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id " +
                    "FROM Ticket, TicketDetalle  WHERE id = ticket_id and accion_id = 28929 and respuesta IN ('1 - No acceso', '21 - No trasmite, no acceso') " +
                    "AND punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) " +
                    "AND b.bloque_actividad_id = ? ";


    /**
     * Same shape, but the ticket detail must carry a different fixed accion_id with an empty
     * respuesta.
     */
    private static String SELECT_PUNTOS_REALIZADOS_SIN_LECT_C_ANOMALIA_FILTRO_LIMIT_2 =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id " +
                    "FROM Ticket, TicketDetalle  WHERE id = ticket_id and accion_id = 32625 and respuesta = '' " +
                    "AND punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) " +
                    "AND b.bloque_actividad_id = ? ";


    /**
     * Filter 3 of the paginated overload when isRelecturas is false: the empty-respuesta ticket
     * condition plus the _LECTURAS work type.
     */
    private static String SELECT_PUNTOS_REALIZADOS_SIN_LECT_C_ANOMALIA_FILTRO_LIMIT_2_LECTURAS =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id " +
                    "FROM Ticket, TicketDetalle  WHERE id = ticket_id and accion_id = 32625 and respuesta = '' " +
                    "AND punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) " +
                    "AND b.bloque_actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')";


    /**
     * Filter 3 when isRelecturas is true. Only the fixed work-type value differs.
     */
    private static String SELECT_PUNTOS_REALIZADOS_SIN_LECT_C_ANOMALIA_FILTRO_LIMIT_2_RELECTURAS =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id " +
                    "FROM Ticket, TicketDetalle  WHERE id = ticket_id and accion_id = 32625 and respuesta = '' " +
                    "AND punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) " +
                    "AND b.bloque_actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')";


    /**
     * Requires a ticket detail with the same accion_id as the two-text variant, but with the
     * single respuesta text listed here.
     */
    private static String SELECT_PUNTOS_REALIZADOS_SIN_LECT_S_ANOMALIA_FILTRO_LIMIT =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id " +
                    "FROM Ticket, TicketDetalle  WHERE id = ticket_id and accion_id = 28929 and respuesta IN ('Z - Lectura correcta') " +
                    "AND punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) " +
                    "AND b.bloque_actividad_id = ? ";

    /**
     * Filter 4 when isRelecturas is false: a ticket detail with yet another fixed accion_id,
     * respuesta '3' and id_estatus 0, plus the _LECTURAS work type.
     */
    private static String SELECT_PUNTOS_REALIZADOS_SIN_LECT_S_ANOMALIA_FILTRO_LIMIT_LECTURAS =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id " +
                    "FROM Ticket, TicketDetalle  WHERE id = ticket_id and accion_id = 32626 and respuesta IN ('3') AND id_estatus = 0 " +
                    "AND punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) " +
                    "AND b.bloque_actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10114')";


    /**
     * Filter 4 when isRelecturas is true. Only the fixed work-type value differs.
     */
    private static String SELECT_PUNTOS_REALIZADOS_SIN_LECT_S_ANOMALIA_FILTRO_LIMIT_RELECTURAS =
            "SELECT P.* FROM PUNTO P, BloqueActividadPunto b WHERE P.id = b.punto_id AND P.id  IN ( SELECT punto_id " +
                    "FROM Ticket, TicketDetalle  WHERE id = ticket_id and accion_id = 32626 and respuesta IN ('3') AND id_estatus = 0 " +
                    "AND punto_id IN (SELECT punto_id FROM PuntoDetalle WHERE descripcion = ? AND valor = ? ) ) " +
                    "AND b.bloque_actividad_id = ? AND b.punto_id IN (SELECt punto_id FROM  PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND pd.valor = '10293')";



    /**
     * Counts the rows whose descripcion differs from the quoted text and returns the count under
     * the alias total, which countPuntos reads. A row with a NULL descripcion is not counted
     * either, because NOT IN yields NULL for it.
     */
    private static String SELECT_COUNT = "SELECT count(*) as total FROM Punto where descripcion not in (\"Control de operación\")";


    /**
     * Finds the next point in the block by the numeric value of one detail: the smallest integer
     * strictly above the bound value. Example: with detail values 5, 8 and 12 and bound 8, the
     * query returns the point holding 12; with bound 12 it returns no row. Values are compared as
     * integers, so '9' sorts before '10', unlike text order.
     */
    private static String SELECT_CONS_NEXT =
            "SELECT p.* FROM Punto p, PuntoDetalle pd, BloqueActividadPunto b WHERE p.id = pd.punto_id AND p.id = b.punto_id " +
                    "AND b.bloque_actividad_id = ? " +
                    "AND pd.descripcion = ? AND CAST(pd.valor AS INTEGER) > ? ORDER BY CAST(pd.valor AS INTEGER) ASC LIMIT 1 ";


    /**
     * Mirror of SELECT_CONS_NEXT that takes the largest integer strictly below the bound. With
     * values 5, 8 and 12 and bound 8, it returns the point holding 5.
     */
    private static String SELECT_CONS_PREV = "SELECT p.* FROM Punto p, PuntoDetalle pd, BloqueActividadPunto b WHERE p.id = pd.punto_id AND p.id = b.punto_id " +
            "AND b.bloque_actividad_id = ? " +
            "AND pd.descripcion = ? AND CAST(pd.valor AS INTEGER) < ? ORDER BY CAST(pd.valor AS INTEGER) DESC LIMIT 1 ";

    /**
     * The inner subquery picks points in the block that carry the filter pair. The outer query
     * then reads a second detail named by the fourth argument, limits the result to the _LECTURAS
     * work type, and takes the smallest trimmed integer above the fifth argument. TRIM lets ' 12'
     * cast to 12. The five arguments are block, filter descripcion, filter valor, ordering
     * descripcion, bound.
     */
    private static String SELECT_FILTRO_CONS_NEXT =
            "SELECT p.* FROM Punto p, PuntoDetalle pd " +
                    "WHERE p.id = pd.punto_id " +
                    "AND p.id IN (SELECT p2.id FROM Punto p2, PuntoDetalle pd2, BloqueActividadPunto b WHERE p2.id = pd2.punto_id AND p2.id = b.punto_id AND b.bloque_actividad_id = ? AND pd2.descripcion = ? AND pd2.valor = ? ) " +
                    "AND pd.descripcion = ? AND p.id IN (SELECt punto_id FROM PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND valor = '10114') " +
                    "AND CAST(TRIM(pd.valor) AS INTEGER) > ? ORDER BY CAST(TRIM(pd.valor) AS INTEGER) ASC LIMIT 1 ";

    /**
     * Same as SELECT_FILTRO_CONS_NEXT but with the other work-type value. It is chosen when
     * isRelecturas is true.
     */
    private static String SELECT_FILTRO_CONS_NEXT_RELECURAS =
            "SELECT p.* FROM Punto p, PuntoDetalle pd " +
                    "WHERE p.id = pd.punto_id " +
                    "AND p.id IN (SELECT p2.id FROM Punto p2, PuntoDetalle pd2, BloqueActividadPunto b WHERE p2.id = pd2.punto_id AND p2.id = b.punto_id AND b.bloque_actividad_id = ? AND pd2.descripcion = ? AND pd2.valor = ? ) " +
                    "AND pd.descripcion = ? AND p.id IN (SELECt punto_id FROM PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND valor = '10293') " +
                    "AND CAST(TRIM(pd.valor) AS INTEGER) > ? ORDER BY CAST(TRIM(pd.valor) AS INTEGER) ASC LIMIT 1 ";


    /**
     * Backward counterpart of SELECT_FILTRO_CONS_NEXT: the largest trimmed integer below the
     * bound. It takes the same five arguments and uses the _LECTURAS work type.
     */
    private static String SELECT_FILTRO_CONS_PREV = "SELECT p.* FROM Punto p, PuntoDetalle pd " +
            "WHERE p.id = pd.punto_id " +
            "AND p.id IN (SELECT p2.id" +
            "                FROM Punto p2," +
            "                     PuntoDetalle pd2," +
            "                     BloqueActividadPunto b" +
            "               WHERE p2.id = pd2.punto_id" +
            "                 AND p2.id = b.punto_id" +
            "                 AND b.bloque_actividad_id = ?" +
            "                AND pd2.descripcion = ? AND pd2.valor = ? ) " +
            "AND pd.descripcion = ? AND p.id IN (SELECt punto_id FROM PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND valor = '10114') " +
            "AND CAST(TRIM(pd.valor) AS INTEGER) < ? ORDER BY CAST(TRIM(pd.valor)  AS INTEGER) DESC LIMIT 1 ";


    /**
     * Backward search with the work-type value used when isRelecturas is true.
     */
    private static String SELECT_FILTRO_CONS_PREV_RELECURAS = "SELECT p.* FROM Punto p, PuntoDetalle pd " +
            "WHERE p.id = pd.punto_id " +
            "AND p.id IN (SELECT p2.id" +
            "                FROM Punto p2," +
            "                     PuntoDetalle pd2," +
            "                     BloqueActividadPunto b" +
            "               WHERE p2.id = pd2.punto_id" +
            "                 AND p2.id = b.punto_id" +
            "                 AND b.bloque_actividad_id = ?" +
            "                AND pd2.descripcion = ? AND pd2.valor = ? ) " +
            "AND pd.descripcion = ? AND p.id IN (SELECt punto_id FROM PuntoDetalle pd WHERE pd.descripcion = 'Tipo Trabajo' AND valor = '10293') " +
            "AND CAST(TRIM(pd.valor) AS INTEGER) < ? ORDER BY CAST(TRIM(pd.valor)  AS INTEGER) DESC LIMIT 1 ";


    /**
     * Returns the valor of one named detail for every point in the block that carries the filter
     * pair. There is no DISTINCT and no ORDER BY, so equal values from different points repeat and
     * SQLite decides the order.
     */
    private static String SELECT_ALL_DETALLES_POR_NOMBRE = "SELECT pd.valor FROM Punto p, PuntoDetalle pd " +
            "WHERE p.id = pd.punto_id " +
            "AND p.id IN (SELECT p2.id FROM Punto p2, PuntoDetalle pd2, BloqueActividadPunto b " +
            "WHERE p2.id = pd2.punto_id AND p2.id = b.punto_id AND b.bloque_actividad_id = ? " +
            "AND pd2.descripcion = ? AND pd2.valor = ? ) " +
            "AND pd.descripcion = ? ";


    /**
     * Points linked to the block that have no Ticket row. The block id is the only binding.
     */
    private static String SELECT_PUNTOS_SIN_TICKETS = "SELECT p.* FROM Punto p, BloqueActividadPunto b WHERE " +
            "P.id = b.punto_id " +
            "AND b.bloque_actividad_id = ? " +
            "AND  P.id NOT IN (SELECT punto_id FROM Ticket) ";


    /**
     * Projects only the id column, so selectTodosId never reads anything else.
     */
    private static String SELECT_TODOS_ID = "SELECT id FROM Punto";

    /**
     * Deletes by id whatever the es_nuevo flag is.
     */
    private static String DELETE_PUNTO_ID = "DELETE FROM Punto WHERE id = ?";



    public PuntoDAO() {
    }


    /**
     * Initializes the OpemDB singleton on first use, detected by getOpemDB() returning null; later
     * calls only log a warning. The Context is needed only for that first initialization, and
     * every call returns the same eager instance.
     */
    public static PuntoDAO obtenerInstancia(Context c) {
        if (OpemDB.getOpemDB() == null) {
            Log.i(TAG, "Iniciando instancia DB");
            OpemDB.getInstancia(c);
        } else {
            Log.w(TAG, "Instancia ya iniciada");
        }
        return instancia;
    }

    /**
     * A null whereClause makes delete remove every row, new and synced alike, unlike the
     * es_nuevo-aware DELETE strings above.
     */
    public void borrarTodosPuntos(){
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        sql.delete("Punto", null, null);
    }

    /**
     * The count query yields exactly one row, so the loop assigns total once. The initial 0 is
     * returned only if the cursor comes back empty.
     */
    public int countPuntos(){
        int total = 0;
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        Cursor c = sql.rawQuery(SELECT_COUNT, null);
        try {
            while (c.moveToNext()) {
                total = c.getInt(c.getColumnIndex("total"));
            }
        } finally {
            // Closing in finally frees the cursor even if reading the column throws.
            c.close();
        }

        return total;
    }

    /**
     * Inserta una lista de puntos
     *
     * @param puntos
     */
    public void insertPuntos(List<Punto> puntos) {
        // One transaction covers the whole list, so all rows commit together at endTransaction. If
        // any call throws, setTransactionSuccessful is skipped, endTransaction rolls everything
        // back and the outer catch only logs. A null list fails at puntos.size(), before the
        // transaction starts, and is logged the same way. SQLiteDatabase.insert reports a row
        // rejected by a constraint by returning -1 instead of throwing, so that row is dropped
        // while the others still commit.
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        try {
            Log.i(TAG, "Puntos a insertar : "+puntos.size());
            sql.beginTransaction();
            try {
            // A single ContentValues is reused. Each loop pass puts all 21 keys again, so no value
            // carries over from the previous point.
            ContentValues cv = new ContentValues();
            for (Punto p : puntos) {
                cv.put("id", p.getId());
                cv.put("cia_id", p.getCia_id());
                cv.put("codigo", p.getCodigo());
                cv.put("descripcion", p.getDescripcion());
                cv.put("latitud", p.getLatitud());
                cv.put("longitud", p.getLongitud());
                cv.put("altitud", p.getAltitud());
                cv.put("creacion", p.getCreacion());
                cv.put("habilitado", p.getHabilitado());
                cv.put("pais", p.getPais());
                cv.put("estado", p.getEstado());
                cv.put("ciudad", p.getCiudad());
                cv.put("colonia", p.getColonia());
                cv.put("calle", p.getCalle());
                cv.put("exterior", p.getExterior());
                cv.put("interior", p.getInterior());
                cv.put("codigo_postal", p.getCodigo_postal());
                cv.put("nombre_contacto", p.getNombre_contacto());
                cv.put("estatus", p.getEstatus());
                cv.put("usuario", p.getUsuario());
                cv.put("es_nuevo", p.getEs_nuevo());
                sql.insert("Punto", null, cv);
            }
                // Marks the transaction for commit only after every point has been passed to
                // insert.
                sql.setTransactionSuccessful();
            } finally {
                // Ends the transaction in finally whatever happens. Without
                // setTransactionSuccessful having run, this rolls back.
                sql.endTransaction();
            }
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar puntos ...." + e.getMessage());
        }

    }

    /**
     * Selecciona todos los puntos
     *
     * @return lista de puntos
     */
    public List<Punto> selectPuntos() {
        // Reads every row ordered by codigo, with no user or block filter. Each column is looked
        // up by name; getColumnIndex returns -1 for a name the cursor lacks.
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        List<Punto> puntos = new ArrayList<Punto>();
        Cursor c = sql.rawQuery(SELECT_PUNTOS_ALL, null);
        try {
            // Each pass builds a fresh Punto, so list entries never share state.
            while (c.moveToNext()) {
                Punto p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));
                puntos.add(p);
            }
        } finally {
            c.close();
        }
        return puntos;
    }


    /**
     * Filter 0, 1 or 2 selects one of the SELECT * join queries, bound with descripcion, valor and
     * block id. For each point in the result, two further queries run: its details through
     * PuntoDetalleDAO and its count of realized activities through TicketDAO. A count above zero
     * sets realizado; otherwise the field keeps the value a new Punto starts with. A result of n
     * points therefore costs 1 + 2n queries.
     */
    public List<Punto> selectPuntosConDetalle(Context context, String tipo, String valor, int filtro, long idBloque) {
        Log.i("LECTUTAS:", "TIPO:" + tipo);
        Log.i("LECTUTAS:", "VALOR:" + valor);
        Log.i("LECTUTAS:", "FILTRO:" + filtro);

        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        List<Punto> puntos = new ArrayList<Punto>();
        // Both helper DAOs are fetched once, before the loop, and reused for every row.
        PuntoDetalleDAO pdd = PuntoDetalleDAO.obtenerInstancia(context);
        TicketDAO td = TicketDAO.obtenerInstancia(context);
        Cursor c = null;
        switch (filtro) {

            case 0:
                // Bind order matches the placeholders: detail descripcion, detail valor, then the
                // block id as text.
                c = sql.rawQuery(SELECT_PUNTOS_FILTRO, new String[]{tipo, valor, String.valueOf(idBloque)});
                break;
            case 1:
                c = sql.rawQuery(SELECT_PUNTOS_REALIZADOS_FILTRO, new String[]{tipo, valor, String.valueOf(idBloque)});
                break;
            case 2:
                c = sql.rawQuery(SELECT_PUNTOS_PENDIENTES_FILTRO, new String[]{tipo, valor, String.valueOf(idBloque)});
                break;
            default:
                break;
        }

        try {

            // Column values are copied first, so p.getId() is set before the detail and ticket
            // lookups that depend on it.
            while (c.moveToNext()) {
                Punto p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));
                List<PuntoDetalle> detalle = pdd.selectDetallePunto(p.getId());
                // realizado comes from TicketDAO, not from the filter, so a point returned by
                // filter 0 can still be marked as realized.
                if(td.selectCountActividadesRealizadasPunto(String.valueOf(p.getId())) > 0){
                    p.setRealizado(true);
                }
                p.setDetalle(detalle);
                puntos.add(p);
            }
        } finally {
            c.close();
        }
        return puntos;
    }


    /**
     * Follows the same flow as the five-argument version, but each filter selects P.* and
     * isRelecturas chooses between the two fixed 'Tipo Trabajo' variants. Filters 3 and 4 add
     * ticket-detail conditions: 3 requires an empty respuesta on one action, 4 requires respuesta
     * '3' with id_estatus 0 on another. Example: filtro 2 with isRelecturas true runs
     * SELECT_PUNTOS_PENDIENTES_FILTRO_LIMIT_RELECTURAS and returns the block's points that have no
     * ticket and match the pair.
     */
    public List<Punto> selectPuntosConDetalle(Context context, String tipo, String valor, int filtro, long idBloque, int limit, int offset, boolean isRelecturas) {
        Log.i("LECTUTAS:", "TIPO:" + tipo);
        Log.i("LECTUTAS:", "VALOR:" + valor);
        Log.i("LECTUTAS:", "FILTRO:" + filtro);

        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        List<Punto> puntos = new ArrayList<Punto>();
        PuntoDetalleDAO pdd = PuntoDetalleDAO.obtenerInstancia(context);
        TicketDAO td = TicketDAO.obtenerInstancia(context);
        Cursor c = null;
        switch (filtro) {

            case 0:
                // Every case binds the same three values, so every query string here must keep
                // descripcion, valor, block id as its placeholder order.
                c = sql.rawQuery((isRelecturas)?SELECT_PUNTOS_FILTRO_LIMIT_RELECTURAS:SELECT_PUNTOS_FILTRO_LIMIT_LECTURAS, new String[]{tipo, valor, String.valueOf(idBloque)});
                break;
            case 1:
                c = sql.rawQuery((isRelecturas)?SELECT_PUNTOS_REALIZADOS_FILTRO_LIMIT_RELECTURAS:SELECT_PUNTOS_REALIZADOS_FILTRO_LIMIT_LECTURAS, new String[]{tipo, valor, String.valueOf(idBloque)});
                break;
            case 2:
                c = sql.rawQuery((isRelecturas)?SELECT_PUNTOS_PENDIENTES_FILTRO_LIMIT_RELECTURAS:SELECT_PUNTOS_PENDIENTES_FILTRO_LIMIT_LECTURAS, new String[]{tipo, valor, String.valueOf(idBloque)});
                break;
            case 3:
                // Filter 3 uses the _2 variants, the empty-respuesta ticket condition.
                c = sql.rawQuery((isRelecturas)?SELECT_PUNTOS_REALIZADOS_SIN_LECT_C_ANOMALIA_FILTRO_LIMIT_2_RELECTURAS:SELECT_PUNTOS_REALIZADOS_SIN_LECT_C_ANOMALIA_FILTRO_LIMIT_2_LECTURAS, new String[]{tipo, valor, String.valueOf(idBloque)});
                break;
            case 4:
                // Filter 4 uses the S_ANOMALIA variants that check respuesta '3' and id_estatus 0.
                c = sql.rawQuery((isRelecturas)?SELECT_PUNTOS_REALIZADOS_SIN_LECT_S_ANOMALIA_FILTRO_LIMIT_RELECTURAS:SELECT_PUNTOS_REALIZADOS_SIN_LECT_S_ANOMALIA_FILTRO_LIMIT_LECTURAS, new String[]{tipo, valor, String.valueOf(idBloque)});
                break;
            default:
                break;
        }

        try {

            while (c.moveToNext()) {
                Punto p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));

                // Each point gets its own detail list and realizado flag, exactly as in the
                // five-argument overload.
                List<PuntoDetalle> detalle = pdd.selectDetallePunto(p.getId());
                if(td.selectCountActividadesRealizadasPunto(String.valueOf(p.getId())) > 0){
                    p.setRealizado(true);
                }
                p.setDetalle(detalle);
                puntos.add(p);
            }
        } finally {
            c.close();
        }
        return puntos;
    }


    /**
     * Selecciona un punto con su detalle dado su id
     *
     * @param idPunto id del punto
     * @return punto con detalle, o null si no existe
     */
    public Punto selectPuntoConDetalle(Context context, long idPunto) {

        // Returns null when no row has that id; otherwise the Punto carries its PuntoDetalle list.
        // Unlike the list readers, this method does not set realizado. If several rows matched,
        // each pass replaces p and the last one wins.
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        Punto p = null;
        PuntoDetalleDAO pdd = PuntoDetalleDAO.obtenerInstancia(context);
        Cursor c = sql.rawQuery(SELECT_PUNTO, new String[]{String.valueOf(idPunto)});
        try {
            while (c.moveToNext()) {
                p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));
                // Details are loaded inside the loop, so a null result also means no detail query
                // ran.
                List<PuntoDetalle> detalle = pdd.selectDetallePunto(p.getId());
                p.setDetalle(detalle);
            }
        } finally {
            c.close();
        }
        return p;


    }

    public Punto selectPuntoPorId(long idPunto) {

        // Performs the same lookup as selectPuntoConDetalle but skips the detail query and needs
        // no Context. It returns only the Punto columns, or null when the id is absent.
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        Punto p = null;
        Cursor c = sql.rawQuery(SELECT_PUNTO, new String[]{String.valueOf(idPunto)});
        try {
            while (c.moveToNext()) {
                p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));
            }
        } finally {
            c.close();
        }
        return p;


    }

    public List<Punto> selectPuntosSinTicket(long idBloque) {

        // Returns every point of the block that has no Ticket row, without details or realizado.
        // An empty list means either that all of the block's points have tickets or that the block
        // has no points.
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        List<Punto> puntos = new ArrayList<>();
        Punto p = null;
        Cursor c = sql.rawQuery(SELECT_PUNTOS_SIN_TICKETS, new String[]{String.valueOf(idBloque)});
        try {
            while (c.moveToNext()) {
                p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));
                puntos.add(p);
            }
        } finally {
            c.close();
        }
        return puntos;


    }


    /**
     * Selecciona todos los puntos dado el usuario
     *
     * @param usrPunto usuario
     * @return lista de puntos
     */
    public List<Punto> selectPuntos(String usrPunto, String usrUsuario, String usrTelefono, String usrCorreo) {
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        Punto p = null;
        // The four values bind positionally to the IN list. Each must be non-null, because
        // rawQuery binds its arguments as strings and rejects null.
        String[] l = new String[]{usrPunto, usrUsuario, usrTelefono, usrCorreo};
        List<Punto> puntos = new ArrayList<Punto>();
        Cursor c = sql.rawQuery(SELECT_PUNTOS, l);
        try {
            while (c.moveToNext()) {
                p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));

                // Points come back in codigo order. Details are not loaded and realizado is not
                // set here.
                puntos.add(p);
            }
        } finally {
            c.close();
        }
        return puntos;
    }

    /**
     * Selecciona los puntos del usuario cuyo codigo esta en la lista dada
     *
     * @param userPunto usuario
     * @return lista de puntos
     */
    public List<Punto> selectPuntosPorCodigo(String userPunto, String usrUsuario, String usrTelefono, String usrCorreo, List<String> codigos) {
        // The codes cannot be bound as one parameter, so they are spliced into the SQL as quoted
        // literals, while the four usuario values are still bound. Example: codigos ["A1", "O'B"]
        // build ('A1','O''B'). A null element becomes the text 'null' through String.valueOf.
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        Punto p = null;
        String[] l = new String[]{userPunto, usrUsuario, usrTelefono, usrCorreo};
        List<Punto> puntos = new ArrayList<Punto>();
        StringBuilder sbCodigos = new StringBuilder("");
        // i counts the codes appended so far, so a comma goes between entries and never after the
        // last. With three codes, commas follow the first and the second.
        int i = 0;
        for (String codigo : codigos) {
            // Se duplican las comillas para escapar el literal SQL
            sbCodigos.append("'").append(String.valueOf(codigo).replace("'", "''")).append("'");
            ++i;
            if (i != codigos.size())
                sbCodigos.append(",");
        }

        // Wrapping the list in parentheses completes the IN clause that SELECT_PUNTOS_CODIGO
        // leaves open.
        StringBuilder sb = new StringBuilder("(").append(sbCodigos.toString()).append(")");


        // The order by clause is appended after the list because the base string stops at IN.
        Cursor c = sql.rawQuery(SELECT_PUNTOS_CODIGO + sb.toString() + " order by codigo ", l);
        try {
            while (c.moveToNext()) {
                p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));

                puntos.add(p);
            }
        } finally {
            c.close();
        }
        return puntos;
    }


    /**
     * Selecciona los puntos del usuario cuyo codigo no esta en la lista dada
     *
     * @param userPunto usuario
     * @return lista de puntos
     */
    public List<Punto> selectPuntosAdicionales(String userPunto, String usrUsuario, String usrTelefono, String usrCorreo, List<String> codigos) {
        // Builds the same quoted list as selectPuntosPorCodigo but runs the NOT IN form, returning
        // the user's points outside the given codes. Example: a user owning codes A1, B2 and C3
        // with the list ["B2"] gets A1 and C3, in codigo order.
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        Punto p = null;
        String[] l = new String[]{userPunto, usrUsuario, usrTelefono, usrCorreo};
        List<Punto> puntos = new ArrayList<Punto>();
        StringBuilder sbCodigos = new StringBuilder("");
        int i = 0;
        for (String codigo : codigos) {
            // Se duplican las comillas para escapar el literal SQL
            sbCodigos.append("'").append(String.valueOf(codigo).replace("'", "''")).append("'");
            ++i;
            if (i != codigos.size())
                sbCodigos.append(",");
        }

        // The parentheses close the NOT IN clause of SELECT_PUNTOS_CODIGO_NOT.
        StringBuilder sb = new StringBuilder("(").append(sbCodigos.toString()).append(")");


        // The four usuario values are bound through l, as in selectPuntosPorCodigo; only the codes
        // are inlined.
        Cursor c = sql.rawQuery(SELECT_PUNTOS_CODIGO_NOT + sb.toString() + " order by codigo ", l);
        try {
            while (c.moveToNext()) {
                p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));

                puntos.add(p);
            }
        } finally {
            c.close();
        }
        return puntos;
    }

    /**
     * Returns null when no row has that codigo. When several rows do, ordering by the same codigo
     * leaves their order unspecified, and the last row read is returned. codigoPunto must be
     * non-null because it is bound as a string.
     */
    public Punto selectPuntoPorCodigo(String codigoPunto){
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        Punto p = null;
        Cursor c = sql.rawQuery(SELECT_PUNTO_CODIGO, new String[]{codigoPunto});
        try {
            while (c.moveToNext()) {
                p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));
            }
        } finally {
            c.close();
        }
        return p;
    }


    /**
     * adelante picks SELECT_CONS_NEXT or SELECT_CONS_PREV. idAtributo names the detail to order
     * by, and valorAtributo is the current value, compared as an integer. Both queries end in
     * LIMIT 1, so at most one row comes back. A null result means no point of the block lies
     * beyond the current value in that direction.
     */
    public Punto selectPuntoConsecutivo(boolean adelante, long idBloque, long idPunto, String idAtributo, String valorAtributo) {

        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        Punto p = null;
        // The argument order matches the three placeholders: block, detail description, bound
        // value.
        String[] l = new String[]{String.valueOf(idBloque), idAtributo, valorAtributo};
        Cursor c = sql.rawQuery((adelante) ? SELECT_CONS_NEXT : SELECT_CONS_PREV, l);
        try {
            while (c.moveToNext()) {
                p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));
            }
        } finally {
            c.close();
        }
        return p;
    }

    /**
     * Chooses among four queries: adelante sets the direction and isRelecturas the work-type
     * value. The outer query steps through idAtributo's trimmed integer values among points of the
     * block that carry the tipoFiltro/valorFiltro pair. Example: with points at values 101, 102
     * and 110 and current value 102, adelante true returns the 110 point and false returns the 101
     * point. As with the other overload, null means there is no further point in that direction.
     */
    public Punto selectPuntoConsecutivo(boolean adelante, String tipoFiltro, String valorFiltro, long idBloque, long idPunto, String idAtributo, boolean isRelecturas, String valorAtributo) {


        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        Punto p = null;
        // Five bind values in placeholder order: the block id and filter pair for the inner
        // subquery, then the ordering detail's description and the current value.
        String[] l = new String[]{String.valueOf(idBloque), tipoFiltro, valorFiltro,
                idAtributo, valorAtributo};
        Cursor c = sql.rawQuery((adelante)
                ? ((isRelecturas) ? SELECT_FILTRO_CONS_NEXT_RELECURAS : SELECT_FILTRO_CONS_NEXT)
                : ((isRelecturas) ? SELECT_FILTRO_CONS_PREV_RELECURAS : SELECT_FILTRO_CONS_PREV), l);
        try {
            while (c.moveToNext()) {
                p = new Punto();
                p.setId(c.getLong(c.getColumnIndex("id")));
                p.setCia_id(c.getLong(c.getColumnIndex("cia_id")));
                p.setCodigo(c.getString(c.getColumnIndex("codigo")));
                p.setDescripcion(c.getString(c.getColumnIndex("descripcion")));
                p.setLatitud(c.getString(c.getColumnIndex("latitud")));
                p.setLongitud(c.getString(c.getColumnIndex("longitud")));
                p.setAltitud(c.getString(c.getColumnIndex("altitud")));
                p.setCreacion(c.getString(c.getColumnIndex("creacion")));
                p.setHabilitado(c.getInt(c.getColumnIndex("habilitado")));
                p.setPais(c.getString(c.getColumnIndex("pais")));
                p.setEstado(c.getString(c.getColumnIndex("estado")));
                p.setCiudad(c.getString(c.getColumnIndex("ciudad")));
                p.setColonia(c.getString(c.getColumnIndex("colonia")));
                p.setCalle(c.getString(c.getColumnIndex("calle")));
                p.setExterior(c.getString(c.getColumnIndex("exterior")));
                p.setInterior(c.getString(c.getColumnIndex("interior")));
                p.setCodigo_postal(c.getString(c.getColumnIndex("codigo_postal")));
                p.setNombre_contacto(c.getString(c.getColumnIndex("nombre_contacto")));
                p.setEstatus(c.getInt(c.getColumnIndex("estatus")));
                p.setUsuario(c.getString(c.getColumnIndex("usuario")));
                p.setEs_nuevo(c.getInt(c.getColumnIndex("es_nuevo")));
            }
        } finally {
            c.close();
        }
        return p;
    }


    /**
     * Collects the filtroBuscar detail values of every point that is in the block and carries the
     * filter pair. The list may hold repeats, and it is empty when nothing matches.
     */
    public List<String> selecListaValoresPorDetalle(String tipoFiltro, String valorFiltro, long idBloque, String filtroBuscar) {


        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        // Bind order follows the query: block, filter descripcion, filter valor, then the name of
        // the detail whose values are listed.
        String[] l = new String[]{String.valueOf(idBloque), tipoFiltro, valorFiltro, filtroBuscar};
        Cursor c = sql.rawQuery(SELECT_ALL_DETALLES_POR_NOMBRE, l);
        List<String> valoresLista = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                String valor = c.getString(c.getColumnIndex("valor"));
                valoresLista.add(valor);
            }
        } finally {
            c.close();
        }
        return valoresLista;
    }


    /**
     * Selecciona los ids de todos los puntos
     *
     * @return lista de ids
     */
    public List<Long> selectTodosId() {
        // Returns the ids of all rows, new and synced alike. The query sets no order.
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        List<Long> puntos = new ArrayList<Long>();
        Cursor c = sql.rawQuery(SELECT_TODOS_ID, null);
        try {
            while (c.moveToNext()) {
                puntos.add(c.getLong(c.getColumnIndex("id")));
            }
        } finally {
            c.close();
        }
        return puntos;
    }


    /**
     * Deletes by id regardless of es_nuevo. The log line is written even when no row had that id,
     * because execSQL returns no row count.
     */
    public void eliminaPuntoId(long id){
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        sql.execSQL(DELETE_PUNTO_ID,new String[]{String.valueOf(id)});
        Log.i(TAG,"Punto con id "+id+" eliminado");

    }


    /**
     * Inserta un punto
     *
     * @param p
     */
    public void insertPunto2(Punto p) {
        // Inserts a single row in its own transaction. A thrown exception is logged and rolled
        // back, and insert reports a rejected row with -1 instead of throwing, so the method
        // returns without a sign of failure in both cases.
        SQLiteDatabase sql = OpemDB.getSqlDatabase();
        try {
            sql.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("id", p.getId());
            cv.put("cia_id", p.getCia_id());
            cv.put("codigo", p.getCodigo());
            cv.put("descripcion", p.getDescripcion());
            cv.put("latitud", p.getLatitud());
            cv.put("longitud", p.getLongitud());
            cv.put("altitud", p.getAltitud());
            cv.put("creacion", p.getCreacion());
            cv.put("habilitado", p.getHabilitado());
            cv.put("pais", p.getPais());
            cv.put("estado", p.getEstado());
            cv.put("ciudad", p.getCiudad());
            cv.put("colonia", p.getColonia());
            cv.put("calle", p.getCalle());
            cv.put("exterior", p.getExterior());
            cv.put("interior", p.getInterior());
            cv.put("codigo_postal", p.getCodigo_postal());
            cv.put("nombre_contacto", p.getNombre_contacto());
            cv.put("estatus", p.getEstatus());
            cv.put("usuario", p.getUsuario());
            cv.put("es_nuevo", p.getEs_nuevo());
            sql.insert("Punto", null, cv);

            // Commit is marked only after insert returns, so an exception from insert skips it and
            // endTransaction rolls back.
            sql.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertar puntos ...." + e.getMessage());
        } finally {
            sql.endTransaction();
        }

    }


    /**
     * Actualiza un punto
     *
     * @param p Punto
     */
    public void actualizaPunto(Punto p) {
        // Rewrites all 21 columns of the row whose id matches p.getId(). The id is included in the
        // values, but it equals the WHERE value, so it stays unchanged. If no row matches, update
        // affects zero rows and nothing is logged.
        SQLiteDatabase sql = OpemDB.getSqlDatabase();

        try {
            sql.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("id", p.getId());
            cv.put("cia_id", p.getCia_id());
            cv.put("codigo", p.getCodigo());
            cv.put("descripcion", p.getDescripcion());
            cv.put("latitud", p.getLatitud());
            cv.put("longitud", p.getLongitud());
            cv.put("altitud", p.getAltitud());
            cv.put("creacion", p.getCreacion());
            cv.put("habilitado", p.getHabilitado());
            cv.put("pais", p.getPais());
            cv.put("estado", p.getEstado());
            cv.put("ciudad", p.getCiudad());
            cv.put("colonia", p.getColonia());
            cv.put("calle", p.getCalle());
            cv.put("exterior", p.getExterior());
            cv.put("interior", p.getInterior());
            cv.put("codigo_postal", p.getCodigo_postal());
            cv.put("nombre_contacto", p.getNombre_contacto());
            cv.put("estatus", p.getEstatus());
            cv.put("usuario", p.getUsuario());
            cv.put("es_nuevo", p.getEs_nuevo());
            // The id is bound as text for the WHERE clause, matching the id value put above.
            sql.update("Punto", cv, "id = ?",new String[]{String.valueOf(p.getId())});

            // Reached only if update did not throw; otherwise the catch logs and endTransaction
            // rolls back.
            sql.setTransactionSuccessful();
        } catch (Exception e) {
            Log.i(TAG, "Error al insertLar puntos ...." + e.getMessage());
        } finally {
            sql.endTransaction();
        }

    }

}
