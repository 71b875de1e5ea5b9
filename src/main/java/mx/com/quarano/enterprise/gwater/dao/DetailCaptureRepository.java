/*
 * Declares insertion of a list of DetalleTicket rows under a given capture id.
 */
package mx.com.quarano.enterprise.gwater.dao;

import java.util.List;

import mx.com.quarano.enterprise.gwater.model.DetalleTicket;

public interface DetailCaptureRepository {
    void insert(List<DetalleTicket> detalles,long captureId);
}
