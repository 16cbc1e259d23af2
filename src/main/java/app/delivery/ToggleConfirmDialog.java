/*
 * A plain ConfirmDialog2 under its own type; the caller supplies the question text.
 */
package app.delivery;

import android.content.Context;

/**
 * Yes/no question that turns a notice setting off when confirmed.
 */
public final class ToggleConfirmDialog extends ConfirmDialog2 {
    public ToggleConfirmDialog(Context context, String message) {
        super(context, message);
    }
}
