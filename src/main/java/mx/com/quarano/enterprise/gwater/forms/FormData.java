package mx.com.quarano.enterprise.gwater.forms;

import java.util.List;

/**
 * The fields of one capture form and the ticket (capture) they are saved under.
 */
public class FormData {
    private long idCapture;
    private List<FormField> fields;

    public long getIdCapture() {
        return idCapture;
    }

    public void setIdCapture(long idCapture) {
        this.idCapture = idCapture;
    }

    public List<FormField> getFields() {
        return fields;
    }

    public void setFields(List<FormField> fields) {
        this.fields = fields;
    }
}
