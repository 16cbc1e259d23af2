/*
 * On OK the dialog's radio button and check box states are copied into bindLeft and findCategory,
 * and the dialog then closes either way. On cancel, those fields keep whatever they held before
 * the dialog opened.
 */
package fenralix.app.ixritra;

import android.view.View;

/**
 * The buttons of the binding options dialog: 0 OK keeps the choices, 1 cancel leaves them.
 */
public final class OptionsClickListener implements View.OnClickListener {
    public final OptionsDialog dialog;
    public final int kind;

    public OptionsClickListener(OptionsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            dialog.bindLeft = dialog.radioBindLeft.isChecked();
            dialog.findCategory = dialog.checkFindCategory.isChecked();
        }
        dialog.dismiss();
    }
}
