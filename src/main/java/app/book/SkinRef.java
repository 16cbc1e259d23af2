/*
 * Names a skin by prefix and name and builds the names of its height image, base and XML files
 * from those two fields.
 */
package app.book;

import java.io.Serializable;

public final class SkinRef
implements Serializable {
    public String prefix;
    public String folder;
    public String name;
    public int index;
    public int heightValue;
    public int flags;

    /**
     * prefix is left null, and StringBuilder appends a null prefix as the text null, so prefix
     * must be set before any name getter is called.
     */
    public SkinRef() {
        folder = "";
        name = "";
        heightValue = 0;
        flags = 0;
    }

    /**
     * File name in the form prefix_name_height.png.
     */
    public final String getHeightPngName() {
        return androidx.concurrent.futures.a_2.m(new StringBuilder().append(this.prefix).append("_"), this.name, "_height.png");
    }

    /**
     * Base name in the form prefix_name_height.
     */
    public final String getHeightBase() {
        return androidx.concurrent.futures.a_2.m(new StringBuilder().append(this.prefix).append("_"), this.name, "_height");
    }

    /**
     * File name in the form prefix_name_height.xml.
     */
    public final String getHeightXmlName() {
        // SkinParser opens the file at AppConstants.skinDir plus this name.
        return androidx.concurrent.futures.a_2.m(new StringBuilder().append(this.prefix).append("_"), this.name, "_height.xml");
    }
}
