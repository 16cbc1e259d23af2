/*
 * Serializable sticker sheet whose id is its creation time in milliseconds.
 */
package fenralix.app.sticker;

import java.io.Serializable;
import java.util.ArrayList;

/** A sticker sheet being made: its id and the stickers placed on it. */
public final class StickerProject implements Serializable {
    public long id = System.currentTimeMillis();
    public final ArrayList items = new ArrayList();
}
