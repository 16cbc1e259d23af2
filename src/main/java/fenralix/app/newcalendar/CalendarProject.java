/*
 * Holds a calendar project's settings and saved pages, and turns them into PageLayout objects.
 * buildPages takes one of two paths. When pages already exist, it nulls references to missing
 * photo files and rebuilds one layout per saved page, merging its text elements and possibly
 * reloading photos from photoRows. When pages is empty, it generates a kind 1 layout, then month
 * layouts until pageCount is reached, then a kind 3 layout, and appends each one's toPage() result
 * to pages. photoRows is read at the same index as pages, one row per page.
 */
package fenralix.app.newcalendar;

import android.content.Context;

import app.book.StyledText;
import util.ImageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

public final class CalendarProject implements Serializable {
    /**
     * startYear and endYear are overwritten by the generating branch of buildPages, and
     * currentYear is overwritten by the constructor.
     */
    public int startYear = 2017;
    public int endYear = 2017;
    public int currentYear = 2016;
    public int startMonth = 1;
    public long timestamp = System.currentTimeMillis();
    public int designId = 21;
    public int generatedCount = 0;
    public String sourceName;
    /**
     * Target total page count, including the first and last layouts. The month loop runs while its
     * own count is below pageCount - 2.
     */
    public int pageCount;
    /**
     * The constructor resets this to 1, so in a fresh project the value 11 never reaches
     * buildPages.
     */
    public int currentMonth = 11;
    public int monthsPerPage;
    public String mode = "";
    public String fontName = "nanumgothic";
    public long createdTime = 0;
    public String sortKey = "";
    public String language;
    /**
     * Entries may be set to null by buildPages when their file is gone. Slots are kept so indexes
     * do not shift.
     */
    public final Vector photos = new Vector();
    /**
     * One ArrayList of PhotoItem per page, at the same index as pages. buildPages calls
     * photoRows.get(i2) for every saved page, so it needs at least as many rows as pages.
     */
    public final ArrayList photoRows = new ArrayList();
    public Vector pages = new Vector();
    public int pagesPerMonth;
    public CalendarTheme theme = new CalendarTheme();
    public String title;
    public String description = "";
    /** The S8 calendar's print option (0 기본, 1 코팅) and delivery (0 택배, 1 방문수령), as its option screen chose them. */
    public int printOption;
    public int delivery;

    /**
     * Takes the year from the current date and sets currentMonth to 1. Unless currentMonth is
     * changed later, buildPages treats the project as starting in the first half of the year and
     * uses the current year.
     */
    public CalendarProject() {
        this.createdTime = 0;
        Calendar cal = Calendar.getInstance();
        this.currentYear = cal.get(Calendar.YEAR);
        this.currentMonth = 1;
        this.language = "";
    }

