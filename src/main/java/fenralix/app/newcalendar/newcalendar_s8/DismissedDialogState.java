/*
 * A print-option list that adds nothing to the base choice dialog; selected stays the tapped row's
 * index.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.content.Context;

/** The option screen's choice of the print option. */
public final class DismissedDialogState extends OptionChoiceDialog {
    public DismissedDialogState(Context context, String title, String[] items, int selected) {
        super(context, title, items, selected);
    }
}
