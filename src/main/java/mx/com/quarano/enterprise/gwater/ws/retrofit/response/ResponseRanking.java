/*
 * Reply to getRanking: BaseResponse plus a list of Ranking entries, returned as held rather than
 * copied.
 */
package mx.com.quarano.enterprise.gwater.ws.retrofit.response;

import java.util.List;

import mx.com.quarano.enterprise.gwater.model.Ranking;

public class ResponseRanking extends BaseResponse {

    private List<Ranking> ranking;

    public List<Ranking> getRanking() {
        return ranking;
    }
}
