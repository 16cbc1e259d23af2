/*
 * Tests BookDocument.buildPages with template XML files fetched from the test server into the kids
 * book folder. A document with a writer, a mother's name, a period and five text items comes out
 * as five pages: first, prologue, two spreads and last. The test checks the prologue's writer and
 * dotted period, the layout chosen for each pair of sides, the line cut of a long text, and the
 * last page's names and date shape. A second call on the same document must give the same pages
 * again.
 */
package fenralix.app.kidsgom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenralix.app.AppDriver;
import util.AppConstants;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class BookDocumentTest {
    /**
     * Builds a text item whose rich text equals its plain text; its image number picks the picture
     * file, so 2 turns up as pic_002.png on the first spread.
     */
    static BookItem2 item(int side, String plain, int image) {
        BookItem2 item = new BookItem2();
        item.side = side;
        item.plainText = plain;
        item.richText = plain;
        item.imageNumber = image;
        return item;
    }

    /** A new book: first page, prologue (writer, period), spreads by the sides of each pair, last page; saved pages rebuild. */
    @Test
    public void pagesFollowTheTextItems() {
        // The server switch and initPaths must come first: the downloads read from that server and
        // write under kidsgomDir, which initPaths fills in.
        AppDriver.useServer();
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.initPaths(context);
        for (String page : new String[] {"first", "prolog", "last", "page1", "page2", "page3", "page4"}) {
            AppUtils.download("https://cdn.photoprint.example//download/kidsgom/template1/" + page + ".xml",
                    AppConstants.kidsgomDir + "template1/" + page + ".xml");
        }
        BookDocument document = new BookDocument();
        document.writerName = "하늘";
        document.momName = "엄마";
        // Dates are given as yyyyMMdd digit strings; the prologue shows them with dots and joins
        // start and end with a tilde.
        document.startDate = "20240105";
        document.endDate = "20241231";
        document.textItems.add(item(0, "처음", 1));
        document.textItems.add(item(0, "왼쪽", 2));
        document.textItems.add(item(1, "오른쪽", 3));
        document.textItems.add(item(1, "하나\n둘\n셋\n넷", 4));
        document.textItems.add(item(1, "다섯", 5));

        // buildPages both returns the pages and keeps them in document.pages, which is why both
        // sizes are checked.
        Vector pages = document.buildPages(context);
        assertEquals(5, pages.size());
        assertEquals(5, document.pages.size());
        PageLayout prolog = (PageLayout) pages.get(1);
        assertEquals("하늘", prolog.textBoxes.get(0).text);
        assertEquals("2024.01.05 ~ 2024.12.31", prolog.textBoxes.get(1).text);
        PageLayout first = (PageLayout) pages.get(2);
        PageLayout second = (PageLayout) pages.get(3);
        // sides 0,1 give layout 1 (one picture, of the left item); 1,1 give layout 3 (no picture)
        assertEquals(1, first.layoutType);
        assertEquals("pic_002.png", first.imageFiles.get(0).fileName);
        assertEquals(3, second.layoutType);
        // layout 3 keeps three lines of a longer text, the last cut with "..."
        assertEquals("하나\n둘\n...", second.textBoxes.get(0).text);
        PageLayout last = (PageLayout) pages.get(4);
        assertEquals("하늘", last.textBoxes.get(0).text);
        assertEquals("엄마", last.textBoxes.get(1).text);
        // Only the shape of the last page's third text, four, two and two digits split by dots, is
        // checked, not its value.
        assertTrue(last.textBoxes.get(2).text.matches("\\d{4}\\.\\d{2}\\.\\d{2}"));

        // a saved book lays out the same pages again, with the texts it saved
        Vector again = document.buildPages(context);
        assertEquals(5, again.size());
        assertEquals("2024.01.05 ~ 2024.12.31", ((PageLayout) again.get(1)).textBoxes.get(1).text);
        assertEquals(3, ((PageLayout) again.get(3)).layoutType);
    }
}
