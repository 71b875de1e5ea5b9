package mx.com.quarano.enterprise.gwater.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-way lookup between the anomaly descriptions of Util.anomaliasLecturaInvalida and
 * Util.anomaliasLecturaValida and the claves stored in the tickets. Clave "3" (medidor no
 * accesible) is the one the screens treat as casa cerrada; clave "0" (lectura exitosa) is the answer
 * that UsuarioDAO's success progress counts. Unknown, null or empty input gives "",
 * never null.
 */
public final class AnomaliaFormatUtil {

  private static final Map<String, String> anomaliaClaveToDescripcion = new HashMap<String, String>();
  private static final Map<String, String> anomaliaDescripcionToClave = new HashMap<String, String>();

  static {
    // Sin lectura
    add("1", "MEDIDOR CON FRAUDE");
    add("2", "MEDIDOR OBSTRUIDO");
    add("3", "MEDIDOR NO ACCESIBLE");
    add("4", "NO LOCALIZADO");
    add("5", "BALDIO");
    add("6", "RIESGO POR MASCOTA");
    add("7", "MEDIDOR RETIRADO POR USUARIO");
    add("8", "CASA DESHABITADA");
    add("9", "ACCESO DENEGADO");
    add("10", "MEDIDOR DESTRUIDO");
    add("11", "CARATULA ILEGIBLE");
    add("12", "MENOR EN DOMICILIO");
    add("13", "MEDIDOR APAGADO");
    // Con lectura
    add("0", "LECTURA EXITOSA");
    add("15", "MEDIDOR INVERTIDO");
    add("16", "CAMBIO MEDIDOR RECIENTE");
    add("17", "DESHABITADO CON CONSUMO");
    add("18", "MEDIDOR CON DA\u00d1OS");
  }

  private static void add(final String clave, final String descripcion) {
    anomaliaClaveToDescripcion.put(clave, descripcion);
    anomaliaDescripcionToClave.put(descripcion, clave);
  }

  // Cannot instantiate
  private AnomaliaFormatUtil() {
  }

  public static String guessClaveFromDescripcion(final String descripcion) {
    String clave = descripcion == null ? null : anomaliaDescripcionToClave.get(descripcion.trim());
    return clave == null ? "" : clave;
  }

  public static String guessDescripcionFromClave(final String clave) {
    String descripcion = clave == null ? null : anomaliaClaveToDescripcion.get(clave.trim());
    return descripcion == null ? "" : descripcion;
  }
}
