/*
 * Adds nothing to ConfirmDialogInterface; only its type tells the gallery's notice apart.
 */
package app.delivery;

import android.content.Context;

/**
 * The photo check notice as the gallery pickers open it.
 */
public final class GalleryCheckDialog extends ConfirmDialogInterface {
    public GalleryCheckDialog(Context context) {
        super(context);
    }
}
