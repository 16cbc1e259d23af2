/*
 * Runs one dialog's resource download on a background thread, with a mode fixed by the constructor
 * that built the task. doInBackground fetches XML, background, preview or layout files to local
 * paths, advancing a counter field on the target dialog and publishing each new value.
 * onProgressUpdate turns that value into the progress bar position and progressPercent, then
 * starts a runnable that shows it through showPercent. onPostExecute then starts a follow-up
 * loader task for the same dialog, and some modes first set a completion flag on the dialog.
 */
package app.download;

import download.FileDownloader;
import app.book.BackgroundAsset;
import app.book.BackgroundImage2;
import app.book.BookInfo;
import app.book.BookItem;
import app.book.PageData;
import app.book.ProductInfo;

import util.AppConstants;
import util.AppUtils;
import util.FileUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import bigprint.ActivityHolder;
import bigprint.IntDialog;
import bigprint.UrlHelper;
import design.DesignCategory;
import design.DesignFile;
import util.StringUtil;
import printcheck.IdPhotoChecker;
import app.selection.LoadTask;
import casecheck.CaseNote9Checker;
import casecheck.CaseStorage;
import util.PathUtil;
import tasks.TaskRunnable;
import walletcheck.WalletChecker;

import fenralix.app.dicabook.DesignEntry;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.dicabook.simplebook.ActionRunnable;
import fenralix.app.fourcut.FourCutDialog;
import fenralix.app.fourcut.FourCutTask;
import fenralix.app.output.MessageRunnable;
import fenralix.app.output.designid.DesignIdUpdateDialog;
import fenralix.app.photoprint.id.IdPhotoDialog;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.photoprint.wallet.WalletDownloadDialog;

public final class ResourceDownloadTask extends AsyncTask {

    /**
     * Last computed percent, written on the main thread in onProgressUpdate just before it starts
     * the runnable that displays it.
     */
    public float progressPercent;
    // Selects which kind of dialog "target" is and what gets downloaded for it.
    public final int mode;
    public final Dialog target;
    /**
     * Handler() binds to the looper of the thread that constructs the task, so the task must be
     * built on the main thread for showPercent's posts to reach the UI.
     */
    public final Handler handler = new Handler();

    private final void stepOne() {}
    private final void stepTwo() {}
    private final void stepThree() {}
    private final void stepFour() {}
    private final void stepFive() {}
    private final void stepSix() {}
    private final void stepSeven() {}

    /**
     * Each constructor fixes mode by dialog type: 0 DownloadProgressDialog, 1 CaseUpdateDialog, 2
     * FourCutDialog, 3 DesignIdUpdateDialog, 4 IdPhotoDialog, 5 WalletDownloadDialog and 6
     * IntDialog. Mode 6 has no case of its own, so every switch handles it in the default branch.
     */
    public ResourceDownloadTask(IntDialog target) {
        super();
        this.mode = 6;
        this.target = target;
    }

    public ResourceDownloadTask(WalletDownloadDialog target) {
        super();
        this.mode = 5;
        this.target = target;
    }

    public ResourceDownloadTask(IdPhotoDialog target) {
        super();
        this.mode = 4;
        this.target = target;
    }

    public ResourceDownloadTask(FourCutDialog target) {
        super();
        this.mode = 2;
        this.target = target;
    }

    public ResourceDownloadTask(DownloadProgressDialog target) {
        super();
        this.mode = 0;
        this.target = target;
    }

    public ResourceDownloadTask(CaseUpdateDialog target) {
        super();
        this.mode = 1;
        this.target = target;
    }

