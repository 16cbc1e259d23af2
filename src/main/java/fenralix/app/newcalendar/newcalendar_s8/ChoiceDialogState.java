/*
 * Passes the title, item names and selected index straight to OptionChoiceDialog, with no
 * behaviour of its own.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.content.Context;

/** The option screen's choice of the design. */
public final class ChoiceDialogState extends OptionChoiceDialog {
    public ChoiceDialogState(Context context, String title, String[] items, int selected) {
        super(context, title, items, selected);
    }
}
