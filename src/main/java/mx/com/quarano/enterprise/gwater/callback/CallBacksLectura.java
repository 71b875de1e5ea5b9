/*
 * Offers buscaMedidor, which takes a boolean flag and reports through a
 * CallBackDatosMedidorFragment, plus getPuntos, which returns a list of Punto.
 */
package mx.com.quarano.enterprise.gwater.callback;

import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Punto;

public interface CallBacksLectura
{
    void buscaMedidor(boolean isPermitidoAplicar, CallBackDatosMedidorFragment callBackDatosMedidorFragment);
    List<Punto> getPuntos();
}
