package fenralix.app.fourcut;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.download.ResourceDownloadTask;
import fenralix.app.HomeWebInterface;
import fenralix.app.dicabook.DesignEntry;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.listeners.DialogDismissHandler;
import util.AppConstants;
import util.AppUtils;

/**
 * The four-cut (and other one-shot) background jobs for owner (the home page's interface, a download dialog or a
 * screen); kind picks the job.
 */
public final class FourCutTask extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final int kind;

    public FourCutTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Void... params) {
        switch (kind) {
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        switch (kind) {
            // the design-ID download is over: the versions now here are stored, and the dialog closes
            case 21: {
                fenralix.app.output.designid.DesignIdUpdateDialog dialog = (fenralix.app.output.designid.DesignIdUpdateDialog) owner;
                if (dialog.completed) {
                    util.AppUtils.putString(dialog.context, "DesignIdLayoutVersion", String.valueOf(dialog.layoutInfo.version));
                    util.AppUtils.putString(dialog.context, "DesignIdBackgroundVersion", String.valueOf(dialog.backgroundInfo.version));
                }
                dialog.dismiss();
                break;
            }
            case 3: {
                // the home page's four-cut: its question, then (DialogDismissHandler 8) the four-cut screen
                FourCutSelectDialog dialog = new FourCutSelectDialog(((fenralix.app.HomeWebInterface) owner).homeActivity);
                dialog.setOnDismissListener(new fenralix.app.listeners.DialogDismissHandler(this, 8));
                dialog.show();
                break;
            }
            default:
                break;
        }
    }
}
