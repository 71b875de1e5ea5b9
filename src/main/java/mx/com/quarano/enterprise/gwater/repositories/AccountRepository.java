/*
 * Looks up contract data by number and delivers the result or failure through OnFinishedCallback.
 */
package mx.com.quarano.enterprise.gwater.repositories;

public interface AccountRepository {
    void getAccountData(String numAccount, OnFinishedCallback listener);

    interface OnFinishedCallback{
        void onFinished(ContratoResponse punto);
        void onFailure(Throwable t);
    }
}
