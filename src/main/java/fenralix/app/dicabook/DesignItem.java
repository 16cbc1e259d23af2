/*
 * A Serializable record of four image references, each starting as an empty string rather than
 * null.
 */
package fenralix.app.dicabook;

import java.io.Serializable;

/**
 * A design's images as a design strip shows them: the plain and the selected thumbnail, and small and large previews.
 */
public class DesignItem implements Serializable {
    public String image = "";
    public String selectedImage = "";
    public String smallUrl = "";
    public String largeUrl = "";
}
