/*
 * Downloads every skin file of a photo-pack theme on a background thread and reports percent done
 * to an optional progress bar. It then marks the theme by whether all layout files now exist on
 * disk. skins gives the skins in a fixed order, localPath maps each file name into the theme's
 * code folder, and downloaded is the on-disk check that decides the result. The caller sets theme
 * and config before execute. On finish the task removes itself from the activity's downloadTasks
 * and refreshes the theme adapter.
 */
package fenralix.app.instagrambook;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.book.ThemeInfo;
import fenralix.app.photopack.CalendarItem;
import fenralix.app.photopack.PhotoPackThemeMainActivity;
import fenralix.app.photopack.SkinItem;
import util.AppConstants;
import util.AppUtils;

/**
 * Downloads a photo-pack theme (mode 2): the layout and sample of each of its skins, into the theme's folder, with
 * the progress bar following; then the theme counts as downloaded (downloadState 2) and the theme list shows it.
 */
public final class ThemeDownloadTask extends AsyncTask<Void, Integer, Boolean> {
    public final PhotoPackThemeMainActivity activity;
    public final int mode;
    /**
     * May stay null, in which case progress is simply not shown.
     */
    public ProgressBar progressBar;
    /**
     * Must be set before execute, because doInBackground reads its source and path to build the
     * URL.
     */
    public ThemeInfo theme;
    public CalendarItem config;

    public ThemeDownloadTask(PhotoPackThemeMainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** The theme's skins: front and back cover, then the pages. */
    public static List<SkinItem> skins(CalendarItem config) {
        List<SkinItem> skins = new ArrayList<>();
        // A null config or skin set gives an empty list; when skins is set, pages must not be
        // null.
        if (config != null && config.skins != null) {
            if (config.skins.frontCover != null) {
                skins.add(config.skins.frontCover);
            }
            if (config.skins.backCover != null) {
                skins.add(config.skins.backCover);
            }
            skins.addAll(config.skins.pages);
        }
        return skins;
    }

    /** Where a file of the theme is kept. */
    public static String localPath(ThemeInfo theme, String name) {
        return AppConstants.storageDir + "photopack/" + theme.code + "/" + name;
    }

    /** Whether every skin layout of the theme is here. */
    public static boolean downloaded(ThemeInfo theme, CalendarItem config) {
        List<SkinItem> skins = skins(config);
        for (SkinItem skin : skins) {
            if (!new File(localPath(theme, skin.xml)).isFile()) {
                return false;
            }
        }
        // An empty skin list counts as not downloaded, so a theme with nothing to fetch never
        // reaches downloadState 2.
        return !skins.isEmpty();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        List<SkinItem> skins = skins(config);
        String base = "https://content.example//download/photopack" + (theme.source == 1 ? "_ic/" : "/") + theme.path + "/";
        // Cancellation is checked only between skins, so a skin's layout and sample are fetched
        // together before the loop stops.
        for (int i = 0; i < skins.size() && !isCancelled(); i++) {
            // Download results are ignored here. The final downloaded call decides from what is on
            // disk, and it looks only at layouts, not samples.
            AppUtils.download(base + skins.get(i).xml, localPath(theme, skins.get(i).xml));
            AppUtils.download(base + skins.get(i).sample, localPath(theme, skins.get(i).sample));
            // Integer percent after each skin: with 3 skins it reports 33, 66, then 100.
            publishProgress((i + 1) * 100 / skins.size());
        }
        return downloaded(theme, config);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (progressBar != null) {
            progressBar.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // Runs on the UI thread after the work, so the list redraw below sees the new value; a
        // partial download gets 0.
        theme.downloadState = done ? 2 : 0;
        activity.downloadTasks.remove(this);
        if (activity.themeAdapter != null) {
            activity.themeAdapter.notifyDataSetChanged();
        }
    }
}
