/*
 * Sends an updated point and reports completion or failure through OnFinishedListener.
 */
package mx.com.quarano.enterprise.gwater.repositories;

import mx.com.quarano.enterprise.gwater.model.interactors.entity.LatLng;
import mx.com.quarano.enterprise.gwater.ws.entity.PuntoEntity;

public interface PuntoRepository {
    void updatePunto(PuntoEntity punto, long idPunto, OnFinishedListener listener);

    interface OnFinishedListener{
        /**
         * PuntoApiRepository passes null here on success.
         */
        void onFinished(LatLng direccion);
        void onFailure(Throwable t);
    }
}
