/*
 * BaseResponse plus the contratos list of Direccion entries; the getter returns the held list
 * itself, not a copy.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.response;

import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Direccion;

public class ContratoListResponse extends BaseResponse {

    private List<Direccion> contratos;

    public List<Direccion> getContratos() {
        return contratos;
    }
}
