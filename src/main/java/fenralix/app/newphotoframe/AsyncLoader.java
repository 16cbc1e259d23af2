/*
 * One AsyncTask shared by many screens: the runtime type of activity together with mode decides
 * the background work and how its result is delivered. onPreExecute asks PrintJobs for a job on
 * the main thread, and when one exists it runs both phases. Otherwise the download dialogs are
 * handled by type before mode is looked at. After that, a switch on mode loads design lists, fonts
 * or photobook themes in doInBackground and hands them to the screen in onPostExecute. Casts of
 * activity are unchecked, so each mode must come with the screen type its case expects.
 */
package fenralix.app.newphotoframe;

import android.app.Dialog;
import android.os.AsyncTask;

import java.io.File;
import java.util.List;
import java.io.IOException;
import java.util.ArrayList;

import app.book.BookKeys;
import app.book.PageSettings;
import app.ixritra.ApplyPagesDialog;
import fenralix.app.general.OnePageDesignSelectActivity;
import fenralix.app.ixritra.InputTextActivity1;
import fenralix.app.ixritra.IxriTraThemeMainActivity;
import fenralix.app.ixritra.ThemeListRefresher;
import task.ProgressTask;

import app.book.AluminumState;
import app.book.BookItem;
import fenralix.app.photoprint.PrintJobs;
import fenralix.app.photoprint.ProductDownloadDialog;
import fenralix.app.photoprint.square.SquareDownloadDialog;
import fenralix.app.photoprint.wallet.WalletDownloadDialog;
import squarecheck.ListIndexUtils;
import util.AppUtils;
import util.FileUtil;

/**
 * The app's shared background task: mode picks the job and the type that activity is cast to. The photo-print
 * screens name it PhotoTask, ProductTask, PhotoLoadTask, PhotoSettingTask and IdPhotoTask too; their callers point
 * here.
 */
public class AsyncLoader extends AsyncTask<Void, Void, Object> {
    /** The screen (or dialog) the job works for. */
    public final Object activity;
    /**
     * Both switches read this; a mode they don't list does nothing and yields null.
     */
    public final int mode;
    /** A saved photo-print order to take up again (mode 31). */
    public AluminumState state;
    /** The photo-print screens' job for this mode (their load, draw, save, next, order...), when it is one. */
    private PrintJobs print;

