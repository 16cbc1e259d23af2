/*
 * Background jobs chosen by kind, each reporting to its owner. Kind 3 loads the four-cut design
 * list off the main thread, then either starts a download dialog or asks the photo question. Kind
 * 0 closes the four-cut download dialog. Kind 21 stores the design-ID versions and closes that
 * dialog. Only kind 3 does work in doInBackground; the others act in onPostExecute with a null
 * result.
 */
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

    /** The four-cut designs the server lists (4cut_fancy/list.json), and whether any of their files is missing here. */
    static Object[] loadDesigns(Activity activity) {
        // Called from doInBackground, so the fetch below runs on the worker thread.
        AppUtils.initPaths(activity);
        ArrayList<DesignEntry> designs = new ArrayList<>();
        boolean missing = false;
        try {
            JSONArray list = new JSONObject(AppUtils.httpGet("https://cdn.photoprint.example//download/4cut_fancy/list.json"))
                    .getJSONArray("designs");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                DesignEntry entry = new DesignEntry();
                entry.code = item.getString("code");
                // optInt gives 0 when version is absent.
                entry.version = item.optInt("version");
                DesignResult files = new DesignResult();
                files.designId = entry.code;
                files.xmlName = item.getString("xml");
                files.previewName = item.getString("preview");
                entry.results.add(files);
                designs.add(entry);
                // The flag builds up over all designs. One missing xml or preview, or a listed
                // version above the one stored for its code (3 against a stored 2), makes it true.
                missing |= !new File(AppConstants.FOUR_CUT_XML_DIR, files.xmlName).exists()
                        || !new File(AppConstants.FOUR_CUT_PREVIEW_DIR, files.previewName).exists()
                        || entry.version > AppUtils.getPrefInt(activity, "printFourCutPhotoDesignUpdate_" + entry.code);
            }
        } catch (Exception e) {
            // Any failure ends the loop, but the designs read so far and the flag so far are still
            // returned.
            e.printStackTrace();
        }
        // Index 0 holds the design list and index 1 the missing flag, boxed as a Boolean.
        return new Object[] {designs, missing};
    }

    @Override
    protected Object doInBackground(Void... params) {
        switch (kind) {
            case 3:
                return loadDesigns(((HomeWebInterface) owner).homeActivity);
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
                // Versions are stored only when the download completed, but the dialog closes
                // either way.
                if (dialog.completed) {
                    util.AppUtils.putString(dialog.context, "DesignIdLayoutVersion", String.valueOf(dialog.layoutInfo.version));
                    util.AppUtils.putString(dialog.context, "DesignIdBackgroundVersion", String.valueOf(dialog.backgroundInfo.version));
                }
                dialog.dismiss();
                break;
            }
            case 0:
                // the designs are downloaded: the download dialog closes and its listener goes on
                ((FourCutDialog) owner).dismiss();
                break;
            case 3: {
                // the home page's four-cut: missing or newer designs are downloaded first (FourCutDialog), then its
                // question, then (DialogDismissHandler 8) the four-cut screen
                Activity home = ((HomeWebInterface) owner).homeActivity;
                Object[] loaded = (Object[]) result;
                // When files are missing or out of date, the download runs first; otherwise the
                // question is shown straight away.
                if ((Boolean) loaded[1]) {
                    FourCutDialog download = new FourCutDialog(home, (ArrayList) loaded[0]);
                    download.setOnDismissListener(new fenralix.app.photocard.DismissListener(this, 8));
                    download.show();
                    // The download task drives this dialog; when it closes, the kind-8 listener
                    // carries on to the next step.
                    new ResourceDownloadTask(download).execute();
                } else {
                    askPhotos(home);
                }
                break;
            }
            default:
                break;
        }
    }

    public void askPhotos(Activity home) {
        FourCutSelectDialog dialog = new FourCutSelectDialog(home);
        // Kind 8 here too, so both routes end with the same next step after their dialog closes.
        dialog.setOnDismissListener(new DialogDismissHandler(this, 8));
        dialog.show();
    }
}
