/*
 * Holds one question's id, title, placeholder and type together with the answer text and answer
 * id. Plain getters and setters store each value as given, without checking it.
 */
package mx.com.quarano.enterprise.gwater.forms;

/**
 * One question of a capture form and the answer given to it. A field is required unless its
 * question says otherwise (requerido 0).
 */
public class FormField {
    /**
     * idQuestion is a long while idAnswer is an int.
     */
    private long idQuestion;
    private String title;
    private String placeholder;
    private String questionType;
    private String answer;
    /**
     * Stays 0 when no answer id has been set.
     */
    private int idAnswer;
    /**
     * Boxed Boolean: setRequired(null) is accepted, and unboxing isRequired() in a boolean context
     * then throws NullPointerException.
     */
    private Boolean required = Boolean.TRUE;

    public long getIdQuestion() {
        return idQuestion;
    }

    public void setIdQuestion(long idQuestion) {
        this.idQuestion = idQuestion;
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

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIdAnswer() {
        return idAnswer;
    }

    public void setIdAnswer(int idAnswer) {
        this.idAnswer = idAnswer;
    }

    public Boolean isRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
