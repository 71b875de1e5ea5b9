/*
 * Defines and maintains the app's local SQLite schema through Android's SQLiteOpenHelper, in a
 * file named admovil.db at schema version 14. Callers get one shared helper through getInstancia.
 * Its first call builds the helper and opens the writable database, and that open makes the
 * framework run onCreate on a fresh install or onUpgrade on an older file. onCreate builds every
 * table from the SQL strings held in the fields, plus three indexes. onUpgrade replays only the
 * version steps newer than the stored version, using isFieldExist to skip columns already present,
 * and the static helper and handle are read back through getOpemDB and getSqlDatabase.
 */
package mx.com.quarano.enterprise.gwater.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public  class OpemDB extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file, and a
     * higher value makes the next open run onUpgrade with the old number. Each increase therefore
     * needs a matching oldVersion block in onUpgrade and the same change in the create strings.
     */
    private static final int VERSION_ACTUAL = 14;
    private static final String NOMBRE_BASE_DATOS = "admovil.db";
    /**
     * The shared helper and the writable handle opened from it stay null until getInstancia runs.
     * The static getters at the end return them as they are.
     */
    private static OpemDB opemDB;
    private static SQLiteDatabase sqlDatabase;

    // Actividad
    String sqlDropActividad = "DROP TABLE IF EXISTS Actividad";
    /**
     * Only Ticket and Rastreo declare a primary key. This table and the others have no key or
     * unique constraint, so inserting a row with an id already present adds a second row rather
     * than replacing it.
     */
    String sqlCreateActividad = "CREATE TABLE Actividad ("+
    "id INTEGER ," +
    "cia_id  INTEGER," +
    "descripcion TEXT," +
    "habilitado INTEGER," +
    "localzacion INTEGER," +
    "orden INTEGER," +
    "alias TEXT," +
    "visible INTEGER," +
    "flujo_de_pantalla INTEGER )";
    // Accion
    String sqlDropAccion = "DROP TABLE IF EXISTS Accion";
    String sqlCreateAccion = "CREATE TABLE Accion("+
    "id INTEGER," +
    "descripcion TEXT," +
    "orden INTEGER," +
    "actividad_id INTEGER," +
    "tipo_id TEXT," +
    "requerido INTEGER," +
    "hint TEXT," +
    "agrupacion TEXT," +
    "default_value TEXT," +
    "default_value_1 TEXT," +
    "default_value_2 TEXT," +
    "max_value TEXT," +
    "min_value TEXT ) ";

    // Usuario
    String sqlDropUsuario = "DROP TABLE IF EXISTS Usuario";
    String sqlCreateUsuario = "CREATE TABLE Usuario ( id INTEGER, "+
            "cia_id           INTEGER, "+
            "perfil_id        INTEGER, "+
            "user_id          INTEGER, "+
            "usuario_tipo_id  INTEGER, "+
            "telefono         TEXT, "+
            "passsword        TEXT, "+
            "habilitado       INTEGER, "+
            "device_model     TEXT, "+
            "device_so        TEXT, "+
            "version_app      TEXT, "+
            "token_cloud      TEXT, "+
            "last_login       TEXT, "+
            "userName         TEXT, "+
            "correo           TEXT)";

    // Bloque Actividad Punto
    String sqlDropBloqueActividadPunto = "DROP TABLE IF EXISTS BloqueActividadPunto";
    /**
     * Upgrade step 10 adds the id column to older files, and a fresh install gets it here, so both
     * paths end with the same set of columns.
     */
    String sqlCreateBloqueActividadPunto = "CREATE TABLE BloqueActividadPunto("+
    "id           INTEGER, " +
            "punto_id     INTEGER," +
            "bloque_actividad_id  INTEGER," +
            "orden         INTEGER )";

    // Bloque Actividad
    String sqlDropBloqueActividad = "DROP TABLE IF EXISTS BloqueActividad";
    String sqlCreateBloqueActividad = "CREATE TABLE BloqueActividad (" +
    "id           INTEGER, " +
            "bloque_id     INTEGER," +
            "actividad_id  INTEGER," +
            "orden         INTEGER) ";

    // Bloque Actividad Usuario
    String sqlDropBloqueActividadUsuario = "DROP TABLE IF EXISTS BloqueActividadUsuario";
    String sqlCreateBloqueActividadUsuario = "CREATE TABLE BloqueActividadUsuario (" +
    "id         INTEGER,"+
            "bloque_id  INTEGER,"+
            "cia_id     INTEGER,"+
            "usuario_id INTEGER )";

    // Bloque
    String sqlDropBloque = "DROP TABLE IF EXISTS Bloque";
    /**
     * procesado and visible match the columns added by upgrade steps 4 and 6, which keeps a new
     * install equal to an upgraded one.
     */
    String sqlCreateBloque = "CREATE TABLE Bloque ("+
    "id             INTEGER,"+
            "descripcion    TEXT,"+
            "habilitado     INTEGER,"+
            "inicio         TEXT,"+
            "fin            TEXT,"+
            "procesado      INTEGER,"+
            "visible        INTEGER)";

    // Opciones
    String sqlDropCatalogoOpciones = "DROP TABLE IF EXISTS Opciones";
    String sqlCreateCatalogoOpciones = "CREATE TABLE Opciones (" +
    "id INTEGER," +
    "descripcion TEXT," +
    "accion_id INTEGER," +
    "accion_siguiente, INTEGER," +
    "valor TEXT," +
    "orden INTEGER)";

    // Compañia
    String sqlDropCias = "DROP TABLE IF EXISTS Cias";
    String sqlCreateCias = "CREATE TABLE Cias ("+
    "id             INTEGER," +
            "codigo         TEXT," +
            "nombre         TEXT," +
            "logo           TEXT," +
            "creacion       TEXT," +
            "habilitado     INTEGER )";

    // Frecuencia bloque
    String sqlDropFrecuenciaBloque = "DROP TABLE IF EXISTS FrecuenciaBloque";
    String sqlCreateFrecuenciaBloque = "CREATE TABLE FrecuenciaBloque ("+
    "id_bloque  INTEGER," +
            "mes        INTEGER," +
            "semana     INTEGER," +
            "dia        INTEGER )";
    // GPS
    String sqlDropGPS = "DROP TABLE IF EXISTS GPS ";
    /**
     * NUMERIC affinity makes SQLite store coordinates that look like numbers as integer or real
     * values. Ticket and Rastreo instead keep latitude and longitude as TEXT.
     */
    String sqlCreateGPS = "CREATE TABLE GPS ("+
    "id INTEGER,"+
            "tiempo_servidor TEXT," +
            "tiempo_movil    TEXT," +
            "latitud         NUMERIC," +
            "longitud        NUMERIC," +
            "altitud         NUMERIC," +
            "velocidad       NUMERIC," +
            "tipo            TEXT," +
            "usuario_id      INTEGER," +
            "nivel_bateria   TEXT)";

    // Perfiles
    String sqlDropPerfil = "DROP TABLE IF EXISTS Perfil";
    String sqlCreatePerfil = "CREATE TABLE Perfil ("+
    "id                INTEGER," +
            "descripcion       TEXT," +
            "rastreo           INTEGER," +
            "dias_localizacion TEXT," +
            "hora_inicio       TEXT," +
            "hora_fin          TEXT)";

    // Punto detalle
    String sqlDropPuntoDetalle = "DROP TABLE IF EXISTS PuntoDetalle";
    String sqlCreatePuntoDetalle = "CREATE TABLE PuntoDetalle ("+
    "id                INTEGER," +
            "punto_id          INTEGER," +
            "descripcion       TEXT," +
            "valor             TEXT," +
            "visible           INTEGER)";

    // Punto
    String sqlDropPunto = "DROP TABLE IF EXISTS Punto";
    String sqlCreatePunto = "CREATE TABLE Punto (" +
    "id                 INTEGER,"+
            "cia_id             INTEGER," +
            "codigo             TEXT," +
            "descripcion        TEXT," +
            "latitud            NUMERIC," +
            "longitud           NUMERIC," +
            "altitud            NUMERIC," +
            "creacion           TEXT," +
            "habilitado          INTEGER," +
            "pais               TEXT," +
            "estado             TEXT," +
            "ciudad             TEXT," +
            "colonia            TEXT," +
            "calle              TEXT," +
            "exterior           TEXT," +
            "interior           TEXT," +
            "codigo_postal      TEXT," +
            "nombre_contacto    TEXT," +
            "estatus            INTEGER," +
            "usuario            TEXT,"+
            "es_nuevo           INTEGER) ";

    // Ticket Detalle
    String sqlDropTicketDetalle = "DROP TABLE IF EXISTS TicketDetalle";
    /**
     * optimizado and in_progress correspond to the columns added by upgrade steps 9 and 12.
     */
    String sqlCreateTicketDetalle = "CREATE TABLE TicketDetalle ("+
    "ticket_id     INTEGER ,"+
            "accion_id     INTEGER," +
            "respuesta_id  INTEGER," +
            "respuesta     TEXT," +
            "sincronizado  INTEGER," +
            "optimizado INTEGER, " +
            "in_progress INTEGER)";

    // Ticket
    String sqlDropTicket = "DROP TABLE IF EXISTS Ticket";
    /**
     * With AUTOINCREMENT, SQLite assigns increasing ids that are not reused after deletes.
     * fecha_inicial and fecha_final are the columns added by upgrade step 7.
     */
    String sqlCreateTicket = "CREATE TABLE Ticket("+
    "id             INTEGER PRIMARY KEY AUTOINCREMENT," +
            "cia_id         INTEGER," +
            "punto_id       INTEGER," +
            "codigo         TEXT," +
            "actividad_id   INTEGER," +
            "bloque_id      INTEGER," +
            "fecha_realizo  TEXT," +
            "latitud        TEXT," +
            "longitud       TEXT," +
            "usuario_id     INTEGER," +
            "altitud        INTEGER," +
            "fecha_sinc     TEXT,"+
            "id_estatus     INTEGER,"+
            "sincronizado   INTEGER,"+
            "request        TEXT,"+
            "id_ticket      INTEGER,"+
            "fecha_inicial TEXT,"+
            "fecha_final    TEXT) " ;

    // Tipo de acción
    String sqlDropTipoAccion = "DROP TABLE IF EXISTS TipoAccion";
    String sqlCreateTipoAccion = "CREATE TABLE TipoAccion ("+
    "id             INTEGER,"+
            "descripcion    TEXT,"+
            "tag            TEXT,"+
            "default_       TEXT)";

    // UsuarioTipo
    String sqlDropUsuarioTipo = "DROP TABLE IF EXISTS UsuarioTipo ";
    String sqlCreateUsuarioTipo = "CREATE TABLE UsuarioTipo (" +
    "id             INTEGER," +
            "descripcion    TEXT," +
            "habilitado     TEXT)";

    // Agenda
    String sqlDropAgenda = "DROP TABLE IF EXISTS Agenda ";
    /**
     * Agenda and PlanTrabajo below share exactly the same column list.
     */
    String sqlCreateAgenda ="CREATE TABLE Agenda ("+
    "id             INTEGER," +
            "id_bloque      INTEGER," +
            "start          TEXT," +
            "allDay         INTEGER," +
            "end            TEXT," +
            "prioritario    INTEGER," +
            "codigo         TEXT," +
            "nuevo          INTEGER )";
    // PlanTrabajo
    String sqlDropPlanTrabajo = "DROP TABLE IF EXISTS PlanTrabajo ";
    String sqlCreatePlanTrabajo ="CREATE TABLE PlanTrabajo ("+
            "id             INTEGER," +
            "id_bloque      INTEGER," +
            "start          TEXT," +
            "allDay         INTEGER," +
            "end            TEXT," +
            "prioritario    INTEGER," +
            "codigo         TEXT," +
            "nuevo          INTEGER )";
    // Rastreo
    String sqlDropRastreo = "DROP TABLE IF EXISTS Rastreo ";
    /**
     * As in Ticket, ids here come from AUTOINCREMENT. timeStamp is the one INTEGER time column,
     * while fecha and hora are stored as TEXT.
     */
    String sqlCreateRastreo = "CREATE TABLE Rastreo ("+
    "id INTEGER PRIMARY KEY AUTOINCREMENT,"+
            "altitud TEXT,"+
            "address TEXT,"+
            "direccion TEXT,"+
            "enviado INTEGER," +
            "fecha TEXT,"+
            "hora TEXT," +
            "idLista TEXT,"+
            "latitud TEXT,"+
            "longitud TEXT,"+
            "velocidad TEXT,"+
            "pila TEXT,"+
            "satelites TEXT,"+
            "senal TEXT,"+
            "timeStamp INTEGER,"+
            "tipo TEXT,"+
            "usuario_id INTEGER )";

    // Notificacion
    String sqlDropNotificacion = "DROP TABLE IF EXISTS Notificacion";
    /**
     * Upgrade step 5 drops this table and rebuilds it from this string, so notifications saved
     * before that step are lost on upgrade.
     */
    String sqlCreateNotificacion = "CREATE TABLE Notificacion ("+
            "id       INTEGER," +
            "titulo   TEXT," +
            "mensaje  TEXT,"+
            "creacion TEXT," +
            "status   TEXT,"+
            "canal    TEXT,"+
            "tipo     TEXT," +
            "leido    INTEGER ) ";

    // CompaniaPermisos
    String sqlDropCompaniaPermisos = "DROP TABLE IF EXISTS CompaniaPermiso";
    /**
     * Upgrade step 13 drops this table and rebuilds it empty from this string.
     */
    String sqlCreateCompaniaPermisos = "CREATE TABLE CompaniaPermiso (" +
            "id INTEGER, " +
            "propiedad TEXT, "+
            "valor TEXT, "+
            "tipo TEXT ) ";

    // Cuentas
    String sqlDropCuentas = "DROP TABLE IF EXISTS Cuenta";
    /**
     * Upgrade step 14, the current version, drops this table and rebuilds it empty from this
     * string.
     */
    String sqlCreateCuenta = "CREATE TABLE Cuenta (" +
            "id INTEGER, " +
            "cuenta TEXT, " +
            "observacion TEXT, "+
            "latitud TEXT, "+
            "longitud TEXT ) ";


    /**
     * Lazy singleton accessor. The first call builds the helper with the given context and
     * immediately opens the writable database, which runs onCreate or onUpgrade before returning.
     * Later calls ignore their argument and return the same helper. Because the handle is opened
     * here, getSqlDatabase returns null until this method has run once.
     */
    public static SQLiteOpenHelper getInstancia(Context contexto){
        if(opemDB==null) {
            opemDB = new OpemDB(contexto);
            sqlDatabase =  opemDB.getWritableDatabase();
        }
        return opemDB;
    }

    /**
     * A null cursor factory means the default cursor is used. The file name and version decide
     * whether the framework runs onCreate or onUpgrade when the database is first opened.
     */
    public OpemDB(Context context) {
        super(context, NOMBRE_BASE_DATOS, null, VERSION_ACTUAL);
        contexto = context;
    }

    private final Context contexto;

    /**
     * Runs only when admovil.db does not exist yet, after which the framework records version 14.
     * onUpgrade never runs for a fresh install, so these strings must already include every column
     * the upgrade steps add.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sqlCreateActividad);
        db.execSQL(sqlCreateBloque);
        db.execSQL(sqlCreateAccion);
        db.execSQL(sqlCreateBloqueActividad);
        db.execSQL(sqlCreateBloqueActividadPunto);
        db.execSQL(sqlCreateBloqueActividadUsuario);
        db.execSQL(sqlCreateCatalogoOpciones);
        db.execSQL(sqlCreateCias);
        db.execSQL(sqlCreateFrecuenciaBloque);
        db.execSQL(sqlCreateGPS);
        db.execSQL(sqlCreatePerfil);
        db.execSQL(sqlCreatePunto);
        db.execSQL(sqlCreatePuntoDetalle);
        db.execSQL(sqlCreateTicket);
        db.execSQL(sqlCreateTicketDetalle);
        db.execSQL(sqlCreateTipoAccion);
        db.execSQL(sqlCreateUsuario);
        db.execSQL(sqlCreateUsuarioTipo);
        db.execSQL(sqlCreateAgenda);
        db.execSQL(sqlCreatePlanTrabajo);
        db.execSQL(sqlCreateRastreo);
        db.execSQL(sqlCreateNotificacion);
        db.execSQL(sqlCreateCompaniaPermisos);
        db.execSQL(sqlCreateCuenta);

        // Índices
        db.execSQL("CREATE INDEX idx_bloque_actividad_id ON BloqueActividadPunto(punto_id, bloque_actividad_id);");
        // Punto has no primary key, so this index lets lookups by id avoid a full table scan. The
        // three index statements here are the same ones upgrade steps 2 and 3 run, so their names
        // and definitions must stay in step.
        db.execSQL("CREATE INDEX idx_punto_id ON Punto(id)");
        // Queries that filter PuntoDetalle rows by descripcion can use this index instead of
        // scanning the table.
        db.execSQL("CREATE INDEX idx_pt_det_desc ON PuntoDetalle(descripcion);");
    }

    /**
     * The checks are separate ifs, not else-ifs, so every step newer than oldVersion runs in
     * ascending order. For example, a file at version 9 runs the steps for 10, 11, 12, 13 and 14,
     * while a file at 13 only rebuilds Cuenta. newVersion is never read, so the steps always bring
     * the file to the current schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       // Steps 2 to 5 run their statements without checking first. They run only when oldVersion
       // shows the change was not yet made, because CREATE INDEX and ADD COLUMN fail if the index
       // or column already exists.
       if (oldVersion < 2){
            db.execSQL("CREATE INDEX idx_bloque_actividad_id ON BloqueActividadPunto(punto_id, bloque_actividad_id);");
        }
        if (oldVersion < 3){
            db.execSQL("CREATE INDEX idx_punto_id ON Punto(id)");
            db.execSQL("CREATE INDEX idx_pt_det_desc ON PuntoDetalle(descripcion);");
        }
        if (oldVersion < 4){
            db.execSQL("ALTER TABLE Bloque ADD COLUMN procesado INTEGER");
        }
        if (oldVersion < 5){
            // Dropping before recreating discards all stored notifications and replaces the table
            // with the current column list.
            db.execSQL(sqlDropNotificacion);
            db.execSQL(sqlCreateNotificacion);
        }
        if (oldVersion < 6){
            // From step 6 on, each ADD COLUMN is guarded by isFieldExist. A column that is already
            // present is skipped instead of making ALTER TABLE fail.
            if (!isFieldExist(db, "Bloque", "visible")){
                db.execSQL("ALTER TABLE Bloque ADD COLUMN visible INTEGER");
            }
        }
        if (oldVersion < 7){
            if (!isFieldExist(db, "Ticket", "fecha_inicial")){
                db.execSQL("ALTER TABLE Ticket ADD COLUMN fecha_inicial TEXT");
            }
            if (!isFieldExist(db, "Ticket", "fecha_final")){
                db.execSQL("ALTER TABLE Ticket ADD COLUMN fecha_final TEXT");
            }
        }
        if (oldVersion < 8){
            if (!isFieldExist(db, "Opciones", "orden")){
                db.execSQL("ALTER TABLE Opciones ADD COLUMN orden INTEGER");
            }
        }
        if (oldVersion < 9){
            if (!isFieldExist(db, "TicketDetalle", "optimizado")){
                db.execSQL("ALTER TABLE TicketDetalle ADD COLUMN optimizado INTEGER");
            }
        }
        if (oldVersion < 10){
            // ADD COLUMN appends id as the last column, so on an upgraded file its position
            // differs from a fresh install, where id comes first. Code that reads by column name
            // sees no difference.
            if (!isFieldExist(db, "BloqueActividadPunto", "id")){
                db.execSQL("ALTER TABLE BloqueActividadPunto ADD COLUMN id INTEGER");
            }
            if (!isFieldExist(db, "BloqueActividad", "id")){
                db.execSQL("ALTER TABLE BloqueActividad ADD COLUMN id INTEGER");
            }
        }

        if (oldVersion < 11) {
            if (!isFieldExist(db, "PuntoDetalle", "id")) {
                db.execSQL("ALTER TABLE PuntoDetalle ADD COLUMN id INTEGER");
            }
        }

        if (oldVersion < 12) {
                if (!isFieldExist(db, "TicketDetalle", "in_progress")) {
                    db.execSQL("ALTER TABLE TicketDetalle ADD COLUMN in_progress INTEGER");
                }
        }

        if (oldVersion < 13) {
            // Drop-and-create steps throw away the table's rows, so CompaniaPermiso here and
            // Cuenta in step 14 come back empty after upgrading from below those versions.
            db.execSQL(sqlDropCompaniaPermisos);
            db.execSQL(sqlCreateCompaniaPermisos);
        }

        if (oldVersion < 14) {
            db.execSQL(sqlDropCuentas);
            db.execSQL(sqlCreateCuenta);
        }
    }

    public boolean isFieldExist(SQLiteDatabase db, String tablename, String fieldname ) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tablename + ")", null);
        cursor.moveToFirst();
        boolean result = false;
        do{
            if(cursor.getString(1).equals(fieldname))
                result = true;
        }while(cursor.moveToNext());
        // Closing the cursor releases it before returning, and the answer is already held in
        // result.
        cursor.close();
        return result;
    }

    /**
     * Returns the helper built by getInstancia, or null if getInstancia has not been called yet.
     */
    public static OpemDB getOpemDB() {
        return opemDB;
    }
    /**
     * Returns the writable handle opened in getInstancia, or null before that first call.
     */
    public static SQLiteDatabase getSqlDatabase(){
        return sqlDatabase;
    }
}
