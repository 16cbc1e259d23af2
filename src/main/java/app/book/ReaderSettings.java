/*
 * Holds reader display settings; the constructor sets every string field to empty, columns and
 * pageMode to 1 and marginSize to 0, leaving fontSize, lineSpacing and brightness at zero.
 */
package app.book;

import java.io.Serializable;

public final class ReaderSettings
implements Serializable {
    public int fontSize;
    public int lineSpacing;
    public int marginSize;
    public int columns;
    public int pageMode;
    public float brightness;
    public String fontName;
    public String theme;
    public String language;
    public String colorMode;
    public String pageTurn;
    public String fontColor;

    public ReaderSettings() {
        this.fontName = "";
        this.theme = "";
        this.language = "";
        this.columns = 1;
        this.colorMode = "";
        this.pageMode = 1;
        this.pageTurn = "";
        this.fontColor = "";
        this.marginSize = 0;
    }
}
