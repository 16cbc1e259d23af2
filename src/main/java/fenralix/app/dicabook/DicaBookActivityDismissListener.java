/*
 * Reacts when a confirmation dialog on the image-selection screen closes, and acts only if the
 * dialog was confirmed. Mode 0 finishes the current selection and redraws the list. Any other mode
 * opens the design selection screen, passing on the Product extra. It then closes this screen
 * without an exit animation and empties the shared bookmark list.
 */
package fenralix.app.dicabook;

import app.book.BookMarkList;

import app.delivery.ConfirmDialog;

import android.content.DialogInterface;
import android.content.Intent;

public final class DicaBookActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public final DicaBookSelectImageActivity activity;

    /*
     * mode
     * 0: prepare the result after confirmation
     * other: move on to design selection after confirmation
     */
    public DicaBookActivityDismissListener(DicaBookSelectImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0: {
                // The cast assumes the dismissed dialog is a ConfirmDialog; any other dialog type
                // throws ClassCastException here.
                ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
                if (confirmDialog.confirmed) {
                    activity.finishSelection();
                    activity.refreshAdapter();
                }

                break;
            }
            default: {
                ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
                if (confirmDialog.confirmed) {
                    // move on to design selection
                    activity.startActivity(new Intent(activity, DicaBookDesignSelectActivity.class)
                            .putExtra("Product", activity.getIntent().getIntExtra("Product", 1)));
                    // The next screen is launched first, with Product copied from this screen's
                    // own intent (1 when absent); overridePendingTransition(0, 0) right after
                    // finish suppresses the closing animation.
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    // The static bookmark list is emptied so the picks made here do not carry
                    // over, and refreshAdapter then redraws the grid from that empty list.
                    BookMarkList.bookmarks.clear();

                    activity.refreshAdapter();
                }

                break;
            }
        }
    }
}
