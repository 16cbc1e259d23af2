/*
 * Serializable record of one page design in a SkinSet, carried inside CalendarItem between
 * screens.
 */
package fenralix.app.photopack;

import java.io.Serializable;

/** One page design of a skin set: its type (cover, back, page), sample image, layout file and whether it holds a photo. */
public class SkinItem implements Serializable {
    public String type;
    public String sample;
    public String xml;
    public boolean hasImage;
}
