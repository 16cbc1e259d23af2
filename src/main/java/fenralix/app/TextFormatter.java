package fenralix.app;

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
}
