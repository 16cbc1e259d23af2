/*
 * Adds nothing to CardPanel; it only gives photo card pages their own type.
 */
package fenralix.app.photocard;

import android.content.Context;

/** A photo card's page view, refreshed by ActivityMessageHandler (21). */
public class PhotoCardFragment extends CardPanel {
    public PhotoCardFragment(Context context) {
        super(context);
    }
}