    public ResourceDownloadTask(DesignIdUpdateDialog target) {
        super();
        this.mode = 3;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The target is cast back to the dialog type that matches mode; the constructors keep mode
        // and target type in step.
        Dialog target = this.target;
        switch (this.mode) {
            case 0: {
                // File names fetched in this run. The list is shared by every book and product
                // pair and by both backgrounds and icons, so a file used by several books is
                // fetched only once.
                ArrayList downloaded = new ArrayList<>();
                DownloadProgressDialog downloadProgressDialog = (DownloadProgressDialog) target;
                // Every book is paired with every product: 3 books and 2 products give 6 XML
                // downloads and 6 progress steps, with the counter going from 1 to 6.
                for (BookInfo bookInfo : (ArrayList<BookInfo>) downloadProgressDialog.items) {
                    for (ProductInfo productInfo : (ArrayList<ProductInfo>) downloadProgressDialog.entries) {
                        Context context = downloadProgressDialog.context;
                        // The connection is checked again before each XML and before each new
                        // file, not once per run.
                        AppUtils.checkConnection(context);
                        String path = bookInfo.path;
                        String size = productInfo.size;
                        String id = bookInfo.id;
                        // The XML is saved at the path CaseNote9Checker.xmlPath derives from the
                        // product size and book id, the same pair that PageData is built from
                        // next.
                        AppUtils.download(androidx.concurrent.futures.a_2.m(androidx.concurrent.futures.a_2.x("https://cdn.photoprint.example//download/mobilecover_s2/",
                                path, "/xml/", size, "_"), id, ".xml"), CaseNote9Checker.xmlPath(productInfo.size, bookInfo.id));
                        // PageData lists the backgrounds and icons for this size and id; both
                        // kinds are fetched from the book's /background/ folder.
                        PageData pageData = new PageData(productInfo.size, bookInfo.id);
                        for (BackgroundImage2 backgroundImage2 : (ArrayList<BackgroundImage2>) pageData.backgrounds) {
                            if (DownloadProgressDialog.containsString(backgroundImage2.fileName, downloaded)) {
                                continue;
                            }
                            downloaded.add(backgroundImage2.fileName);
                            AppUtils.checkConnection(context);
                            AppUtils.download("https://cdn.photoprint.example//download/mobilecover_s2/" + bookInfo.path + "/background/"
                                    + backgroundImage2.fileName, backgroundImage2.localPath());
                        }
                        for (BackgroundAsset backgroundAsset : (ArrayList<BackgroundAsset>) pageData.icons) {
                            if (DownloadProgressDialog.containsString(backgroundAsset.fileName, downloaded)) {
                                continue;
                            }
                            downloaded.add(backgroundAsset.fileName);
                            AppUtils.checkConnection(context);
                            AppUtils.download("https://cdn.photoprint.example//download/mobilecover_s2/" + bookInfo.path + "/background/"
                                    + backgroundAsset.fileName, backgroundAsset.localPath());
                        }
                        // One step per pair, published only after its backgrounds and icons are
                        // done.
                        publishProgress(new Integer[]{++downloadProgressDialog.progressCount});
                    }
                    // A cancel is noticed only after all products of the current book, so it can
                    // lag by a whole inner loop; returning here leaves done false.
                    if (isCancelled()) {
                        return null;
                    }
                }
                downloadProgressDialog.done = true;
                return null;
            }
            case 1: {
                // Same flow as mode 0 over hardCases and hardBackgrounds, with CaseStorage paths
                // and CaseUpdateDialog.contains for the duplicate check.
                ArrayList downloaded = new ArrayList<>();
                CaseUpdateDialog caseUpdateDialog = (CaseUpdateDialog) target;
                for (BookInfo bookInfo : (ArrayList<BookInfo>) caseUpdateDialog.hardCases) {
                    for (ProductInfo productInfo : (ArrayList<ProductInfo>) caseUpdateDialog.hardBackgrounds) {
                        Context context = caseUpdateDialog.context;
                        AppUtils.checkConnection(context);
                        String path = bookInfo.path;
                        String size = productInfo.size;
                        String id = bookInfo.id;
                        AppUtils.download(androidx.concurrent.futures.a_2.m(androidx.concurrent.futures.a_2.x("https://cdn.photoprint.example//download/mobilecover_s2/",
                                path, "/xml/", size, "_"), id, ".xml"), CaseStorage.getXmlPath(productInfo.size, bookInfo.id));
                        PageData pageData = new PageData(productInfo.size, bookInfo.id);
                        for (BackgroundImage2 backgroundImage2 : (ArrayList<BackgroundImage2>) pageData.backgrounds) {
                            if (CaseUpdateDialog.contains(backgroundImage2.fileName, downloaded)) {
                                continue;
                            }
                            downloaded.add(backgroundImage2.fileName);
                            AppUtils.checkConnection(context);
                            AppUtils.download("https://cdn.photoprint.example//download/mobilecover_s2/" + bookInfo.path + "/background/"
                                    + backgroundImage2.fileName, backgroundImage2.localPath());
                        }
                        for (BackgroundAsset backgroundAsset : (ArrayList<BackgroundAsset>) pageData.icons) {
                            if (CaseUpdateDialog.contains(backgroundAsset.fileName, downloaded)) {
                                continue;
                            }
                            downloaded.add(backgroundAsset.fileName);
                            AppUtils.checkConnection(context);
                            AppUtils.download("https://cdn.photoprint.example//download/mobilecover_s2/" + bookInfo.path + "/background/"
                                    + backgroundAsset.fileName, backgroundAsset.localPath());
                        }
                        publishProgress(new Integer[]{++caseUpdateDialog.progress});
                    }
                    if (isCancelled()) {
                        return null;
                    }
                }
                // Only this hard-case pass sets secondListReady; onPostExecute also needs
                // firstListReady before it saves the lists and dismisses the dialog.
                caseUpdateDialog.secondListReady = true;
                return null;
            }
            case 2: {
                String str = AppConstants.FOUR_CUT_DIR;
                String str2 = AppConstants.FOUR_CUT_XML_DIR;
                String str3 = AppConstants.FOUR_CUT_PREVIEW_DIR;
                // The three directories are created before anything is saved into them.
                FileUtil.makeDirs(str);
                FileUtil.makeDirs(str2);
                FileUtil.makeDirs(str3);
                FourCutDialog photoLayoutDialog = (FourCutDialog) target;
                for (DesignEntry designEntry : (ArrayList<DesignEntry>) photoLayoutDialog.designs) {
                    // The preference under this key holds the last design version that was fully
                    // fetched. A missing file or a higher version triggers a download: with 3
                    // stored and an entry version of 4, both files are fetched again even if
                    // present.
                    String key = "printFourCutPhotoDesignUpdate_" + designEntry.code;
                    // Only the first result's names are used, so each entry needs at least one
                    // result.
                    String xmlName = ((DesignResult) designEntry.results.get(0)).xmlName;
                    boolean exists = new File(PathUtil.join(str2, xmlName)).exists();
                    Context context = photoLayoutDialog.context;
                    if (!exists || designEntry.version > AppUtils.getPrefInt(context, key)) {
                        AppUtils.checkConnection(context);
                        FileDownloader.save(str2, xmlName, "https://cdn.photoprint.example//download/4cut_fancy/xml/" + xmlName);
                    }
                    // Two steps per design, one after the XML and one after the preview, so 5
                    // designs give 10 steps.
                    publishProgress(new Integer[]{++photoLayoutDialog.progress});
                    if (isCancelled()) {
                        break;
                    }
                    String previewName = ((DesignResult) designEntry.results.get(0)).previewName;
                    if (!new File(PathUtil.join(str3, previewName)).exists() || designEntry.version > AppUtils.getPrefInt(context, key)) {
                        AppUtils.checkConnection(context);
                        FileDownloader.save(str3, previewName, "https://cdn.photoprint.example//download/4cut_fancy/preview/" + previewName);
                    }
                    publishProgress(new Integer[]{++photoLayoutDialog.progress});
                    if (isCancelled()) {
                        break;
                    }
                    // The version is stored only after both files; a cancel between them breaks
                    // out first, leaving the old version so the next run checks again.
                    AppUtils.putPreference(context, key, designEntry.version);
                }
                return null;
            }
            case 3: {
                DesignIdUpdateDialog designIdUpdateDialog = (DesignIdUpdateDialog) target;
                // Layouts are fetched first, then backgrounds, each only when its flag is set, and
                // counter keeps rising across both passes.
                boolean layoutNeedsUpdate = designIdUpdateDialog.layoutNeedsUpdate;
                Context context = designIdUpdateDialog.context;
                if (layoutNeedsUpdate) {
                    Iterator iterator = designIdUpdateDialog.layoutInfo.categories.iterator();
                    while (iterator.hasNext()) {
                        // For each file, the thumbnail is fetched through the URL
                        // StringUtil.urlBuilder starts and the layout through FileDownloader.save;
                        // both land in DESIGN_ID_LAYOUT_DIR under their own names.
                        for (DesignFile designItem : (ArrayList<DesignFile>) ((DesignCategory) iterator.next()).files) {
                            AppUtils.download(StringUtil.urlBuilder(context, "https://cdn.photoprint.example//download/designid/layout/")
                                    .append(designItem.thumbnail).toString(), AppConstants.DESIGN_ID_LAYOUT_DIR + designItem.thumbnail);
                            AppUtils.checkConnection(context);
                            String str4 = "https://cdn.photoprint.example//download/designid/layout/" + designItem.layout;
                            FileDownloader.save(AppConstants.DESIGN_ID_LAYOUT_DIR, designItem.layout, str4);
                        }
                        // Progress advances once per category, not once per file.
                        publishProgress(new Integer[]{++designIdUpdateDialog.counter});
                        // Returning here on a cancel leaves completed false.
                        if (isCancelled()) {
                            return null;
                        }
                    }
                }
                if (designIdUpdateDialog.backgroundNeedsUpdate) {
                    Iterator iterator = designIdUpdateDialog.backgroundInfo.categories.iterator();
                    while (iterator.hasNext()) {
                        for (DesignFile designItem2 : (ArrayList<DesignFile>) ((DesignCategory) iterator.next()).files) {
                            AppUtils.download(StringUtil.urlBuilder(context, "https://cdn.photoprint.example//download/designid/background/")
                                    .append(designItem2.thumbnail).toString(), AppConstants.DESIGN_ID_BACKGROUND_DIR + designItem2.thumbnail);
                            AppUtils.checkConnection(context);
                            String str5 = "https://cdn.photoprint.example//download/designid/background/" + designItem2.background;
                            FileDownloader.save(AppConstants.DESIGN_ID_BACKGROUND_DIR, designItem2.background, str5);
                        }
                        publishProgress(new Integer[]{++designIdUpdateDialog.counter});
                        if (isCancelled()) {
                            return null;
                        }
                    }
                }
                designIdUpdateDialog.completed = true;
                return null;
            }
            case 4: {
                IdPhotoDialog idPhotoDialog = (IdPhotoDialog) target;
                // Each item's xml string serves both as the download URL and as the input
                // IdPhotoChecker uses to derive the local path.
                for (BookItem stickerItem : (ArrayList<BookItem>) idPhotoDialog.items) {
                    String xml = stickerItem.xml;
                    AppUtils.download(xml, IdPhotoChecker.localPath(xml));
                    publishProgress(new Integer[]{++idPhotoDialog.progress});
                    if (isCancelled()) {
                        break;
                    }
                }
                return null;
            }
            case 5: {
                WalletDownloadDialog walletDownloadDialog = (WalletDownloadDialog) target;
                AppUtils.checkConnection(walletDownloadDialog.context);
                // The shared icon XML is fetched before the item list and adds no progress step.
                String iconPath = WalletChecker.localPath("https://cdn.photoprint.example//download/wallet/icon/icon.xml");
                AppUtils.checkConnection(walletDownloadDialog.context);
                AppUtils.download("https://cdn.photoprint.example//download/wallet/icon/icon.xml", iconPath);
                // As in mode 4, the xml string is both the URL and the key for the local path,
                // with one step per item.
                for (BookItem item : (ArrayList<BookItem>) walletDownloadDialog.imageList) {
                    String xml = item.xml;
                    AppUtils.download(xml, WalletChecker.localPath(xml));
                    publishProgress(new Integer[]{++walletDownloadDialog.stepCount});
                    if (isCancelled()) {
                        break;
                    }
                }
                return null;
            }
            default: {
                String baseDir = AppConstants.BIG_PRINT_DIR;
                String layoutDir = AppConstants.bigprintLayoutDir;
                String previewDir = AppConstants.BIG_PRINT_PREVIEW_DIR;
                FileUtil.makeDirs(baseDir);
                FileUtil.makeDirs(layoutDir);
                FileUtil.makeDirs(previewDir);
                IntDialog fourCutDialog = (IntDialog) target;
                // Layout URLs come from UrlHelper.buildUrl and preview URLs from a fixed base plus
                // the name. Each design takes two steps, and done is set only when no cancel cut
                // the loop short.
                for (DesignEntry designEntry : (ArrayList<DesignEntry>) fourCutDialog.designs) {
                    String xml = ((DesignResult) designEntry.results.get(0)).xmlName;
                    StringBuilder builder = new StringBuilder("https://cdn.photoprint.example//download/bigprint_s2/layout/");
                    Context context = fourCutDialog.context;
                    FileDownloader.save(layoutDir, xml, UrlHelper.buildUrl(context, builder, xml));
                    publishProgress(new Integer[]{++fourCutDialog.progress});
                    if (isCancelled()) {
                        return null;
                    }
                    String xml2 = ((DesignResult) designEntry.results.get(0)).previewName;
                    AppUtils.checkConnection(context);
                    FileDownloader.save(previewDir, xml2, "https://cdn.photoprint.example//download/bigprint_s2/preview/" + xml2);
                    publishProgress(new Integer[]{++fourCutDialog.progress});
                    if (isCancelled()) {
                        return null;
                    }
                }
                fourCutDialog.done = true;
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // AsyncTask calls this on the main thread and only when the task was not cancelled, so
        // each follow-up task starts only after an uncancelled run and receives the same dialog
        // with a number of its own.
        switch (this.mode) {
            case 0: {
                new LoadTask((DownloadProgressDialog) this.target, 11).execute(new Void[0]);
                return;
            }
            case 1: {
                CaseUpdateDialog dialog = (CaseUpdateDialog) this.target;
                // If firstListReady is still false, nothing happens here. Otherwise hardCases is
                // saved with 1 and bumperCases with 2, finished is set and the dialog closes.
                if (dialog.secondListReady && dialog.firstListReady) {
                    dialog.saveList(dialog.hardCases, 1);
                    dialog.saveList(dialog.bumperCases, 2);
                    dialog.finished = true;
                    dialog.dismiss();
                }
                return;
            }
            case 2: {
                new FourCutTask((FourCutDialog) this.target, 0).execute(new Void[0]);
                return;
            }
            case 3: {
                new FourCutTask((DesignIdUpdateDialog) this.target, 21).execute(new Void[0]);
                return;
            }
            case 4: {
                new AsyncLoader((IdPhotoDialog) this.target, 0).execute(new Void[0]);
                return;
            }
            case 5: {
                new AsyncLoader((WalletDownloadDialog) this.target, 12).execute(new Void[0]);
                return;
            }
            default: {
                new AsyncLoader((IntDialog) this.target, 23).execute(new Void[0]);
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
        }
    }

    /** The id of the target dialog's text view that shows the percent (0: its title); set by showPercent. */
    public int percentViewId;

    /**
     * Shows progressPercent in the target dialog's text view of that id, or in its title for id 0 (TaskRunnable 6, on
     * the main thread); from the runnables onProgressUpdate starts.
     */
    public final void showPercent(int viewId) {
        // Stored before posting so the main-thread runnable reads the id just given; a second call
        // before that runnable runs replaces it.
        this.percentViewId = viewId;
        handler.post(new TaskRunnable(this, 6));
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        // Runs on the main thread with the value doInBackground published. The bar gets the raw
        // count and progressPercent gets count times 100 over the dialog's total, so 3 of 12 gives
        // 25.0. The division is in float, so a total of 0 gives Infinity instead of throwing.
        switch (this.mode) {
            case 0: {
                Integer[] numArr0 = (Integer[]) values;
                int iIntValue = numArr0[0];
                DownloadProgressDialog downloadProgressDialog = (DownloadProgressDialog) this.target;
                downloadProgressDialog.progressBar.setProgress(iIntValue);
                this.progressPercent = numArr0[0].intValue() * 100.0f / downloadProgressDialog.total;
                // The runnable runs on a new thread and reaches the UI through showPercent's
                // handler; progressPercent is set before the thread starts.
                new Thread(new TaskRunnable(this, 2)).start();
                return;
            }
            case 1: {
                Integer[] numArr0 = (Integer[]) values;
                int iIntValue = numArr0[0];
                CaseUpdateDialog caseUpdateDialog = (CaseUpdateDialog) this.target;
                caseUpdateDialog.progressBar.setProgress(iIntValue);
                // Mode 1 divides by maxProgress and mode 3 by progressMax, while the other modes
                // divide by total.
                this.progressPercent = numArr0[0].intValue() * 100.0f / caseUpdateDialog.maxProgress;
                new Thread(new TaskRunnable(this, 4)).start();
                return;
            }
            case 2: {
                Integer[] numArr0 = (Integer[]) values;
                int iIntValue = numArr0[0];
                FourCutDialog fourCutDialog = (FourCutDialog) this.target;
                fourCutDialog.progressBar.setProgress(iIntValue);
                this.progressPercent = numArr0[0].intValue() * 100.0f / fourCutDialog.total;
                // Each mode starts its own runnable class with its own number; the same percent
                // calculation comes first.
                new Thread(new ActionRunnable(this, 5)).start();
                return;
            }
            case 3: {
                Integer[] numArr0 = (Integer[]) values;
                int iIntValue = numArr0[0];
                DesignIdUpdateDialog designIdUpdateDialog = (DesignIdUpdateDialog) this.target;
                designIdUpdateDialog.progressBar.setProgress(iIntValue);
                this.progressPercent = numArr0[0].intValue() * 100.0f / designIdUpdateDialog.progressMax;
                new Thread(new MessageRunnable(this, 2)).start();
                return;
            }
            case 4: {
                Integer[] numArr0 = (Integer[]) values;
                int iIntValue = numArr0[0];
                IdPhotoDialog idPhotoDialog = (IdPhotoDialog) this.target;
                idPhotoDialog.progressBar.setProgress(iIntValue);
                this.progressPercent = numArr0[0].intValue() * 100.0f / idPhotoDialog.total;
                new Thread(new MessageRunnable(this, 9)).start();
                return;
            }
            case 5: {
                Integer[] numArr0 = (Integer[]) values;
                int iIntValue = numArr0[0];
                WalletDownloadDialog walletDownloadDialog = (WalletDownloadDialog) this.target;
                walletDownloadDialog.progressBar.setProgress(iIntValue);
                this.progressPercent = numArr0[0].intValue() * 100.0f / walletDownloadDialog.total;
                new Thread(new MessageRunnable(this, 19)).start();
                return;
            }
            default: {
                Integer[] numArr0 = (Integer[]) values;
                int iIntValue = numArr0[0];
                IntDialog intDialog = (IntDialog) this.target;
                intDialog.progressBar.setProgress(iIntValue);
                this.progressPercent = numArr0[0].intValue() * 100.0f / intDialog.total;
                new Thread(new ActivityHolder(this, 2)).start();
                return;
            }
        }
    }
}
