/*
 * Ties the progress screen together: the presenter takes a filter from the view, asks the
 * interactor for the matching DataProgressUser, and hands it back through showResults.
 */
package mx.com.quarano.enterprise.gwater.presenter.usecase;

import mx.com.quarano.enterprise.gwater.model.interactors.entity.DataProgressUser;

public interface ProgressDataContract {

    interface Interactor {
        DataProgressUser getDataProgress(int typeFilter);
    }

    interface View {
        void showProgress();
        void hideProgress();
        void showResults(DataProgressUser dataProgress);
    }

    interface Presenter {
        void selectFilter(int typeFilter);
        void onDestroy();
    }
}
