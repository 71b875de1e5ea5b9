/*
 * Reads and writes rows of the local SQLite Usuario table and counts Punto, Ticket and
 * TicketDetalle rows for progress figures. Callers get the one shared instance through
 * obtenerInstancia, which first makes sure OpemDB has been set up with a Context. Every data
 * method fetches the database from OpemDB.getSqlDatabase() on each call, so that setup has to
 * happen first. The lookup methods run a raw query and build a Usuario from each row with the same
 * column-by-column constructor call. They return the last row read, or null when nothing matches.
 */
package mx.com.quarano.enterprise.gwater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import mx.com.quarano.enterprise.gwater.model.Usuario;
import mx.com.quarano.enterprise.gwater.sql.OpemDB;

public class UsuarioDAO {

    private static final String TAG ="UsuarioDAO";

    /**
     * Built eagerly when the class loads, and the constructor is private, so obtenerInstancia
     * always hands out this same object.
     */
    private static UsuarioDAO instancia = new UsuarioDAO();

    private final String INSERT_USUARIO = "INSERT INTO Usuario (id, cia_id,perfil_id,user_id,usuario_tipo_id,telefono," +
            "passsword,habilitado,device_model,device_so,version_app,token_cloud,last_login,userName,correo)" +
            " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private final String SELECT_USUARIO_ID = "SELECT * FROM Usuario WHERE id = ? ";


    /**
     * The same term is bound to all five placeholders, so a row matches when any one of id,
     * user_id, telefono, userName or correo matches it. A term with no % or _ compares the whole
     * value, and SQLite LIKE ignores ASCII case by default.
     */
    private final String VALIDA_USUARIO = "SELECT * FROM Usuario WHERE id LIKE ? OR user_id LIKE ? OR telefono LIKE ? OR userName LIKE ? OR correo LIKE ? ";

    private final String DELETE_USUARIOS = "DELETE FROM Usuario ";

    private final String SELECT_USUARIOS = "SELECT * FROM Usuario ";

    /**
     * Both values must match exactly, and = is case-sensitive here, unlike the LIKE search above.
     */
    private final String VALIDA_USUARIO2 = "SELECT * FROM Usuario WHERE userName = ? AND passsword = ? ";

    private UsuarioDAO(){
    }


    /**
     * Rows whose codigo is NULL are not counted either, because != against NULL is never true in
     * SQL.
     */
    private final String SELECT_TOTAL_PROGRESS_USER = "select count(id) as total from Punto where codigo != 'C001' ";

    /**
     * Counts joined Punto–Ticket pairs rather than distinct points, so a point with two qualifying
     * tickets adds 2 to the total.
     */
    private final String SELECT_COMPLETED_PROGRESS_USER = "select count(p.id) as total from Punto p join Ticket t on (t.punto_id = p.id)" +
            " where p.codigo != 'C001' and t.id_estatus = 1 and t.actividad_id = 2227 order by total desc";

    /**
     * Counts each qualifying Punto–Ticket–TicketDetalle combination, so one point can add more
     * than 1 through several tickets or detail rows.
     */
    private final String SELECT_SUCCESS_PROGRESS = "select count(p.id) as total \n" +
            "from Punto p \n" +
            "join Ticket t on (t.punto_id = p.id) \n" +
            "join TicketDetalle td on (td.ticket_id = t.id) \n" +
            "where p.codigo != 'C001' \n" +
            "and t.id_estatus = 1 \n" +
            "and td.accion_id = 32626 \n" +
            "and td.respuesta = '0'";


    /**
     * OpemDB is set up only when getOpemDB() returns null, and the Context is used only in that
     * case. Later calls log a warning and return the same instance.
     */
    public static UsuarioDAO obtenerInstancia(Context context){
        if(OpemDB.getOpemDB() == null) {
            Log.i(TAG, "Iniciando instancia DB");
            OpemDB.getInstancia(context);
        }else{
            Log.w(TAG, "Instancia ya iniciada");
        }
        return instancia;
    }

