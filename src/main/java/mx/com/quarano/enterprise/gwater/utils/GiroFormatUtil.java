/*
 * Keeps a two-way lookup between giro claves (numeric strings) and their descripciones, built once
 * when the class is initialised. The static block passes every built-in pair through add. Then
 * applyOverrides merges extra pairs from an optional properties file that getOverridesStream
 * locates. The two public guess methods only read the resulting maps, and nothing changes them
 * after initialisation. Because add keeps the first descripcion per clave but the last clave per
 * descripcion, the two maps are not exact inverses.
 */
package mx.com.quarano.enterprise.gwater.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Final with a private constructor, so callers use it only through its static lookups.
 */
public final class GiroFormatUtil {

  /**
   * Forward map, declared before the static block so it exists when the block runs; the first
   * descripcion added for a clave stays.
   */
  private static final Map<String, String> giroClaveToDescripcion = new HashMap<String, String>();
  /**
   * Reverse map; the last clave added for a descripcion stays, so a repeated descripcion resolves
   * to its newest clave.
   */
  private static final Map<String, String> giroDescripcionToClave = new HashMap<String, String>();
  
  static {
    // Call order matters here: for duplicates, forward lookup keeps the earliest descripcion and
    // reverse lookup keeps the latest clave.
    add("0", "NO DISPONIBLE");
    // Clave "0" already holds "NO DISPONIBLE", so this only adds the reverse entry "Seleccione..."
    // to "0"; guessDescripcionFromClave("0") still returns "NO DISPONIBLE".
    add("0", "Seleccione...");
    add("1", "CLINICAS Y HOSPITALES");
    add("2", "AUTOBA\u00f1OS");
    add("3", "PURIFICADORAS");
    add("4", "GASOLINERAS");
    add("5", "CENTROS COMERCIALES");
    add("6", "LAVANDERIAS");
    add("7", "VIVEROS");
    add("8", "HOTELES");
    add("9", "MERCADOS");
    add("10", "PEQUE\u00f1A INDUSTRIA");
    add("11", "DESCARGA A LA RED");
    add("12", "RESTAURANT");
    add("13", "TORTILLERIA");
    add("14", "PALETERIA(PRODUCCION)");
    add("15", "LADRILLERIAS");
    add("16", "MINI SUPER");
    add("17", "PANIFICADORA");
    add("18", "AUTOSERVICIO");
    add("19", "CONSULTORIO");
    add("21", "OFICINA DE GOBIERNO");
    add("23", "PARQUES Y JARDINES");
    add("24", "KINDER O ESCUELA");
    add("25", "EMBOTELLADORAS");
    add("26", "OFICINA DE GOBIERNO");
    // "OFICINA DE GOBIERNO" was also added for 21 and 26; reverse lookup now gives "27".
    add("27", "OFICINA DE GOBIERNO");
    add("28", "CLINICAS Y HOSPITALES");
    add("29", "CLINICAS Y HOSPITALES");
    // "CLINICAS Y HOSPITALES" is shared by claves 1, 28, 29 and 30; reverse lookup gives "30", the
    // last one added.
    add("30", "CLINICAS Y HOSPITALES");
    add("31", "KINDER O ESCUELA");
    add("32", "KINDER O ESCUELA");
    // "KINDER O ESCUELA" is shared by 24 and 31 to 33; reverse lookup gives "33".
    add("33", "KINDER O ESCUELA");
    add("34", "PARQUES Y JARDINES");
    // "PARQUES Y JARDINES" is shared by 23, 34 and 35; reverse lookup gives "35".
    add("35", "PARQUES Y JARDINES");
    add("36", "MEDIANA INDUSTRIA");
    add("37", "GRANDE INDUSTRIA");
    add("38", "TAQUERIA");
    add("50", "LOCAL COMERCIAL");
    add("52", "PAPELERIA");
    add("53", "LONCHERIA");
    add("54", "VENTA DE MATERIALES");
    add("55", "ABARROTES (MENUDEO)");
    add("56", "ESTETICA");
    add("57", "VTA. Y/O REPARACION DE COMPUTADORAS");
    add("58", "ARTESANIAS");
    add("59", "ELABORACION DERIVADOS DE LACTEOS");
    add("60", "CARNICERIA");
    add("61", "ESCUELA");
    add("62", "ESPECIAL");
    add("63", "GANADO");
    add("64", "BAR");
    add("65", "MERENDERO");
    add("66", "CANCHA DEPORTIVA");
    add("67", "SALON DE FIESTAS");
    add("68", "OFICINAS");
    add("69", "VIVIENDAS");
    add("70", "ANDAMIOS");
    add("71", "MOBILIARIO");
    add("72", "VEHICULOS");
    add("73", "VIDEO");
    add("74", "MUEBLERIA");
    add("75", "AUTOS");
    add("76", "MOTOCICLETAS");
    add("77", "REFACCIONARIA");
    add("78", "FERRETERIA");
    add("79", "PINTURAS");
    add("80", "ARTICULOS DEPORTIVOS");
    add("81", "MAQUINARIA");
    add("82", "TRANSFORMADORES");
    add("83", "MADEDERIA");
    add("84", "BICICLETAS");
    add("85", "VIDRIO Y ALUMINIO");
    add("86", "TELAS");
    add("87", "ALFOMBRAS");
    add("88", "NOVEDADES");
    add("89", "SISTEMA DE RIEGO");
    add("90", "HILO");
    add("91", "AUTOPARTES");
    add("92", "ELECTRONICA");
    add("94", "SEXSHOP");
    add("95", "INSTRUMENTOS MUSICALES");
    add("96", "PISOS Y ACCESORIOS");
    add("97", "ARTICULOS DE JARDINERIA");
    add("98", "BOMBAS DE AGUA");
    add("100", "ZAPATERIA");
    add("101", "FLORERIA");
    add("102", "COLCHONES");
    add("103", "CELULARES");
    add("104", "PLASTICOS");
    add("105", "LOTERIA");
    add("106", "BAZAR");
    add("107", "IMPRENTA");
    add("108", "ROPA");
    add("109", "JOYERIA");
    add("110", "OPTICA");
    add("111", "APARATOS ORTOPEDICOS");
    add("112", "ABARROTES (MAYOREO)");
    add("113", "ACUARIO");
    add("114", "PALETERIA");
    add("115", "FORRAJES");
    add("116", "CAFETERIA");
    add("117", "VINOS Y LICORES");
    add("118", "FRUTERIA");
    add("119", "FARMACIA");
    add("120", "CREMERIA");
    add("121", "ANTOJERIA");
    add("122", "DULCERIA");
    add("123", "ROSTICERIA");
    add("124", "POLLERIA");
    add("125", "BIRRIERIA");
    add("126", "PIZZERIA");
    add("127", "EMPACADORA DE CARNES");
    add("128", "COCINA ECONOMICA");
    add("129", "CENADURIA");
    add("130", "TORTILLERIA (NIXTAMAL)");
    add("131", "PERIODICO");
    add("132", "PRODUCTOS DE LIMPIEZA");
    add("133", "PERSIANAS (VENTA)");
    add("134", "TALLER DE BALCONERIA");
    add("135", "TALLER DE CARPINTERIA");
    add("136", "TALLER DE HOJALATERIA Y PINTURA");
    add("137", "TALLER DE ELECTRODOMESTICOS");
    add("138", "TALLER DE ELECTRONICA");
    add("139", "TALLER DE TORNO");
    add("140", "TALLER DE MECANICA AUTOMOTRIZ");
    add("141", "TALLER DE COSTURA");
    add("142", "CENTRO DE VERIFICACION");
    // "GRANDE INDUSTRIA" was first added for 37; reverse lookup now gives "143", while both claves
    // still map forward to it.
    add("143", "GRANDE INDUSTRIA");
    add("144", "TALLER DE ENBOBINADO");
    add("145", "TALLER DE TAPICERIA");
    add("146", "FUNERARIA");
    add("147", "TINTORERIA");
    add("148", "TALLER DE MAQUINARIA PESADA");
    add("149", "TALLER DE VIDRIO Y ALUMINIO");
    add("150", "RADIODIFUSORA");
    add("151", "VETERINARIA");
    add("152", "CINE");
    add("153", "PENSION");
    add("154", "PELUQUERIA");
    add("155", "ESTACIONAMIENTO");
    add("156", "VIDEOJUEGOS");
    add("157", "MOTEL");
    add("158", "VULCANIZADORA");
    add("159", "FUMIGADORA");
    add("160", "INSTALACION DE SONIDO");
    add("161", "CENTRO DE REHABILITACION");
    add("162", "CENTRO DE INTEGRACION");
    add("163", "BANCO");
    add("164", "GIMNASIO");
    add("165", "CAJA DE AHORRO Y PRESTAMO");
    add("166", "CASA DE EMPE\u00f1O");
    add("167", "INTERNET");
    add("168", "RELOJERIA");
    add("169", "ESTUDIO FOTOGRAFICO");
    add("170", "PAQUETERIA");
    add("171", "TALABARTERIA");
    add("172", "ESCUELA DE NATACION");
    add("173", "DESHABITADO");
    add("174", "BODEGA");
    add("175", "RECICLADORA");
    add("176", "GUARDERIA");
    add("177", "BILLAR");
    add("178", "FABRICA DE PANTALONES");
    add("179", "TERMO DE LECHE");
    add("180", "RESTAURANT-BAR");
    add("181", "FABRICA DE BLOCK");
    add("182", "ELABOARCION DE FRITURAS");
    add("183", "BA\u00f1OS PIUBLICOS");
    add("184", "CASINO");
    add("185", "PESCADERIA");
    add("186", "IGLESIA");
    add("187", "COMERCIO");
    add("188", "EXTRACCION POZOS");
    add("189", "DESCARGA DE POZOS");
    add("190", "HOTELES CON CONVENIO");
    add("191", "RECUPERACION MERCAODS");
    add("192", "HOTELES RECUPERACION MERCADOS");
    add("193", "GUARDERIA SEDESOL");
    add("194", "USO DOMESTICO");


    // Runs after all built-ins, so a file entry whose clave is already listed changes only the
    // reverse map, not that clave's descripcion.
    applyOverrides(); // This can override built-ins
  }

