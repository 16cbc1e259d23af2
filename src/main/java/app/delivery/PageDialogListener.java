/*
 * Handles the buttons of a GuideDialog whose callback must be an IxriTraEditActivity, or the casts
 * throw. Code 0 only dismisses. Code 1 stores the do-not-show choice, marks the current page item
 * checked and changed in both the session list and bookData.pageLists, then advances a page. Any
 * other code advances without marking.
 */
package app.delivery;

import android.view.View;

import java.util.ArrayList;

import fenralix.app.newphotobook.IxriTraEditActivity;
import fenralix.app.newphotobook.IxriTraSession;
import app.book.BookItem2;

public final class PageDialogListener implements View.OnClickListener {
    public final int action;
    public final GuideDialog dialog;

    public PageDialogListener(GuideDialog paramBookPageDialog, int paramInt) {
        this.action = paramInt;
        this.dialog = paramBookPageDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1: {
                GuideDialog bookPageDialog = this.dialog;
                bookPageDialog.dismiss();

                if (bookPageDialog.checkBox.isChecked()) {
                    ((IxriTraEditActivity) bookPageDialog.callback).doNotShowAgain = true;
                }

                IxriTraEditActivity bookEditCallback = (IxriTraEditActivity) bookPageDialog.callback;
                // sessionIndex and pageIndex must point at an existing session and page, or these
                // list lookups throw.
                IxriTraSession session = (IxriTraSession) IxriTraEditActivity.sessions.get(bookEditCallback.sessionIndex);
                BookItem2 item = (BookItem2) ((ArrayList) session.items).get(bookEditCallback.pageIndex);
                // An item that is already checked is left alone, so repeating this neither
                // re-flags changed nor resets the selection.
                if (!item.checked) {
                    item.checked = true;
                    item.changed = true;
                    ((ArrayList) session.items).set(bookEditCallback.pageIndex, item);

                    ((ArrayList) IxriTraEditActivity.bookData.pageLists
                            .get(bookEditCallback.sessionIndex))
                            .set(bookEditCallback.pageIndex, item);

                    // The session's selection is cleared only when the item was newly marked.
                    session.selectedIndex = -1;
                }

                ((IxriTraEditActivity) bookPageDialog.callback).pageIndex++;
                ((IxriTraEditActivity) bookPageDialog.callback).showPage(0);
                // The page advances whether or not the item was marked, and showPage(0) then runs
                // for the new pageIndex.
                return;
            }
            default: {
                GuideDialog guideDialog = this.dialog;
                guideDialog.dismiss();
                ((IxriTraEditActivity) guideDialog.callback).pageIndex++;
                ((IxriTraEditActivity) guideDialog.callback).showPage(0);
            }
        }
    }
}
