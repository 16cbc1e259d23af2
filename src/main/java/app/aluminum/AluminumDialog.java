/*
 * Hands ConfigUpdateDialog the same CONFIG object that AluminumConfigDownloader uses, so both
 * share its downloadMap.
 */
package app.aluminum;

import android.content.Context;

import download.ConfigUpdateDialog;

/** The aluminum frames' design update (VersionCheckTask mode 1); see download.ConfigUpdateDialog. */
public final class AluminumDialog extends ConfigUpdateDialog {
    public AluminumDialog(Context context) {
        super(context, aluminum.AluminumConfigDownloader.CONFIG);
    }
}
