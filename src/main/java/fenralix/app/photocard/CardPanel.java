/*
 * Wraps a plain TextView that shows the text field. Assigning text shows nothing until refresh
 * copies it into the view.
 */
package fenralix.app.photocard;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.TextView;

/** A card or sticker page's view; refresh() (ActivityMessageHandler) shows its text again. */
public class CardPanel implements View.OnCreateContextMenuListener {
    public TextView view;
    /**
     * Starts empty, so a refresh before any assignment shows a blank view.
     */
    public String text = "";

    public CardPanel(Context context) {
        view = new TextView(context);
    }

    public void refresh() {
        view.setText(text);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo info) {
    }
}
