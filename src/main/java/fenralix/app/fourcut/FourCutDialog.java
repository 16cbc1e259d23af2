package fenralix.app.fourcut;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * Downloads the four-cut designs' layouts and previews that are missing or out of date, with a progress bar (two
 * steps a design); the download task (ResourceDownloadTask) moves the bar and dismisses it when done.
 */
public final class FourCutDialog extends Dialog {
    public final Context context;
    public final ArrayList designs;
    public int progress;
    public int total;
    public ProgressBar progressBar;

    public FourCutDialog(Context context, ArrayList designs) {
        super(context);
        this.context = context;
        this.designs = designs;
        this.total = designs.size() * 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(total);
        setContentView(progressBar);
    }
}
