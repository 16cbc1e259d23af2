/*
 * One dismiss listener serves two photobook dialogs, and code chooses both the branch and what
 * target must be. Code 17 expects an InputTextClickListener target and a FontSelectDialog. Code 25
 * expects a ReorderClickListener target and a ConfirmDialog2. Any other code does nothing. A
 * dialog or target of the wrong type for the code fails with a ClassCastException.
 */
package fenralix.app.newphotobook;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.book.BookItem2;
import app.delivery.ConfirmDialog2;
import app.delivery.FontSelectDialog;
import app.delivery.ThemeDialog;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.ixritra.InputTextActivity;
import fenralix.app.ixritra.InputTextClickListener;
import fenralix.app.ixritra.IxriTraPhotoManageActivity;
import fenralix.app.ixritra.ReorderClickListener;

/**
 * What happens when a photobook dialog closes; code picks the dialog and its target.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int code;

    public DismissHandler(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (code) {
            case 17: {
                // the title editor's font picker: a chosen font becomes the title's font; one not fetched yet is
                // fetched first when the user agrees (fourcut DismissListener 31, AsyncLoadTask 9)
                FontSelectDialog picker = (FontSelectDialog) dialog;
                InputTextActivity activity = ((InputTextClickListener) target).activity;
                // A picked font whose marginSize is positive goes through a ThemeDialog first, and
                // that dialog's own listener takes over from here, so nothing is applied in this
                // branch.
                if (picker.selected && picker.selectedFont != null && picker.selectedFont.marginSize > 0) {
                    ThemeDialog ask = new ThemeDialog(activity, picker.selectedFont);
                    ask.setOnDismissListener(new fenralix.app.fourcut.DismissListener(31, activity, picker.selectedFont));
                    ask.show();
                } else if (picker.selected && picker.selectedFont != null) {
                    activity.selectedFont = picker.selectedFont;
                    activity.applyFont();
                }
                return;
            }
            case 25: {
                // photo reorder, after the warning that moved photos lose their zoom and position
                if (((ConfirmDialog2) dialog).confirmed) {
                    IxriTraPhotoManageActivity activity = ((ReorderClickListener) target).activity;
                    // Each reordered photo is compared with the photo that held the same index
                    // before. For example, old A,B,C and new A,C,B resets C and B but keeps A. The
                    // new list must not be longer than the old one.
                    for (int i = 0; i < activity.reorderedPhotos.size(); i++) {
                        BookItem2 photo = (BookItem2) activity.reorderedPhotos.get(i);
                        if (photo.id != ((BookItem2) activity.ixriTra.photos.get(i)).id) {
                            photo.reset();
                        }
                    }
                    // The whole book, now in the new order, goes back to the caller under
                    // REORDER_IXRITRA.
                    activity.ixriTra.photos = activity.reorderedPhotos;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("REORDER_IXRITRA", activity.ixriTra);
                    intent.putExtras(bundle);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                return;
            }
            default:
                return;
        }
    }
}
