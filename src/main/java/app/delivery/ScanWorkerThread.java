/*
 * Runs detection over a share of a book's pages for PickerScanTask. Worker index k walks every
 * page index but handles only those where the index modulo threadCount equals k, so workers split
 * the pages without overlap. For each page not yet detected and not of type 2, it loads the
 * bitmap, runs dialog.detector, converts each found area into page coordinates, appends it to the
 * page's rects and marks the page detected. Every page in its share, whether handled, skipped or
 * failed, adds one to threadCounts[k], which PickerScanTask sums to judge completion.
 */
package app.delivery;

import android.graphics.Bitmap;
import android.util.SparseArray;

import app.book.FloatRect;
import app.book.PrintImage;
import detection.ScanResult;
import vision.FrameSize;
import vision.ImageFrame;

public final class ScanWorkerThread extends Thread {
    /**
     * This worker's slot in threadCounts and its remainder class of page indices; set before
     * start.
     */
    public int index;
    /**
     * The page currently being processed, written each time a page in this share is taken.
     */
    public PrintImage page;
    public final PickerScanTask task;

    public ScanWorkerThread(PickerScanTask pickerScanTask) {
        this.task = pickerScanTask;
    }

    @Override
    public final void run() {
        int i = 0;
        while (true) {
            PickerScanTask task = this.task;
            ScanProgressDialog dialog = task.dialog;
            if (i >= dialog.book.pages.size()) {
                return;
            }
            // each worker takes every threadCount-th page, starting at its own index
            if (i % dialog.threadCount == this.index) {
                // Cancellation is checked only before a page in this worker's share, so a page in
                // progress finishes first.
                if (task.isCancelled()) {
                    return;
                }
                PrintImage printImage = dialog.book.pages.get(i);
                this.page = printImage;
                if (!printImage.detected && printImage.type != 2) {
                    try {
                        // A failure anywhere in loading or detection still counts the page, so the
                        // task's sum can reach the page count. Rects already added for this page
                        // stay, and detected stays false.
                        Bitmap bitmap = ScanProgressDialog.loadBitmap(dialog, printImage.path);
                        ImageFrame frame = new ImageFrame();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        frame.bitmap = bitmap;
                        FrameSize size = frame.size;
                        size.width = width;
                        size.height = height;
                        SparseArray results = dialog.detector.detect(frame);
                        for (int n = 0; n < results.size(); n++) {
                            ScanResult result = (ScanResult) results.valueAt(n);
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            // offset is the second position value passed to FloatRect; it ends up
                            // as the scaled coordinate clamped at 0.
                            float offset = 0.0F;
                            // Landscape bitmaps have their axes turned. Compared with the portrait
                            // branches, the first position is measured back from the far edge,
                            // limit, and the width and height values change places. Example: page
                            // 2000 x 1000, bitmap 1000 wide, so scale 2; an area at (100, 50)
                            // sized 200 x 100 gives x 200, y 100, areaHeight 200, left 1000 - 100
                            // - 200 = 700, offset 200 and areaWidth 400.
                            if (bitmapWidth > bitmapHeight) {
                                // landscape bitmap: the found area is turned into page coordinates
                                PrintImage current = this.page;
                                int pageWidth = current.width;
                                int pageHeight = current.height;
                                if (pageWidth > pageHeight) {
                                    // The scale is the longer page side over the bitmap width:
                                    // 2000 / 1000 = 2 in the example.
                                    float scale = (float) pageWidth / bitmap.getWidth();
                                    float x = result.getPosition().x * scale;
                                    float y = result.getPosition().y * scale;
                                    if (x < 0.0F) {
                                        x = 0.0F;
                                    }
                                    if (y < 0.0F) {
                                        y = 0.0F;
                                    }
                                    PrintImage target = this.page;
                                    float limit = target.height;
                                    float areaHeight = result.height * scale;
                                    // A left below 0 is clamped to 0. Then areaHeight is cut so
                                    // left plus areaHeight does not pass limit, and areaWidth is
                                    // cut so offset plus areaWidth does not pass target.width.
                                    float left = limit - y - areaHeight;
                                    if (left < 0.0F) {
                                        left = 0.0F;
                                    }
                                    if (!(x < 0.0F)) {
                                        offset = x;
                                    }
                                    float areaWidth = result.width * scale;
                                    if (left + areaHeight > limit) {
                                        areaHeight = limit - left;
                                    }
                                    float end = offset + areaWidth;
                                    float bound = target.width;
                                    if (end > bound) {
                                        areaWidth = bound - offset;
                                    }
                                    target.rects.add(new FloatRect(left, offset, areaHeight, areaWidth));
                                } else {
                                    // Portrait page with a landscape bitmap: the scale uses the
                                    // page height, and limit and bound are the page width and
                                    // height, the reverse of the branch above.
                                    float scale = (float) pageHeight / bitmap.getWidth();
                                    float x = result.getPosition().x * scale;
                                    float y = result.getPosition().y * scale;
                                    if (x < 0.0F) {
                                        x = 0.0F;
                                    }
                                    if (y < 0.0F) {
                                        y = 0.0F;
                                    }
                                    PrintImage target = this.page;
                                    float limit = target.width;
                                    float areaHeight = result.height * scale;
                                    float left = limit - y - areaHeight;
                                    if (left < 0.0F) {
                                        left = 0.0F;
                                    }
                                    if (!(x < 0.0F)) {
                                        offset = x;
                                    }
                                    float areaWidth = result.width * scale;
                                    if (left + areaHeight > limit) {
                                        areaHeight = limit - left;
                                    }
                                    float end = offset + areaWidth;
                                    float bound = target.height;
                                    if (end > bound) {
                                        areaWidth = bound - offset;
                                    }
                                    target.rects.add(new FloatRect(left, offset, areaHeight, areaWidth));
                                }
                            } else {
                                PrintImage current = this.page;
                                int pageHeight = current.height;
                                int pageWidth = current.width;
                                // Portrait bitmaps keep their axes: x and the clamped y are the
                                // position, and width and height are cut to the page's far edges.
                                // Example: page 1000 x 2000, bitmap 500 wide, scale 2; an area at
                                // (100, 300) sized 50 x 60 gives position (200, 600) with size 100
                                // x 120, inside both limits.
                                if (pageHeight > pageWidth) {
                                    float scale = (float) pageWidth / bitmap.getWidth();
                                    float x = result.getPosition().x * scale;
                                    float y = result.getPosition().y * scale;
                                    if (x < 0.0F) {
                                        x = 0.0F;
                                    }
                                    if (!(y < 0.0F)) {
                                        offset = y;
                                    }
                                    float areaWidth = result.width * scale;
                                    float areaHeight = result.height * scale;
                                    PrintImage target = this.page;
                                    float limit = target.width;
                                    if (x + areaWidth > limit) {
                                        areaWidth = limit - x;
                                    }
                                    float end = offset + areaHeight;
                                    float bound = target.height;
                                    if (end > bound) {
                                        areaHeight = bound - offset;
                                    }
                                    target.rects.add(new FloatRect(x, offset, areaWidth, areaHeight));
                                } else {
                                    // Landscape or square page from a portrait bitmap: the scale
                                    // uses the page height and the limits swap, so x is cut
                                    // against target.height and y against target.width.
                                    float scale = (float) pageHeight / bitmap.getWidth();
                                    float x = result.getPosition().x * scale;
                                    float y = result.getPosition().y * scale;
                                    if (x < 0.0F) {
                                        x = 0.0F;
                                    }
                                    if (!(y < 0.0F)) {
                                        offset = y;
                                    }
                                    float areaWidth = result.width * scale;
                                    float areaHeight = result.height * scale;
                                    PrintImage target = this.page;
                                    float limit = target.height;
                                    if (x + areaWidth > limit) {
                                        areaWidth = limit - x;
                                    }
                                    float end = offset + areaHeight;
                                    float bound = target.width;
                                    if (end > bound) {
                                        areaHeight = bound - offset;
                                    }
                                    target.rects.add(new FloatRect(x, offset, areaWidth, areaHeight));
                                }
                            }
                        }
                        // detected is set only after all areas are added, so a page that threw
                        // keeps detected false and passes the check at the top again on any later
                        // run.
                        this.page.detected = true;
                        bitmap.recycle();
                        dialog.threadCounts[this.index]++;
                    } catch (Exception e) {
                        dialog.threadCounts[this.index]++;
                        e.printStackTrace();
                    }
                } else {
                    // Already detected pages and type 2 pages are counted without loading, keeping
                    // the sum equal to the page count.
                    dialog.threadCounts[this.index]++;
                }
            }
            i++;
        }
    }
}
