/*
 * Asks whether to update a frame product's designs and, on the update button, downloads every URL
 * in items on a background task. Progress is counted in the progress field and reported through
 * handler, which the caller must set before the task runs. When every download succeeds the
 * product's update flag is cleared and confirmed is set; the dialog always dismisses at the end so
 * its dismiss handler can check confirmed.
 */
package download;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.R;
import util.AppUtils;

/**
 * The update dialog of a frame product whose design config is newer than the designs here (VersionCheckTask): its
 * update button fetches each design file in items (URLs from the config) into the product's folder (download.DesignConfig), then confirmed
 * is set when all are here, and it closes; the dismiss handler then stores the new version and opens the product.
 */
public class ConfigUpdateDialog extends Dialog {
    public Context context;
    public boolean confirmed;
    public int progress;
    public ArrayList items = new ArrayList();
    public Handler handler;
    public ProgressBar progressBar;
    private final DesignConfig config;

    protected ConfigUpdateDialog(Context context, DesignConfig config) {
        super(context);
        this.context = context;
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An outside tap cannot close the dialog, so it stays up while the download runs.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_caseupdate);
        ((TextView) findViewById(R.id.message)).setText(R.string.design_update);
        ((TextView) findViewById(R.id.fileSize)).setText(context.getString(R.string.design_update_files, items.size()));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(items.size());
        findViewById(R.id.enableDataUpdate).setOnClickListener(new DownloadButtons(this, 0) {
            @Override
            protected void start() {
                new Download(ConfigUpdateDialog.this).execute();
            }
        });
        // Declining dismisses with confirmed still false.
        findViewById(R.id.disableDataUpdate).setOnClickListener(view -> dismiss());
    }

    private static final class Download extends AsyncTask<Void, Void, Boolean> {
        private final ConfigUpdateDialog dialog;

        Download(ConfigUpdateDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean all = true;
            for (Object url : dialog.items) {
                // Each file is saved under its last path part in the product folder; &= keeps
                // going after a failure so every file is tried.
                all &= AppUtils.download((String) url, dialog.config.localPath((String) url));
                // progress is bumped on the worker thread and read by the posted runnable on the
                // handler's thread.
                ++dialog.progress;
                // A null handler throws here, so it must be assigned before the update button is
                // pressed.
                dialog.handler.post(new tasks.TaskRunnable(dialog, 9));
            }
            return all;
        }

        @Override
        protected void onPostExecute(Boolean all) {
            if (all) {
                // The update flag is cleared only when all files arrived, so a partial download
                // keeps the product marked for update.
                dialog.config.saveFlag(dialog.context, false);
                dialog.confirmed = true;
            }
            // Dismissal happens on success and failure alike; callers tell them apart by
            // confirmed.
            dialog.dismiss();
        }
    }
}
