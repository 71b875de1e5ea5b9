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
 * Two-way lookup between ubicacion claves and descripciones. It is built during class
 * initialization and only read afterwards.
 */
public final class UbicacionFormatUtil {

  /**
   * Declared above the static block so add() finds both maps already created.
   */
  private static final Map<String, String> medidorClaveToDescripcion = new HashMap<String, String>();
  private static final Map<String, String> medidorDescripcionToClave = new HashMap<String, String>();
  
  static {
    // All six claves and descripciones are distinct, so every built-in pair round-trips, e.g. "4"
    // and "DENTRO NO ACCESIBLE AL LECTURISTA".
    add("0", "NO DISPONIBLE");
    add("1", "DENTRO ACCESIBLE AL LECTURISTA");
    add("2", "FUERA");
    add("3", "REGISTRO");
    add("4", "DENTRO NO ACCESIBLE AL LECTURISTA");
    add("5", "SIN COLUMPIO VISIBLE");

    // Runs last. Overrides win in the reverse map only; existing claves keep their built-in
    // descripcion.
    applyOverrides(); // This can override built-ins
  }

  /**
   * Add the specified clave/descripcion pair to the lists.
   */
  private static void add(final String clave, final String descripcion) {
    // The first descripcion for a clave wins.
    if (!medidorClaveToDescripcion.containsKey(clave)) {
      medidorClaveToDescripcion.put(clave, descripcion);
    }

    medidorDescripcionToClave.put(descripcion, clave);
  }

  // Cannot instantiate
  private UbicacionFormatUtil() {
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
        // The key is used as the descripcion and the value as the clave.
        add(descripcion,clave);
      }

    } catch (IOException e) {
      // Ignore an unreadable overrides file
    } finally {
      try {
        // Closed whether or not loading succeeded.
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
    // The same file is read by the other FormatUtil classes, so its entries reach every table.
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
   * Get a ubicacion clave from a descripcion.
   *
   * @param decripcion descripcion to look up
   * @return One of the mapped claves, or null
   */
  public static String guessClaveFromDescripcion(final String decripcion) {
    // Null or empty input returns null.
    if ((decripcion == null) || decripcion.isEmpty()) {
      return null;
    }

    return medidorDescripcionToClave.get(decripcion);
  }

  /**
   * Get a descripcion from a ubicacion clave.
   *
   * @param clave ubicacion clave to look up
   * @return One of the mapped descripcion, or null
   */
  public static String guessDescripcionFromClave(final String clave) {
    if ((clave == null) || clave.isEmpty()) {
      return null;
    }

    return medidorClaveToDescripcion.get(clave);
  }

}
