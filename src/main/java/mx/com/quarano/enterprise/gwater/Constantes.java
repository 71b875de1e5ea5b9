/*
 * Holds the app's shared constants: permission keys, search filter labels, usage codes, lists of
 * observation codes for different checks, numeric ids, and status values for sessions and tickets.
 * Classes read them as static fields through the interface name or by implementing it.
 */
package mx.com.quarano.enterprise.gwater;

/**
 * @class
 * <p>
 * Proposito: Constantes
 * Configuracion:
 * </p>
 */
public interface Constantes {

    /**
     * Permission keys are kept as plain strings.
     */
    String PERMISO_ACTUALIZAR_CATASTRO = "activacion_catastro_usuarios";
    String PERMISO_ACTUALIZAR_UBICACION = "activacion_ubicacion_medidor";
    String PERMISO_FOTOGRAFIA_EXITOSA = "PERMISO_FOTOGRAFIA_LECTURA_EXITOSA";
    String FILTRO_FOLIO = "FOLIO";
    /**
     * The filter labels mix spellings, for example "FOLIO" and "Folio", so they are distinct
     * values and an equals comparison will not match one to the other.
     */
    String FILTRO_FOLIO_AG = "Folio";
    String FILTRO_SERIEMED = "SERIEMED";
    String FILTRO_SERIEREG = "SERIEREG";
    String FILTRO_CUENTA = "Cuenta";
    String FILTRO_MEDIDOR_SERIE = "Medidor Serie";
    String FILTRO_REGION = "REGION";
    String FILTRO_CONSECLEC = "CONSECLEC";
    String FILTRO_RUTA = "Ruta";
    String FILTRO_COLONIA = "Colonia";
    String FILTRO_CALLE = "CALLE";
    String FILTRO_MANZANA = "MANZANA";
    String FILTRO_CLAVE_CATASTRAL = "Clave Catastral";
    String FILTRO_CADF = "CADF";
    /**
     * Usage codes are the strings "0", "1" and "2", not ints.
     */
    String USO_DOMESTICO = "0";
    String USO_NO_DOMESTICO = "1";
    String USO_MIXTO = "2";
    /**
     * Each code list below uses the same text as the codigo values in CodigoObservacion, so
     * entries can be matched against getCodigo results.
     */
    String[] CODIGOS_SL = {"B", "21", "1LS", "21K", "1", "1K", "1A", "7L", "5N", "ZC", "NE", "NL", "FR", "TS", "TC", "Z"};
    String[] CODIGOS_CNI = {"B", "L", "K", "T", "TC", "TS", "D", "H", "I", "IO", "K", "L", "M", "O", "RV", "T", "Y", "Z"};
    String[] CODIGOS_CN = {"B", "D", "F", "H", "I", "IO", "K", "L", "M", "SO", "O", "RV", "T", "Y", "Z", "TC"};
    String[] CODIGOS_CONSUMOS_MAYORES = {"FR", "TC", "TS", "B", "BK", "LS", "D", "H", "I","IO","K", "L", "M", "O", "RV", "SO", "T","Y", "Z"};
    String[] CODIGOS_CONSUMOS_MENORES = {"FR", "TC", "TS", "R", "B", "BK", "LS", "D", "H", "I","IO","K", "L", "M", "O", "RV", "SO", "T","Y", "Z"};
    String[] CODIGOS_SIN_DESVIO = {"B", "D", "F", "H", "I", "IO", "K", "L", "M", "O", "RV", "SO", "T", "Y", "Z", "TC"};
    String[] CODIGOS_ALL = {"L", "F", "I", "M", "LS", "FR", "NL", "NE", "TC", "T", "Z", "K", "IO", "O", "SO", "H",
            "RV", "7L", "D", "1K", "Y", "21K", "1LS", "21", "5N", "ZC", "BK", "R", "1", "B","CONS","CO","158"};
    /**
     * Both entries also appear in CODIGOS_SIN_DESVIO.
     */
    String[] CODIGOS_SIN_DESVIO_AUTO = {"Z", "TC"};
    String[] CODIGOS_LECTURA_SIGNO = {"LS", "Z"};
    String TAREA_OPERATIVOS= "Control de operación";
    String CODIGO_PUNTO_OPERATIVO= "C001";
    String ACTIVIDAD_PAUSA_OPERACION= "Pausa de operación";
    String ACTIVIDAD_CONTINUACION_OPERACION= "Continuación de operación";
    long ID_ACTIVIDAD= 1693;
    long ESTADO=28931;
    /**
     * The session status values 1 and 0 follow the same pattern as TICKET_IN_PROGRESS and
     * TICKET_OUT_OF_PROGRESS below.
     */
    int SESSION_STATUS_ACTIVE=1;
    int SESSION_STATUS_INACTIVE=0;

