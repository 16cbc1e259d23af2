/*
 * Holds one text element's box, offsets, spacing, stroke, colour, alignment, size and font as
 * public fields; PageLayout creates these and copies every field into StyledText when it saves a
 * page.
 */
package fenralix.app.newcalendar;

import android.graphics.Paint;

import java.io.Serializable;

/**
 * One text element on a calendar page (a title, a month number, a year); the same fields as the
 * saved app.book.StyledText, so a page's texts go back and forth between the two.
 */
public final class PageElement implements Serializable {
    public String text = "";
    public int x;
    public int y;
    public int width;
    public int height;
    public float offsetX;
    public float offsetY;
    public float spacing;
    public float stroke;
    public int lineSize = 9;
    /**
     * Opaque black, in ARGB.
     */
    public int color = 0xFF000000;
    public Paint.Align align = Paint.Align.CENTER;
    public int fontSize = 14;
    public String note = "";
    public String fontName = "nanumgothic";
}
