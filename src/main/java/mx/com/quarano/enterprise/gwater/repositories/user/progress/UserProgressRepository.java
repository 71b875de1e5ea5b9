/*
 * Supplies a user progress summary for an integer filter type code.
 */
package mx.com.quarano.enterprise.gwater.repositories.user.progress;

import mx.com.quarano.enterprise.gwater.model.interactors.entity.DataProgressUser;

public interface UserProgressRepository {
    DataProgressUser getDataProgress(int filterType);
}
