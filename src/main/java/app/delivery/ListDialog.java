/*
 * Reuses ItemPickerDialog's rows and action numbers but swaps in ListItemClickListener, so any tap
 * on a row decides at once.
 */
package app.delivery;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.book.NameValue;

/**
 * The named-value list where any tap on a row picks it at once: selected holds its value.
 */
public final class ListDialog extends ItemPickerDialog {
    public int selected;

    public ListDialog(Context context, String title, ArrayList<NameValue> items, int selected) {
        super(context, title, items, selected);
        // selected starts at the value passed in, so a dialog closed without any tap reports that
        // starting value.
        this.selected = selected;
    }

    @Override
    View.OnClickListener listener(int action) {
        return new ListItemClickListener(this, action);
    }
}
