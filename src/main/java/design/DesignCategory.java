/*
 * A named list of DesignFile entries; name starts empty rather than null.
 */
package design;

import java.util.ArrayList;

/** A category of design-ID photo designs in an update list (update.UpdateInfo). */
public final class DesignCategory {
    public String name = "";
    public final ArrayList<DesignFile> files = new ArrayList<>();
}
