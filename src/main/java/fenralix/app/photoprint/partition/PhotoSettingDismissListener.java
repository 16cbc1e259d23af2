/*
 * Acts when a dialog shown by a PhotoSettingActivity closes, and the mode set at construction
 * chooses the action. Mode 0 returns to the cart and ends the activity. Any other mode reopens the
 * photo selector for one image, unless the dialog was cancelled.
 */
package fenralix.app.photoprint.partition;

import app.book.AluminumState;
import app.book.BookMarkList;

import app.delivery.ToggleDialogState;

import android.content.DialogInterface;
import android.content.Intent;

import fenralix.app.CartActivity;
import fenralix.app.photoprint.id.SelectMainActivity;

public final class PhotoSettingDismissListener implements DialogInterface.OnDismissListener {
   public final int mode;
   public final PhotoSettingActivity owner;

   public PhotoSettingDismissListener(PhotoSettingActivity activity, int mode) {
      this.mode = mode;
      this.owner = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      PhotoSettingActivity activity = this.owner;
      switch(this.mode) {
      case 0:
         activity.startActivity(new Intent(activity, CartActivity.class));
         activity.finish();
         // Passing 0 for both animations switches to the cart without a transition.
         activity.overridePendingTransition(0, 0);
         return;
      default:
         // The cast assumes non-zero modes are only attached to a ToggleDialogState. A cancelled
         // dismissal does nothing.
         if (!((ToggleDialogState)dialog).cancelled) {
            AluminumState state = PhotoSettingActivity.sharedDialogState;
            BookMarkList.bookmarks.clear();
            Intent intent = new Intent(activity, SelectMainActivity.class);
            intent.putExtra("IMG_COUNT", 1);
            intent.putExtra("CHANGE_PHOTO", true);
            intent.putExtra("TYPE_PRODUCT", 4);
            activity.startActivityForResult(intent, 11);
         }
         return;
      }
   }
}
