package app.delivery;

import android.content.Context;

/**
 * Yes/no question with the given message; confirmed is set by 예.
 */
public class ConfirmDialog2 extends ConfirmDialog {
    /**
     * Fixes the labels to yes and no, so only the message varies.
     */
    public ConfirmDialog2(Context context, String message) {
        super(context, message, "예", "아니오");
    }
}
