/*
 * Phone-number form indicator built from an EditText bound to its FormField, a title and an error
 * label. Every text change copies the current text into the field's answer through onTextChanged,
 * so the FormField holds what is on screen. isValidField checks that text against the required and
 * length rules. On failure it shows an error and red text, and on success it restores the original
 * colors.
 */
package mx.com.quarano.enterprise.gwater.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import mx.com.quarano.enterprise.gwater.R;
import mx.com.quarano.enterprise.gwater.forms.FormField;

public class IndicatorPhone extends Indicator implements EssentialsActionIndicator, TextWatcher {

    public final static String TYPE = "telefono";

    /**
     * These fields shadow the base class's title and field, while getTitle and getField still
     * return the base String and FormField.
     */
    private TextView title;
    private EditText field;
    private TextView errorMessage;
    /**
     * Captured in init before any highlight, and used to undo highlightField.
     */
    private ColorStateList defaultTextColors;

    public IndicatorPhone(String title, String placeholder, FormField field, Context context) {
        super(title, placeholder, R.layout.indicator_phone, field, context);
        // init sets the hint to the title, and the next line replaces it with the placeholder.
        // init also installs the text listener, so loadAnswer's setText writes the answer back
        // through onTextChanged.
        init();
        setIndicatorPlaceholder(placeholder);
        this.loadAnswer();
    }

    @Override
    public void init() {
        title = (TextView) getView().findViewById(R.id.title);
        field = (EditText) getView().findViewById(R.id.answer);
        errorMessage = (TextView) getView().findViewById(R.id.error_message);
        defaultTextColors = field.getTextColors();

        setIndicatorTitle(getTitle());
        setIndicatorPlaceholder(getTitle());
        field.addTextChangedListener(this);
        // The listener is already installed, so this setText goes through onTextChanged. After
        // construction the answer equals the shown text, and a null answer ends up as an empty
        // string.
        field.setText(getField().getAnswer());
    }

    @Override
    public void setIndicatorTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setIndicatorPlaceholder(String placeHolder) {
        field.setHint(placeHolder);
    }

    @Override
    public void highlightField() {
        field.setTextColor(getContext().getResources().getColor(R.color.rojo_pendietes));
    }

    /**
     * Checks run in order: a required empty value fails first. Otherwise a non-empty value must be
     * exactly 10 characters, so "5512345678" passes and "551234567" fails.
     */
    @Override
    public boolean isValidField() {
        if(getField().isRequired() && field.getText().toString().isEmpty()) {
            showErrorMessage("Campo requerido");
            highlightField();
            return false;
        }

        // This check applies to any non-empty value: exactly 10 characters. It
        // counts characters, not digits, so "55 1234 5678" has 12 and fails. An empty optional
        // value passes.
        if(!field.getText().toString().isEmpty() && field.getText().toString().length() != 10){
            showErrorMessage("El campo telefono debe tener 10 digitos");
            highlightField();
            return  false;
        }

        // On success the message is cleared and the colors saved in init are restored, undoing any
        // earlier highlight.
        hideErrorMessage();
        field.setTextColor(defaultTextColors);
        return true;
    }

    @Override
    public void loadAnswer() {
        // A null or empty answer clears the text.
        if(getField().getAnswer() != null && !getField().getAnswer().isEmpty()) {
            field.setText(getField().getAnswer());
        } else {
            field.setText("");
        }
    }

    @Override
    public void showErrorMessage(String messageError) {
        errorMessage.setText(messageError);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorMessage() {
        errorMessage.setText("");
        errorMessage.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Copies the whole current text on every keystroke, so getAnswer follows the EditText
        // without a separate save step.
        getField().setAnswer(field.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
