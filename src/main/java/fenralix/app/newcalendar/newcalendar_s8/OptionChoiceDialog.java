/*
 * Shows a titled vertical list of text rows, one per item. Tapping a row stores its index in
 * selected, sets confirmed and closes the dialog through dismiss, so a subclass that overrides
 * dismiss sees the final choice there.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of choices on the calendar option screen: a tap on one sets selected and confirmed and
 * closes the dialog; closing it otherwise leaves confirmed false.
 */
public class OptionChoiceDialog extends Dialog {
    public final String title;
    public final String[] items;
    /**
     * Starts false and is set only by a row tap, so closing the dialog any other way leaves it
     * false.
     */
    public boolean confirmed;
    public int selected;

    public OptionChoiceDialog(Context context, String title, String[] items, int selected) {
        super(context);
        this.title = title;
        this.items = items;
        this.selected = selected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            TextView row = new TextView(getContext());
            // The row at the starting selected index gets the filled mark; -1 or an index out of
            // range marks no row.
            row.setText((i == selected ? "● " : "○ ") + items[i]);
            row.setPadding(40, 30, 40, 30);
            // Copied to a final local so each listener keeps its own row's index rather than the
            // loop counter.
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selected = index;
                    confirmed = true;
                    dismiss();
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
