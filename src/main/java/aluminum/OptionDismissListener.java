/*
 * Runs when one of the aluminum editor's choice dialogs closes. It copies the user's choice into
 * the editor and then redraws it. Nothing changes unless the dialog reports changed, so cancelling
 * leaves the editor as it was.
 */
package aluminum;

import android.content.DialogInterface;

import app.delivery.OptionDialog;
import app.delivery.OptionListDialog;
import fenralix.app.aluminum.AluminumEditActivity;
import fenralix.app.newcalendar.AsyncLoadTask;
import product.ChoiceItem;

/**
 * Applies the aluminum frame dialogs of AsyncLoadTask mode 19 to the editor: kind 0 the options
 * chosen in OptionDialog, kind 1 the layout chosen in OptionListDialog.
 */
public final class OptionDismissListener implements DialogInterface.OnDismissListener {
    public final AsyncLoadTask task;
    public final int kind;

    public OptionDismissListener(AsyncLoadTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // task.target must be an AluminumEditActivity. The cast runs before the kind check, even
        // when nothing changed.
        AluminumEditActivity activity = (AluminumEditActivity) task.target;
        if (kind == 0) {
            OptionDialog options = (OptionDialog) dialog;
            if (options.changed) {
                // items sits on a static option, so the choice is seen by every
                // AluminumEditActivity. Clearing first makes the dialog's selection replace the
                // old items instead of adding to them.
                AluminumEditActivity.option.items.clear();
                AluminumEditActivity.option.items.addAll(options.selectedItems);
                activity.refresh();
            }
        } else {
            // Any kind other than 0 lands here. The layout is taken as the first of the dialog's
            // items, so that list must not be empty when changed is set.
            OptionListDialog layouts = (OptionListDialog) dialog;
            if (layouts.changed) {
                activity.layout = (ChoiceItem) layouts.items.get(0);
                activity.refresh();
            }
        }
    }
}
