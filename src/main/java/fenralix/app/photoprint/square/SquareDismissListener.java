/*
 * Reacts to a dialog closing for a photo setting screen, with the action number fixed at
 * construction choosing the path. One path leaves for the cart. The other reopens the photo picker
 * after a confirmed dialog.
 */
package fenralix.app.photoprint.square;

import app.ixritra.ApplyPagesDialog;

import app.delivery.ToggleDialogState;

import android.content.DialogInterface;
import android.content.Intent;

import fenralix.app.CartActivity;

/**
 * On dismiss, action 0 opens the cart and closes the activity; any other action expects a
 * ToggleDialogState and reopens photo selection when the dialog was confirmed.
 */
public final class SquareDismissListener implements DialogInterface.OnDismissListener {

    public final int action;
    public final PhotoSettingActivity activity;

    public SquareDismissListener(PhotoSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (action) {
            case 0:
                Intent intent = new Intent(activity, CartActivity.class);
                activity.startActivity(intent);
                activity.finish();
                // Called right after finish with zero resources, so the switch to the cart runs
                // without an enter or exit animation.
                activity.overridePendingTransition(0, 0);
                return;
            default:
                // The cast throws ClassCastException if a non-zero action is attached to any other
                // dialog type.
                ToggleDialogState dialog1 = (ToggleDialogState) dialog;
                if (!dialog1.cancelled) {
                    ApplyPagesDialog pagesDialog = PhotoSettingActivity.sharedDialog;
                    activity.selectPhoto();
                }
                return;
        }
    }

}
