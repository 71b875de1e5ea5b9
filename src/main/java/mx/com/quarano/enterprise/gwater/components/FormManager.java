/*
 * Builds FormData from a list of Accion through TransformFormFields. When stored DetalleTicket
 * answers are given, it copies each answer and answer id onto the field with the same question id.
 */
package mx.com.quarano.enterprise.gwater.components;

import java.util.List;

import mx.com.quarano.enterprise.gwater.forms.FormData;
import mx.com.quarano.enterprise.gwater.forms.FormField;
import mx.com.quarano.enterprise.gwater.mappers.TransformFormFields;
import mx.com.quarano.enterprise.gwater.model.Accion;
import mx.com.quarano.enterprise.gwater.model.DetalleTicket;

public class FormManager {

  public FormData generateForm(List<Accion> acciones, List<DetalleTicket> detalle) {
        TransformFormFields transform = new TransformFormFields();
        FormData formData = new FormData();
        formData.setFields(transform.transformList(acciones));
        if (detalle != null) {
            loadFormData(formData, detalle);
        }
        return formData;
    }


    private void loadFormData(FormData formData, List<DetalleTicket> detalle) {

        // Compares every field with every detail. For each field, the first DetalleTicket whose
        // accion equals the field's idQuestion wins, and a field with no match keeps what the
        // transform gave it. For example, two details with accion 5 load only the first into field
        // 5.
        for (FormField field: formData.getFields()){
            for (DetalleTicket dt: detalle){
                if (field.getIdQuestion() == dt.getAccion()){
                    field.setAnswer(dt.getRespuesta());
                    field.setIdAnswer(dt.getRespuesta_id());
                    break;
                }
            }
        }


    }

}
