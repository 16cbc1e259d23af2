/*
 * Passes the design list straight to DesignDownloadDialog. The download behaviour, progress and
 * dismissal come from that base class and the task that drives it.
 */
package fenralix.app.fourcut;

import android.content.Context;

import java.util.ArrayList;

import download.DesignDownloadDialog;

/**
 * Downloads the four-cut designs' layouts and previews that are missing or out of date, with a progress bar (two
 * steps a design); the download task (ResourceDownloadTask) moves the bar and dismisses it when done.
 */
public final class FourCutDialog extends DesignDownloadDialog {
    public FourCutDialog(Context context, ArrayList designs) {
        super(context, designs);
    }
}