    /**
     * Returns the layouts in page order. context is used only to read the design flags. When
     * updatePhotos is true, every page's photo list is refilled from photoRows; otherwise a list
     * is refilled only when its size differs from its row.
     */
    public final Vector buildPages(Context context, boolean updatePhotos) {
        int curyear;
        Vector<PageLayout> items = new Vector<>();
        if (this.pages.size() > 0) {
            // Drop photos whose files no longer exist
            for (int i = 0; i < this.photos.size(); i++) {
                if (this.photos.get(i) != null && !((PhotoItem) this.photos.get(i)).exists()) {
                    this.photos.set(i, null);
                }
            }
            // For each page, a missing photo is nulled both in the page's list and in its
            // photoRows row at the same index j. This keeps the two lists in step, but the row
            // must be at least as long as the page's list.
            int i2 = 0;
            while (i2 < this.pages.size()) {
                for (int j = 0; j < ((CalendarPage) this.pages.get(i2)).photos.size(); j++) {
                    if (((CalendarPage) this.pages.get(i2)).photos.get(j) != null && !((PhotoItem) ((CalendarPage) this.pages.get(i2)).photos.get(j)).exists()) {
                        ((CalendarPage) this.pages.get(i2)).photos.set(j, null);
                        ((ArrayList) this.photoRows.get(i2)).set(j, null);
                    }
                }
                // Rebuild the layout from the saved page
                PageLayout designLp = new PageLayout();
                designLp.cachedPage = null;
                designLp.cachedThumb = null;
                designLp.cachedBackground = null;
                designLp.cachedOverlay = null;
                designLp.pageElements = new ArrayList<>();
                designLp.generatedItems = new ArrayList<>();
                designLp.layerItems = new ArrayList<>();
                designLp.decorItems = new ArrayList<>();
                designLp.changed = false;
                designLp.selectedIndex = -1;
                // isTemplate, updatePhotos and visible get placeholder values here and are
                // reassigned below from the page and the arguments.
                designLp.isTemplate = true;
                designLp.updatePhotos = true;
                designLp.visible = true;
                designLp.id = ((CalendarPage) this.pages.get(i2)).id;
                designLp.layoutIndex = ((CalendarPage) this.pages.get(i2)).layoutIndex;
                designLp.fontName = ((CalendarPage) this.pages.get(i2)).fontName;
                // This assigns the saved page's own list, not a copy. Clearing and refilling
                // designLp.photos below works on that same list object.
                designLp.photos = ((CalendarPage) this.pages.get(i2)).photos;
                designLp.elements = ((CalendarPage) this.pages.get(i2)).elements;
                designLp.fileName = ((CalendarPage) this.pages.get(i2)).fileName;
                designLp.frameX = ((CalendarPage) this.pages.get(i2)).frameX;
                designLp.frameY = ((CalendarPage) this.pages.get(i2)).frameY;
                designLp.frameWidth = ((CalendarPage) this.pages.get(i2)).frameWidth;
                designLp.frameHeight = ((CalendarPage) this.pages.get(i2)).frameHeight;
                designLp.fontPath = ((CalendarPage) this.pages.get(i2)).fontPath;
                designLp.thumbPath = ((CalendarPage) this.pages.get(i2)).thumbPath;
                designLp.backgroundPath = ((CalendarPage) this.pages.get(i2)).backgroundPath;
                designLp.frameText = ((CalendarPage) this.pages.get(i2)).frameText;
                designLp.locked = ((CalendarPage) this.pages.get(i2)).locked;
                boolean currentVisible = ((CalendarPage) this.pages.get(i2)).visible;
                designLp.designId = this.designId;
                designLp.theme = this.theme;
                designLp.isTemplate = false;
                designLp.updatePhotos = updatePhotos;
                designLp.visible = currentVisible;
                designLp.note = ((CalendarPage) this.pages.get(i2)).note;
                // Called only after every field has been copied from the page. The element loop
                // below then matches saved elements by index against whatever pageElements holds
                // at that point.
                designLp.prepare();
                if (((CalendarPage) this.pages.get(i2)).elements.size() != 0) {
                    for (int j2 = 0; j2 < ((CalendarPage) this.pages.get(i2)).elements.size(); j2++) {
                        // A saved element beyond the layout's current count is made through
                        // elementFactory and appended; one within it is updated in place. For
                        // example, with 2 layout elements and 3 saved ones, indexes 0 and 1 are
                        // updated and index 2 is appended. Each saved element is cast to
                        // StyledText.
                        if (j2 >= designLp.pageElements.size()) {
                            PageElement ele = designLp.elementFactory.create();
                            // Saved text is used only when the layout's element has no text, so
                            // existing text wins. The style and geometry fields below are always
                            // overwritten from the saved element.
                            if (ele.text == null || ele.text.length() < 1) {
                                ele.text = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).text;
                            }
                            ele.x = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).x;
                            ele.y = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).y;
                            ele.width = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).width;
                            ele.offsetX = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).offsetX;
                            ele.offsetY = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).offsetY;
                            ele.spacing = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).spacing;
                            ele.stroke = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).stroke;
                            ele.height = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).height;
                            ele.lineSize = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).lineSize;
                            ele.color = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).color;
                            ele.align = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).align;
                            ele.fontSize = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).fontSize;
                            ele.note = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).note;
                            ele.fontName = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).fontName;
                            designLp.pageElements.add(ele);
                        } else {
                            PageElement ele2 = (PageElement) designLp.pageElements.get(j2);
                            if (ele2.text == null || ele2.text.length() < 1) {
                                ele2.text = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).text;
                            }
                            ele2.x = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).x;
                            ele2.y = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).y;
                            ele2.width = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).width;
                            ele2.offsetX = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).offsetX;
                            ele2.offsetY = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).offsetY;
                            ele2.spacing = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).spacing;
                            ele2.stroke = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).stroke;
                            ele2.height = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).height;
                            ele2.lineSize = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).lineSize;
                            ele2.color = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).color;
                            ele2.align = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).align;
                            ele2.fontSize = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).fontSize;
                            ele2.note = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).note;
                            ele2.fontName = ((StyledText) ((CalendarPage) this.pages.get(i2)).elements.get(j2)).fontName;
                        }
                    }
                }
                // For example, if the page's list has 4 entries and its row has 3, the list is
                // cleared and refilled with those 3, nulls included, even when updatePhotos is
                // false.
                if (updatePhotos || designLp.photos.size() != ((ArrayList) this.photoRows.get(i2)).size()) {
                    designLp.photos.clear();
                    for (int j3 = 0; j3 < ((ArrayList) this.photoRows.get(i2)).size(); j3++) {
                        designLp.photos.add((PhotoItem) ((ArrayList) this.photoRows.get(i2)).get(j3));
                    }
                    // For the S8 language, visibility becomes true when startMonth > 0 and false
                    // otherwise, replacing the page's saved value. curyear is used only as this
                    // 0/1 flag. This happens only when the photo list was refilled.
                    if (this.language != null && this.language.equals("S8")) {
                        if (this.startMonth > 0) {
                            curyear = 1;
                        } else {
                            curyear = 0;
                        }
                        designLp.visible = curyear != 0;
                    }
                }
                items.add(designLp);
                i2++;
            }
        } else {
            // Calendars started in the second half of the year begin next year
            if (this.currentMonth > 6) {
                // Both years are always equal here. For example, currentYear 2024 with
                // currentMonth 7 gives 2025; with currentMonth 6 it gives 2024.
                this.endYear = this.currentYear + 1;
                this.startYear = this.endYear;
            } else {
                this.endYear = this.currentYear;
                this.startYear = this.endYear;
            }
            // generatedCount is reset and then summed from the generatedItems size of every layout
            // built in this branch.
            this.generatedCount = 0;
            // The kind 1 and kind 3 layouts take (designId, theme, years), while the month layouts
            // take (theme, designId, year, month). The argument order differs between the two
            // constructors.
            PageLayout designLp2 = new PageLayout(1, this.designId, this.theme, this.startYear, this.endYear);
            this.generatedCount += designLp2.generatedItems.size();
            items.add(designLp2);
            this.pages.add(designLp2.toPage());
            // Months start from currentYear and currentMonth, not startYear. With currentMonth 11
            // in 2024, startYear is 2025 but the first month layout is November 2024.
            int year = this.currentYear;
            int month = this.currentMonth;
            int count = 0;
            do {
                // Uses one kind 9 layout per month when mode is "single" or the design's flags
                // contain "S". Otherwise it uses a kind 8 and kind 9 pair that counts as 2. mode
                // must be non-null because equals is called on it.
                if (this.mode.equals("single") || ImageUtil.getDesignFlags(context, this.designId).contains("S")) {
                    PageLayout designLp3 = new PageLayout(9, this.theme, this.designId, year, month);
                    this.generatedCount += designLp3.generatedItems.size();
                    if (this.language != null && this.language.equals("S8")) {
                        if (this.startMonth > 0) {
                            curyear = 1;
                        } else {
                            curyear = 0;
                        }
                        designLp3.visible = curyear != 0;
                    }
                    items.add(designLp3);
                    this.pages.add(designLp3.toPage());
                    count++;
                } else {
                    PageLayout designLp4 = new PageLayout(8, this.theme, this.designId, year, month);
                    this.generatedCount += designLp4.generatedItems.size();
                    if (this.language != null && this.language.equals("S8")) {
                        if (this.startMonth > 0) {
                            curyear = 1;
                        } else {
                            curyear = 0;
                        }
                        designLp4.visible = curyear != 0;
                    }
                    items.add(designLp4);
                    this.pages.add(designLp4.toPage());
                    PageLayout designLp5 = new PageLayout(9, this.theme, this.designId, year, month);
                    this.generatedCount += designLp5.generatedItems.size();
                    if (this.language != null && this.language.equals("S8")) {
                        if (this.startMonth > 0) {
                            curyear = 1;
                        } else {
                            curyear = 0;
                        }
                        designLp5.visible = curyear != 0;
                    }
                    items.add(designLp5);
                    this.pages.add(designLp5.toPage());
                    count += 2;
                }
                month++;
                // Wraps December into January of the next year.
                if (month == 13) {
                    month = 1;
                    year++;
                }
            } while (count < this.pageCount - 2);
            PageLayout designLp6 = new PageLayout(3, this.designId, this.theme, this.startYear, this.endYear);
            this.generatedCount += designLp6.generatedItems.size();
            // The S8 visibility rule is applied to the kind 3 layout and the month layouts, but
            // not to the kind 1 layout.
            if (this.language != null && this.language.equals("S8")) {
                if (this.startMonth > 0) {
                    curyear = 1;
                } else {
                    curyear = 0;
                }
                designLp6.visible = curyear != 0;
            }
            items.add(designLp6);
            this.pages.add(designLp6.toPage());
        }
        return items;
    }
}
