/*
 * Wraps an OrderDetailActivity so that a dismiss handler can reach the screen that asked the
 * reload question.
 */
package fenralix.app;

/**
 * Hands the order screen to the handler of its confirm question.
 */
public final class OrderDetailHolder {
    public final OrderDetailActivity activity;

    public OrderDetailHolder(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
