/*
 * Stores GPS tracking records (Rastreo) in the SQLite table Rastreo and reads, flags and deletes
 * them. The database comes from OpemDB, which obtenerInstancia creates when getOpemDB reports
 * none, so callers obtain the shared instance through it before using the query methods. Each read
 * maps a cursor row into a Rastreo whose Usuario carries only its id. The enviado column, written
 * and matched as 1 or 0, links the reads that filter by it, the updates that set it and the delete
 * that removes by it.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Rastreo;
import mx.com.quarano.enterprise.gwater.model.Usuario;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class RastreoDAO {

    private static final String TAG = "RastreoDAO";
    /**
     * Created eagerly and returned by obtenerInstancia; neither constructor sets any field, so all
     * database state lives in OpemDB.
     */
    private static RastreoDAO instancia = new RastreoDAO();

    private RastreoDAO() {
    }

    public RastreoDAO(Context contexto){
    }

    /**
     * Always returns the same singleton; the context is passed on only when OpemDB has no instance
     * yet, and is otherwise ignored after logging a warning.
     */
    public static RastreoDAO obtenerInstancia(Context contexto) {
        if(OpemDB.getOpemDB() == null){
            Log.i(TAG, "Iniciando instancia DB");
            OpemDB.getInstancia(contexto);
        }
        else
            Log.w(TAG, "Instancia ya iniciada");
        return instancia;
    }

    /**
     * Goes through the OpemDB object created in obtenerInstancia, while the other methods use
     * OpemDB.getSqlDatabase().
     */
    public SQLiteDatabase getDb(){
        return OpemDB.getOpemDB().getWritableDatabase();
    }

    private final String SELECT_ALL = "SELECT * FROM Rastreo ";
    /**
     * Both parameters are bound as strings; callers pass the flag as "1" or "0", matching how
     * enviado is written.
     */
    private final String SELECT_ALL_USUARIO = "SELECT * FROM Rastreo WHERE usuario_id = ? AND enviado = ? ";
    /**
     * Caps each read at 100 rows, and with no ORDER BY, SQLite does not guarantee which 100. With
     * 250 unsent rows, marking each batch as sent lets later calls reach the rest.
     */
    private final String SELECT_ALL_ENVIADO = "SELECT * FROM Rastreo WHERE enviado = ? LIMIT 100";

    /**
     * Duplicate detection keys on fecha alone, so two users with the same fecha count as one
     * record.
     */
    private final String EXISTE_RASTREO = "SELECT * FROM Rastreo WHERE fecha = ? ";

    // Inserts only when no record with the same fecha exists yet
    public boolean insert(Rastreo rastreo) {
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        long result = 0;
        Cursor cursor = db.rawQuery(EXISTE_RASTREO, new String[]{rastreo.getFecha()});

        try{
            // No first row means no record with this fecha exists.
            if(!cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("usuario_id", rastreo.getUsuario().getId());
                values.put("fecha", rastreo.getFecha());
                values.put("hora", rastreo.getHora());
                values.put("latitud", rastreo.getLatitud());
                values.put("longitud", rastreo.getLongitud());
                values.put("altitud", rastreo.getAltitud());
                values.put("tipo", rastreo.getTipo());
                values.put("velocidad", rastreo.getVelocidad());
                values.put("direccion", rastreo.getDireccion());
                values.put("pila", rastreo.getPila());
                values.put("senal", rastreo.getSenal());
                values.put("satelites", rastreo.getSatelites());
                values.put("idLista", rastreo.getIdLista());
                values.put("enviado", rastreo.getEnviado());
                values.put("timeStamp", rastreo.getTimeStamp());
                values.put("address", rastreo.getAddress());
                // insertOrThrow throws on a constraint failure instead of returning -1; the
                // exception propagates after the finally block closes the cursor.
                result = db.insertOrThrow("Rastreo", null, values);
            }
        }finally {
            // Runs on both the skip path and the throwing path, so the cursor is never left open.
            cursor.close();
        }

        // result stays 0 when the insert was skipped, and a successful insert returns a positive
        // row id.
        if (result <= 0)
            return false;
        return true;
    }

    /**
     * Reads every row with no limit or filter and returns an empty list when the table is empty.
     */
    public List<Rastreo> getAll() throws SQLException {
        SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
        Cursor cursor = sqlDatabase.rawQuery(SELECT_ALL, null);
        List<Rastreo> lista = new ArrayList<Rastreo>();
        try{
            while (cursor.moveToNext()) {
                Usuario usuario = new Usuario();
                usuario.setId(cursor.getLong(cursor.getColumnIndex("usuario_id")));
                // Argument order must match the Rastreo constructor. Only id and enviado are read
                // as int and timeStamp as long; every other column is read as a string.
                lista.add(new Rastreo(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        usuario,
                        cursor.getString(cursor.getColumnIndex("fecha")),
                        cursor.getString(cursor.getColumnIndex("hora")),
                        cursor.getString(cursor.getColumnIndex("latitud")),
                        cursor.getString(cursor.getColumnIndex("longitud")),
                        cursor.getString(cursor.getColumnIndex("altitud")),
                        cursor.getString(cursor.getColumnIndex("tipo")),
                        cursor.getString(cursor.getColumnIndex("velocidad")),
                        cursor.getString(cursor.getColumnIndex("direccion")),
                        cursor.getString(cursor.getColumnIndex("pila")),
                        cursor.getString(cursor.getColumnIndex("senal")),
                        cursor.getString(cursor.getColumnIndex("satelites")),
                        cursor.getString(cursor.getColumnIndex("idLista")),
                        cursor.getInt(cursor.getColumnIndex("enviado")),
                        cursor.getLong(cursor.getColumnIndex("timeStamp")),
                        cursor.getString(cursor.getColumnIndex("address"))
                ));
            }
        }finally {
            cursor.close();
        }
        return lista;
    }

    /**
     * Returns rows for one user with the given flag; for example idUsuario 7 and enviado false
     * bind "7" and "0".
     */
    public List<Rastreo> getAllForIdUsuario(int idUsuario, boolean enviado) throws SQLException {
        SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
        Cursor cursor = sqlDatabase.rawQuery(SELECT_ALL_USUARIO, new String[]{String.valueOf(idUsuario), (enviado ? "1" : "0")});
        List<Rastreo> lista = new ArrayList<>();
        try{
            while (cursor.moveToNext()) {
                Usuario usuario = new Usuario();
                usuario.setId(cursor.getLong(cursor.getColumnIndex("usuario_id")));

                lista.add(new Rastreo(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        usuario,
                        cursor.getString(cursor.getColumnIndex("fecha")),
                        cursor.getString(cursor.getColumnIndex("hora")),
                        cursor.getString(cursor.getColumnIndex("latitud")),
                        cursor.getString(cursor.getColumnIndex("longitud")),
                        cursor.getString(cursor.getColumnIndex("altitud")),
                        cursor.getString(cursor.getColumnIndex("tipo")),
                        cursor.getString(cursor.getColumnIndex("velocidad")),
                        cursor.getString(cursor.getColumnIndex("direccion")),
                        cursor.getString(cursor.getColumnIndex("pila")),
                        cursor.getString(cursor.getColumnIndex("senal")),
                        cursor.getString(cursor.getColumnIndex("satelites")),
                        cursor.getString(cursor.getColumnIndex("idLista")),
                        cursor.getInt(cursor.getColumnIndex("enviado")),
                        cursor.getLong(cursor.getColumnIndex("timeStamp")),
                        cursor.getString(cursor.getColumnIndex("address"))
                ));
            }
        }finally {
            cursor.close();
        }
        return lista;
    }

    /**
     * Same mapping as getAll, limited to at most 100 rows with the given flag.
     */
    public List<Rastreo> getAllForEnviado(boolean enviado) throws SQLException {
        SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
        Cursor cursor = sqlDatabase.rawQuery(SELECT_ALL_ENVIADO, new String[]{(enviado ? "1" : "0")});
        List<Rastreo> lista = new ArrayList<>();
        try{
            while (cursor.moveToNext()) {
                Usuario usuario = new Usuario();
                usuario.setId(cursor.getLong(cursor.getColumnIndex("usuario_id")));

                lista.add(new Rastreo(
                        cursor.getInt(cursor.getColumnIndex("id")),
                        usuario,
                        cursor.getString(cursor.getColumnIndex("fecha")),
                        cursor.getString(cursor.getColumnIndex("hora")),
                        cursor.getString(cursor.getColumnIndex("latitud")),
                        cursor.getString(cursor.getColumnIndex("longitud")),
                        cursor.getString(cursor.getColumnIndex("altitud")),
                        cursor.getString(cursor.getColumnIndex("tipo")),
                        cursor.getString(cursor.getColumnIndex("velocidad")),
                        cursor.getString(cursor.getColumnIndex("direccion")),
                        cursor.getString(cursor.getColumnIndex("pila")),
                        cursor.getString(cursor.getColumnIndex("senal")),
                        cursor.getString(cursor.getColumnIndex("satelites")),
                        cursor.getString(cursor.getColumnIndex("idLista")),
                        cursor.getInt(cursor.getColumnIndex("enviado")),
                        cursor.getLong(cursor.getColumnIndex("timeStamp")),
                        cursor.getString(cursor.getColumnIndex("address"))
                ));
            }
        }finally {
            cursor.close();
        }
        return lista;
    }

    /**
     * Updates one row by id and returns false when no row has that id. A null estatus throws
     * NullPointerException on unboxing.
     */
    public boolean updateStatusEnviado(int id, Boolean estatus){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        ContentValues values = new ContentValues();
        values.put("enviado", (estatus ? 1 : 0));
        String where = "id = ?";
        int rows = db.update("Rastreo", values, where, new String[] {String.valueOf(id)});
        return rows > 0;
    }

    /**
     * Each record is updated in its own statement, with no enclosing transaction. An exception is
     * printed and stops the loop, but rows already updated keep the new value. Returns true if any
     * row changed, so a partial update also reports true, and an empty list returns false.
     */
    public boolean updateStatusEnviado(Boolean estatus, List<Rastreo> listaRastreos) {
        SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
        int rows = 0;
        try {
            for(Rastreo r: listaRastreos) {
                ContentValues values = new ContentValues();
                // A null estatus throws here on unboxing and is caught by the handler below,
                // leaving rows unchanged.
                values.put("enviado", (estatus ? 1 : 0));
                String where = "id = ?";
                rows += sqlDatabase.update("Rastreo", values, where, new String[]{String.valueOf(r.getId())});
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return rows > 0;
    }

    /**
     * Deletes every row whose flag matches, for example status true removes the rows marked as
     * sent, and returns how many rows were removed, 0 when none match.
     */
    public int deleteEnviados(boolean status){
        SQLiteDatabase sqlDatabase = OpemDB.getSqlDatabase();
        return sqlDatabase.delete("Rastreo", "enviado = ?", new String[]{ status ? "1" : "0" });
    }

    public boolean deleteAllEnviadoForIdUsuario(int idUsuario) {

        return false;
    }

    public long getCountGPS(int idUsuario, boolean enviado) throws SQLException {
        long result = 0L;

        return result;
    }

    public long getCountGPS(int idUsuario, boolean enviado, String provider) throws SQLException {
        long result = 0L;
        return result;
    }

}
