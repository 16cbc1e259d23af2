package app.delivery;

import android.content.Context;

/**
 * Yes/no question read through confirmed (go to the cart after an order was closed).
 */
public final class ConfirmDialog3 extends ConfirmDialog2 {
    /**
     * Same behaviour and labels as ConfirmDialog2; only the type differs.
     */
    public ConfirmDialog3(Context context, String message) {
        super(context, message);
    }
}
