/*
 * Stores the position clicked in a sort dialog as the activity's sortType and re-sorts with it at
 * once. The dialog's item order therefore defines the sort-type numbers.
 */
package fenralix.app.photopack;

import android.content.DialogInterface;

public final class PhotoPackDialogClickListener implements DialogInterface.OnClickListener {
    public final PhotoPackSelectImageActivity activity;

    public PhotoPackDialogClickListener(PhotoPackSelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhotoPackSelectImageActivity selectImageActivity = activity;
        selectImageActivity.sortType = which;
        selectImageActivity.applySort(which);
    }
}
