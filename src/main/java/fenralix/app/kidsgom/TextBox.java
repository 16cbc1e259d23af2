/*
 * Mutable, serializable settings for one template text box, filled by PageLayout.add from a
 * textFrame element. Every field starts at a default, so whatever the template omits keeps the
 * empty strings, the nanumgothic font, size 14 and centre alignment.
 */
package fenralix.app.kidsgom;

import android.graphics.Paint;

import java.io.Serializable;

/**
 * A text box of a picture-book page template. Its fields keep the names the saved form (StyledText) uses: x, y and
 * width hold the text colour's red, green and blue; offsetX, offsetY, spacing and stroke hold the box's x, y, width
 * and height.
 */
public final class TextBox implements Serializable {
    public String key = "";
    public String text = "";
    public String tag = "";
    public String note = "";
    public String fontName = "nanumgothic";
    public int x, y, width;
    public int fontSize = 14;
    public int lineSize = 9;
    public int color;
    public Paint.Align align = Paint.Align.CENTER;
    public float offsetX, offsetY, spacing, stroke;
    /** Where the box's bottom may reach, and the gap kept below it. */
    public float maxHeight, padding;
}
