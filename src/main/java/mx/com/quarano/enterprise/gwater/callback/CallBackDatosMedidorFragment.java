/*
 * Receives one Punto through setPunto; it is the receiver that CallBacksLectura.buscaMedidor
 * takes.
 */
package mx.com.quarano.enterprise.gwater.callback;

import mx.com.quarano.enterprise.gwater.model.Punto;

public interface CallBackDatosMedidorFragment
{
    void setPunto(Punto p);
}
