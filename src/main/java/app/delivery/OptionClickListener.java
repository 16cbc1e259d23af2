/*
 * Routes SingleChoiceDialog clicks. Mode 0, the bottom bar, just dismisses. Modes 1 and 2, the
 * radio button and its row, unbox the view's Integer tag as the option index and pass it to
 * selectItem.
 */
package app.delivery;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final SingleChoiceDialog dialog;

    public OptionClickListener(SingleChoiceDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                int i = (int) view.getTag();
                dialog.selectItem(i);
                break;
            default:
                int i2 = (int) view.getTag();
                dialog.selectItem(i2);
        }
    }
}
