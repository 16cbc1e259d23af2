/*
 * Only stores the payment screen and a kind number at construction; no click handling is in this
 * class.
 */
package fenralix.app;

/**
 * Click listener of the payment screen's controls; hands the screen to the payment-method dialog's handler.
 */
public final class ActivityClickListener {
    public final CartPaymentActivity activity;
    public final int kind;

    public ActivityClickListener(CartPaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
