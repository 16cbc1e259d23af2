/*
 * Two end-to-end calendar walks under Robolectric, each from the home entry to the cart, over a
 * device library of sixteen photos. The 8x6 calendar passes design choice, photo taps, a text with
 * a downloaded font, the last page's layout picker, a new start month, making and uploading its
 * pages, and the cart. The landscape S8 calendar passes its option dialogs, photo taps, a page
 * layout, making and the cart, then a second order stopped while slow. Screens hand data on
 * through static state such as CalendarEditActivity.pages and BookMarkList.bookmarks, which the
 * tests read directly; two helpers tap one photo per place and check every drawn page was uploaded
 * byte for byte.
 */
package fenralix.app.newcalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.book.BookMarkList;
import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.photoprint.CartPrints;
import fenralix.app.newcalendar.newcalendar_s8.CalendarPickerDialog;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_DesignSelectActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_MakeProductLandscapeActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_OptionSelectActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_SelectImageActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarSettingDialog;
import fenralix.app.newcalendar.newcalendar_s8.OptionChoiceDialog;
import selection.DevicePhotos;
import util.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class CalendarFlowTest {
    /**
     * Sixteen 1600x1200 photos in a Camera album, enough for the thirteen places the 8x6 calendar
     * asks for.
     */
    @Before
    public void photos() throws Exception {
        DevicePhotos.install();
        for (int i = 1; i <= 16; i++) {
            DevicePhotos.add("Camera", "trip" + i + ".jpg", 1600, 1200, 100_000);
        }
    }

    /** Taps a photo of the grid for each place, as a user picks them. */
    private static void tapAll(CalendarSelectImageActivity photos) {
        // toGalleryIndex turns a place number into its grid position; each tap bookmarks one
        // photo, so afterwards the bookmarks match the required count.
        for (int i = 0; i < photos.requiredCount; i++) {
            photos.recyclerView.findViewHolderForAdapterPosition(photos.toGalleryIndex(i)).itemView.performClick();
        }
        assertEquals(photos.requiredCount, BookMarkList.bookmarks.size());
    }

    /** Each page file the calendar drew is on the server, in its basket item's folder. */
    private static void assertPagesUploaded(CalendarMakeProductActivity make) throws Exception {
        // The newest basket entry is the one this make added; its basket_no names its folder on
        // the image server.
        org.json.JSONArray basket = CartActivity.readBasket(make);
        String folder = CartPrints.IMAGE_URL + basket.getJSONObject(basket.length() - 1).getString("basket_no") + "/";
        File copy = new File(make.getCacheDir(), "uploaded.png");
        // Each page is fetched by its file name into one reused cache file and must match the
        // local file byte for byte.
        for (String page : make.pageFiles) {
            assertTrue(util.AppUtils.download(folder + new File(page).getName(), copy.getPath()));
            assertArrayEquals(Files.readAllBytes(new File(page).toPath()), Files.readAllBytes(copy.toPath()));
        }
    }

    /** calendar_make_8x6 (Product 21): designs, a design's files, photos, editor (text), drawn pages (a file each, uploaded), cart. */
    @Test
    public void newCalendarFromDesignToCart() throws Exception {
        AppDriver driver = new AppDriver();
        driver.click(driver.start(), "calendar_make_8x6");
        CalendarDesignSelectActivity select = (CalendarDesignSelectActivity) driver.last(CalendarDesignSelectActivity.class);
        assertEquals(21, select.calendarType);
        AppDriver.idle(0);
        // The server offers two designs for product 21; the second is chosen before the make
        // button.
        assertEquals(2, select.designList.getChildCount());
        select.designList.getChildAt(1).performClick();
        // make opens a loading screen; follow, idle, follow reaches the photo grid after the
        // design's files are fetched.
        select.findViewById(R.id.make_button).performClick();
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        CalendarSelectImageActivity photos = (CalendarSelectImageActivity) driver.last(CalendarSelectImageActivity.class);
        // Fourteen pages, of which the last has no photo place, need thirteen photos.
        assertEquals(13, photos.requiredCount);
        // The design's month grid for December is already on disk before the editor opens.
        assertTrue(new File(AppConstants.calendarGridDir + "flower_grid_12.png").exists());
        tapAll(photos);
        photos.findViewById(R.id.select_done).performClick();
        driver.follow();
        CalendarEditActivity editor = (CalendarEditActivity) driver.last(CalendarEditActivity.class);
        assertEquals(14, CalendarEditActivity.pages.size());
        // the second photo tapped (the grid shows the newest first) is January's
        assertEquals(new File(photos.getCacheDir(), "Camera/trip15.jpg").getPath(), ((PhotoItem) CalendarEditActivity.pages.get(1).photos.get(0)).path);
        // The text button works on the page shown, so page 1 is shown first.
        editor.showPage(1);
        editor.findViewById(R.id.text_button).performClick();
        driver.follow();
        InputTextActivity2 text = (InputTextActivity2) driver.last(InputTextActivity2.class);
        text.textView.setText("우리 가족 1월");
        // a font not on the device is asked for, fetched, recorded and applied (AsyncLoadTask's font modes)
        ((android.view.ViewGroup) text.findViewById(R.id.font_list)).getChildAt(1).performClick();
        ((app.delivery.ThemeDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        // The font file now sits in fontDir, and the font picked is the one recorded as downloaded
        // and shown by name.
        assertTrue(new File(AppConstants.fontDir + "/nanummyeongjo.ttf").length() > 0);
        assertEquals("nanummyeongjo 0", text.selectedFont.language + " " + text.selectedFont.marginSize);
        assertTrue(text.downloadedFonts.contains(text.selectedFont));
        assertEquals(text.selectedFont.theme, text.fontNameView.getText().toString());
        text.findViewById(R.id.ok_button).performClick();
        // The text screen's result is handed to the editor by hand with request code 1, the call
        // that writes the text onto page 1.
        editor.onActivityResult(1, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(text).getResultIntent());
        assertEquals("우리 가족 1월", CalendarEditActivity.pages.get(1).pageElements.get(0).text);
        // the last page (no photo place) and its layout picker (ActivityMessageHandler 1 while it loads): the server's layouts
        // as rows, a row's tag picks its value (ViewClickDispatcher 0); no photo made too small, so no warning: the page
        // takes the new arrangement and keeps its text (fourcut DismissListener 5)
        editor.showPage(13);
        // The last page's text is read before the new layout, to prove the layout change keeps it.
        PageLayout last = CalendarEditActivity.pages.get(13);
        String kept = last.pageElements.get(0).text;
        editor.findViewById(R.id.layout_button).performClick();
        CalendarPickerDialog picker = (CalendarPickerDialog) ShadowDialog.getLatestDialog();
        AppDriver.idle(0);
        // Three rows, one per layout the server sent for this page.
        assertEquals(3, picker.contentLayout.getChildCount());
        picker.contentLayout.getChildAt(1).performClick();
        AppDriver.idle(0);
        // The picker is still the latest dialog, so no warning dialog came up after the choice.
        assertEquals(picker, ShadowDialog.getLatestDialog());
        assertEquals("1 " + kept, last.layoutIndex + " " + last.pageElements.get(0).text);
        // a new start month (AsyncLoadTask 2) lays the calendar out again, fetches the new months' grids
        editor.findViewById(R.id.setting_button).performClick();
        CalendarSettingDialog settings = (CalendarSettingDialog) ShadowDialog.getLatestDialog();
        // an emptied month is not taken: the dialog stays open
        ((TextView) settings.findViewById(R.id.start_month)).setText("");
        settings.findViewById(R.id.apply_button).performClick();
        // An empty month is refused: apply leaves the dialog showing.
        assertTrue(settings.isShowing());
        ((TextView) settings.findViewById(R.id.start_month)).setText("7");
        settings.findViewById(R.id.apply_button).performClick();
        AppDriver.idle(0);
        // With month 7 applied the dialog closes, the calendar keeps 14 pages, page 1 now shows
        // month 7, and slotFlags still holds 14 entries.
        assertEquals("false 14 7 14", settings.isShowing() + " " + CalendarEditActivity.pages.size() + " " + CalendarEditActivity.pages.get(1).month
                + " " + settings.slotFlags.size());
        // The new layout needed July's grid, fetched into the same grid folder.
        assertTrue(new File(AppConstants.calendarGridDir + "flower_grid_07.png").exists());
        editor.findViewById(R.id.order_button).performClick();
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        CalendarMakeProductActivity make = (CalendarMakeProductActivity) driver.last(CalendarMakeProductActivity.class);
        assertEquals(14, make.pageFiles.size());
        // Fourteen distinct paths, so no page file was overwritten by another.
        assertEquals(14, new java.util.HashSet<>(make.pageFiles).size());
        assertTrue(new File(make.pageFiles.get(1)).length() > 0);
        assertNotNull(driver.last(CartActivity.class));
        org.json.JSONObject item = CartActivity.readBasket(make).optJSONObject(CartActivity.readBasket(make).length() - 1);
        assertEquals("달력 플라워", item.optString("book_name"));
        assertEquals(13500, item.optInt("book_price"));
        // the cover's photo in its place (x 5-95%, y 20-95% of the page)
        String cover = ((PhotoItem) CalendarEditActivity.pages.get(0).photos.get(0)).path;
        // The cover photo's colour shows at half across and 60% down, inside its place on the
        // page.
        Pictures.assertShows(Pictures.uploaded(item), DevicePhotos.colour(new File(cover).getName()), 0.5, 0.6);
        assertPagesUploaded(make);
        System.out.println(driver.log());
    }

    /** calendar_s8_make_11x8D (Product 22): S8 designs, options (design, count, 코팅, 방문수령), photos tapped, the landscape editor's page layout, make (its pages uploaded), cart. */
    @Test
    public void s8CalendarFromDesignToCart() throws Exception {
        AppDriver driver = new AppDriver();
        driver.click(driver.start(), "calendar_s8_make_11x8D");
        CalendarS8_DesignSelectActivity select = (CalendarS8_DesignSelectActivity) driver.last(CalendarS8_DesignSelectActivity.class);
        // The S8 landscape entry opens the S8 design list with product 22.
        assertEquals(22, select.calendarType);
        AppDriver.idle(0);
        select.designList.getChildAt(0).performClick();
        driver.follow();
        CalendarS8_OptionSelectActivity options = (CalendarS8_OptionSelectActivity) driver.last(CalendarS8_OptionSelectActivity.class);
        AppDriver.idle(200);
        assertEquals("basic", options.design.theme);
        // The design dialog's choice is set on its fields directly, then dismiss hands it to the
        // option screen, which after idling shows flower with 14 pages.
        options.findViewById(R.id.design_row).performClick();
        OptionChoiceDialog designs = (OptionChoiceDialog) ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) designs.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        designs.selected = 1;
        designs.confirmed = true;
        designs.dismiss();
        AppDriver.idle(0);
        assertEquals("flower", options.design.theme);
        assertEquals(14, options.count);
        // The count label is the number followed by the calendar_pages string.
        assertEquals("14" + options.getString(R.string.calendar_pages), ((TextView) options.findViewById(R.id.count_value)).getText().toString());
        // 코팅 and 방문수령 chosen: they go into the basket content
        options.findViewById(R.id.option_row).performClick();
        ((android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The second radio button of the delivery dialog picks the pickup option named in the
        // test's heading.
        options.findViewById(R.id.delivery_row).performClick();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radiogroup)).getChildAt(1).performClick();
        AppDriver.idle(0);
        options.findViewById(R.id.make_button).performClick();
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        CalendarS8_SelectImageActivity photos = (CalendarS8_SelectImageActivity) driver.last(CalendarS8_SelectImageActivity.class);
        // The photo screen's project carries S8 in its language field.
        assertEquals("S8", photos.project.language);
        tapAll(photos);
        photos.findViewById(R.id.select_done).performClick();
        driver.follow();
        CalendarEditLandscapeActivity editor = (CalendarEditLandscapeActivity) driver.last(CalendarEditLandscapeActivity.class);
        editor.showPage(1);
        editor.findViewById(R.id.layout_button).performClick();
        AppDriver.idle(0);
        ((CalendarPickerDialog) ShadowDialog.getLatestDialog()).contentLayout.getChildAt(1).performClick();
        AppDriver.idle(0);
        // This layout change needs a confirm; afterwards page 1 holds layout index 1 in the same
        // static page list the portrait editor uses.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertEquals(1, CalendarEditActivity.pages.get(1).layoutIndex);
        editor.findViewById(R.id.order_button).performClick();
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        CalendarS8_MakeProductLandscapeActivity make = (CalendarS8_MakeProductLandscapeActivity) driver.last(CalendarS8_MakeProductLandscapeActivity.class);
        assertEquals(22, make.design.code);
        assertNotNull(driver.last(CartActivity.class));
        assertEquals(14, make.pageFiles.size());
        assertPagesUploaded(make);
        org.json.JSONObject item = CartActivity.readBasket(make).optJSONObject(CartActivity.readBasket(make).length() - 1);
        // The content starts with the chosen design, flower, followed by two fields the option
        // choices above filled; the price is 13500.
        assertEquals("flower,1,1, 13500", item.optString("book_content") + " " + item.optInt("price"));
        // back from the cart to the editor, ordered again and the making slow: its stop question (DispatchClickListener
        // 25, fourcut DismissListener 14, whose confirm goes on) goes back to the designs; the late task orders nothing
        driver.last(CartActivity.class).onBackPressed();
        // Rows counted before the stopped order, so the late task can be shown to add none.
        int rows = CartActivity.readBasket(make).length();
        fenralix.app.StopQuestionTest.stopOpened(driver, editor.findViewById(R.id.order_button), CalendarS8_MakeProductLandscapeActivity.class,
                R.id.confirm_button, R.id.cancel_button, CalendarS8_DesignSelectActivity.class);
        assertTrue(driver.opened.get(driver.opened.size() - 1) instanceof CalendarS8_DesignSelectActivity);
        // The basket still has the same number of rows: the stopped make ordered nothing.
        assertEquals(rows, CartActivity.readBasket(make).length());
        System.out.println(driver.log());
    }
}
