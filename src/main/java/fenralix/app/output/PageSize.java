/*
 * Plain serializable rectangle that PrintPage.setDesign fills from each frame of a parsed layout.
 */
package fenralix.app.output;

import java.io.Serializable;

/**
 * A photo frame of a print page, in page units: its place and size.
 */
public class PageSize implements Serializable {
    public float x;
    public float y;
    public float width;
    public float height;
}
