/*
 * Serializable order data for a sticker, filled in StickerMakeProductActivity.make, where detail
 * receives the design's id.
 */
package fenralix.app.sticker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sticker product being ordered: its category (the home page's sticker product number), the designs chosen and
 * the detail text.
 */
public class Sticker implements Serializable {
    public int category;
    public ArrayList items = new ArrayList();
    public String detail = "";
}
