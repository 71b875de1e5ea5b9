/*
 * Base for form indicators: holds the title, placeholder, backing FormField and Context, and
 * inflates the given layout once in the constructor. Subclasses find their widgets through
 * getView. They call their own init after super returns, which is when the view exists.
 */
package mx.com.quarano.enterprise.gwater.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import mx.com.quarano.enterprise.gwater.forms.FormField;

public class Indicator {
    private String title;
    private String placeholder;
    private FormField field;
    private View view;
    private int layoutId;
    private Context context;

    public Indicator(String title, String placeholder, int layoutId, FormField field, Context context) {
        this.title = title;
        this.placeholder = placeholder;
        this.field=field;
        this.context =  context;

        LayoutInflater layoutInflater  = LayoutInflater.from(context);
        // Inflated with a null parent, so the view stays detached until a caller adds it to a
        // container.
        this.view = layoutInflater.inflate(layoutId, null);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public FormField getField() {
        return field;
    }

    public void setField(FormField field) {
        this.field = field;
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }
}
