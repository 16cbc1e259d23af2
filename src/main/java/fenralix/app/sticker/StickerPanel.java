/*
 * Sticker sheet view that adds nothing to CardPanel; StickerEditActivity places its view and
 * redraws it.
 */
package fenralix.app.sticker;

import android.content.Context;

import fenralix.app.photocard.CardPanel;

/** A sticker sheet's page view, refreshed by ActivityMessageHandler (27). */
public class StickerPanel extends CardPanel {
    public StickerPanel(Context context) {
        super(context);
    }
}
