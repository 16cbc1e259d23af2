/*
 * Handles choices in the setting screen's selection dialogs: mode 0 sets hard or soft cover, any
 * other mode stores the sort order, and each choice dismisses its dialog.
 */
package fenralix.app.ixritra;

import android.content.DialogInterface;
import fenralix.app.R;

public final class SettingClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final IxriTraSettingActivity activity;

    public SettingClickListener(
            IxriTraSettingActivity ixriTraSettingActivity, int mode) {
        this.mode = mode;
        this.activity = ixriTraSettingActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                IxriTraSettingActivity ixriTraSettingActivity = this.activity;
                // which is the chosen item's position: 0 selects hard cover and any other position
                // soft cover, and the label then follows hardMode.
                if (which == 0) {
                    ixriTraSettingActivity.hardMode = true;
                } else {
                    ixriTraSettingActivity.hardMode = false;
                }
                if (ixriTraSettingActivity.hardMode) {
                    ixriTraSettingActivity.pageModeText.setText(R.string.ixritra_hard_cover);
                } else {
                    ixriTraSettingActivity.pageModeText.setText(R.string.ixritra_soft_cover);
                }
                dialogInterface.dismiss();
                break;
            default:
                IxriTraSettingActivity ixriTraSettingActivity2 = this.activity;
                // The position is stored unchanged as sortOrder, so the item order must match
                // SettingDismissListener: 0 keeps the order, 1 sorts ascending and 2 sorts
                // descending.
                ixriTraSettingActivity2.sortOrder = which;
                ixriTraSettingActivity2.updateViews();
                dialogInterface.dismiss();
                break;
        }
    }
}
