/*
 * Copies the choice from a single-choice settings dialog into the settings screen when the dialog
 * closes. Mode 0 writes it to primaryOption and any other mode writes it to secondaryOption.
 * Nothing is stored or reapplied unless the dialog reports changed, so closing without a new pick
 * keeps the old value.
 */
package fenralix.app.dicabook;

import app.delivery.SingleChoiceDialog;

import android.content.DialogInterface;

public final class DicaBookSettingDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public final DicaBookSettingActivity activity;

    /*
     * mode
     * 0: store the chosen value as the primary option
     * other: store it as the secondary option
     */
    public DicaBookSettingDismissListener(DicaBookSettingActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The cast assumes a SingleChoiceDialog; other dialog types throw ClassCastException.
        SingleChoiceDialog singleDialog = (SingleChoiceDialog) dialog;
        switch (mode) {
            case 0:
                if (singleDialog.changed) {
                    activity.primaryOption = singleDialog.selected;
                    activity.applySettings();
                }
                break;

            default:
                if (singleDialog.changed) {
                    activity.secondaryOption = singleDialog.selected;
                    activity.applySettings();
                }

                break;
        }
    }
}
