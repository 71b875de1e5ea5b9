/*
 * Loads a user's progress counts for a filter from the repository and fills in the percentage
 * before returning them. The percentage is successful puntos over completed puntos, not over the
 * total. For example, 3 successful of 4 completed gives 75.
 */
package mx.com.quarano.enterprise.gwater.model.interactors;

import mx.com.quarano.enterprise.gwater.model.interactors.entity.DataProgressUser;
import mx.com.quarano.enterprise.gwater.model.util.MathUtil;
import mx.com.quarano.enterprise.gwater.presenter.usecase.ProgressDataContract;
import mx.com.quarano.enterprise.gwater.repositories.user.progress.UserProgressRepository;

public class ProgressDataInteractor implements ProgressDataContract.Interactor {

    private UserProgressRepository repository;

    public ProgressDataInteractor(UserProgressRepository repository) {
        this.repository = repository;
    }

    @Override
    public DataProgressUser getDataProgress(int typeFilter) {
        // Runs synchronously, and ProgressDataPresenter calls it on its own worker thread.
        DataProgressUser dataProgress = repository.getDataProgress(typeFilter);
        dataProgress.setProgressPercentage(MathUtil.getPercentage(dataProgress.getNumberPuntosSucess(),
                dataProgress.getNumberPuntosCompleted()));
        return dataProgress;
    }
}
