package mx.com.quarano.enterprise.gwater;

/**
 * @class
 * <p>
 *     Proposito: Interface para guardar datos
 *     Configuracion:
 * </p>
 */
public interface CapturaDatos {
    void guardaFormulario();
}
