/*
 * kind, fixed at creation, decides where the tap goes. Kind 0 passes the view itself to
 * state.select, so that view must be a CountDialogState.Cell. Any other kind passes the
 * TextElement2 in the view's tag to state.edit.
 */
package fenralix.app.ixritra;

import android.view.View;

import app.book.TextElement2;

/**
 * Taps on a spread of the page editor: kind 0 on a photo frame, kind 1 on a text frame.
 */
public final class PageTouchListener implements View.OnClickListener {
    public final CountDialogState state;
    public final int kind;

    public PageTouchListener(CountDialogState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            state.select((CountDialogState.Cell) view);
        } else {
            state.edit((TextElement2) view.getTag());
        }
    }
}
