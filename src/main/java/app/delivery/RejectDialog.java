/*
 * Behaves the same as GalleryCheckDialog; the separate type only marks which pickers raised the
 * notice.
 */
package app.delivery;

import android.content.Context;

/**
 * The photo check notice as the calendar, photobook and ID-photo pickers open it.
 */
public final class RejectDialog extends ConfirmDialogInterface {
    public RejectDialog(Context context) {
        super(context);
    }
}
