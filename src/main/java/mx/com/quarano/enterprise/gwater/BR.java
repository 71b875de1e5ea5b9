/*
 * Gives each data-binding variable name its own int id, counting up from 0 to 20 in alphabetical
 * order of the names. Generated binding code refers to variables through these ids.
 */
package mx.com.quarano.enterprise.gwater;

public class BR {
  /**
   * Id 0 is reserved to signal a change in every variable at once.
   */
  public static final int _all = 0;

  public static final int dialogConsumo = 1;

  public static final int emptyMessage = 2;

  public static final int emptyResource = 3;

  public static final int emptyTitle = 4;

  public static final int errorMessage = 5;

  public static final int errorResource = 6;

  public static final int errorTitle = 7;

  public static final int evidenciaAltoConsDialog = 8;

  public static final int eviendiaDialog = 9;

  public static final int item_notification = 10;

  public static final int lecturaAgs = 11;

  public static final int notificacion = 12;

  public static final int presenter = 13;

  public static final int presenterRanking = 14;

  public static final int presenterSicnronizacion = 15;

  public static final int state = 16;

  public static final int tabActualizacionAgs = 17;

  public static final int tabLecturaAgs = 18;

  public static final int tabRegistro = 19;

  public static final int tabUbicacionAgs = 20;
}
