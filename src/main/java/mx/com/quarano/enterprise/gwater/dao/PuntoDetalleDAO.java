/*
 * Stores and queries point detail rows in the PuntoDetalle table, where each row is a
 * descripcion/valor pair tied to a point by punto_id and carrying a visible flag. Every method
 * takes its handle from the static OpemDB.getSqlDatabase() and never closes it, so the database
 * stays open across calls. obtenerInstancia sets up the shared OpemDB on first use and returns the
 * one DAO created when the class loads. Queries either bind their arguments or, for lists of point
 * ids, build an IN clause as text. Bulk inserts and updates run in a transaction whose failures
 * are logged and rolled back.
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

import mx.com.quarano.enterprise.gwater.model.PuntoDetalle;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class PuntoDetalleDAO {

    private static final String TAG = "PuntoDetalleDAO";

    private static PuntoDetalleDAO instancia = new PuntoDetalleDAO();

    private static String SELECT_DETALLE_PUNTO = "select * FROM PuntoDetalle WHERE punto_id = ?";
    private static String SELECT_DETALLE_PUNTO_PROP = "select * FROM PuntoDetalle WHERE punto_id = ? AND descripcion = ?";
    private static String SELECT_DETALLE_VALOR = "select * FROM PuntoDetalle WHERE descripcion = ? AND (valor like ? OR valor like ? OR valor = ?)";
    /**
     * Ends at IN so that a parenthesised id list can be appended as text, as selectDetallePuntos
     * does.
     */
    private static String SELECT_DETALLE_PUNTOS = "select * FROM PuntoDetalle WHERE punto_id IN ";
    private static String SELECT_TODOS_ID = "SELECT id FROM PuntoDetalle";
    /**
     * Ends at IN in the same way. selectDetalleFiltro appends the id list and then the descripcion
     * condition.
     */
    private static String SELECT_DETALLE_FILTRO = "select valor FROM PuntoDetalle WHERE punto_id IN ";

    /**
     * Obtener instancia PuntoDetalleDAO
     */
    public static PuntoDetalleDAO obtenerInstancia(Context context){

        // Initialises OpemDB only when its shared instance is still null. Later calls, and the
        // Contexts they pass, only log a warning.
        if (OpemDB.getOpemDB() == null){
            Log.i(TAG, "Iniciando instancia DB");
            OpemDB.getInstancia(context);
        } else {
            Log.w(TAG, "Instancia ya iniciada");
        }

        return instancia;
    }

    public void borrarDetalles() {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        // Removes every detail row without an explicit transaction.
        db.delete("PuntoDetalle", null, null);
    }

    /**
     * Deletes by the id column, so only the detail row whose own id equals idPunto is removed.
     * Rows are not matched on punto_id.
     */
    public void borrarDetalles( int idPunto) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        db.delete("PuntoDetalle", "id = ?",
                new String[]{String.valueOf(idPunto)});
    }

    /**
     * Copies each PuntoDetalle, id included, into one row. A null or empty list writes nothing.
     * All inserts share one transaction, so any insertOrThrow failure is logged and the whole
     * batch rolls back.
     */
    public void insertDetalles(List<PuntoDetalle> detalles){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        // Creamos el registro a insertar como objeto ContentValues
        if( detalles != null && detalles.isEmpty() == false ) {
            try {
                db.beginTransaction();
                for (PuntoDetalle item : detalles) {
                    ContentValues nuevoRegistro = new ContentValues();
                    nuevoRegistro.put("id", item.getId());
                    nuevoRegistro.put("punto_id", item.getPunto_id());
                    nuevoRegistro.put("descripcion", item.getDescripcion());
                    nuevoRegistro.put("valor", item.getValor());
                    nuevoRegistro.put("visible", item.getVisible());
                    // Insertar el registro
                    db.insertOrThrow("PuntoDetalle", null, nuevoRegistro);
                }
                // Establecemos el commit
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.i(TAG, "Error al insertar PuntoDetalle ...." + e.getMessage());
            } finally {
                // Cerramos la transacción.
                db.endTransaction();
            }
        }
    }

    /**
     * Returns the valor strings of detail rows named propiedad among the given points. The point
     * ids are written into the SQL as quoted text, so [3, 7] becomes ('3','7'), and only propiedad
     * is bound.
     */
    public List<String> selectDetalleFiltro(String propiedad, List<Long> puntosId){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        String[] sqlSelectArgumentos = {propiedad};
        List<String> listaDetalles = new ArrayList<>();

        int i = 0;
        String ids = "";
        for (Long item : puntosId ) {
            ids += "'"+item+"'";
            i++;
            // Adds a comma after every id except the last, comparing the running count i with the
            // list size.
            if(i != puntosId.size() ){
                ids += ",";
            }
        }
        ids = "("+ids+")";

        // propiedad fills the single ? that follows the id list. GROUP BY valor with order by
        // valor returns each distinct value once, sorted ascending as text.
        Cursor c = db.rawQuery( SELECT_DETALLE_FILTRO + ids + " AND descripcion  = ? GROUP BY valor order by valor ", sqlSelectArgumentos);

        try {
            while (c.moveToNext()) {
                listaDetalles.add( c.getString( c.getColumnIndex("valor") ) );
            }
        } finally {
            c.close();
        }

        return listaDetalles;
    }

    /**
     * Lists every detail of one point, reading punto_id as an int.
     */
    public List<PuntoDetalle> selectDetallePunto(long idPunto){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        String[] sqlSelectArgumentos = {String.valueOf(idPunto)};
        List<PuntoDetalle> listaDetalles = new ArrayList<>();

        Cursor c = db.rawQuery( SELECT_DETALLE_PUNTO, sqlSelectArgumentos);

        try {
            while (c.moveToNext()) {
                PuntoDetalle detalles = new PuntoDetalle();
                detalles.setId( c.getLong( c.getColumnIndex("id") ) );
                detalles.setPunto_id( c.getInt( c.getColumnIndex("punto_id") ) );
                detalles.setDescripcion( c.getString( c.getColumnIndex("descripcion") ) );
                detalles.setValor( c.getString( c.getColumnIndex("valor") ) );
                detalles.setVisible( c.getInt( c.getColumnIndex("visible") ) );
                listaDetalles.add(detalles);
            }
        } catch (IllegalStateException e){
            // An IllegalStateException while reading is reported to Crashlytics and printed, and
            // the rows read before it are still returned.
            FirebaseCrashlytics.getInstance().recordException( e );
            e.printStackTrace();
        }
        finally {
            c.close();
        }

        return listaDetalles;
    }

    /**
     * Looks up one named detail of a point. Each matching row replaces the previous one, so the
     * last row wins, and null means no row matched.
     */
    public PuntoDetalle selectDetallePuntoDetalle(long idPunto, String nombreDetalle){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        String[] sqlSelectArgumentos = {String.valueOf(idPunto), nombreDetalle};
        PuntoDetalle detalles = null;

        Cursor c = db.rawQuery( SELECT_DETALLE_PUNTO_PROP, sqlSelectArgumentos);

        try {
            while (c.moveToNext()) {
                detalles = new PuntoDetalle();
                detalles.setId( c.getLong( c.getColumnIndex("id") ) );
                detalles.setPunto_id( c.getInt( c.getColumnIndex("punto_id") ) );
                detalles.setDescripcion( c.getString( c.getColumnIndex("descripcion") ) );
                detalles.setValor( c.getString( c.getColumnIndex("valor") ) );
                detalles.setVisible( c.getInt( c.getColumnIndex("visible") ) );
            }
        } finally {
            c.close();
        }

        return detalles;
    }

    /**
     * Arguments bind in order: propiedad to descripcion, then agenda and zona, each wrapped in %,
     * and recorrido as is for an exact match. For example, zona "N4" becomes "%N4%" for a
     * substring match. The last matching row wins, and null means no match.
     */
    public PuntoDetalle selectDetallePuntoDetalle(String propiedad, String descripcion, String agenda, String zona, String recorrido){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        String[] sqlSelectArgumentos = {propiedad, "%"+agenda+"%", "%"+zona+"%", recorrido};
        PuntoDetalle detalles = null;

        Cursor c = db.rawQuery( SELECT_DETALLE_VALOR, sqlSelectArgumentos);

        try {
            while (c.moveToNext()) {
                detalles = new PuntoDetalle();
                detalles.setId( c.getLong( c.getColumnIndex("id") ) );
                detalles.setPunto_id( c.getInt( c.getColumnIndex("punto_id") ) );
                detalles.setDescripcion( c.getString( c.getColumnIndex("descripcion") ) );
                detalles.setValor( c.getString( c.getColumnIndex("valor") ) );
                detalles.setVisible( c.getInt( c.getColumnIndex("visible") ) );
            }
        } finally {
            c.close();
        }

        return detalles;
    }

    /**
     * Loads the details of many points using the same quoted IN list as selectDetalleFiltro, with
     * no arguments bound. The id column is not read, so each result carries only punto_id,
     * descripcion, valor and visible.
     */
    public List<PuntoDetalle> selectDetallePuntos(List<Long> puntosId){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        List<PuntoDetalle> listaDetalles = new ArrayList<>();

        int i = 0;
        String ids = "";
        for (Long item : puntosId ) {
            ids += "'"+item+"'";
            i++;
            if(i != puntosId.size() ){
                ids += ",";
            }
        }
        ids = "("+ids+")";

        Cursor c = db.rawQuery(SELECT_DETALLE_PUNTOS + ids, null);

        try {
            while (c.moveToNext()) {
                PuntoDetalle detalles = new PuntoDetalle();
                detalles.setPunto_id( c.getInt( c.getColumnIndex("punto_id") ) );
                detalles.setDescripcion( c.getString( c.getColumnIndex("descripcion") ) );
                detalles.setValor( c.getString( c.getColumnIndex("valor") ) );
                detalles.setVisible( c.getInt( c.getColumnIndex("visible") ) );
                listaDetalles.add(detalles);
            }
        } finally {
            c.close();
        }

        return listaDetalles;
    }

    /**
     * Collects every detail id in cursor order. Each id is read with getInt and then boxed to
     * Long.
     */
    public List<Long> selectTodosId(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        List<Long> idList = new ArrayList<>();

        Cursor c = db.rawQuery(SELECT_TODOS_ID, null);

        try {
            while (c.moveToNext()) {
                idList.add( Long.valueOf( c.getInt( c.getColumnIndex("id") ) ) );
            }
        } finally {
            c.close();
        }

        return idList;
    }

    /**
     * Rewrites punto_id, descripcion, valor and visible of the row whose id matches detalle's id.
     * A null detalle does nothing, and an id with no matching row changes nothing. Errors are
     * logged and the transaction is rolled back.
     */
    public void actualizaDetalles(PuntoDetalle detalle){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        if( detalle != null ) {
            try {
                // Iniciamos la transacción en modo excluviso.
                // Esto impide lecturas / escrituras simultaneas desde otros threads.
                db.beginTransaction();
                // Creamos el registro a actualizar como objeto ContentValues

                ContentValues nuevoRegistro = new ContentValues();
                nuevoRegistro.put("punto_id", detalle.getPunto_id());
                nuevoRegistro.put("descripcion", detalle.getDescripcion());
                nuevoRegistro.put("valor", detalle.getValor());
                nuevoRegistro.put("visible", detalle.getVisible());

                // Actualizar el registro
                db.update("PuntoDetalle", nuevoRegistro,"id = ?", new String[]{String.valueOf(detalle.getId())});

                // Establecemos el commit
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.i("PuntoDetalleDAO", "Error al insertar PuntoDetalle ...." + e.getMessage());
            } finally {
                // Cerramos la transacción.
                db.endTransaction();
            }
        }
    }
}
