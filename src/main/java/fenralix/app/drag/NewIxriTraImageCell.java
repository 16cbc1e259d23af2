/*
 * Passes image cell kind 10 to the photobook cell constructor and adds nothing else.
 */
package fenralix.app.drag;

import android.content.Context;

/** A photobook page's photo that slides back to its place in steps (ActionListener kind 10 moves it every 100 ms). */
public class NewIxriTraImageCell extends DicaBookImageCell {
    public NewIxriTraImageCell(Context context) {
        super(context, 10);
    }
}
