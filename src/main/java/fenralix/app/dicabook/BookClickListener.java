/*
 * Dismisses the guide dialog on any tap; the same dismiss runs for every action value the button
 * was built with.
 */
package fenralix.app.dicabook;

import android.view.View;

import app.delivery.GuideDialog;

/**
 * The guide dialog's buttons (its default kind): 0 previous, 1 next, 2 close. The guide is one page, so each closes
 * it.
 */
public final class BookClickListener implements View.OnClickListener {
    public final GuideDialog dialog;
    public final int action;

    public BookClickListener(GuideDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
