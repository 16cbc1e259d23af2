/*
 * Maps a click to an action: confirm, cancel, or a row pick, where the row is taken from the
 * tapped view's tag.
 */
package app.delivery;

import android.view.View;

/**
 * FontSelectDialog's clicks: 0 confirms the font checked now, 1 cancels, 2 and 3 (a row's radio
 * button or preview) pick the row in the view's tag and close.
 */
public final class FontClickListener implements View.OnClickListener {
    public final FontSelectDialog dialog;
    public final int action;

    public FontClickListener(FontSelectDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // selected is set before dismiss, so any code that runs on dismissal already sees
                // the confirmation.
                dialog.selected = true;
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                // Every action other than 0 and 1 ends here, so the view's tag must hold the row's
                // Integer index or the cast fails.
                FontSelectDialog.callback_function(dialog, (Integer) view.getTag());
        }
    }
}
