/*
 * Shows a progress bar that cannot be cancelled, with its maximum set to two steps per design. The
 * constructor fixes total from the list size, and onCreate later uses it as the bar's maximum.
 * Whatever runs the download moves progress against total.
 */
package download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * A dialog that downloads a list of designs' layouts and previews with a progress bar (two steps a design); the
 * download task (ResourceDownloadTask) moves the bar. The four-cut and big-print design downloads are two.
 */
public class DesignDownloadDialog extends Dialog {
    public final Context context;
    public final ArrayList designs;
    public int progress;
    public int total;
    public ProgressBar progressBar;

    public DesignDownloadDialog(Context context, ArrayList designs) {
        super(context);
        this.context = context;
        this.designs = designs;
        // Each design takes two steps, so a list of 5 designs gives total 10, the maximum onCreate
        // puts on the bar.
        this.total = designs.size() * 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog cannot be cancelled, so back or an outside tap cannot close it while the
        // download runs.
        setCancelable(false);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(total);
        setContentView(progressBar);
    }
}
