/*
 * A Serializable record whose strings start out empty and whose sizes start at zero. The dica book
 * update screen reads designId from each page entry to set up that page's layout.
 */
package fenralix.app.dicabook;

import java.io.Serializable;

/**
 * One design of a product as the design lists give it: its id and option, its preview image, its page size and the
 * layout, background and icon files it is drawn from.
 */
public class DesignResult implements Serializable {
    public String designId = "";
    public String designOption = "";
    public String imageUrl = "";
    public int sizeW;
    public int sizeH;
    public String sizeKey = "";
    public String xmlName = "";
    public String previewName = "";
    public String layoutFile = "";
    public String coverLayoutFile = "";
    public String backgroundFile = "";
    public String iconFile = "";
}