    public Usuario validaUsuario(String usuario, String password){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Usuario user =  null;

        // The query has five ? placeholders, so the array needs exactly five entries; changing the
        // number of OR terms means changing this array too.
        String[] args = {usuario,usuario,usuario,usuario,usuario};

        Log.i(TAG, "validaUsuario...." + usuario);

        Cursor c = db.rawQuery(VALIDA_USUARIO, args);
        try {
            // Each row overwrites user, so when several rows match, the last one the cursor yields
            // is returned. When no row matches, null is returned.
            while (c.moveToNext()) {
                user = new Usuario(c.getLong(c.getColumnIndex("id")), c.getLong(c.getColumnIndex("cia_id")),
                        c.getLong(c.getColumnIndex("perfil_id")), c.getLong(c.getColumnIndex("user_id")), c.getLong(c.getColumnIndex("usuario_tipo_id")),
                        c.getString(c.getColumnIndex("telefono")), c.getString(c.getColumnIndex("passsword")), c.getInt(c.getColumnIndex("habilitado")),
                        c.getString(c.getColumnIndex("device_model")),c.getString(c.getColumnIndex("device_so")),c.getString(c.getColumnIndex("version_app")),
                        c.getString(c.getColumnIndex("token_cloud")), c.getString(c.getColumnIndex("last_login")), c.getString(c.getColumnIndex("userName")),
                        c.getString(c.getColumnIndex("correo"))
                );
            }
        } finally {
            // Closing the cursor in finally frees it even when getColumnIndex or the Usuario
            // constructor throws partway through a row.
            c.close();
        }
        return user;
    }


