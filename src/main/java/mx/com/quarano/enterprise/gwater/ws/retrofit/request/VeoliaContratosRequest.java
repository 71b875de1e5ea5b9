/*
 * Request body holding the point ids whose addresses are requested; VeoliaDataImpl fills it just
 * before sending.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.request;

import java.util.List;

public class VeoliaContratosRequest {

    private List<Long> listPuntos;

    public List<Long> getListPuntos() {
        return listPuntos;
    }

    public void setListPuntos(List<Long> listPuntos) {
        this.listPuntos = listPuntos;
    }
}
