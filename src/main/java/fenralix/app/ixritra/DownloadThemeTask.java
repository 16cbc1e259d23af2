/*
 * onPreExecute resolves the theme from the activity's selected group and itemIndex, creates its
 * folders, sizes progressBar and counts the task in activity.runningTasks. doInBackground then
 * works through the theme's files in a fixed order. For each file it saves the file from the
 * theme's xml URL, hands the file's relative path to an XmlDownloader, and publishes one progress
 * step after each of those two actions, checking for cancellation between files. onProgressUpdate
 * copies each step into progressBar. onPostExecute registers the pages, opens a ContainerDialog
 * and shows the installed badge; both it and onCancelled release the task's place in the activity.
 * itemIndex and progressBar must be set before execute.
 */
package fenralix.app.ixritra;

import app.book.PageSettings;
import util.StringUtil;
import download.FileDownloader;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;
import loader.XmlDownloader;
import util.PathUtil;
import task.ProgressTask;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.util.ArrayList;

import fenralix.app.R;

/**
 * Downloads every XML layout and shadow image of one ixritra theme, then registers its pages and
 * marks the item installed. Which files are fetched depends only on theme.fontSize; other values
 * fetch nothing yet still finish.
 */
public final class DownloadThemeTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Source of the theme groups, the selected index and the theme root, and owner of the
     * runningTasks count and downloadTasks list that this task updates.
     */
    public final IxriTraThemeMainActivity activity;

    /**
     * Resolved in onPreExecute rather than in the constructor; its subtitle names the folders,
     * URLs and file names, and its fontSize chooses the file set.
     */
    public PageSettings theme;

    // 현재 설치중인 항복의 인덱스
    public int itemIndex = 0;

    // 진행된 단계의 수
    public int progressCount = 0;

    /**
     * Set on the background thread only when doInBackground runs to its end without returning
     * early on cancellation; onPostExecute registers pages only when it is true.
     */
    public boolean finished = false;

    /**
     * Never assigned in this class: the caller must set it before execute, because onPreExecute
     * and onProgressUpdate use it, and onPostExecute climbs two parents from it to reach the row
     * holding the installed badge.
     */
    public ProgressBar progressBar;

    /**
     * Keeps only the activity; the theme is looked up later, so itemIndex can still be set after
     * construction.
     */
    public DownloadThemeTask(IxriTraThemeMainActivity activity) {
        this.activity = activity;
    }


    /**
     * 실행되기 이전에 작업
     * UI 작업을 실행해도 된다.
     */
    @Override
    public final void onPreExecute() {
        // The selected group is cast to a list of PageSettings and indexed by itemIndex, so
        // itemIndex must be a valid position in activity.themeGroups.get(activity.selectedIndex).
        theme = ((ArrayList<PageSettings>) activity.themeGroups.get(activity.selectedIndex)).get(itemIndex);

        // Every path that reaches onPostExecute or onCancelled decrements this again.
        activity.runningTasks++;

        // 기본 폴더생성
        File dir = new File(AppConstants.baseDir + "/" + theme.subtitle);
        // mkdir creates only the last path segment, so AppConstants.baseDir must already exist;
        // the theme folder is made first because the xml folder below lives inside it.
        if(dir.isDirectory() == false) dir.mkdir();

        // xml 폴더 생성
        dir = new File(AppConstants.baseDir + "/" + theme.subtitle + "/xml");
        if(dir.isDirectory() == false) dir.mkdir();

        progressBar.setProgress(0);
        // The maximum equals the number of publishProgress calls in the matching doInBackground
        // branch: for 68, 10 named files times 2 steps plus 11 pages times 2 plus 3 shadows gives
        // 45, written as 11 * 4 + 1.
        if(theme.fontSize == 68) {
            progressBar.setMax((11 * 4) + 1);
        } else if(theme.fontSize == 66 || theme.fontSize == 88 ||
                theme.fontSize == 1010 || theme.fontSize == 1212) {
            // For the other sizes, 19 named files times 2 plus 11 pages times 2 plus 2 shadows
            // gives 62, written as 14 * 4 + 6; any other fontSize leaves the maximum as it was.
            progressBar.setMax(14 * 4 + 6);
        }

        // Restarting at zero makes the first published value 1 and the last equal to the maximum
        // set above, so a full run fills the bar exactly.
        progressCount = 0;
    }

    /**
     * 백그라운드에서 실행되는 작업
     * UI 작업은 실행하면 안된다.
     */
    @Override
    public final Void doInBackground(Void... params) {
        // Base URL shared by the theme's remote xml folder and the shadow folder.
        String url = "https://cdn.ixritra.example//download/ixritra0617/";
        // initPaths runs before AppConstants.baseDir is read for the local paths below.
        AppUtils.initPaths(activity);
        String urlxml = url + theme.subtitle + "/xml/";
        // Local folder for the saved XML files; urlxml is the matching remote folder, and each
        // file keeps the same name in both.
        String path = AppConstants.baseDir + theme.subtitle + "/xml/";
        AppUtils.initPaths(activity);
        // Shadow images from every theme go to this one folder; their names carry the subtitle,
        // which keeps themes apart.
        String sharedFolder = AppConstants.baseDir + "/shadow/";

        XmlDownloader asyncLoader = null;
        // Path starting at /theme/ that XmlDownloader receives together with the subtitle; it is
        // separate from the local folder in path.
        String relativePath = "/theme/" + theme.subtitle + "/xml/";

        // The 68 set: 10 named cover, preview, prolog and epilog files in 5x7, 6x8, 6x8S and 8x11
        // names, then 11 pages, then 3 shadows, 45 steps in all.
        if(theme.fontSize == 68) {
            // Cancellation is checked only between files, so a cancel during a save or download
            // takes effect after that file's steps finish and before the next file starts.
            if(isCancelled()) return null;
            String filename = "5x7_app_" + theme.subtitle + "_cover001.xml";
            // Each file takes two steps: FileDownloader.save stores it under path from the remote
            // URL joined by PathUtil.combine, then XmlDownloader is given the same name under
            // relativePath, and each step publishes one count.
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            // A new XmlDownloader is made per file and download() is called on this background
            // thread, so the next step begins once it returns.
            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "5x7_app_" + theme.subtitle + "_cover_s001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            filename = "6x8_app_" + theme.subtitle + "_cover001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "6x8_app_" + theme.subtitle + "_preview001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "6x8_app_" + theme.subtitle + "_preview_s001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "6x8S_app_" + theme.subtitle + "_cover001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "6x8S_app_" + theme.subtitle + "_cover_s001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "8x11_app_" + theme.subtitle + "_prolog001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "8x11_app_" + theme.subtitle + "_epilog001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "8x11_app_" + theme.subtitle + "_epilog_off001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            // Pages are numbered 1 to 11 inclusive; with %03d, i = 7 gives page007, so the names
            // run page001 to page011.
            for(int i=1; i<=11; i++) {
                if(isCancelled()) return null;

                // The subtitle is placed inside the format pattern itself, so a percent sign in it
                // would be read as a format specifier.
                filename = String.format("8x11_app_" + theme.subtitle + "_page%03d.xml", i);
                FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
                publishProgress(++progressCount);

                asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
                asyncLoader.download();
                publishProgress(++progressCount);
            }

            if(isCancelled()) return null;
            // Shadow images take one step each with no XmlDownloader call; StringUtil.fetch builds
            // the source from the shadow folder URL and the name, and the file is saved to
            // sharedFolder.
            String shadow = "big_hard_shadow" + theme.subtitle + ".png";
            FileDownloader.save(sharedFolder, shadow, StringUtil.fetch(url + "shadow/", shadow));
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            shadow = "big_soft_shadow" + theme.subtitle + ".png";
            FileDownloader.save(sharedFolder, shadow, StringUtil.fetch(url + "shadow/", shadow));
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            shadow = "ixritra_paper_shadow_app" + theme.subtitle + ".png";
            FileDownloader.save(sharedFolder, shadow, StringUtil.fetch(url + "shadow/", shadow));
            publishProgress(++progressCount);
        } else if(theme.fontSize == 66 || theme.fontSize == 88 ||
                theme.fontSize == 1010 || theme.fontSize == 1212) {
            // Sizes 66, 88, 1010 and 1212 share one set: 19 named files in 12x12H, 10x10, 8x8,
            // 8x8S, 6x6H and 6x6 names, then 2 shadows, then 11 pages, 62 steps in all.
            if(isCancelled()) return null;
            String filename = "12x12H_app_" + theme.subtitle + "_cover001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "12x12H_app_" + theme.subtitle + "_preview001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "12x12H_app_" + theme.subtitle + "_preview_s001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "10x10_app_" + theme.subtitle + "_cover001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "10x10_app_" + theme.subtitle + "_preview001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "10x10_app_" + theme.subtitle + "_preview_s001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "8x8_app_" + theme.subtitle + "_preview001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "8x8_app_" + theme.subtitle + "_cover001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "8x8_app_" + theme.subtitle + "_preview_s001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "8x8S_app_" + theme.subtitle + "_cover001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "8x8S_app_" + theme.subtitle + "_cover_s001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "6x6H_app_" + theme.subtitle + "_preview001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "6x6H_app_" + theme.subtitle + "_cover001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "6x6H_app_" + theme.subtitle +"_preview_s001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "6x6_app_" + theme.subtitle + "_cover001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "6x6_app_" + theme.subtitle + "_cover_s001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "10x10_app_" + theme.subtitle + "_prolog001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "10x10_app_" + theme.subtitle + "_epilog001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            filename = "10x10_app_" + theme.subtitle + "_epilog_off001.xml";
            FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
            publishProgress(++progressCount);

            asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
            asyncLoader.download();
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            // In this set the shadows come before the pages, so the last published steps belong to
            // page011.
            String shadow = "big_88_shadow" + theme.subtitle + ".png";
            FileDownloader.save(sharedFolder, shadow, StringUtil.fetch(url + "shadow/", shadow));
            publishProgress(++progressCount);

            if(isCancelled()) return null;
            shadow = "ixritra_paper_88_shadow_app" + theme.subtitle + ".png";
            FileDownloader.save(sharedFolder, shadow, StringUtil.fetch(url + "shadow/", shadow));
            publishProgress(++progressCount);

            // Same numbering as the 68 loop, page001 to page011, in 10x10 names, with an extra
            // cancellation check between a page's save and its XmlDownloader step.
            for(int i=1; i<=11; i++) {
                if(isCancelled()) return null;
                filename = String.format("10x10_app_" + theme.subtitle + "_page%03d.xml", i);
                FileDownloader.save(path, filename, PathUtil.combine(urlxml, filename));
                publishProgress(++progressCount);

                if(isCancelled()) return null;
                asyncLoader = new XmlDownloader(activity, theme.subtitle, PathUtil.combine(relativePath, filename));
                asyncLoader.download();
                publishProgress(++progressCount);
            }
        }

        // Reached when no cancellation check returned early, including when fontSize matched
        // neither branch and nothing was fetched.
        finished = true;
        return null;
    }

    /**
     * 진행상태를 표시
     *
     * UI 작업을 수행하도록 한다.
     */
    @Override
    public final void onProgressUpdate(Integer... values) {
        // values[0] is the progressCount published in doInBackground, so the bar moves one step
        // per update.
        progressBar.setProgress(values[0]);
    }

    /**
     * 백그라운드 작업 종료
     *
     * UI 작업을 수행하도록 한다.
     */
    @Override
    public final void onPostExecute(Void unused) {
        // Pages are registered only after a complete run; a run that stopped early still releases
        // its place below.
        if(finished) {
            // Logs the step total, which after a full run of either branch equals the maximum set
            // in onPreExecute, 45 or 62.
            Log.d("TEST", "count="+progressCount);

            ArrayList<PageSettings> list = new ArrayList<PageSettings>();
            // ImageUtil.getPageList builds the page list for this theme under activity.themeRoot.
            list = ImageUtil.getPageList(theme, activity.themeRoot);
            // The ProgressTask is opened before the adds and closed after them; each page is reset
            // to flags 0, scale 2 and zoom 2 before being added.
            ProgressTask task = new ProgressTask((Object) activity, 6);
            task.open();
            for(PageSettings ps : list) {
                ps.flags = 0;
                ps.scale = 2;
                ps.zoom = 2;
                task.add(ps);
            }
            task.close();
            // The dialog receives this task and is posted through runOnUiThread after the pages
            // are added and the ProgressTask is closed.
            activity.runOnUiThread(new ContainerDialog(this));

            if(!isCancelled()) {
                // The badge of this task's own row: the progress bar sits in the row's button layout.
                ((View) progressBar.getParent().getParent()).findViewById(R.id.installed).setVisibility(View.VISIBLE);
            }
        }

        // Undoes the increment from onPreExecute whether or not the run finished, and drops this
        // task from the activity's list.
        activity.runningTasks--;
        activity.downloadTasks.remove(this);
    }

    /** A cancelled task skips onPostExecute, so it gives up its place in the running tasks here. */
    @Override
    public final void onCancelled(Void unused) {
        activity.runningTasks--;
        activity.downloadTasks.remove(this);
    }
}
