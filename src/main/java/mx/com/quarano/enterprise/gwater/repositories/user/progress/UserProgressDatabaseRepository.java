/*
 * Builds a user progress summary from three count queries on UsuarioDAO, one per filter constant,
 * and returns it synchronously.
 */
package mx.com.quarano.enterprise.gwater.repositories.user.progress;

import static mx.com.quarano.enterprise.gwater.presenter.util.FilterConstants.FILTER_DAY;
import static mx.com.quarano.enterprise.gwater.presenter.util.FilterConstants.FILTER_MONTH;
import static mx.com.quarano.enterprise.gwater.presenter.util.FilterConstants.FILTER_WEEK;

import mx.com.quarano.enterprise.gwater.dao.UsuarioDAO;
import mx.com.quarano.enterprise.gwater.model.interactors.entity.DataProgressUser;

public class UserProgressDatabaseRepository implements UserProgressRepository {

   /**
    * Set by the constructor and never null-checked; every call to getDataProgress goes through it.
    */
   private UsuarioDAO dao;

   public UserProgressDatabaseRepository(UsuarioDAO dao) {
      this.dao = dao;
   }

   @Override
   public DataProgressUser getDataProgress(int filterType) {
       // The FILTER_DAY count fills the total, the FILTER_WEEK count the completed number and the
       // FILTER_MONTH count the success number.
       int totalPuntos = dao.getTotalUserProgress(FILTER_DAY);
       int totalPuntosCompleted = dao.getTotalUserProgress(FILTER_WEEK);
       int totalPuntosSucess = dao.getTotalUserProgress(FILTER_MONTH);
         DataProgressUser result = new DataProgressUser();
       result.setNumberTotalPuntos(totalPuntos);
       result.setNumberPuntosCompleted(totalPuntosCompleted);
       result.setNumberPuntosSucess(totalPuntosSucess);
       return result;
   }
}
