/*
 * Mediates between the punto update view and UpdatePuntoInteractorImpl, which it builds with
 * itself as the callback target. Each request from the view starts a new thread and returns at
 * once. The interactor later answers through successUpdatePunto, failureUpdatePunto,
 * refreshCoordinates or showUserLocation, which forward to the view. Every forward checks for a
 * null view because onDestroy may have cleared it before the answer arrives.
 */
package mx.com.quarano.enterprise.gwater.presenter.usecase;

import android.content.Context;

import mx.com.quarano.enterprise.gwater.model.interactors.UpdatePuntoInteractorImpl;
import mx.com.quarano.enterprise.gwater.model.interactors.entity.LatLng;
import mx.com.quarano.enterprise.gwater.repositories.AccountApiRepository;
import mx.com.quarano.enterprise.gwater.repositories.PuntoApiRepository;

public class UpdatePuntoPresenter implements UpdatePuntoUseCase.Presenter {

    private UpdatePuntoUseCase.View view;
    private UpdatePuntoUseCase.Interactor interactor;

    public UpdatePuntoPresenter(UpdatePuntoUseCase.View view, Context context) {
        this.view = view;
        // Passing this lets the interactor report results. The API repositories are created fresh
        // for each presenter.
        this.interactor = new UpdatePuntoInteractorImpl(this, new AccountApiRepository(), new PuntoApiRepository(), context);
    }

    @Override
    public void continueCapture() {
        if (view != null) {
            view.closeView();
        }
    }

    @Override
    public void updatePuntoData(final double latitude,final double longitude,final long idPunto, final long idUser, final String appName) {
        // Nothing is returned; the outcome comes back later via successUpdatePunto or
        // failureUpdatePunto.
        new Thread(()->{
            interactor.updatePunto(new LatLng(latitude, longitude), idPunto, idUser, appName);
        }).start();
    }

    @Override
    public void successUpdatePunto() {
        if (view != null) {
            view.showConfirmAddressDialog();
        }
    }

    @Override
    public void failureUpdatePunto() {
        // Called from the repository's failure callback: the progress stops and the edit buttons
        // stay, so the user can try again.
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void getCoordinates(long idPunto,String numCuenta){
        new Thread(()->{
            interactor.getCoordinates(idPunto, numCuenta);
        }).start();
    }

    @Override
    public void refreshCoordinates(LatLng latLng){
        if (view != null) {
            view.refreshCoordinatesPunto(latLng.getLatitude(),latLng.getLongitude());
        }
    }

    @Override
    public void showUserLocation(){
        // Progress is hidden first so the view does not stay busy while falling back to the user's
        // location.
        if (view != null) {
            view.hideProgress();
            view.showUserLocation();
        }
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }
}
