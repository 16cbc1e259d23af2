/*
 * A ToggleDialogState subclass with no changes, named for the banner editor's pre-save question.
 */
package delivery;

import android.content.Context;

import app.delivery.ToggleDialogState;

/**
 * The empty-frames question as the banner editor asks it before saving.
 */
public final class SaveConfirmDialog extends ToggleDialogState {
    public SaveConfirmDialog(Context context) {
        super(context);
    }
}
