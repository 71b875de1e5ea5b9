/*
 * Maps Accion records one to one onto new FormField objects. Each FormField gets its title,
 * placeholder, question id and question type from the Accion's descripcion, hint, id and tipo_id.
 * transformList keeps the input order.
 */
package mx.com.quarano.enterprise.gwater.mappers;

import java.util.ArrayList;
import java.util.List;

import mx.com.quarano.enterprise.gwater.forms.FormField;
import mx.com.quarano.enterprise.gwater.model.Accion;

public class TransformFormFields {

    public FormField transform(Accion pregunta){
        FormField formField = new FormField();
        formField.setTitle(pregunta.getDescripcion());
        formField.setPlaceholder(pregunta.getHint());
        formField.setIdQuestion(pregunta.getId());
        formField.setQuestionType(pregunta.getTipo_id());
        // Only a requerido of 0 sets required to false. Any other value leaves the flag as
        // FormField was created.
        if(pregunta.getRequerido() == 0) {
            formField.setRequired(Boolean.FALSE);
        }

        return formField;
    }

    public List<FormField> transformList(List<Accion> preguntas) {
        List<FormField> formFields = new ArrayList<>();
        for(Accion pregunta : preguntas) {
            formFields.add(transform(pregunta));
        }
        return formFields;
    }
}