    /**
     * The _AGS ids form a separate set from the generic ids further down, for example INTENTOS_AGS
     * is 32628 while INTENTOS is 28927.
     */
    long LECTURA_AGS=32625;
    long REPORTE_GESTION_AGS=32718;
    long ID_ACTIVIDAD_AGS= 2227;
    long ID_ACTIVIDAD_ACTUALIZACION_AGS=2228;
    long ID_ACTIVIDAD_UBICACION_AGS= 3558;
    long IMEI_AGS=32624;
    long CONSUMO_ACTUAL=28928;
    long LECTURA_ACTUAL=28924;
    long TIPO_LECTURA_AGS=32629;
    long FOTO_LECTURA_AGS=32678;
    long ANOMALIA_AGS=32626;
    long ANOMALIA_EVIDENCIA_AGS=32723;
    long FOTOGRAFIA_EVIDENCIA_AGS=32722;
    long ID_ACTIVIDAD_EVIDENCIA_AGS=2257;
    long ALERTA_AGS=32638;
    long COMENTARIO_ALERTA_AGS=32639;
    long CAMBIO_CONDICION_VIVIENDA_AGS=32630;
    long CAMBIO_DIRECCION_AGS=32631;
    long CAMBIO_EDIFICACION_AGS=32632;
    long CAMBIO_SERIE_PRECINTO_AGS=32633;
    long CAMBIO_PRECINTO_COLOR_AGS=32634;
    long CAMBIO_SERIE_AGS=32635;
    long CAMBIO_USO_SERVICIO_AGS=32636;
    long CAMBIO_CLAVE_CATASTRAL_AGS=32637;
    long CAMBIO_ELECTRONICO_AGS=32640;
    long CAMBIO_GIRO_AGS=32641;
    long CAMBIO_SIT_COMERCIAL_AGS=32642;
    long CAMBIO_UB_MEDIDOR_AGS=32644;
    long INTENTOS_AGS=32628;
    long FUERA_LIMITE_AGS=32627;

    long INTENTOS=28927;
    long ID_CLAVE_DE_OBSERVACION=28929;
    long TIPO=28944;
    long NOTAS=28943;
    long EVIDENCIAS=28942;
    int INTENTOS_CAPTURA = 1;
    long ID_CADENA_DESVIO=28938;
    /**
     * This is a boxed Integer rather than an int, so comparing it with == to another Integer
     * compares references, while equals or unboxing compares the value 15.
     */
    Integer VALIDACION_CONSUMO_REGISTRADO = 15;
    int TICKET_IN_PROGRESS =1;
    int TICKET_OUT_OF_PROGRESS =0;

    /**
     * Kept as the string "3", so compare it with equals and not as a number.
     */
    String CODIGO_CASA_CERRADA ="3";
    int ID_VEOLIA_AGS =125;
    /**
     * 1000 ms times 60 gives 60000 ms, which is one minute.
     */
    long INTERVAL_ONE_MINUTES = 1000 * 60;
    int ID_TIPO_TRABAJO_LECTURAS=10114;
    int ID_TIPO_TRABAJO_RELECTURAS=10293;
    long AVISO_ALTO_CONSUMO=38165;
    long FOTO_ALTO_CONSUMO=39614;
    /**
     * Boxed like VALIDACION_CONSUMO_REGISTRADO, so the same equals rule applies to the value 0.
     */
    Integer LECTURA_CERO = 0;
}
