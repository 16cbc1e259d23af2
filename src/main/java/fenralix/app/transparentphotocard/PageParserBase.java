/*
 * Serializable base that names a page template's file and its background image file.
 */
package fenralix.app.transparentphotocard;

import java.io.Serializable;

/**
 * What every photo-card page template names: its file, and the background image file it uses.
 */
public class PageParserBase implements Serializable {
    public String fileName;
    public String backgroundFileName;
}
