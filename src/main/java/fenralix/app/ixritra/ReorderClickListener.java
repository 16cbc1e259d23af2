/*
 * Handles the taps on IxriTraPhotoManageActivity's photo reorder screen. Applying compares the
 * activity's ixriTra.photos with reorderedPhotos position by position; if a transformed photo
 * would change place, a confirmation dialog is shown and nothing is applied yet. Otherwise, when
 * both lists have the same size, reorderedPhotos becomes ixriTra.photos and the whole ixriTra is
 * returned as a serializable extra with RESULT_OK.
 */
package fenralix.app.ixritra;

import app.book.BookItem2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.delivery.ConfirmDialog2;
import fenralix.app.newphotobook.DismissHandler;

/**
 * Click handler for the photo reorder screen; modes 0 and others cancel, mode 1 applies the new
 * order, mode 2 is a photo's tap (pick).
 */
public final class ReorderClickListener implements View.OnClickListener {
    public final int mode;
    public final IxriTraPhotoManageActivity activity;

    public ReorderClickListener(
            IxriTraPhotoManageActivity ixriTraPhotoManageActivity, int mode) {
        this.mode = mode;
        this.activity = ixriTraPhotoManageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                IxriTraPhotoManageActivity ixriTraPhotoManageActivity = this.activity;
                ixriTraPhotoManageActivity.setResult(Activity.RESULT_CANCELED);
                ixriTraPhotoManageActivity.finish();
                break;
            case 1:
                IxriTraPhotoManageActivity ixriTraPhotoManageActivity2 = this.activity;
                ixriTraPhotoManageActivity2.photoListView.clearFocus();
                ixriTraPhotoManageActivity2.photoListView.clearAnimation();
                // Only photos with transformed set are compared; untransformed ones may move
                // without a warning. For example, a transformed photo with id 101 at index 2,
                // facing id 57 at index 2 of reorderedPhotos, shows the dialog.
                for (int i = 0; i < ixriTraPhotoManageActivity2.ixriTra.photos.size(); i++) {
                    BookItem2 bookItem2 =
                            (BookItem2) ixriTraPhotoManageActivity2.ixriTra.photos.get(i);
                    if (bookItem2 != null && bookItem2.transformed) {
                        BookItem2 bookItem22 =
                                (BookItem2) ixriTraPhotoManageActivity2.reorderedPhotos.get(i);
                        // A moved photo loses its zoom/position settings; warn before applying.
                        if (!Long.valueOf(bookItem2.id).equals(bookItem22.id)) {
                            ConfirmDialog2 confirmDialog2 =
                                    new ConfirmDialog2(
                                            ixriTraPhotoManageActivity2,
                                            "순서가 변경된 사진들에 관해서  진행한\n 사진 확대/축소,위치변경에 관한\n 설정내용이 초기화 됩니다.\n\n해당 페이지에서 사진출력 위치를\n 재 확인해 주시기 바랍니다.");
                            confirmDialog2.setOnDismissListener(
                                    new DismissHandler(this, 25));
                            confirmDialog2.show();
                            // The first mismatch returns here, so later photos are not checked and
                            // no result is set; any further step belongs to the DismissHandler
                            // attached above.
                            return;
                        }
                    }
                }
                // When the sizes differ, nothing is returned and the screen stays open.
                if (ixriTraPhotoManageActivity2.ixriTra.photos.size()
                        == ixriTraPhotoManageActivity2.reorderedPhotos.size()) {
                    // The reordered list object itself replaces photos; no copy is made.
                    ixriTraPhotoManageActivity2.ixriTra.photos =
                            ixriTraPhotoManageActivity2.reorderedPhotos;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(
                            "REORDER_IXRITRA", ixriTraPhotoManageActivity2.ixriTra);
                    intent.putExtras(bundle);
                    ixriTraPhotoManageActivity2.setResult(Activity.RESULT_OK, intent);
                    ixriTraPhotoManageActivity2.finish();
                }
                break;
            case 2:
                this.activity.pick(view);
                break;
            default:
                IxriTraPhotoManageActivity ixriTraPhotoManageActivity3 = this.activity;
                ixriTraPhotoManageActivity3.setResult(Activity.RESULT_CANCELED);
                ixriTraPhotoManageActivity3.finish();
                break;
        }
    }
}
