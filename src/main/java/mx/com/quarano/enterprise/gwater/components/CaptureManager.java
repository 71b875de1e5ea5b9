/*
 * Creates and completes Ticket records through two repositories. generateCapture builds a Ticket
 * with status 0 and sincronizado 0, inserts it, and returns it with the generated id. saveCapture
 * later reloads that Ticket by id, sets status 1 and the end time, and stores one DetalleTicket
 * per answered form field. The Ticket must already be in the repository before saveCapture runs,
 * so the two calls go in that order.
 */
package mx.com.quarano.enterprise.gwater.components;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mx.com.quarano.enterprise.gwater.Util;
import mx.com.quarano.enterprise.gwater.dao.CaptureRepository;
import mx.com.quarano.enterprise.gwater.dao.DetailCaptureRepository;
import mx.com.quarano.enterprise.gwater.forms.FormField;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;
import mx.com.quarano.enterprise.gwater.model.Ticket;

public class CaptureManager {

    private CaptureRepository repository;
    private DetailCaptureRepository detailRepository;

    public CaptureManager(CaptureRepository repository, DetailCaptureRepository detailRepository) {
        this.repository = repository;
        this.detailRepository = detailRepository;
    }

    public Ticket generateCapture(long ciaId, long puntoId, String codigo, long actividadId, long bloqueId,
                                  String lastLatitude, String lastLongitude, String usuario, String bateria, long startDateInMillis) {

        Ticket newCapture = new Ticket();
        newCapture.setCia_id(ciaId);
        newCapture.setPunto_id(puntoId);
        newCapture.setCodigo(codigo);
        newCapture.setActividad_id(actividadId);
        newCapture.setBloque_id(bloqueId);
        // fecha_realizo starts as epoch milliseconds in string form. saveCapture overwrites it
        // with a formatted date, so the field's format depends on which step last ran.
        newCapture.setFecha_realizo(String.valueOf(new Date().getTime()));
        newCapture.setLatitud(lastLatitude);
        newCapture.setLongitud(lastLongitude);
        newCapture.setAltitud("");
        newCapture.setFecha_sinc("");
        newCapture.setId_estatus(0);
        newCapture.setUsuario_id(usuario);
        newCapture.setSincronizado(0);
        newCapture.setRequest("");
        newCapture.setBateria(bateria);
        newCapture.setFechaInicial(startDateInMillis);
        // The id returned by insert is written back, so the caller can pass it to saveCapture.
        newCapture.setId(repository.insert(newCapture));

        return newCapture;
    }

    public void saveCapture(long idCapture, List<FormField> fields) {

        Ticket newCapture = repository.getById(idCapture);
        newCapture.setId_estatus(1);
        newCapture.setFecha_realizo(Util.getDate("yyyy-MM-dd'T'HH:mm:ssZ"));
        newCapture.setFechaFinal(System.currentTimeMillis());

        List<DetalleTicket> newDetailCaptures = new ArrayList<>();

        for (FormField field : fields) {

            // Unanswered fields are skipped, so only answered fields produce detail rows. An empty
            // fields list still updates the Ticket and inserts an empty detail list.
            if(field.getAnswer() == null) {
                continue;
            }

            DetalleTicket newDetail = new DetalleTicket();
            newDetail.setAccion(field.getIdQuestion());
            newDetail.setRespuesta(field.getAnswer());
            // The value goes through Long.intValue, which keeps only the low 32 bits when it is
            // stored in respuesta_id.
            newDetail.setRespuesta_id(new Long(field.getIdAnswer()).intValue());
            newDetailCaptures.add(newDetail);
        }

        // The Ticket is updated first, then the details are inserted under its id.
        repository.update(newCapture);
        detailRepository.insert(newDetailCaptures, newCapture.getId());

    }
}
