/*
 * Tests the older calendar flow: the detail page with its two web tabs, the calendar photo picker
 * on its own, and the desk calendar curl editor opened from the web screen's calendar_make,
 * through to the cart. Before each test the static bookmark and palette lists are emptied and a
 * DCIM "trip" folder gets two PNGs: a solid 1200x900 one in the colour DevicePhotos gives big.png,
 * and a 120x90 one. The picker checks rely on that folder being the first tab, with big.png at
 * adapter position 0 and small.png at 1. The curl test reads the basket entry and samples the
 * uploaded cover picture.
 */
package fenralix.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.book.BookItem2;
import app.book.BookMarkList;
import fenralix.app.AppDriver;
import fenralix.app.R;
import fenralix.app.ixritra.ColorPalette;

@RunWith(RobolectricTestRunner.class)
public class OldCalendarTest {
    @Before
    public void gallery() throws Exception {
        // These lists are static, so picks and colours from earlier tests would stay in them; the
        // bookmark counts asserted below start from zero.
        BookMarkList.bookmarks.clear();
        ColorPalette.items.clear();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "trip");
        // The result of mkdirs is ignored, because the folder may already exist from an earlier
        // test.
        folder.mkdirs();
        BufferedImage big = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = big.getGraphics();
        graphics.setColor(new java.awt.Color(selection.DevicePhotos.colour("big.png")));
        // The whole image is filled, so any point sampled inside a photo frame shows exactly this
        // colour.
        graphics.fillRect(0, 0, 1200, 900);
        ImageIO.write(big, "png", new File(folder, "big.png"));
        // A new BufferedImage is black; at 120x90 it falls below the 600x800 minimum that the
        // picker test passes.
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "small.png"));
    }

    /** The calendar start's 상세: the calendar web page on its desk calendar tab; the other tab loads the mini's, back closes. */
    @Test
    public void detailPageTabs() throws Exception {
        AppDriver driver = new AppDriver();
        start(driver).findViewById(R.id.detail_button).performClick();
        driver.follow();
        DetailViewActivity screen = (DetailViewActivity) driver.last(DetailViewActivity.class);
        // The first load is the desk calendar page, and the price tab cannot be clicked.
        assertEquals("https://app.photocal.example//service/main/calendar.asp", shadowOf(screen.webView).getLastLoadedUrl());
        assertFalse(screen.priceTab.isClickable());
        // The calendar tab switches the same web view to the mini calendar page.
        screen.calendarTab.performClick();
        assertEquals("https://app.photocal.example//service/main/calendar_mini.asp", shadowOf(screen.webView).getLastLoadedUrl());
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A web screen of the home page (event_list) hands on calendar_make: the old calendar's start. */
    private static CalendarSelectLargeActivity start(AppDriver driver) throws Exception {
        // The cast assumes that calendar_make from the home web screen opens
        // CalendarSelectLargeActivity.
        return (CalendarSelectLargeActivity) fenralix.app.WebAppInterfaceTest.webClick(driver, driver.start(), "calendar_make");
    }

    /** Photo picker: a folder tab lists its photos; a too small photo is refused; a single auto pick is handed back. */
    @Test
    public void photoPickerChecksAndHandsBackThePick() {
        // With MAX 1 and AUTO, a single accepted pick ends the screen with a result; MIN_WIDTH and
        // MIN_HEIGHT set the 600x800 check.
        CalPhotoSelectMainActivity picker = Robolectric.buildActivity(CalPhotoSelectMainActivity.class, new Intent()
                .putExtra("MAX", 1).putExtra("AUTO", true).putExtra("MIN_WIDTH", 600).putExtra("MIN_HEIGHT", 800)).setup().get();
        LinearTabs.first(picker).performClick();
        assertEquals(View.VISIBLE, picker.gridView.getVisibility());
        // One selection slot for each of the folder's two photos.
        assertEquals(2, picker.selectedPositions.length);
        View small = picker.adapter.getView(1, null, picker.gridView);
        // small.png at 120x90 fails the 600x800 check: nothing is bookmarked and a dialog shows.
        small.performClick();
        assertTrue(BookMarkList.bookmarks.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View big = picker.adapter.getView(0, null, picker.gridView);
        // big.png at 1200x900 passes both limits: it is bookmarked, and because of AUTO the picker
        // returns RESULT_OK with a BookItem2 under SelFile.
        big.performClick();
        assertEquals(1, BookMarkList.bookmarks.size());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        BookItem2 picked = (BookItem2) shadowOf(picker).getResultIntent().getSerializableExtra("SelFile");
        assertTrue(picked.path.endsWith("big.png"));
    }

    /** Photo picker with several photos: a tap on a chosen photo in the tray takes it out again. */
    @Test
    public void trayPhotoIsTakenOut() {
        // Without AUTO and with MAX 2, the OK button shows and the picks collect in the tray.
        CalPhotoSelectMainActivity picker = Robolectric.buildActivity(CalPhotoSelectMainActivity.class, new Intent()
                .putExtra("MAX", 2)).setup().get();
        LinearTabs.first(picker).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ok_button).getVisibility());
        picker.adapter.getView(0, null, picker.gridView).performClick();
        picker.adapter.getView(1, null, picker.gridView).performClick();
        assertEquals(2, BookMarkList.bookmarks.size());
        // The first child of the first tray cell is the photo view; tapping it removes that pick
        // again.
        View trayPhoto = ((android.view.ViewGroup) picker.photoContainer.getChildAt(0)).getChildAt(0);
        trayPhoto.performClick();
        assertEquals(1, BookMarkList.bookmarks.size());
    }

    /**
     * A web screen's calendar_make opens the old calendar, its layouts fetched first (CalendarThemeTask); a desk
     * calendar's page takes a text (PageOptionsDialog) and a
     * colour (SwatchGridDialog, ViewClickDispatcher 4) through DialogDismissListener, saved by PageSaveTask; order puts
     * the calendar in the basket and asks for the cart (CartMoveDialog, DialogDismissHandler 20).
     */
    @Test
    public void curlEditorFromTheWebScreen() throws Exception {
        AppDriver driver = new AppDriver();
        start(driver).findViewById(R.id.desk_button).performClick();
        driver.follow();
        CalendarCurlActivity curl = (CalendarCurlActivity) driver.last(CalendarCurlActivity.class);
        // The theme task has filled the static pages list with 14 pages before the editor's
        // checks.
        assertEquals(14, CalendarCurlActivity.pages.size());
        // a photo for the cover, then for the next page: each page's picker takes its one photo
        for (int page = 0; page < 2; page++) {
            curl.show(page);
            curl.findViewById(R.id.photo_button).performClick();
            driver.follow();
            CalPhotoSelectMainActivity picker = (CalPhotoSelectMainActivity) driver.last(CalPhotoSelectMainActivity.class);
            LinearTabs.first(picker).performClick();
            picker.adapter.getView(0, null, picker.gridView).performClick();
            fenralix.app.output.OutputFlowTest.deliver(curl, picker);
            assertTrue(((String) ((app.book.ImageOptions) CalendarCurlActivity.pages.get(page)).layers.get(0)).endsWith("big.png"));
        }
        curl.show(2);
        curl.findViewById(R.id.curl_text_button).performClick();
        PageOptionsDialog options = (PageOptionsDialog) ShadowDialog.getLatestDialog();
        // The dialog's fields are set directly before dismiss, because the dismiss listener reads
        // them; value 4 becomes curl.colorIndex.
        options.textView.setText("3월 가족 여행");
        options.value = 4;
        options.text = "3월 가족 여행";
        options.dismiss();
        AppDriver.idle(0);
        assertEquals("3월 가족 여행", ((app.book.ImageOptions) CalendarCurlActivity.pages.get(2)).text);
        assertEquals(4, curl.colorIndex);
        // Changing the page marks the editor as modified.
        assertTrue(curl.modified);
        curl.findViewById(R.id.curl_color_button).performClick();
        fenralix.app.ixritra.SwatchGridDialog swatches = (fenralix.app.ixritra.SwatchGridDialog) ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) swatches.grid.getChildAt(1)).getChildAt(0).performClick();
        AppDriver.idle(0);
        assertEquals(3, ((app.book.ImageOptions) CalendarCurlActivity.pages.get(2)).selectedIndex);
        assertEquals("3월 가족 여행", ((TextView) curl.findViewById(R.id.page_text)).getText().toString());
        curl.findViewById(R.id.order_button).performClick();
        AppDriver.idle(0);
        // Order raises a question whose confirm button, after idling, opens the cart.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        driver.follow();
        assertTrue(driver.last(Activity.class) instanceof fenralix.app.CartActivity);
        org.json.JSONArray basket = fenralix.app.CartActivity.readBasket(curl);
        assertEquals("탁상 달력", basket.getJSONObject(basket.length() - 1).getString("book_name"));
        assertEquals(13500, basket.getJSONObject(basket.length() - 1).getInt("price"));
        // the cover's picture is drawn from its layout (cover_0.xml, 800x600): the photo in the frame at (100,40)-(700,460),
        // white paper around it and the title CALENDAR in rgb(32,64,160) in the text frame at (100,480)-(700,580)
        BufferedImage picture = fenralix.app.Pictures.uploaded(basket.getJSONObject(basket.length() - 1));
        // The picture keeps the 800 px width of the cover layout.
        assertEquals(800, picture.getWidth());
        fenralix.app.Pictures.assertShows(picture, selection.DevicePhotos.colour("big.png"), 0.5, 0.4);
        // (0.05, 0.05) is (40, 30), left of and above the photo frame that starts at (100, 40), so
        // it shows the white paper.
        fenralix.app.Pictures.assertShows(picture, 0xFFFFFF, 0.05, 0.05);
        // Counts the pixels in the 600x100 text frame that are close to the title colour.
        int title = 0;
        for (int x = 100; x < 700; x++) {
            for (int y = 480; y < 580; y++) {
                int rgb = picture.getRGB(x, y);
                // A pixel counts when the sum of its channel distances is under 60; for example
                // (40,70,150) gives 8+6+10 = 24 and counts, while white gives 223+191+95 and does
                // not.
                title += Math.abs((rgb >> 16 & 0xFF) - 32) + Math.abs((rgb >> 8 & 0xFF) - 64) + Math.abs((rgb & 0xFF) - 160) < 60 ? 1 : 0;
            }
        }
        // Needs more than 500 of the 60000 pixels, so the drawn title text is enough to pass.
        assertTrue("title pixels: " + title, title > 500);
    }

    /**
     * Returns the first folder tab, which in these tests is the seeded trip folder.
     */
    private static final class LinearTabs {
        static View first(Activity activity) {
            return ((android.view.ViewGroup) activity.findViewById(R.id.folder_tabs)).getChildAt(0);
        }
    }
}
