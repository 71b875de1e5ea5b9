/*
 * Builds the Indicator that matches a FormField's question type, and returns null for any other
 * type. Photo indicators are also put in mediaListeners under the question id cast to int, so a
 * second photo field with the same id replaces the first entry. Phone indicators are not
 * registered there.
 */
package mx.com.quarano.enterprise.gwater.components;

import android.content.Context;

import java.util.HashMap;

import mx.com.quarano.enterprise.gwater.forms.FormField;

public class FactoryComponente {

    private static final String TAG = FactoryComponente.class.getSimpleName();

    public static Indicator creaComponente(FormField field, Context mContext,
                                           HashMap<Integer, MediaListener> mediaListeners, MediaCallback mediaCallback) {
        Indicator indicador = null;

        switch (field.getQuestionType()) {
            case IndicatorPhoto.TYPE:
                indicador = new IndicatorPhoto(field.getTitle(), field.getPlaceholder(), field, mContext, mediaCallback);
                mediaListeners.put((int) field.getIdQuestion(), (MediaListener) indicador);
                break;
            case IndicatorPhone.TYPE:
                indicador = new IndicatorPhone(field.getTitle(), field.getPlaceholder(), field, mContext);
                break;
        }

        return indicador;
    }
}
