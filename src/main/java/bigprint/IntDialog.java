/*
 * Wraps DesignDownloadDialog unchanged for the big-print design list, adding only a public done
 * flag that callers read once the dialog's work ends.
 */
package bigprint;

import android.content.Context;

import java.util.ArrayList;

import download.DesignDownloadDialog;

/** Downloads the big-print designs' layouts and previews; the download task sets done when all are here. */
public final class IntDialog extends DesignDownloadDialog {
    public boolean done;

    public IntDialog(Context context, ArrayList designs) {
        super(context, designs);
    }
}
