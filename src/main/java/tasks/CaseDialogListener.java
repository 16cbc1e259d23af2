/*
 * Opens the phone-case screen once the case update dialog closes after finishing. The case type
 * comes from the page message: "case_tough_make" gives 2 and anything else gives 1. For kind 13
 * the launching screen is also closed, and every finished dismiss clears BookMarkList.bookmarks.
 */
package tasks;

import android.content.DialogInterface;
import android.content.Intent;

import app.book.BookMarkList;
import app.download.CaseUpdateDialog;
import fenralix.app.BaseWebInterface;
import fenralix.app.phonecase.PhoneCaseSelectActivity;

/**
 * When the phone-case update finishes, opens the case screen for the page's message (caseType 1 hard, 2 tough).
 * Kind 9: from the home page; 13: from a web screen, which then closes.
 */
public final class CaseDialogListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseWebInterface owner;
    public final String msg;

    public CaseDialogListener(int kind, BaseWebInterface owner, String msg) {
        this.kind = kind;
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dialog closed before finished is set opens nothing and leaves the bookmarks as they
        // are.
        if (!((CaseUpdateDialog) dialog).finished) {
            return;
        }
        Intent intent = new Intent(owner.activity, PhoneCaseSelectActivity.class);
        // msg must not be null, since equals is called on it.
        intent.putExtra("caseType", msg.equals("case_tough_make") ? 2 : 1);
        owner.activity.startActivity(intent);
        if (kind == 13) {
            owner.activity.finish();
        }
        // Runs for every kind, after the case screen has been started.
        BookMarkList.bookmarks.clear();
    }
}
