/*
 * Holds a single reference, set at construction and typed as Object, so users must cast it back.
 */
package app.question;

/**
 * Hands the question list to the handler of its "stop showing this notice" question.
 */
public final class QuestionPrefHolder {
    public final Object owner;

    public QuestionPrefHolder(Object owner) {
        this.owner = owner;
    }
}
