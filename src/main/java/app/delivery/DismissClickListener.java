/*
 * Closes its ContainerDialog when clicked; mode 0 and every other mode take the same dismiss path,
 * so the mode value does not change the behavior.
 */
package app.delivery;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final ContainerDialog dialog;

    public DismissClickListener(ContainerDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
