/*
 * Holds the screen and a mode fixed at construction, and onDismiss chooses its branch from the
 * mode alone. A listener made for one dialog therefore must not be set on the other.
 */
package fenralix.app.photoprint.polaroid;

import android.content.DialogInterface;
import android.content.Intent;

import app.book.BookMarkList;
import app.delivery.ToggleDialogState;
import fenralix.app.CartActivity;
import fenralix.app.photoprint.id.SelectMainActivity;

/**
 * Dismiss handler for the polaroid screen's dialogs: mode 0 (saved) opens the cart, any other mode follows the
 * not-full dialog and, unless it was cancelled, opens the picker for the selected frame (request 11).
 */
public final class PhotoSettingDismissListener implements DialogInterface.OnDismissListener {
    public final PhotoSettingActivity activity;
    public final int mode;

    public PhotoSettingDismissListener(PhotoSettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mode == 0) {
            activity.startActivity(new Intent(activity, CartActivity.class));
            // The screen finishes after starting the cart, so the cart takes its place; the zero
            // transition removes the change animation.
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else if (!((ToggleDialogState) dialog).cancelled) {
            activity.openPhotoSelector();
        }
    }
}
