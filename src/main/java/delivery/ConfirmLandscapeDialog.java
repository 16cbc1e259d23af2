/*
 * A PageWarningDialog subclass that adds nothing, giving the four-cut preview a dialog type of its
 * own.
 */
package delivery;

import android.content.Context;

import app.delivery.PageWarningDialog;

/**
 * The low-resolution warning as the four-cut preview opens it, naming photos by their file names.
 */
public final class ConfirmLandscapeDialog extends PageWarningDialog {
    public ConfirmLandscapeDialog(Context context) {
        super(context);
    }
}
