/*
 * Runs the progress query off the calling thread and pushes the result to the view. The interactor
 * is built here over a database repository, whose DAO receives the application context rather than
 * the one passed in. After onDestroy clears the view, late results are dropped.
 */
package mx.com.quarano.enterprise.gwater.presenter.usecase;

import android.content.Context;

import mx.com.quarano.enterprise.gwater.dao.UsuarioDAO;
import mx.com.quarano.enterprise.gwater.model.interactors.ProgressDataInteractor;
import mx.com.quarano.enterprise.gwater.model.interactors.entity.DataProgressUser;
import mx.com.quarano.enterprise.gwater.repositories.user.progress.UserProgressDatabaseRepository;

public class ProgressDataPresenter implements ProgressDataContract.Presenter {

    /**
     * Volatile so the null written by onDestroy is seen by the worker thread.
     */
    private volatile ProgressDataContract.View view;
    private ProgressDataContract.Interactor interactor;

    public ProgressDataPresenter(ProgressDataContract.View view, Context context) {
        this.view = view;
        this.interactor = new ProgressDataInteractor(new UserProgressDatabaseRepository(UsuarioDAO.obtenerInstancia(context.getApplicationContext())));
    }

    @Override
    public void selectFilter(int typeFilter) {
        this.view.showProgress();

        new Thread(new Runnable() {
            @Override
            public void run() {
                final DataProgressUser dataProgress = interactor.getDataProgress(typeFilter);
                // Read once into a local so that a view cleared between the null check and the two
                // calls cannot turn null in between.
                final ProgressDataContract.View currentView = view;
                if (currentView != null) {
                    currentView.hideProgress();
                    currentView.showResults(dataProgress);
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }
}
