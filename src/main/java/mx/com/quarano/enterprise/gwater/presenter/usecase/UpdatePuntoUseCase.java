/*
 * Declares the punto update contract. The view triggers the presenter, the presenter delegates to
 * the interactor, and the interactor reports back only by calling presenter methods. As a result,
 * the Presenter interface carries both the view's requests and the interactor's results.
 */
package mx.com.quarano.enterprise.gwater.presenter.usecase;

import mx.com.quarano.enterprise.gwater.model.interactors.entity.LatLng;

public interface UpdatePuntoUseCase {
     interface Interactor {
        void updatePunto(LatLng coordinates, long idPunto, long idUser, String appName);
        void getCoordinates(long idPunto, String  numCuenta);
     }

     interface View {

        void showEditAddressButtons();
        void showMainButtons();
        void enableButtons();
        void continueCapture();
        void showConfirmAddressDialog();
        void closeView();
        void refreshCoordinatesPunto(double latitude,double longitude);
        void hideProgress();
        void getCoordinates(long idPunto, String numCuenta);
        void showUserLocation();
     }

     interface Presenter {
        void continueCapture();
        void updatePuntoData(double latitude,double longitude,long idPunto, long idUser, String appName);
        /**
         * Called by the interactor, not the view, to report the results of updatePunto and
         * getCoordinates.
         */
        void successUpdatePunto();
        void failureUpdatePunto();
        void onDestroy();
        void getCoordinates(long idPunto,String numContrato);
        void refreshCoordinates(LatLng latLng);
        void showUserLocation();
     }
}
