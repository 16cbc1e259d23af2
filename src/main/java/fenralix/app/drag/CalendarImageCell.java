/*
 * Reuses DicaBookImageCell's slide with ActionListener kind 8 in place of 9; nothing else changes.
 */
package fenralix.app.drag;

import android.content.Context;

/** A calendar page's photo that slides back to its place in steps (ActionListener kind 8 moves it every 100 ms). */
public class CalendarImageCell extends DicaBookImageCell {
    public CalendarImageCell(Context context) {
        super(context, 8);
    }
}
