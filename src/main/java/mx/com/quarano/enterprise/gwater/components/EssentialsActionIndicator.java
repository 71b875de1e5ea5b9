/*
 * Contract for a form indicator: setup, title and placeholder, loading the stored answer, showing
 * and hiding errors, and a validity check.
 */
package mx.com.quarano.enterprise.gwater.components;

public interface EssentialsActionIndicator {
    void init();
    void setIndicatorTitle(String title);
    void setIndicatorPlaceholder(String placeHolder);
    void highlightField();
    void loadAnswer();
    void showErrorMessage(String messageError);
    void hideErrorMessage();
    boolean isValidField();
}
