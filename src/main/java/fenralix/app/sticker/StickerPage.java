/*
 * Serializable page of a sticker sheet; StickerEditActivity starts its page list with page_1.
 */
package fenralix.app.sticker;

import java.io.Serializable;

/** A page of a sticker sheet, by name. */
public final class StickerPage implements Serializable {
    public String name;

    public StickerPage(String name) {
        this.name = name;
    }
}
