/*
 * Handles clicks inside an IxriTraFragment popup by type. Type 0 copies the "do not open" checkbox
 * state into the fragment. Type 1 and every other type record the chosen index and dismiss, unless
 * the target page has scale 2 and nonzero flags, in which case the click does nothing.
 */
package fenralix.app.ixritra;

import app.book.PageSettings;

import android.view.View;
import android.widget.CheckBox;

import fenralix.app.R;

public final class PopupItemClickListener implements View.OnClickListener {
    public final int type;

    public final IxriTraFragment dialog;

    public PopupItemClickListener(IxriTraFragment dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
        case 0:
            dialog.checked = ((CheckBox) dialog.findViewById(R.id.checkDoNotOpen))
                    .isChecked();
            break;
        case 1:
            if ((dialog.selectedScale != 2)
                    || (dialog.selectedPage.flags == 0)) {
                // The clicked view's tag must be an Integer index; a missing tag makes the
                // unboxing throw NullPointerException.
                dialog.resultIndex = (Integer) v.getTag();
                dialog.dismiss();
                return;
            }
            break;
        default:
            int pos = (Integer) v.getTag();
            // Blocks only when both conditions hold; for example, scale 2 with flags 0 still
            // selects the page.
            if ((((PageSettings) dialog.pageList.get(pos)).scale != 2)
                    || (((PageSettings) dialog.pageList.get(pos)).flags == 0)) {
                dialog.resultIndex = pos;
                dialog.resultName = ((PageSettings) dialog.pageList.get(dialog.resultIndex)).subtitle;
                dialog.resultLocal = ((PageSettings) dialog.pageList.get(dialog.resultIndex)).scale;
                dialog.dismiss();
                return;
            }
            break;
        }
    }
}
