/*
 * Runs one of two background phases for ScanProgressDialog, chosen by mode. Any mode other than 0
 * starts dialog.threadCount ScanWorkerThread workers and sums their per-worker counters in
 * threadCounts, moving the progress bar from 0 to 90 percent. Mode 0 then checks every found
 * rectangle against its page bounds and moves the bar from 90 to 100. The scan phase starts the
 * check phase from onPostExecute unless the dialog was marked finished, so the two run in sequence
 * on the same dialog. Results go back through the dialog fields status, processedCount,
 * scannedCount and finished.
 */
package app.delivery;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.book.PrintImage;
import util.AppUtils;

public final class PickerScanTask extends AsyncTask<Void, Void, Void> {
    public final ScanProgressDialog dialog;
    public final int mode;

    public PickerScanTask(ScanProgressDialog scanProgressDialog, int n) {
        this.mode = n;
        this.dialog = scanProgressDialog;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        switch (this.mode) {
            default: {
                try {
                    // Counters are cleared before any worker starts, because each worker only ever
                    // increments its own threadCounts slot.
                    this.dialog.scannedCount = 0;
                    int[] threadCounts = this.dialog.threadCounts;
                    int n = threadCounts.length;
                    int n2 = 0;
                    for (int i = 0; i < n; ++i) {
                        threadCounts[i] = 0;
                    }
                    // Worker n writes threadCounts[n], so threadCount must not exceed
                    // threadCounts.length.
                    for (n2 = 0; n2 < this.dialog.threadCount; ++n2) {
                        ScanWorkerThread worker = new ScanWorkerThread(this);
                        worker.index = n2;
                        worker.start();
                    }
                    // Polls about every 600 ms. When the summed count equals the page count, the
                    // loop returns and leaves finished unchanged, so onPostExecute chains the
                    // check phase. When AppUtils.isScanning reports the book is no longer
                    // scanning, finished is set and the check is skipped.
                    do {
                        if (this.isCancelled()) {
                            return null;
                        }
                        Thread.sleep(300L);
                        this.dialog.scannedCount = 0;
                        for (n2 = 0; n2 < threadCounts.length; ++n2) {
                            this.dialog.scannedCount += threadCounts[n2];
                        }
                        this.publishProgress(new Void[0]);
                        Thread.sleep(300L);
                        if (this.dialog.scannedCount == this.dialog.book.pages.size()) {
                            return null;
                        }
                    } while (AppUtils.isScanning(this.dialog.bookId));
                    this.dialog.finished = true;
                    return null;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                }
            }
            case 0: {
                // Pages of type 2, pages with no rectangles and pages already checked are counted
                // without testing; checked is set once a page has passed, so a later run skips it.
                for (int i = 0; i < this.dialog.book.pages.size(); ++i) {
                    PrintImage printImage = this.dialog.book.pages.get(i);
                    if (printImage.type != 2 && printImage.rects.size() != 0 && !printImage.checked) {
                        int n = 0;
                        while (n < printImage.rects.size()) {
                            float left = printImage.rects.get(n).left;
                            float top = printImage.rects.get(n).top;
                            // right and bottom hold the area's width and height (see ScanWorkerThread)
                            float width = printImage.rects.get(n).right;
                            float height = printImage.rects.get(n).bottom;
                            // every rectangle has to lie fully inside the page bounds
                            if (!(!(left < printImage.minX) && !(left > printImage.maxX) && !(left + width < printImage.minX) && !(left + width > printImage.maxX) && !(top < printImage.minY) && !(top > printImage.maxY) && !(top + height < printImage.minY) && !(top + height > printImage.maxY))) {
                                this.dialog.status = 1;
                                return null;
                            }
                            ++n;
                        }
                        ++this.dialog.processedCount;
                    } else {
                        ++this.dialog.processedCount;
                    }
                    this.publishProgress(new Void[0]);
                    printImage.checked = true;
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        switch (this.mode) {
            default: {
                super.onPostExecute(result);
                if (this.isCancelled()) return;
                if (this.dialog.finished) {
                    this.dialog.dismiss();
                    return;
                }
                // A fresh task is needed because an AsyncTask instance can execute only once.
                new PickerScanTask(this.dialog, 0).execute(new Void[0]);
                return;
            }
            case 0: {
                ScanProgressDialog scanProgressDialog = this.dialog;
                super.onPostExecute(result);
                try {
                    // Status 2 is set only when every page was counted; a run stopped by status 1
                    // leaves processedCount below the page count.
                    if (scanProgressDialog.processedCount >= scanProgressDialog.book.pages.size()) {
                        scanProgressDialog.status = 2;
                    }
                    this.publishProgress(new Void[0]);
                    try {
                        Thread.sleep(600L);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (scanProgressDialog.isShowing()) {
                        scanProgressDialog.dismiss();
                        return;
                    }
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            default: {
                super.onPreExecute();
                return;
            }
            case 0: {
                super.onPreExecute();
                // Marks the dialog as in its checking phase and restarts the check counter.
                this.dialog.scanning = true;
                this.dialog.processedCount = 0;
            }
        }
    }

    @Override
    public final void onProgressUpdate(Void... values) {
        switch (this.mode) {
            default: {
                super.onProgressUpdate(values);
                Object object = this.dialog.book;
                int n = 0;
                if (object != null) {
                    object = this.dialog.book.pages;
                    if (object != null) {
                        ArrayList<PrintImage> arrayList = this.dialog.book.pages;
                        n = 0;
                        if (!arrayList.isEmpty()) {
                            // The scan phase fills 0 to 90 percent: 5 of 10 pages scanned gives 5
                            // * 90 / 10 = 45. With a null book, null pages or no pages, the value
                            // stays 0.
                            n = (this.dialog.scannedCount * 90 / this.dialog.book.pages.size());
                        }
                    }
                }
                // Progress only moves forward; a value at or below the current one is ignored.
                if (n > this.dialog.progressBar.getProgress()) {
                    this.dialog.progressBar.setProgress(n);
                    this.dialog.percentText.setText(n + "%");
                }
                return;
            }
            case 0: {
                super.onProgressUpdate(values);
                // The check phase fills 90 to 100 percent: 3 of 10 pages checked gives 3 * 10 / 10
                // + 90 = 93.
                int n = this.dialog.book.pages.size() > 0 ? this.dialog.processedCount * 10 / this.dialog.book.pages.size() + 90 : 0;
                if (n <= this.dialog.progressBar.getProgress()) return;
                this.dialog.progressBar.setProgress(n);
                this.dialog.percentText.setText(n + "%");
            }
        }
    }
}
