/*
 * Acts on the closing of a confirm dialog: when it was confirmed, opens the preview of the held
 * book and design on the editor's current page. The editor is reached through the owner, which
 * must be a DismissListener whose target is an IxriTraEditActivity.
 */
package preview;

import android.content.DialogInterface;

import delivery.ConfirmLandscapeDialog;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.fourcut.DismissListener;
import fenralix.app.newphotobook.IxriTraEditActivity;

/**
 * After the low-resolution warning of a photobook design preview: confirmed, the preview of the design opens on the
 * editor's current page (kind 13).
 */
public final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final BookInfo bookInfo;
    public final DesignResult design;
    public final int kind;

    public PreviewDismissListener(Object owner, BookInfo bookInfo, DesignResult design, int kind) {
        this.owner = owner;
        this.bookInfo = bookInfo;
        this.design = design;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dialog closed without confirming leaves the editor unchanged. The page is read when
        // the dialog closes, not when the listener was made.
        if (((ConfirmLandscapeDialog) dialog).confirmed) {
            IxriTraEditActivity activity = (IxriTraEditActivity) ((DismissListener) owner).target;
            activity.openPreview(bookInfo, design, activity.currentPage);
        }
    }
}
