/*
 * Downloads phone case layout XML files and their background and icon images on a background
 * thread, reading its lists from a CaseUpdateDialog and writing back progress and ready flags. A
 * mode 0 task walks every bumper case against every bumper product size, fetching the XML for each
 * pair and each not-yet-seen image, and reports progress per pair. When it finishes, it starts a
 * mode 1 task on the same dialog. Mode 1 walks the bumper lists and then the hard lists, fetching
 * only files that are absent or empty, and sets the dialog's ready flags. When both flags are set,
 * onPostExecute saves both case lists and dismisses the dialog.
 */
package app.download;

import app.book.BackgroundAsset;
import app.book.BackgroundImage2;
import app.book.BookInfo;
import app.book.PageData;
import app.book.ProductInfo;

import util.AppUtils;

import casecheck.CaseStorage;

import android.content.Context;
import android.os.AsyncTask;

import androidx.concurrent.futures.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Raw AsyncTask whose parameters are treated as Void[], progress values as Integer[] and result as
 * null; the casts in each callback depend on callers passing Void arguments.
 */
public final class CaseDownloadTask extends AsyncTask {
    // 0: download all bumper case files with progress, otherwise: download only missing files of both lists
    public final int mode;
    /**
     * The mode 1 task created in onPostExecute gets this same dialog, so the progress counter,
     * flags and lists carry over between the chained tasks.
     */
    public final CaseUpdateDialog dialog;

    public CaseDownloadTask(CaseUpdateDialog dialog, int mode) {
        super();
        this.mode = mode;
        this.dialog = dialog;
    }

    private final void reset() {
    }

