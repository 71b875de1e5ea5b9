/*
 * Declares lookup by ticket id, insertion returning a long, and update of Ticket objects.
 */
package mx.com.quarano.enterprise.gwater.dao;

import mx.com.quarano.enterprise.gwater.model.Ticket;

public interface CaptureRepository {
    Ticket getById(long ticketId);

    long insert(Ticket captura);

    void update(Ticket captura);
}
