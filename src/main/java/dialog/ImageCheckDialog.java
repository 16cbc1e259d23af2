/*
 * A ConfirmDialogInterface subclass with no changes, giving the zoomed gallery view a dialog type
 * of its own.
 */
package dialog;

import android.content.Context;

import app.delivery.ConfirmDialogInterface;

/**
 * The photo check notice as the zoomed gallery view opens it.
 */
public final class ImageCheckDialog extends ConfirmDialogInterface {
    public ImageCheckDialog(Context context) {
        super(context);
    }
}