    /**
     * A null where-clause makes delete remove every row and return how many went. The result is
     * true only when at least one row was removed, so an empty table or a caught exception both
     * give false.
     */
    public boolean deleteUsuarios(){
        int usuariosEliminados = 0;
        try {
            SQLiteDatabase db = OpemDB.getSqlDatabase();
            usuariosEliminados = db.delete("Usuario", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usuariosEliminados > 0;
    }


    public void insertUsuario(Usuario user){
        long idInsert = 0;

        Log.i(TAG, "insertUsuario....");

        SQLiteDatabase db = OpemDB.getSqlDatabase();


        ContentValues contentValues = new ContentValues();
        // id is filled from getUser_id(), not getId(), so the stored id and user_id columns always
        // hold the same value.
        contentValues.put("id", user.getUser_id());
        contentValues.put("cia_id", user.getCia_id());
        contentValues.put("perfil_id", user.getPerfil_id());
        contentValues.put("user_id", user.getUser_id());
        contentValues.put("usuario_tipo_id", user.getUsuario_tipo_id());
        contentValues.put("telefono", user.getTelefono());
        contentValues.put("passsword", user.getPasssword());
        contentValues.put("habilitado", user.getHabilitado());
        contentValues.put("device_model", user.getDevice_model());
        contentValues.put("device_so", user.getDevice_so());
        contentValues.put("version_app", user.getVersion_app());
        contentValues.put("token_cloud", user.getToken_cloud());
        contentValues.put("last_login", user.getLast_login());
        contentValues.put("userName", user.getUserName());
        contentValues.put("correo", user.getCorreo());

        Log.i(TAG, "insertando....");

        // insertOrThrow throws SQLException when the row breaks a constraint, such as a duplicate
        // key. Nothing here catches it, so it reaches the caller; the returned row id is only
        // logged.
        idInsert = db.insertOrThrow("Usuario", null, contentValues);

        Log.i(TAG, "insertado...." + idInsert);
    }

    /**
     * Reads the whole table and logs every row, but returns only the last Usuario built, or null
     * when the table is empty.
     */
    public Usuario consultaUsuarios(){
        SQLiteDatabase db = OpemDB.getSqlDatabase();

        Usuario user = null;

        Log.i(TAG, "consultaUsuarios....");

        Cursor c = db.rawQuery(SELECT_USUARIOS, null);

        try{
            while(c.moveToNext()){
                user = new Usuario(c.getLong(c.getColumnIndex("id")), c.getLong(c.getColumnIndex("cia_id")),
                        c.getLong(c.getColumnIndex("perfil_id")), c.getLong(c.getColumnIndex("user_id")), c.getLong(c.getColumnIndex("usuario_tipo_id")),
                        c.getString(c.getColumnIndex("telefono")), c.getString(c.getColumnIndex("passsword")), c.getInt(c.getColumnIndex("habilitado")),
                        c.getString(c.getColumnIndex("device_model")),c.getString(c.getColumnIndex("device_so")),c.getString(c.getColumnIndex("version_app")),
                        c.getString(c.getColumnIndex("token_cloud")), c.getString(c.getColumnIndex("last_login")), c.getString(c.getColumnIndex("userName")),
                        c.getString(c.getColumnIndex("correo"))
                );

                Log.i(TAG, "Usuario....id:" + user.getId() + ", userName:" + user.getUserName() + ", telefono:" + user.getTelefono() + ", user_id:" + user.getUser_id() + ", correo:" + user.getCorreo());
            }
        }finally {
            c.close();
        }
        return user;
    }


    /**
     * Returns a Usuario only when a row has exactly this userName and passsword; when several rows
     * match, the last one read wins.
     */
    public Usuario validaUsuario2(String usuario, String password){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Usuario user =  null;

        String[] args = {usuario,password};
        Log.i(TAG, "validaUsuario...." + usuario);

        Cursor c = db.rawQuery(VALIDA_USUARIO2, args);
        try {
            while (c.moveToNext()) {
                user = new Usuario(c.getLong(c.getColumnIndex("id")), c.getLong(c.getColumnIndex("cia_id")),
                        c.getLong(c.getColumnIndex("perfil_id")), c.getLong(c.getColumnIndex("user_id")), c.getLong(c.getColumnIndex("usuario_tipo_id")),
                        c.getString(c.getColumnIndex("telefono")), c.getString(c.getColumnIndex("passsword")), c.getInt(c.getColumnIndex("habilitado")),
                        c.getString(c.getColumnIndex("device_model")),c.getString(c.getColumnIndex("device_so")),c.getString(c.getColumnIndex("version_app")),
                        c.getString(c.getColumnIndex("token_cloud")), c.getString(c.getColumnIndex("last_login")), c.getString(c.getColumnIndex("userName")),
                        c.getString(c.getColumnIndex("correo"))
                );
            }
        } finally {
            c.close();
        }
        return user;
    }

    public Usuario getUsuarioForId(long usuarioid){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        Usuario user =  null;

        // The id is bound as text, because rawQuery takes only String arguments.
        String[] args = {String.valueOf(usuarioid)};

        Cursor c = db.rawQuery(SELECT_USUARIO_ID, args);
        try {
            while (c.moveToNext()) {
                user = new Usuario(c.getLong(c.getColumnIndex("id")), c.getLong(c.getColumnIndex("cia_id")),
                        c.getLong(c.getColumnIndex("perfil_id")), c.getLong(c.getColumnIndex("user_id")), c.getLong(c.getColumnIndex("usuario_tipo_id")),
                        c.getString(c.getColumnIndex("telefono")), c.getString(c.getColumnIndex("passsword")), c.getInt(c.getColumnIndex("habilitado")),
                        c.getString(c.getColumnIndex("device_model")),c.getString(c.getColumnIndex("device_so")),c.getString(c.getColumnIndex("version_app")),
                        c.getString(c.getColumnIndex("token_cloud")), c.getString(c.getColumnIndex("last_login")), c.getString(c.getColumnIndex("userName")),
                        c.getString(c.getColumnIndex("correo"))
                );
            }
        } finally {
            c.close();
        }
        return user;
    }

    // type: 1 = total de puntos, 2 = puntos completados, 3 = puntos con respuesta exitosa
    public int getTotalUserProgress(int type){
        SQLiteDatabase db = OpemDB.getSqlDatabase();
        int total =  0;

        // 3 selects the success query, 2 the completed query and 1 the total query. Any other
        // value selects the empty string.
        String sql = type == 3 ? SELECT_SUCCESS_PROGRESS : type == 2? SELECT_COMPLETED_PROGRESS_USER : type == 1? SELECT_TOTAL_PROGRESS_USER :"";

        Cursor c = db.rawQuery(sql, null);
        try {
            // Each aggregate query yields one row, and its total column is read here. If no row
            // comes back, total stays 0.
            while (c.moveToNext()) {
                total = (c.getInt(c.getColumnIndex("total")));
            }
        } finally {
            c.close();
        }
        return total;
    }
}