    @Override
    public final Object doInBackground(Object[] os) {
        CaseUpdateDialog dialog = this.dialog;
        Void[] voids;
        switch (mode) {
            case 0:
                voids = (Void[]) os;

                // File names already requested in this run, shared across all cases and sizes, so
                // an image named the same in several layouts is fetched once; entries are keyed
                // only by file name.
                ArrayList urlList = new ArrayList();
                Iterator locator = dialog.bumperCases.iterator();
                Iterator iterator = null;
                Context context = null;
                // The outer loop is over bumper cases and the inner loop over bumper product
                // sizes: 3 cases and 2 sizes give 6 XML downloads and 6 progress steps.
                while (locator.hasNext()) {
                    Object item = locator.next();
                    BookInfo info = (BookInfo) item;

                    iterator = dialog.bumperBackgrounds.iterator();
                    while (iterator.hasNext()) {
                        item = iterator.next();
                        ProductInfo info2 = (ProductInfo) item;

                        context = dialog.context;
                        AppUtils.checkConnection(context);
                        String string = info.path;
                        string = a_2.m(a_2.x("https://app100.download-host.example//download/mobilecover_s2/", string, "/xml/", info2.size, "_"), info.id, ".xml");
                        // The XML is saved to the local path for this size and case id before
                        // PageData is constructed from the same size and id.
                        String string2 = CaseStorage.getXmlPath(info2.size, info.id);
                        AppUtils.download(string, string2);

                        PageData pageData = new PageData(info2.size, info.id);

                        Iterator locator2 = pageData.backgrounds.iterator();
                        while (locator2.hasNext()) {
                            BackgroundImage2 info3 = (BackgroundImage2) locator2.next();
                            // The name is recorded before its download, so later layouts in this
                            // run that list the same file skip it.
                            if (CaseUpdateDialog.contains(info3.fileName, urlList)) {
                                continue;
                            } else {
                                urlList.add(info3.fileName);
                            }
                            AppUtils.checkConnection(context);
                            string = "https://app100.download-host.example//download/mobilecover_s2/" + info.path + "/background/" + info3.fileName;
                            String path3 = info3.localPath();
                            AppUtils.download(string, path3);
                        }

                        Iterator locator3 = pageData.icons.iterator();
                        while (locator3.hasNext()) {
                            BackgroundAsset backgroundAsset = (BackgroundAsset) locator3.next();
                            // Icons are fetched from the same background folder and share the name
                            // list with background images, so an icon and a background with equal
                            // names lead to one download.
                            if (CaseUpdateDialog.contains(backgroundAsset.fileName, urlList)) {
                                continue;
                            } else {
                                urlList.add(backgroundAsset.fileName);
                            }

                            AppUtils.checkConnection(context);
                            string = "https://app100.download-host.example//download/mobilecover_s2/" + info.path + "/background/" + backgroundAsset.fileName;
                            String path2 = backgroundAsset.localPath();
                            AppUtils.download(string, path2);
                        }
                        // Progress advances once per case and size pair, after that pair's XML and
                        // images; the counter lives on the dialog, so it continues from whatever
                        // value the dialog already holds.
                        publishProgress(new Integer[]{++dialog.progress});
                    }

                    // Cancellation is checked only between cases, so a cancel request still lets
                    // every size of the current case finish.
                    if (isCancelled()) {
                        break;
                    }
                }

                return null;
            default:
                voids = (Void[]) os;

                // A single name list covers both the bumper and the hard passes, so a file handled
                // during the bumper pass is skipped during the hard pass.
                ArrayList list3 = new ArrayList();
                Iterator locator4 = dialog.bumperCases.iterator();
                Context context2 = dialog.context;
                while (locator4.hasNext()) {
                    BookInfo info = (BookInfo) locator4.next();

                    Iterator locator8 = dialog.bumperBackgrounds.iterator();
                    while (locator8.hasNext()) {
                        ProductInfo info2 = (ProductInfo) locator8.next();
                        AppUtils.checkConnection(context2);
                        String string5 = info.path;
                        String str5 = a_2.m(a_2.x("https://app100.download-host.example//download/mobilecover_s2/", string5, "/xml/", info2.size, "_"), info.id, ".xml");
                        String path = CaseStorage.getXmlPath(info2.size, info.id);

                        File xmlFile = new File(path);
                        // A non-empty existing file is kept; a zero-length file counts as missing
                        // and is downloaded again.
                        if (!xmlFile.exists() || xmlFile.length() == 0L) {
                            AppUtils.download(str5, path);
                        }

                        PageData pageData = new PageData(info2.size, info.id);

                        Iterator it = pageData.backgrounds.iterator();
                        while (it.hasNext()) {
                            BackgroundImage2 info3 = (BackgroundImage2) it.next();

                            if (CaseUpdateDialog.contains(info3.fileName, list3)) {
                                continue;
                            } else {
                                list3.add(info3.fileName);
                            }

                            AppUtils.checkConnection(context2);
                            String string6 = "https://app100.download-host.example//download/mobilecover_s2/" + info.path + "/background/" + info3.fileName;
                            String path5 = info3.localPath();

                            File file = new File(path5);
                            if (!file.exists() || file.length() == 0L) {
                                AppUtils.download(string6, path5);
                            }
                        }

                        Iterator it2 = pageData.icons.iterator();
                        while (it2.hasNext()) {
                            BackgroundAsset backgroundAsset = (BackgroundAsset) it2.next();

                            if (CaseUpdateDialog.contains(backgroundAsset.fileName, list3)) {
                                continue;
                            } else {
                                list3.add(backgroundAsset.fileName);
                            }
                            AppUtils.checkConnection(context2);
                            String string6 = "https://app100.download-host.example//download/mobilecover_s2/" + info.path + "/background/" + backgroundAsset.fileName;
                            String path5 = backgroundAsset.localPath();
                            File file = new File(path5);
                            if (!file.exists() || file.length() == 0L) {
                                AppUtils.download(string6, path5);
                            }
                        }
                    }
                }
                // onPreExecute clears this flag first, so onPostExecute sees it true only when
                // this run got past the bumper pass.
                this.dialog.firstListReady = true;

                // Same steps for the hard cases paired with the hard product sizes.
                locator4 = dialog.hardCases.iterator();
                while (locator4.hasNext()) {
                    BookInfo info = (BookInfo) locator4.next();

                    Iterator locator9 = dialog.hardBackgrounds.iterator();
                    while (locator9.hasNext()) {
                        ProductInfo info2 = (ProductInfo) locator9.next();
                        AppUtils.checkConnection(context2);
                        String string8 = info.path;
                        String string9 = a_2.m(a_2.x("https://app100.download-host.example//download/mobilecover_s2/", string8, "/xml/", info2.size, "_"), info.id, ".xml");
                        String string10 = CaseStorage.getXmlPath(info2.size, info.id);

                        File xmlFile = new File(string10);
                        if (!xmlFile.exists() || xmlFile.length() == 0L) {
                            AppUtils.download(string9, string10);
                        }

                        PageData pageData = new PageData(info2.size, info.id);

                        Iterator it3 = pageData.backgrounds.iterator();
                        while (it3.hasNext()) {
                            BackgroundImage2 backgroundImage = (BackgroundImage2) it3.next();

                            if (CaseUpdateDialog.contains(backgroundImage.fileName, list3)) {
                                continue;
                            } else {
                                list3.add(backgroundImage.fileName);
                            }

                            AppUtils.checkConnection(context2);
                            String string11 = "https://app100.download-host.example//download/mobilecover_s2/" + info.path + "/background/" + backgroundImage.fileName;
                            String string12 = backgroundImage.localPath();
                            File file = new File(string12);
                            if (!file.exists() || file.length() == 0L) {
                                AppUtils.download(string11, string12);
                            }
                        }

                        Iterator it4 = pageData.icons.iterator();
                        while (it4.hasNext()) {
                            BackgroundAsset backgroundAsset2 = (BackgroundAsset) it4.next();

                            if (CaseUpdateDialog.contains(backgroundAsset2.fileName, list3)) {
                                continue;
                            } else {
                                list3.add(backgroundAsset2.fileName);
                            }

                            AppUtils.checkConnection(context2);
                            String string11 = "https://app100.download-host.example//download/mobilecover_s2/" + info.path + "/background/" + backgroundAsset2.fileName;
                            String string12 = backgroundAsset2.localPath();
                            File file = new File(string12);
                            if (!file.exists() || file.length() == 0L) {
                                AppUtils.download(string11, string12);
                            }
                        }
                    }
                }

                // Marks the hard pass done; onPostExecute requires this and firstListReady before
                // saving.
                this.dialog.secondListReady = true;
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Void voids;
        switch (mode) {
            case 0:
                voids = (Void) obj;

                // A finished mode 0 run chains into a mode 1 task. That task fills any file still
                // missing or empty, including the hard lists that mode 0 does not visit.
                new CaseDownloadTask(this.dialog, 1).execute(new Void[0]);
                return;

            default:
                voids = (Void) obj;

                CaseUpdateDialog dialog = this.dialog;
                // Saving happens only when both passes finished, with hard cases stored as type 1
                // and bumper cases as type 2.
                if (dialog.secondListReady && dialog.firstListReady) {
                    dialog.saveList(dialog.hardCases, 1);
                    dialog.saveList(dialog.bumperCases, 2);
                    this.dialog.finished = true;
                    this.dialog.dismiss();
                }
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                break;
            default:
                // Cleared before the background work starts, so a true value left by an earlier
                // task cannot satisfy the check in onPostExecute.
                this.dialog.firstListReady = false;
                break;
        }
    }

    @Override
    public void onProgressUpdate(Object[] os) {
        Integer[] values;
        switch (mode) {
            case 0:
                values = (Integer[]) os;

                int i = values[0];
                // Runs on the UI thread with the value passed to publishProgress, which is the
                // dialog's progress counter after its increment.
                this.dialog.progressBar.setProgress(i);
                break;
            default:
                // Mode 1 never calls publishProgress, so this branch only forwards to the default
                // handling.
                super.onProgressUpdate(os);
        }
    }
}
