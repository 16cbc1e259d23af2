/*
 * Runs ScanProgressDialog over a PrintBook and checks how the scan ends. Pages are built with a
 * fixed print area and one face box. The dialog is shown and polled until it closes by itself,
 * then the test reads its status, progress and processed count. A page already marked detected is
 * checked against its area, while an undetected page is first scanned from its image file.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.book.FloatRect;
import app.book.PrintBook;
import app.book.PrintImage;

@RunWith(RobolectricTestRunner.class)
public class FaceScanTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The print area spans 50 to 950 across and 50 to 1450 down. A face at x 100 with width 200
     * ends at 300, inside the area.
     */
    private PrintImage page(float faceX) {
        PrintImage page = new PrintImage();
        page.width = 1000;
        page.height = 1500;
        page.minX = 50;
        page.maxX = 950;
        page.minY = 50;
        page.maxY = 1450;
        page.detected = true;
        page.rects.add(new FloatRect(faceX, 600, 200, 200));
        return page;
    }

    private ScanProgressDialog scan(PrintBook book) throws InterruptedException {
        ScanProgressDialog dialog = new ScanProgressDialog(activity, book, "order-1", 2);
        dialog.show();
        // Up to 200 rounds of 50 ms give the scan about 10 seconds of real time. Idling the main
        // looper each round lets the scan's posted updates and its dismissal run.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void scanPassesWhenEveryFaceIsInsideItsPrint() throws Exception {
        File photo = folder.newFile("a.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x60 JPEG gives the undetected page a file that decodes, so detection can
            // run and set detected.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PrintImage fresh = new PrintImage();
        fresh.path = photo.getPath();
        fresh.width = 1000;
        fresh.height = 1500;
        PrintBook book = new PrintBook();
        book.pages.add(fresh);
        book.pages.add(page(100));
        ScanProgressDialog dialog = scan(book);
        assertTrue(fresh.detected);
        assertEquals(2, dialog.status);
        assertEquals(100, dialog.progressBar.getProgress());
        assertEquals("100%", dialog.percentText.getText().toString());
    }

    @Test
    public void scanStopsAtAFaceOutsideItsPrint() throws Exception {
        PrintBook book = new PrintBook();
        book.pages.add(page(100));
        // 800 + 200 reaches past maxX 950
        book.pages.add(page(800));
        book.pages.add(page(100));
        ScanProgressDialog dialog = scan(book);
        assertEquals(1, dialog.status);
        // One processed page and an unchecked third page show that the scan stops at the failing
        // second page.
        assertEquals(1, dialog.processedCount);
        assertFalse(book.pages.get(2).checked);
    }
}
