/*
 * Static helpers that fill TextViews. setNumberText and setJoinedText append to the builder they
 * are given, so the caller's builder keeps the added text. setPositionTag gives a child view and
 * its row the same position.
 */
package fenralix.app;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Text helpers for labels.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** Shows the builder's text, the number and the suffix in the view, e.g. "포토북 (" + 3 + "/11)". */
    public static void setNumberText(StringBuilder builder, int number, String suffix, TextView view) {
        builder.append(number).append(suffix);
        view.setText(builder.toString());
    }

    /** Shows text on the button in the typeface style (Typeface.NORMAL, BOLD...) and colour given (-1 white). */
    public static void applyText(TextView button, String text, int style, int color) {
        button.setText(text);
        button.setTypeface(Typeface.defaultFromStyle(style));
        button.setTextColor(color);
    }

    /** Tags view with its row's position (read back by the row's click listener), also under the view's id on the row. */
    public static View setPositionTag(int position, int id, View view, View row) {
        // Both the view's plain tag and the row's keyed tag hold the position, so a listener on
        // either view can find it. Android requires the id key to be a resource id.
        view.setTag(position);
        row.setTag(id, position);
        return view;
    }

    /** Shows the builder's text with a and b appended in the view, e.g. "유광" + " 용지". */
    public static void setJoinedText(StringBuilder builder, String a, String b, TextView view) {
        view.setText(builder.append(a).append(b).toString());
    }
}