  /**
   * Add the specified clave/descripcion pair to the lists.
   */
  private static void add(final String clave, final String descripcion) {
    // Guard that keeps the first descripcion seen for a clave.
    if (!giroClaveToDescripcion.containsKey(clave)) {
      giroClaveToDescripcion.put(clave, descripcion);
    }

    // Unconditional put, so a repeated descripcion is repointed to the newest clave.
    giroDescripcionToClave.put(descripcion, clave);
  }

  // Cannot instantiate
  private GiroFormatUtil() {
  }

  /**
   * Try to find user-defined mappings. They are read as a java.util.Properties table from the
   * file named by the "content.types.user.table" system property, or else from
   * lib/content-types.properties under "java.home". Each entry is "descripcion=clave" and is
   * added to the internal lists.
   */
  private static void applyOverrides() {
    // Open the file
    InputStream stream = getOverridesStream();
    // Null covers both cases: no file was found, or a found file could not be opened.
    if (stream == null) {
      // There isn't an overrides file
      return;
    }

    try {
      Properties types = new Properties();
      // If load throws, control jumps to the catch and the loop never runs, so none of the file's
      // entries are added.
      types.load(stream);

      @SuppressWarnings("unchecked")
          Enumeration<String> enums = (Enumeration<String>) types.propertyNames();
      while (enums.hasMoreElements()) {
        String clave = enums.nextElement();
        String descripcion = types.getProperty(clave);
        // Arguments are swapped relative to the variable names: the property value becomes the
        // clave and the key becomes the descripcion, so a line "TALLER=200" adds clave "200" with
        // descripcion "TALLER".
        add(descripcion,clave);
      }

    } catch (IOException e) {
      // Ignore an unreadable overrides file
    } finally {
      // Close runs whether load succeeded or failed, releasing the stream opened by
      // getOverridesStream; a failing close is ignored.
      try {
        stream.close();
      } catch (IOException ex) {
        // Ignore
      }
    }
  }

