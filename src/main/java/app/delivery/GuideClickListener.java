/*
 * Dispatches a guide dialog's button clicks by mode. Mode 0 only closes the dialog. Mode 1 closes
 * it, resets the edit activity's progress count and starts edit 0. Mode 2 closes it, resets the
 * page and progress, turns on busy and auto mode, fills the page counter labels, shows the
 * progress layout and starts edit 1. Any other mode stores a preference flag and then closes.
 */
package app.delivery;

import android.view.View;

import util.AppUtils;
import fenralix.app.newphotobook.EditState;
import fenralix.app.newphotobook.IxriTraEditActivity;

/**
 * Photo book edit guide. Codes 1 and 2 need dialog.activity to be a IxriTraEditActivity.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityDialog dialog;

    public GuideClickListener(ActivityDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ActivityDialog dialog = this.dialog;

        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                // The guide is dismissed before the activity's state is reset, so the edit starts
                // with the guide already gone.
                dialog.dismiss();
                ((IxriTraEditActivity) dialog.activity).progressCount = 0;
                EditState editState = IxriTraEditActivity.editState;
                ((IxriTraEditActivity) dialog.activity).startEdit(0);
                break;
            case 2:
                // All fields and labels are set before startEdit(1). With currentPage 0 and 12
                // pages, the labels read "1" and "/12)".
                dialog.dismiss();
                ((IxriTraEditActivity) dialog.activity).currentPage = 0;
                ((IxriTraEditActivity) dialog.activity).progressCount = 0;
                ((IxriTraEditActivity) dialog.activity).busy = true;
                ((IxriTraEditActivity) dialog.activity).autoMode = true;
                ((IxriTraEditActivity) dialog.activity).totalPageText.setText("/" + String.valueOf(IxriTraEditActivity.pageList.size()) + ")");
                ((IxriTraEditActivity) dialog.activity).currentPageText.setText(String.valueOf(((IxriTraEditActivity) dialog.activity).currentPage + 1));
                ((IxriTraEditActivity) dialog.activity).progressLayout.setVisibility(View.VISIBLE);
                ((IxriTraEditActivity) dialog.activity).startEdit(1);
                break;
            default:
                // The default code stores 1 under "ixritra_autoedit_guide" before closing.
                AppUtils.putPreference(dialog.context, "ixritra_autoedit_guide", 1);
                dialog.dismiss();
        }
    }
}
