/*
 * An AsyncTask that reads the two stored mask versions from preferences in the background into
 * public fields. Then, on the main thread, it shows MaskConfirmDialog with a DialogDismissHandler
 * of kind 5 built on this task. When the dialog closes, the task handed to the handler already
 * holds both versions.
 */
package app.util;

import android.os.AsyncTask;

import app.mask.MaskConfirmDialog;
import fenralix.app.HomeWebInterface;
import fenralix.app.MainHomeActivity;
import fenralix.app.listeners.DialogDismissHandler;
import util.AppUtils;

/**
 * Opens the mask product from the home page (productCode: the page's message) after the mask service's question;
 * its confirm stores the mask config and layout versions read here.
 */
public final class MaskUploadTask extends AsyncTask<Void, Void, Void> {
    public final Object owner;
    public final Object productCode;
    /**
     * Set in doInBackground. AsyncTask makes these writes visible to onPostExecute and to whatever
     * runs after it.
     */
    public int configVersion;
    public int layoutVersion;

    public MaskUploadTask(HomeWebInterface owner, String productCode) {
        this.owner = owner;
        this.productCode = productCode;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        MainHomeActivity home = ((HomeWebInterface) owner).homeActivity;
        // The preference reads run in the background, off the main thread.
        configVersion = AppUtils.getPrefInt(home, "mask_config_local_version");
        layoutVersion = AppUtils.getPrefInt(home, "mask_layout_local_version");
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        MaskConfirmDialog dialog = new MaskConfirmDialog(((HomeWebInterface) owner).homeActivity);
        dialog.show();
        // The listener is attached after show and is given this task, so the handler can reach the
        // versions read above.
        dialog.setOnDismissListener(new DialogDismissHandler(this, 5));
    }
}
