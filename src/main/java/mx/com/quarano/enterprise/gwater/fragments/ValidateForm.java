/*
 * Contract for a form that checks its input and returns a ResultValidation.
 */
package mx.com.quarano.enterprise.gwater.fragments;

import mx.com.quarano.enterprise.gwater.components.ResultValidation;

public interface ValidateForm {
    ResultValidation validate();
}
