/*
 * Handles both buttons of the review question. The kind fixed at construction decides the action,
 * not which button was pressed. Every click dismisses the dialog; kind 1 then opens the store
 * listing for this app's package name, and any other kind only closes.
 */
package fenralix.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The buttons of the web page's "write a review" question: 1 opens the app's page in the store, 0 closes.
 */
public final class ReviewDialogListener implements DialogInterface.OnClickListener {
    public final WebViewActivity activity;
    public final int kind;

    public ReviewDialogListener(WebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
