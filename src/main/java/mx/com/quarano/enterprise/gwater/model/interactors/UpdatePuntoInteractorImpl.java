/*
 * Backs the punto update screen: it picks a starting location for a punto and sends edited
 * coordinates to the server, reporting every outcome through the presenter rather than by return
 * value. getCoordinates reads the locally stored account and either hands its coordinates to the
 * presenter or asks it to fall back to the user's location. updatePunto packs the coordinates into
 * a PuntoEntity and answers once the repository calls back.
 */
package mx.com.quarano.enterprise.gwater.model.interactors;

import android.content.Context;
import android.util.Log;

import mx.com.quarano.enterprise.gwater.dao.CuentaDao;
import mx.com.quarano.enterprise.gwater.model.Cuenta;
import mx.com.quarano.enterprise.gwater.model.interactors.entity.LatLng;
import mx.com.quarano.enterprise.gwater.presenter.usecase.UpdatePuntoUseCase;
import mx.com.quarano.enterprise.gwater.repositories.AccountRepository;
import mx.com.quarano.enterprise.gwater.repositories.PuntoRepository;
import mx.com.quarano.enterprise.gwater.ws.entity.PuntoEntity;

public class UpdatePuntoInteractorImpl  implements UpdatePuntoUseCase.Interactor{
    private final String TAG = UpdatePuntoInteractorImpl.class.getSimpleName();

    private UpdatePuntoUseCase.Presenter presenter;
    private AccountRepository accountRepository;
    private PuntoRepository puntoRepository;
    private Context context;

    public UpdatePuntoInteractorImpl(UpdatePuntoUseCase.Presenter presenter, AccountRepository accountRepository, PuntoRepository repositoryDao, Context context) {
        this.presenter = presenter;
        this.accountRepository = accountRepository;
        this.puntoRepository = repositoryDao;
        this.context = context;
    }


    @Override
    public void getCoordinates(long idPunto, String numCuenta){
        Log.i(TAG,"buscando contrato en local");
        // Reads only the local store, so a missing account and an account at 0,0 both end in
        // showUserLocation.
        Cuenta cuenta = CuentaDao.obtenerInstancia(context).getByCuenta(numCuenta);
        if(cuenta!=null){
            // 0,0 means the account has no stored location
            if(cuenta.getLatitud() == 0.0 && cuenta.getLongitud() == 0.0) {
                presenter.showUserLocation();
            }else{
                presenter.refreshCoordinates(new LatLng(cuenta.getLatitud(),cuenta.getLongitud()));
            }
        }else{
            presenter.showUserLocation();
        }
    }


    @Override
    public void updatePunto(LatLng coordinates, long idPunto , long idUser, String appName){
        // The entity's id fields are ints, so the long ids are cast. The user id goes into the
        // company key and the app name into the city field.
        PuntoEntity puntoEntity = new PuntoEntity();
        puntoEntity.setId((int)idPunto);
        puntoEntity.setLatitud(coordinates.getLatitude());
        puntoEntity.setLongitud(coordinates.getLongitude());
        puntoEntity.setFkCompania((int)idUser);
        puntoEntity.setCiudad(appName);

        // The presenter hears the result only when the repository calls back. The returned LatLng
        // is not passed on: success just triggers successUpdatePunto.
        puntoRepository.updatePunto(puntoEntity, idPunto, new PuntoRepository.OnFinishedListener() {
            @Override
            public void onFinished(LatLng response) {
                presenter.successUpdatePunto();
            }

            @Override
            public void onFailure(Throwable t) {
                presenter.failureUpdatePunto();
            }
        });
    }
}
