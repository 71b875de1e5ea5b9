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
 * Two-way lookup between precinto claves and descripciones. It is built once during class
 * initialization and only read afterwards.
 */
public final class PrecintoFormatUtil {

  /**
   * Declared above the static block so both maps exist when add() first runs.
   */
  private static final Map<String, String> precintoClaveToDescripcion = new HashMap<String, String>();
  private static final Map<String, String> precintoDescripcionToClave = new HashMap<String, String>();
  
  static {
    // The placeholder text itself looks up to clave "0".
    add("0", "Seleccione...");
    add("1", "AZUL");
    add("2", "ROJO");
    add("3", "PLOMO");

    // Runs last. Override entries replace built-in reverse entries, but a clave already present
    // keeps its built-in descripcion.
    applyOverrides(); // This can override built-ins
  }

  /**
   * Add the specified clave/descripcion pair to the lists.
   */
  private static void add(final String clave, final String descripcion) {
    // Only the first descripcion for a clave is kept; the reverse map always takes the latest.
    if (!precintoClaveToDescripcion.containsKey(clave)) {
      precintoClaveToDescripcion.put(clave, descripcion);
    }

    precintoDescripcionToClave.put(descripcion, clave);
  }

  // Cannot instantiate
  private PrecintoFormatUtil() {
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
      types.load(stream);

      @SuppressWarnings("unchecked")
          Enumeration<String> enums = (Enumeration<String>) types.propertyNames();
      while (enums.hasMoreElements()) {
        String clave = enums.nextElement();
        String descripcion = types.getProperty(clave);
        // The key becomes the descripcion and the value the clave. An entry AZUL=9 would make
        // "AZUL" look up to "9", while clave "1" still reads "AZUL".
        add(descripcion,clave);
      }

    } catch (IOException e) {
      // Ignore an unreadable overrides file
    } finally {
      try {
        // The stream is closed on both the success and failure paths.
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
   * Get a precinto clave from a descripcion.
   *
   * @param decripcion descripcion to look up
   * @return One of the mapped claves, or null
   */
  public static String guessClaveFromDescripcion(final String decripcion) {
    // Null or empty input returns null.
    if ((decripcion == null) || decripcion.isEmpty()) {
      return null;
    }

    return precintoDescripcionToClave.get(decripcion);
  }

  /**
   * Get a descripcion from a precinto clave.
   *
   * @param clave precinto clave to look up
   * @return One of the mapped descripcion, or null
   */
  public static String guessDescripcionFromClave(final String clave) {
    if ((clave == null) || clave.isEmpty()) {
      return null;
    }

    return precintoClaveToDescripcion.get(clave);
  }

}
