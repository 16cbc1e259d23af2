/*
 * Wraps a QuestionListActivity so the count choice's dismiss handler can reach the screen to
 * reload its orders.
 */
package fenralix.app;

/**
 * Hands the question list to the handler of its count choice.
 */
public final class QuestionListHolder {
    public final QuestionListActivity activity;

    public QuestionListHolder(QuestionListActivity activity) {
        this.activity = activity;
    }
}
