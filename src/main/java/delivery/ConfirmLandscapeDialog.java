package delivery;

import android.content.Context;

import java.util.ArrayList;

import app.delivery.PageWarningDialog;

/**
 * The low-resolution warning as the four-cut preview opens it, naming photos by their labels.
 */
public final class ConfirmLandscapeDialog extends PageWarningDialog {
    public final ArrayList<String> labels = paths;

    public ConfirmLandscapeDialog(Context context) {
        super(context);
    }
}
