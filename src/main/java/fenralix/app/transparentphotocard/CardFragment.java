/*
 * Transparent card page view that adds nothing to CardPanel; its constructor only passes the
 * context on.
 */
package fenralix.app.transparentphotocard;

import android.content.Context;

import fenralix.app.photocard.CardPanel;

/** A transparent card's page view, refreshed by ActivityMessageHandler (default kind). */
public class CardFragment extends CardPanel {
    public CardFragment(Context context) {
        super(context);
    }
}