    public AsyncLoader(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public AsyncLoader(Object activity, AluminumState state) {
        this(activity, 31);
        this.state = state;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground; a null means there is no print job, and
        // the type and mode checks run instead.
        print = PrintJobs.of(this);
    }

    @Override
    protected Object doInBackground(Void... params) {
        // When a print job exists, neither the download-dialog check nor the mode switch runs, in
        // either phase.
        if (print != null) {
            return print.run();
        }
        // This check comes before mode, so these dialogs download whatever mode they were created
        // with.
        if (activity instanceof ProductDownloadDialog || activity instanceof SquareDownloadDialog) {
            downloadDesigns();
            return null;
        }
        switch (mode) {
            // --- output products: the design list ---
            case 3:
                // The directory is the OUTPUT base, then the screen's product code, then a slash.
                return fenralix.app.tumbler.ProductDesigns.loadList((android.content.Context) activity, fenralix.app.tumbler.ProductDesigns.OUTPUT
                        + ((fenralix.app.output.OutputDesignSelectActivity) activity).productCode + "/");
            // --- photobook ---
            case 8:
                // The font list returned here is cast to ArrayList in case 8 of onPostExecute.
                return util.AppUtils.offeredFonts((android.content.Context) activity);
            case 11:
                // loadThemes stores its results on the activity itself, so the task result is
                // null.
                loadThemes((IxriTraThemeMainActivity) activity);
                return null;
            // --- one-page products (photo button, mug cup): the design list ---
            case 12:
                // Only an OnePageDesignSelectActivity gets a list; any other screen gets null.
                return activity instanceof OnePageDesignSelectActivity ? fenralix.app.tumbler.ProductDesigns.loadList(
                        (android.content.Context) activity, ((OnePageDesignSelectActivity) activity).base()) : null;
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The print job shows its own result, and none of the checks below run.
        if (print != null) {
            print.show(result);
            return;
        }
        // Any download dialog, the wallet one included, is marked completed and dismissed here,
        // and the mode switch is skipped.
        if (designsDownloaded()) {
            return;
        }
        switch (mode) {
            case 3:
                fenralix.app.tumbler.ProductDesigns.showList((android.app.Activity) activity, (Object[]) result);
                break;
            // --- photobook ---
            case 8:
                // the page text editor's fonts: the text's own font, else the first
                InputTextActivity1 editor = (InputTextActivity1) activity;
                // The same font list is appended to both pending and items.
                editor.pending.addAll((ArrayList) result);
                editor.items.addAll((ArrayList) result);
                // The first font is the default; any later font whose language equals fontName
                // replaces it, and the last match wins.
                editor.fontInfo = (app.book.ReaderSettings) editor.items.get(0);
                for (Object font : editor.items) {
                    if (((app.book.ReaderSettings) font).language.equals(editor.fontName)) {
                        editor.fontInfo = (app.book.ReaderSettings) font;
                    }
                }
                // Views are set up only after fontInfo has been chosen.
                InputTextActivity1.setupViews(editor);
                break;
            // --- photo prints: a folder header's photos picked ---
            case 21:
                ((fenralix.app.photoprint.PhotoSelectMainActivity) activity).pickFolder();
                break;
            case 11:
                IxriTraThemeMainActivity themeMain = (IxriTraThemeMainActivity) activity;
                // Shows the group at selectedIndex, which loadThemes has already clamped to a
                // valid group.
                IxriTraThemeMainActivity.ThemeAdapter.setItems(themeMain.adapter,
                        (ArrayList<PageSettings>) themeMain.themeGroups.get(themeMain.selectedIndex));
                // The list refresh goes through runOnUiThread with a ThemeListRefresher built on
                // this task.
                themeMain.runOnUiThread(new ThemeListRefresher(this));
                break;
            case 12:
                ((OnePageDesignSelectActivity) activity).showDesigns((Object[]) result);
                break;
            default:
                break;
        }
    }

    // --- photo prints: the download dialogs (ID, polaroid, partition, square; the wallet one's finish) ---

    /** Each of the dialog's designs whose layout is not here yet (the wallet one's ResourceDownloadTask fetched). */
    private void downloadDesigns() {
        // square picks the list and the way the local path is derived: ListIndexUtils for the
        // square dialog, the dialog's own localPath otherwise.
        boolean square = activity instanceof SquareDownloadDialog;
        List<BookItem> items = square ? ((SquareDownloadDialog) activity).squareList : ((ProductDownloadDialog) activity).items;
        for (BookItem item : items) {
            String path = square ? ListIndexUtils.localPath(item.xml) : ((ProductDownloadDialog) activity).localPath(item.xml);
            // Only files that FileUtil judges invalid are fetched, so a finished earlier download
            // is not repeated.
            if (!FileUtil.isValid(new File(path))) {
                AppUtils.download(item.xml, path);
            }
        }
    }

    /** A download dialog's designs are all here: completed, and it closes. */
    private boolean designsDownloaded() {
        // Each dialog type is marked separately because the completed field sits on different
        // classes; any other activity returns false so the mode switch runs.
        if (activity instanceof ProductDownloadDialog) {
            ((ProductDownloadDialog) activity).completed = true;
        } else if (activity instanceof SquareDownloadDialog) {
            ((SquareDownloadDialog) activity).completed = true;
        } else if (activity instanceof WalletDownloadDialog) {
            ((WalletDownloadDialog) activity).completed = true;
        } else {
            return false;
        }
        ((Dialog) activity).dismiss();
        return true;
    }

    // --- photobook ---

    /**
     * The photobook themes of the store's book size from the server's list, one group per category; an installed
     * theme (a theme database row) keeps its state, a theme shipped with the app is ready (flags 0, scale 1) and
     * the others are to download (flags 1, scale 2).
     */
    private static void loadThemes(IxriTraThemeMainActivity activity) {
        // The holder and owner of this object are read below as the theme list and the category
        // list.
        ApplyPagesDialog list = new ApplyPagesDialog(activity, IxriTraThemeMainActivity.sizeName(activity.coverMode), 0);
        // The theme table is opened, read in full and closed before any matching, so no connection
        // stays open during the loops.
        ProgressTask db = new ProgressTask(activity, 6);
        db.open();
        ArrayList<PageSettings> installed = db.list();
        db.close();
        ArrayList<PageSettings> themes = (ArrayList<PageSettings>) list.holder;
        for (PageSettings theme : themes) {
            // Every theme starts as to-download, may become shipped, and is then overridden by an
            // installed row; this order lets the database row win.
            theme.flags = 1;
            theme.scale = 2;
            try {
                // An asset folder holding at least one entry means the theme ships with the app;
                // an IOException leaves it as to-download.
                if (activity.getAssets().list("theme/" + theme.subtitle).length > 0) {
                    theme.flags = 0;
                    theme.scale = 1;
                }
            } catch (IOException e) {
                // not shipped with the app
            }
            for (PageSettings row : installed) {
                // Rows match on subtitle and fontSize together; when several match, the last one
                // wins.
                if (row.subtitle.equals(theme.subtitle) && row.fontSize == theme.fontSize) {
                    theme.flags = row.flags;
                    theme.scale = row.scale;
                }
            }
        }
        // Makes one group per category, in category order, so a group's index equals its
        // category's index; themes whose categoryCode matches no category land in no group.
        ArrayList groups = new ArrayList();
        ArrayList<BookKeys> categories = (ArrayList<BookKeys>) list.owner;
        for (BookKeys category : categories) {
            ArrayList<PageSettings> group = new ArrayList<>();
            for (PageSettings theme : themes) {
                if (category.key.equals(theme.categoryCode)) {
                    group.add(theme);
                }
            }
            groups.add(group);
        }
        // With no categories, the whole theme list becomes the only group, so themeGroups is never
        // empty.
        if (groups.isEmpty()) {
            groups.add(themes);
        }
        activity.themeRoot = themes;
        activity.items = categories;
        activity.themeGroups = groups;
        // A stale selection past the end falls back to the first group: selectedIndex 4 with 3
        // groups becomes 0.
        if (activity.selectedIndex >= groups.size()) {
            activity.selectedIndex = 0;
        }
    }
}
