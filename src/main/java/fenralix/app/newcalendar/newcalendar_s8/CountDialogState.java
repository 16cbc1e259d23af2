/*
 * Lets the user pick a page count from a list of numbers, and on close turns the tapped row's
 * index into that number itself.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.content.Context;

/** The option screen's choice of the number of pages: selected ends as the chosen count itself. */
public final class CountDialogState extends OptionChoiceDialog {
    public CountDialogState(Context context, String title, String[] counts, int current) {
        // A current value that is not in counts gives -1, so no row starts marked.
        super(context, title, counts, java.util.Arrays.asList(counts).indexOf(String.valueOf(current)));
    }

    @Override
    public void dismiss() {
        if (confirmed) {
            selected = Integer.parseInt(items[selected]);
        }
        super.dismiss();
    }
}
