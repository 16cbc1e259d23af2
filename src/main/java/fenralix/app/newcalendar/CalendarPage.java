/*
 * Holds the saved state of one calendar page in serializable form: layout index, frame position
 * and size, font, photo list, text elements, paths and flags. The constructor fills in defaults
 * and gives each page a PNG file name taken from a process-wide millisecond counter. copy() builds
 * a fresh page through that constructor, so the copy gets its own file name, and then carries over
 * only the layout and frame fields.
 */
package fenralix.app.newcalendar;

import java.io.Serializable;
import java.util.ArrayList;

public class CalendarPage implements Serializable, Cloneable {
    public long id;
    public int layoutIndex;
    public String frameText;
    public int frameHeight;
    public String fontName;
    public ArrayList photos;
    public String fileName;
    public boolean visible;
    public String note;
    public String thumbPath;
    public int frameWidth;
    public ArrayList elements;
    public boolean locked;
    public int frameX;
    public String backgroundPath;
    public int frameY;
    public String fontPath;

    public CalendarPage() {
        this.id = 0;
        this.layoutIndex = 0;
        this.thumbPath = "";
        this.backgroundPath = "";
        this.frameText = "";
        this.fontPath = "";
        this.fontName = "nanumgothic";
        this.photos = new ArrayList();
        this.elements = new ArrayList();
        this.fileName = "";
        this.locked = false;
        this.visible = true;
        this.note = "";
        // Overwrites the empty fileName set above; each page made in this process gets a distinct
        // name.
        this.fileName = nextNameTime() + ".png";
    }

    private static long lastNameTime;

    /**
     * Returns the current time in milliseconds, but never less than the last returned value plus
     * one. Two pages built in the same millisecond 1000 therefore get 1000 and 1001. The method is
     * synchronized on the class, so concurrent constructors cannot read the same lastNameTime.
     */
    private static synchronized long nextNameTime() {
        long next = Math.max(System.currentTimeMillis(), lastNameTime + 1);
        lastNameTime = next;
        return next;
    }

    /**
     * Copies the layout index, fonts, frame geometry and visibility. The id, texts, paths,
     * elements, note and lock keep the constructor defaults. The photos list is the same object as
     * the source's, so changing one page's list changes the other's.
     */
    public final CalendarPage copy() {
        CalendarPage result = new CalendarPage();
        result.layoutIndex = this.layoutIndex;
        result.fontPath = this.fontPath;
        result.fontName = this.fontName;
        result.photos = this.photos;
        result.frameX = this.frameX;
        result.frameY = this.frameY;
        result.frameWidth = this.frameWidth;
        result.frameHeight = this.frameHeight;
        result.visible = this.visible;
        return result;
    }
}
