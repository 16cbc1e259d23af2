/*
 * A two-way choice list that behaves exactly like the base dialog; selected stays the tapped
 * index, 0 for yes and 1 for no.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.content.Context;

/** The option screen's choice of whether the design's own calendar form is used (0 yes, 1 no). */
public final class ToggleDialogState extends OptionChoiceDialog {
    public ToggleDialogState(Context context, String title, String[] items, int selected) {
        super(context, title, items, selected);
    }
}
