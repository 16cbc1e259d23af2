/*
 * Three file names for one design, each defaulting to an empty string rather than null.
 */
package design;

/** One design-ID photo design: its thumbnail and its layout (layout list) or background (background list) file. */
public final class DesignFile {
    public String thumbnail = "";
    public String layout = "";
    public String background = "";
}
