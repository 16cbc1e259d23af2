/*
 * Reacts to a dialog on the photo settings screen closing, by action code: 0 starts an AsyncLoader
 * with code 1, 1 opens the cart and closes this screen without an animation, and any other code
 * clears the activity's dialogShowing flag and calls proceed unless the dialog reports it was
 * cancelled.
 */
package fenralix.app.photoprint.id;

import app.delivery.ToggleDialogState;

import android.content.DialogInterface;
import android.content.Intent;

import fenralix.app.CartActivity;
import fenralix.app.newphotoframe.AsyncLoader;

public final class PhotoSettingDismissListener implements DialogInterface.OnDismissListener {

    /** 액티비티 */
    public final PhotoSettingActivity activity;

    /** 액션 */
    public final int action;

    /** 생성자 */
    public PhotoSettingDismissListener(PhotoSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 닫힘
     * @param dialogInterface 다이얼로그 인터페이스
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        switch (this.action) {
            case 0:

                new AsyncLoader(activity, 1).execute();

                break;
            case 1:
                activity.startActivity(new Intent(activity, CartActivity.class));
                activity.finish();
                activity.overridePendingTransition(0, 0);
                break;
            default:

                // This branch requires the dialog to be a ToggleDialogState; any other type makes
                // the cast throw.
                ToggleDialogState dialog = (ToggleDialogState) dialogInterface;

                activity.dialogShowing = false;

                if (!dialog.cancelled) {
                    activity.proceed();
                }
                break;
        }
    }
}
