/*
 * Reacts to the closing of the banner editor's dialogs, choosing the behaviour by the kind fixed
 * at construction. Kind 1 has no branch, so closing that prompt changes nothing here.
 */
package fenralix.app.xbanner;

import android.content.DialogInterface;

import androidx.datastore.preferences.protobuf.r0_2;

import app.delivery.SingleChoiceDialog;

/**
 * The banner editor's dialogs: 0 the "photo was moved or deleted" notice on a re-edit, which leaves the editor;
 * 1 the "frames still empty" prompt; 2 the option choice (print with stand, or print only), which sets the label and
 * the price.
 */
public final class EditDismissListener implements DialogInterface.OnDismissListener {
    public final XbannerEditActivity activity;
    public final int kind;

    public EditDismissListener(XbannerEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 0) {
            activity.onBackPressed();
        } else if (kind == 2 && ((SingleChoiceDialog) dialog).changed) {
            activity.selectedOption = ((SingleChoiceDialog) dialog).selected;
            // selectedOption indexes optionLabels and is also passed to the price lookup, so the
            // label and the price follow the same option. The header is refreshed last, after both
            // are set.
            activity.bannerInfo.label = activity.optionLabels[activity.selectedOption];
            activity.bannerInfo.settings.price = r0_2.y(activity, activity.bannerInfo.settings.productCode, activity.selectedOption);
            activity.updateHeaderText();
        }
    }
}
