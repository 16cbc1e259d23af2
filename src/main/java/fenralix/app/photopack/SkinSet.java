/*
 * Serializable set of page designs carried by CalendarItem.skins; pages starts empty and is filled
 * in place.
 */
package fenralix.app.photopack;

import java.io.Serializable;
import java.util.ArrayList;

/** A theme's skin set: its front and back cover and its page designs. */
public class SkinSet implements Serializable {
    public String id;
    public SkinItem frontCover;
    public SkinItem backCover;
    public final ArrayList<SkinItem> pages = new ArrayList<>();
}
