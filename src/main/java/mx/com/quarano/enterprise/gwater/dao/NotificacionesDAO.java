/*
 * Stores and reads notification rows in the Notificacion table of the shared SQLite database
 * reached through OpemDB. Callers get the single instance from obtenerInstancia, which opens the
 * database on first use, and only then call the insert, update, delete and select methods, each of
 * which fetches the database from OpemDB on every call. Rows are written with the id the caller
 * supplies, and selectMaxId reports the highest stored id. The status column holds one of the
 * three string codes declared here.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Notificacion;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class NotificacionesDAO {

    private static final String TAG = "NotificacionesDAO";

    /**
     * Created eagerly and holding no state of its own, so every caller gets this same object
     * whatever context it passes.
     */
    private static NotificacionesDAO instancia = new NotificacionesDAO();

    private static String SELECT_MAX_ID = "SELECT max(id) total FROM Notificacion";
    public static String SELECT_NOTIFICACIONES = "SELECT * FROM Notificacion";

    public static final String STATUS_ENTREGADO = "0";
    public static final String STATUS_RECIBIDO = "1";
    public static final String STATUS_VISTO = "2";

    /**
     * Opens OpemDB with the given context only while no database object exists yet; later calls
     * ignore the context and just log. It has to run before any other method, because they all
     * read OpemDB.getSqlDatabase() directly.
     */
    public static NotificacionesDAO obtenerInstancia(Context context){
        if(OpemDB.getOpemDB() == null){
            Log.i(TAG, "Iniciando instancia DB");
            OpemDB.getInstancia(context);
        }else{
            Log.w(TAG, "Instancia ya iniciada");
        }
        return instancia;
    }


    /**
     * A null or empty list does nothing. No transaction wraps the loop, so if insertOrThrow throws
     * SQLException on the third of five notifications, the first two stay stored and the rest are
     * never tried.
     */
    public void insertNotificaciones(List<Notificacion> notificaciones){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        if(notificaciones != null && !notificaciones.isEmpty()){
            for(Notificacion notificacion: notificaciones){
                ContentValues values = new ContentValues();

                values.put("id", notificacion.getId());
                values.put("titulo", notificacion.getTitulo());
                values.put("mensaje", notificacion.getMensaje());
                values.put("creacion", notificacion.getCreacion());
                values.put("status", notificacion.getStatus());
                values.put("canal", notificacion.getCanal());
                values.put("tipo", notificacion.getTipo());
                values.put("leido", notificacion.getLeido());

                db.insertOrThrow("Notificacion", null, values);
            }


        }
    }

    /**
     * Sets the status of the row with this id, for example to STATUS_VISTO. If the update throws,
     * the exception is printed and swallowed, setTransactionSuccessful is skipped and
     * endTransaction rolls the change back, so the caller is never told. An id with no row changes
     * nothing.
     */
    public void actualizaNotificacion(String status, long id) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        try{
            db.beginTransaction();

            ContentValues valores = new ContentValues();

            valores.put("status", status);

            db.update("Notificacion", valores, "id = ?", new String[]{String.valueOf(id)});

            db.setTransactionSuccessful();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            db.endTransaction();
        }
    }

    public void borraTodo(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        db.delete("Notificacion", null, null);
    }

    public int selectMaxId(){

        SQLiteDatabase db = OpemDB.getSqlDatabase();

        // On an empty table max returns one row holding NULL, which getInt reads as 0, so an empty
        // table and a stored maximum of 0 both give 0.
        Cursor cursor =  db.rawQuery(SELECT_MAX_ID, null);
        int idMax = 0;
        try {
            while (cursor.moveToNext()) {
                idMax = cursor.getInt(cursor.getColumnIndex("total"));
            }

        }finally{
            cursor.close();
        }
        return idMax;
    }

    /**
     * Reads every row in no set order into a new list; an empty table gives an empty list, never
     * null.
     */
    public List<Notificacion> selectNotificaciones(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        List<Notificacion> notificaciones = new ArrayList<Notificacion>();

        Cursor cursor =  db.rawQuery(SELECT_NOTIFICACIONES, null);
        try {
            while (cursor.moveToNext()) {
                Notificacion notificacion = new Notificacion();

                notificacion.setId(cursor.getLong(cursor.getColumnIndex("id")));
                notificacion.setTitulo(cursor.getString(cursor.getColumnIndex("titulo")));
                notificacion.setMensaje(cursor.getString(cursor.getColumnIndex("mensaje")));
                notificacion.setCreacion(cursor.getString(cursor.getColumnIndex("creacion")));
                notificacion.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                notificacion.setCanal(cursor.getString(cursor.getColumnIndex("canal")));
                notificacion.setTipo(cursor.getString(cursor.getColumnIndex("tipo")));
                notificacion.setLeido(cursor.getString(cursor.getColumnIndex("leido")));

                notificaciones.add(notificacion);
            }

        }finally{
            cursor.close();
        }


        return notificaciones;
    }


}
