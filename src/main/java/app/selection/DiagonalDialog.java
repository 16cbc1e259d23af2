/*
 * A ConfigUpdateDialog bound to ConfigDownloader.CONFIG, so it works on the same DesignConfig as
 * ConfigDownloader's static methods.
 */
package app.selection;

import android.content.Context;

import download.ConfigUpdateDialog;

/** The diagonal frames' design update (VersionCheckTask mode 0); see download.ConfigUpdateDialog. */
public final class DiagonalDialog extends ConfigUpdateDialog {
    public DiagonalDialog(Context context) {
        super(context, ConfigDownloader.CONFIG);
    }
}
