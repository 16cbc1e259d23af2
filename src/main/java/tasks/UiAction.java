/*
 * Every kind does the same thing: kind is stored, but run only raises the shared
 * PhotoPrintHostActivity.loadedCount by one.
 */
package tasks;

import fenralix.app.photoprint.PhotoPrintHostActivity;

/**
 * Run on the main thread when a select screen's photo copy is done (kind names the screen: 26 S8
 * calendar, 27 photobook, 28 output duplicates, 29 sticker): counts the photo as loaded.
 */
public final class UiAction implements Runnable {
    public final int kind;

    public UiAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        PhotoPrintHostActivity.loadedCount++;
    }
}
