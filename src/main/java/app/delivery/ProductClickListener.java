/*
 * Treats every non-zero action as a pick, so a tap on the row and a tap on its radio button behave
 * alike.
 */
package app.delivery;

import android.view.View;

/**
 * ProductSelectDialog's clicks: 0 is the close button; the others come from a row or its radio
 * button and pick the row in the view's tag.
 */
public final class ProductClickListener implements View.OnClickListener {
    public final ProductSelectDialog dialog;
    public final int action;

    public ProductClickListener(ProductSelectDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            dialog.dismiss();
        } else {
            // The tag must hold an Integer row index; an untagged view would make this cast fail
            // and leave the dialog open.
            dialog.selectItem((Integer) view.getTag());
        }
    }
}
