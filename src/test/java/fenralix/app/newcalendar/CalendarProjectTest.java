/*
 * Tests how CalendarProject.buildPages lays out a calendar's pages as PageLayout entries. It
 * builds fresh projects through the project helper and reads page types through the types helper.
 * The tests cover page counts and types for the one-page-a-month and two-page designs, months that
 * run over into the next year, hidden pages for S8, and a rebuild from saved pages and photo rows.
 * buildPages both returns the layouts and fills project.pages, which the rebuild test edits before
 * calling it again with true.
 */
package fenralix.app.newcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import app.book.StyledText;

@RunWith(RobolectricTestRunner.class)
public class CalendarProjectTest {
    /**
     * Sets only the design id and page count, so every other field keeps the default a new
     * CalendarProject gives it.
     */
    private static CalendarProject project(int product, int pageCount) {
        CalendarProject project = new CalendarProject();
        project.designId = product;
        project.pageCount = pageCount;
        return project;
    }

    /**
     * Reads each entry's type field in order; it throws ClassCastException if an entry is not a
     * PageLayout.
     */
    private static int[] types(Vector pages) {
        int[] types = new int[pages.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = ((PageLayout) pages.get(i)).type;
        }
        return types;
    }

    /** A one-page-a-month design (flag "S"): cover, twelve month pages with photo and grid, back page. */
    @Test
    public void singleMonthPages() {
        // Design 21 with 14 pages is the cover, twelve months and the back page.
        CalendarProject project = project(21, 14);
        Vector pages = project.buildPages(RuntimeEnvironment.getApplication(), false);
        assertEquals(14, pages.size());
        // buildPages also keeps its result in project.pages, so the two sizes must match.
        assertEquals(14, project.pages.size());
        int[] types = types(pages);
        assertEquals(1, types[0]);
        assertEquals(9, types[1]);
        assertEquals(9, types[12]);
        assertEquals(3, types[13]);
        PageLayout march = (PageLayout) pages.get(3);
        assertEquals(3, march.month);
        assertEquals("basic_grid_03.png", march.grids.get(0).fileName);
        assertEquals(1, march.photoSlots.size());
        // The first page element carries the year and month; in 2030, for example, March would
        // read "2030. 3".
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + ". 3", march.pageElements.get(0).text);
    }

    /** Other designs: a photo page (8) and a month page (9) each month; the months run over into the next year. */
    @Test
    public void doubleMonthPagesFromJuly() {
        // Design 23 has 26 pages: the cover, 12 months × 2 pages, and the back page.
        CalendarProject project = project(23, 26);
        project.currentMonth = 7;
        Vector pages = project.buildPages(RuntimeEnvironment.getApplication(), false);
        assertEquals(26, pages.size());
        int[] types = types(pages);
        assertEquals(8, types[1]);
        assertEquals(9, types[2]);
        assertEquals(3, types[25]);
        // Starting at July, July to December fill indexes 1 to 12, so January's photo page falls
        // at index 13.
        PageLayout january = (PageLayout) pages.get(13);
        assertEquals(1, january.month);
        assertEquals(project.currentYear + 1, january.year);
        // The cover, at index 0, takes the following year as well.
        assertEquals(project.currentYear + 1, ((PageLayout) pages.get(0)).year);
    }

    /** S8 calendars show their pages only from a start month on. */
    @Test
    public void s8PagesHiddenWithoutStartMonth() {
        CalendarProject project = project(21, 14);
        project.language = "S8";
        project.startMonth = 0;
        Vector pages = project.buildPages(RuntimeEnvironment.getApplication(), false);
        // With startMonth 0 the page at index 5 is hidden; the test only checks that one page.
        assertFalse(((PageLayout) pages.get(5)).visible);
    }

    /** Saved pages lay out again as the same page types, keep their texts, and lose photos whose files are gone. */
    @Test
    public void savedPagesRebuild() throws Exception {
        CalendarProject project = project(21, 14);
        // The first build fills project.pages, which the steps below edit as if they were saved
        // pages.
        project.buildPages(RuntimeEnvironment.getApplication(), false);
        File file = File.createTempFile("photo", ".jpg");
        PhotoItem kept = new PhotoItem();
        kept.path = file.getPath();
        PhotoItem gone = new PhotoItem();
        gone.path = file.getPath() + ".missing";
        // Gives each page one photo row holding a single null slot, so rows 1 and 2 can be set
        // below.
        for (Object page : project.pages) {
            ArrayList row = new ArrayList();
            row.add(null);
            project.photoRows.add(row);
        }
        ((ArrayList) project.photoRows.get(1)).set(0, kept);
        ((ArrayList) project.photoRows.get(2)).set(0, gone);
        ((CalendarPage) project.pages.get(2)).photos.set(0, gone);
        ((StyledText) ((CalendarPage) project.pages.get(1)).elements.get(0)).text = "";
        ((CalendarPage) project.pages.get(1)).elements.add(new StyledText());
        // Passing true rebuilds from project.pages and photoRows instead of starting from blank
        // pages.
        Vector rebuilt = project.buildPages(RuntimeEnvironment.getApplication(), true);
        assertEquals(14, rebuilt.size());
        PageLayout january = (PageLayout) rebuilt.get(1);
        assertEquals(9, january.type);
        assertEquals(1, january.month);
        // The January photo comes from row 1 and is the same object, because its file exists.
        assertSame(kept, january.photos.get(0));
        assertNull(((PageLayout) rebuilt.get(2)).photos.get(0));
        // The missing photo is cleared both from the rebuilt layout and from the saved row itself.
        assertNull(((ArrayList) project.photoRows.get(2)).get(0));
        // The emptied first text is filled again with the month label.
        assertTrue(january.pageElements.get(0).text.endsWith(". 1"));
        // The extra StyledText added to page 1 survives the rebuild.
        assertEquals(2, january.pageElements.size());
    }
}
