/*
 * A progress dialog that runs the whole face scan. onCreate builds one face detector, adds bookId
 * to AppUtils.scanningIds, and starts a PickerScanTask. The counters, status and flags are public
 * so that the task and its workers can read and set them; the dialog itself only starts the scan
 * and ends it. dismiss is the single exit, and it unregisters the book and cancels the task in
 * every case.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.book.PrintBook;
import detection.Detector;
import detection.DetectorBuilder;
import fenralix.app.R;
import util.AppUtils;

/**
 * Finds the faces on every print of book (PickerScanTask with threadCount ScanWorkerThreads),
 * then checks they lie inside each print's area. Closes by itself; status is then 2 when all
 * prints passed, 1 when a face lies outside, 0 when the scan was stopped.
 */
public final class ScanProgressDialog extends Dialog {
    public final PrintBook book;
    public final String bookId;
    public final int threadCount;
    /**
     * One slot per worker, because its length is fixed at threadCount.
     */
    public final int[] threadCounts;
    public int scannedCount;
    public int processedCount;
    public int status;
    public boolean finished;
    public boolean scanning;
    public ProgressBar progressBar;
    public TextView percentText;
    public Detector detector;
    public PickerScanTask task;

    public ScanProgressDialog(Context context, PrintBook book, String bookId, int threadCount) {
        super(context);
        this.book = book;
        this.bookId = bookId;
        this.threadCount = threadCount;
        this.threadCounts = new int[threadCount];
    }

    /** The print's photo, decoded at most 1024 pixels on its long side. */
    public static Bitmap loadBitmap(ScanProgressDialog dialog, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, so no pixels are loaded for a large photo.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles until the long side fits. For example, 4000x3000 checks 4000,
        // then 2000, then 1000, and decodes at sample size 4, giving about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_scan_progress);
        // Outside touches cannot close the dialog, so only back or the end of the scan reaches
        // dismiss.
        setCanceledOnTouchOutside(false);
        progressBar = findViewById(R.id.scan_progress);
        percentText = findViewById(R.id.scan_percent);
        DetectorBuilder builder = new DetectorBuilder(getContext());
        // Turned off before build(), so the detector is created without tracking.
        builder.trackingEnabled = false;
        detector = builder.build();
        AppUtils.scanningIds.add(bookId);
        task = new PickerScanTask(this, 1);
        task.execute();
    }

    @Override
    public void dismiss() {
        // back or the end of the scan: the polling task and the workers stop
        AppUtils.scanningIds.remove(bookId);
        // task is still null if dismiss is called before onCreate has run.
        if (task != null) {
            task.cancel(false);
        }
        super.dismiss();
    }
}
