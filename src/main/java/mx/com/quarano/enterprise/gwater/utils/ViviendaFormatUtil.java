package mx.com.quarano.enterprise.gwater.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * ViviendaFormatUtil is a utility class that maps vivienda claves to their
 * descripciones and back.
 */
public final class ViviendaFormatUtil {

    // private members
    private final static Map<String, String> viviendaClaveToDescripcion = new HashMap<>();
    /**
     * Reverse lookup. Every descripcion registered maps back to a clave.
     */
    private final static Map<String, String> viviendaDescripcionToClave = new HashMap<>();


    static {

        //poblate the default viviendaClave and Descripcion
        add("0", "NO DISPONIBLE");
        // Defaults are registered before the overrides, so the overrides cannot change these
        // descripciones for claves 0 to 2.
        add("1", "OCUPADO");
        add("2", "DESOCUPADO");

        // Apply any overrides from an optional properties file
        applyOverrides();

    }

    /**
     * There is no constructor for the ViviendaFormatUtil object because there
     * should be no need to create it. All methods are static.
     */
    private ViviendaFormatUtil() {
    }

    /**
     * Add to the list of clave -> descripcion associations. The first
     * descripcion registered for a clave is kept.
     */
    private static void add(String clave, String descripcion) {
        // First descripcion wins for a clave. A later add for the same clave only adds another
        // descripcion that maps back to it.
        if (!viviendaClaveToDescripcion.containsKey(clave)) {
            viviendaClaveToDescripcion.put(clave, descripcion);
        }
        // Written unconditionally, so the last clave registered for a descripcion wins.
        viviendaDescripcionToClave.put(descripcion, clave);
    }

    /**
     * Apply any overrides from an optional properties file. Each property key
     * is a descripcion and its value the associated clave.
     */
    private static void applyOverrides() {
        java.io.InputStream mimeTypes = getContentTypesPropertiesStream();
        if (mimeTypes == null) {
            return;
        }

        // load in all changes from a Properties file
        try {
            Properties properties = new Properties();
            properties.load(mimeTypes);
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                String key = (String) entry.getKey();
                // Property keys are descripciones and values are claves, while add takes (clave,
                // descripcion), hence the swapped order.
                add((String) entry.getValue(), key);
            }
        } catch (IOException e) {
        } finally {
            try {
                mimeTypes.close();
            } catch (IOException ioe) {
            }
        }
    }

    /**
     * Get the InputStream for the content types properties file.
     */
    private static InputStream getContentTypesPropertiesStream() {
        java.io.InputStream mimeTypes = null;
        // A file named by this system property takes priority. Otherwise
        // lib/content-types.properties under java.home is used. Returns null when neither exists
        // or can be opened.
        String name = System.getProperty("content.types.user.table");
        if (name != null) {
            java.io.File file = new java.io.File(name);
            if (file.exists()) {
                try {
                    mimeTypes = new FileInputStream(file);
                } catch (IOException e) {
                    mimeTypes = null;
                }
            }
        }
        if (mimeTypes == null) {
            java.io.File f = new java.io.File(System.getProperty("java.home"),
                    "lib" + java.io.File.separator + "content-types.properties");
            if (f.exists()) {
                try {
                    mimeTypes = new FileInputStream(f);
                } catch (IOException e) {
                    mimeTypes = null;
                }
            }
        }

        return mimeTypes;
    }

    /**
     * Guess the clave of a vivienda from its descripcion.
     *
     * @param decripcion the descpripcion of viviendacClave.
     * @return the clave guessed based on the input data.
     */
    public static String guessClaveFromDescripcion(String decripcion) {
        // Null and empty input return null without a lookup.
        if (decripcion == null || decripcion.isEmpty()) {
            return null;
        }
        return viviendaDescripcionToClave.get(decripcion);
    }

    /**
     * Guess the descripcion of a vivienda from its clave.
     *
     * @param clave the clave of vivienda.
     * @return the descripcion guessed based on the input data.
     */
    public static String guessDescripcionFromClave(String clave) {
        if (clave == null || clave.isEmpty()) {
            return null;
        }
        return viviendaClaveToDescripcion.get(clave);
    }
}
