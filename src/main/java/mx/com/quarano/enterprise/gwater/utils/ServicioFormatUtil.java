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
 * Two-way lookup between servicio claves and descripciones. It is filled during class
 * initialization and only read afterwards, with exact, case-sensitive matching.
 */
public final class ServicioFormatUtil {

  /**
   * Must be declared above the static block, which runs in textual order and calls add().
   */
  private static final Map<String, String> servicioClaveToDescripcion = new HashMap<String, String>();
  private static final Map<String, String> servicioDescripcionToClave = new HashMap<String, String>();
  
  static {
    // Clave "0" is the not-available entry. Unlike GiroFormatUtil and PrecintoFormatUtil, no
    // "Seleccione..." descripcion is mapped here.
    add("0", "NO DISPONIBLE");
    add("1", "DOMESTICO");
    add("2", "COMERCIAL");
    add("3", "INDUSTRIAL");
    add("4", "ESTATAL PUBLICO");
    add("5", "MUNICIPAL PUBLICO");
    add("6", "FEDERAL PUBLICO");
    add("7", "ESPECIAL");
    add("8", "SERVICIO 8");
    add("9", "SERVICIO 9");
    add("10", "OPERACION POZO");
    add("11", "POZO PROPIO");
    add("12", "PARQUES Y JARDINES");
    add("13", "ESCUELAS Y HOSPITALES");
    add("14", "DESCARGA AGUAS RESIDUAL EXTRAC");
    add("15", "DESCARGA AGUAS RESIDUAL DESCAR");
    add("16", "HOTELES");
    add("17", "INDUSTRIAS CONVENIOS");
    add("18", "CTN_CATEGORIA");

    // Runs after the built-ins. An override can repoint a descripcion to another clave, but cannot
    // change the descripcion of an existing clave.
    applyOverrides(); // This can override built-ins
  }

  /**
   * Add the specified clave/descripcion pair to the lists.
   */
  private static void add(final String clave, final String descripcion) {
    // The first descripcion per clave is kept.
    if (!servicioClaveToDescripcion.containsKey(clave)) {
      servicioClaveToDescripcion.put(clave, descripcion);
    }

    // The last clave per descripcion is kept.
    servicioDescripcionToClave.put(descripcion, clave);
  }

  // Cannot instantiate
  private ServicioFormatUtil() {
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
    if (stream == null) {
      // There isn't an overrides file
      return;
    }

    try {
      Properties types = new Properties();
      // Entries are added only after the whole file loads; a read failure leaves just the
      // built-ins.
      types.load(stream);

      @SuppressWarnings("unchecked")
          Enumeration<String> enums = (Enumeration<String>) types.propertyNames();
      while (enums.hasMoreElements()) {
        String clave = enums.nextElement();
        String descripcion = types.getProperty(clave);
        // The property key is the descripcion and its value is the clave.
        add(descripcion,clave);
      }

    } catch (IOException e) {
      // Ignore an unreadable overrides file
    } finally {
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
    // A missing or unopenable file named by the property falls back to the java.home path.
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
    File file = new File(System.getProperty("java.home"), "lib" + File.separator + "content-types.properties");
    if (file.exists()) {
      try {
        return new FileInputStream(file);
      } catch (IOException ex) {
        return null;
      }
    }
    // If we got here, no overrides file found
    return null;
  }

  /**
   * Get a servicio clave from a descripcion.
   *
   * @param decripcion descripcion to look up
   * @return One of the mapped claves, or null
   */
  public static String guessClaveFromDescripcion(final String decripcion) {
    if ((decripcion == null) || decripcion.isEmpty()) {
      return null;
    }

    return servicioDescripcionToClave.get(decripcion);
  }

  /**
   * Get a descripcion from a servicio clave.
   *
   * @param clave servicio clave to look up
   * @return One of the mapped descripcion, or null
   */
  public static String guessDescripcionFromClave(final String clave) {
    // Null or empty input returns null.
    if ((clave == null) || clave.isEmpty()) {
      return null;
    }

    return servicioClaveToDescripcion.get(clave);
  }

}