  /**
   * Detect the content-types overrides file, if any exists.
   */
  private static InputStream getOverridesStream() {
    // see if the system property was defined to the full name
    String overridesFile = System.getProperty("content.types.user.table");
    // A property that names a missing or unopenable file falls through to the java.home default
    // instead of returning null.
    if (overridesFile != null) {
      File file = new File(overridesFile);
      if (file.exists()) {
        try {
          return new FileInputStream(file);
        } catch (IOException ex) {
          // ignore
        }
      }
    }
    // Default location is lib/content-types.properties under the java.home directory of the
    // running JRE.
    File file = new File(System.getProperty("java.home"), "lib" + File.separator + "content-types.properties");
    if (file.exists()) {
      try {
        return new FileInputStream(file);
      } catch (IOException ex) {
        // An open failure here yields null, the same result as having no file.
        return null;
      }
    }
    // If we got here, no overrides file found
    return null;
  }

  /**
   * Get a giro clave from a descripcion.
   *
   * @param decripcion descripcion to look up
   * @return One of the mapped claves, or null
   */
  public static String guessClaveFromDescripcion(final String decripcion) {
    // Null or empty input returns null without consulting the map; other lookups are exact and
    // case-sensitive.
    if ((decripcion == null) || decripcion.isEmpty()) {
      return null;
    }

    // Example: "Seleccione..." gives "0", and "OFICINA DE GOBIERNO" gives "27".
    return giroDescripcionToClave.get(decripcion);
  }

  /**
   * Get a descripcion from a giro clave.
   *
   * @param clave giro clave to look up
   * @return One of the mapped descripcion, or null
   */
  public static String guessDescripcionFromClave(final String clave) {
    // Null or empty input returns null before any map access.
    if ((clave == null) || clave.isEmpty()) {
      return null;
    }

    // Claves match as whole strings, so "020" or an unlisted number such as "20" gives null.
    return giroClaveToDescripcion.get(clave);
  }

}
