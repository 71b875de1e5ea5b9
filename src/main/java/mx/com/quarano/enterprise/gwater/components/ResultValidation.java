/*
 * Result of validating a form. It is valid until setValidForm(false) is called, and its error
 * message stays null unless set.
 */
package mx.com.quarano.enterprise.gwater.components;

public class ResultValidation
{

    private boolean isValidForm;
    private String messageError;

    public ResultValidation() {
        isValidForm = true;
    }

    public boolean isValidForm() {
        return isValidForm;
    }

    public void setValidForm(boolean validForm) {
        isValidForm = validForm;
    }

    public String getMessageError() {
        return messageError;
    }

    public void setMessageError(String messageError) {
        this.messageError = messageError;
    }
}
