/*
 * Closes the book intro dialog from any of its buttons. It first sets confirmed: true for the
 * cover image (1) and OK (2), false for close (0) and cancel (3).
 */
package fenralix.app.ixritra;

import android.view.View;

/**
 * Buttons of the book intro dialog: 0 close, 1 the cover image, 2 OK, 3 cancel; the image and OK confirm.
 */
public final class BookCoverClickListener implements View.OnClickListener {
    public final BookIntroDialog dialog;
    public final int kind;

    public BookCoverClickListener(BookIntroDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.confirmed = kind == 1 || kind == 2;
        dialog.dismiss();
    }
}
