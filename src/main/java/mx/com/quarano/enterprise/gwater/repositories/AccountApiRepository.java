/*
 * Fetches a contract by its number over the REST client and reports it to a callback,
 * synchronously on the calling thread.
 */
package mx.com.quarano.enterprise.gwater.repositories;

import java.io.IOException;

import mx.com.quarano.enterprise.gwater.ws.retrofit.APIClient;
import mx.com.quarano.enterprise.gwater.ws.retrofit.ITareas;

import retrofit2.Call;

public class AccountApiRepository implements AccountRepository {
    @Override
    public void getAccountData(String numAccount, OnFinishedCallback listener) {
        ITareas iTareas = APIClient.getRetrofit().create(ITareas.class);
        // Non-numeric input throws NumberFormatException, which is not caught here and reaches the
        // caller.
        int contrato = Integer.parseInt(numAccount);
        Call<ContratoResponse> call = iTareas.getContrato(contrato);

        try {
            ContratoResponse response = call.execute().body();
            // A missing body, or one without both coordinates, counts as a nonexistent contract.
            if(response!=null && response.getLatitud()!=null && response.getLongitud()!=null) {
                listener.onFinished(response);
            } else {
                listener.onFailure( new IOException("contrato inexistente"));
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFailure(e);
        }
    }
}
