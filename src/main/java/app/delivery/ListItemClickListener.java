/*
 * Handles clicks in a list dialog: action 0 cancels, and any other action uses the clicked view's
 * Integer tag as an index into the dialog's items, stores that item's value as the selection and
 * confirms.
 */
package app.delivery;

import android.view.View;

public final class ListItemClickListener implements View.OnClickListener {
    public final ListDialog dialog;
    public final int action;

    public ListItemClickListener(ListDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
        case 0:
            // 취소
            dialog.confirmed = false;
            dialog.dismiss();
            return;
        default:
            // 클릭
            int position = (Integer) view.getTag();
            dialog.selected = dialog.items.get(position).value;
            dialog.confirmed = true;
            dialog.dismiss();
        }
    }
}
