/*
 * Drives two frame products from the home screen to the cart. The photo frame goes through a
 * category, a picker with a minimum height, the frame list, a detail page, a swap to a library
 * photo, and the photo edit. The line frame goes through the design list, a low photo taken
 * anyway, option toggles, and a second order stopped at the make screen. home() installs two
 * photos and marks the member logged in before the driver starts. lastCartRow follows to the cart
 * and reads the basket's newest row.
 */
package fenralix.app.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.newphotoframe.PhotoFrameDesignSelectActivity;
import fenralix.app.newphotoframe.PhotoFrameEditActivity;
import fenralix.app.newphotoframe.PhotoFrameMakeProductActivity;
import fenralix.app.newphotoframe.PhotoFrameSelectImageActivity;
import fenralix.app.output.OutputFlowTest;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PhotoFrameFlowTest {
    private final AppDriver driver = new AppDriver();
    private final Context app = RuntimeEnvironment.getApplication();

    private MainHomeActivity home() throws Exception {
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 1600, 1200, 1000);
        DevicePhotos.add("Camera", "small.jpg", 400, 300, 1000);
        // The logged-in state is set before driver.start, so the home screen starts with it
        // already in place.
        AppUtils.setLoggedIn(app, true);
        return driver.start();
    }

    private static int background(android.view.View view) {
        // Returns the drawable resource id the background was created from, so the toggle checks
        // compare ids instead of drawables.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private JSONObject lastCartRow() throws Exception {
        AppDriver.idle(0);
        driver.follow();
        assertNotNull(driver.last(CartActivity.class));
        // The newest row is the last index; reading it right after the cart opens ties it to the
        // order just made.
        return CartActivity.readBasket(app).getJSONObject(CartActivity.readBasket(app).length() - 1);
    }

    /**
     * frame_photo_make: the member's photo (picked, at least 400x600) in the frames, a frame's detail, the photo changed
     * for a library one (the gallery moved to it), the frame fitted over it, the cart at the table's price.
     */
    @Test
    public void photoFrameFromHomeToCart() throws Exception {
        driver.click(home(), "frame_photo_make");
        PhotoFrameMainActivity main = (PhotoFrameMainActivity) driver.last(PhotoFrameMainActivity.class);
        assertEquals(2, main.categoryList.getChildCount());
        main.categoryList.getChildAt(0).performClick();
        driver.follow();
        SelectMainActivity picker = (SelectMainActivity) driver.last(SelectMainActivity.class);
        // The picker requires a height of at least 600. small.jpg is 300 tall and falls below
        // that, while a.jpg, at 1200, passes.
        assertEquals(600, picker.minHeight);
        AppDriver.idle(200);
        ((ViewGroup) picker.folderList).getChildAt(0).performClick();
        for (int i = 0; i < picker.galleryItems.size(); i++) {
            if (picker.galleryItems.get(i).title.equals("a.jpg")) {
                picker.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // The picker's result goes back to the main screen that opened it, which then opens the
        // frame list.
        OutputFlowTest.deliver(main, picker);
        AppDriver.idle(0);
        driver.follow();
        PhotoFrameSelectActivity frames = (PhotoFrameSelectActivity) driver.last(PhotoFrameSelectActivity.class);
        assertTrue(frames.initialized);
        assertTrue(frames.imageFile.filePath.endsWith("photoframe/image/a.jpg"));
        ViewGroup row = (ViewGroup) ((ViewGroup) frames.findViewById(R.id.row_list)).getChildAt(0);
        // The row's second child opens the frame's detail. The first child, tapped later, opens
        // the photo edit.
        row.getChildAt(1).performClick();
        driver.follow();
        PhotoFrameDetailViewActivity detail = (PhotoFrameDetailViewActivity) driver.last(PhotoFrameDetailViewActivity.class);
        String texts = AppDriver.texts(detail.getWindow().getDecorView()).toString();
        // The texts are passed as the failure message, so a miss shows everything the page
        // displayed.
        assertTrue(texts, texts.contains("원목 포토액자 5x7") && texts.contains("→22,500원") && texts.contains("12.7x17.8cm, 13x18cm"));
        detail.findViewById(R.id.detail_back).performClick();
        // detail_back finishes only the detail, leaving the frame list underneath for the photo
        // change.
        assertTrue(detail.isFinishing());

        frames.findViewById(R.id.change_photo).performClick();
        driver.follow();
        PhotoFrameMainActivity change = (PhotoFrameMainActivity) driver.last(PhotoFrameMainActivity.class);
        AppDriver.idle(0);
        change.categoryList.getChildAt(1).performClick();
        driver.follow();
        PhotoFrameLibraryPhotoActivity library = (PhotoFrameLibraryPhotoActivity) driver.last(PhotoFrameLibraryPhotoActivity.class);
        assertEquals("풍경", library.category);
        ((ViewGroup) library.findViewById(R.id.row_list)).getChildAt(1).performClick();
        assertEquals(1, library.gallery.getSelectedItemPosition());
        library.findViewById(R.id.select_done).performClick();
        // Results are passed back in order: the library's to the main screen that opened it, then
        // that screen's to the frame list, which then holds the library photo.
        OutputFlowTest.deliver(change, library);
        OutputFlowTest.deliver(frames, change);
        AppDriver.idle(0);
        assertTrue(frames.imageFile.filePath.endsWith("photoframe/image/forest.png"));

        row.getChildAt(0).performClick();
        driver.follow();
        PhotoFramePhotoEditActivity edit = (PhotoFramePhotoEditActivity) driver.last(PhotoFramePhotoEditActivity.class);
        AppDriver.idle(200);
        // 450 matches the right edge of the skin's 50-450 opening that is checked below.
        assertEquals(450f, edit.touchView.right, 0);
        assertNotNull(edit.touchView.frameBitmap);
        edit.findViewById(R.id.order_button).performClick();
        JSONObject item = lastCartRow();
        assertEquals("photo_frame_information I 5x7 5x7_iw 원목 포토액자 5x7 22500", item.getString("book_server") + " " + item.getString("book_type")
                + " " + item.getString("book_size") + " " + item.getString("book_content") + " " + item.getString("book_name") + " " + item.getInt("price"));
        // the library photo (forest.png, all 3C8C46) in the skin's opening (50-450 of 500, 50-650 of 700)
        Pictures.assertShows(Pictures.uploaded(item), 0x3C8C46, 0.5, 0.5);
        System.out.print(driver.log());
    }

    /**
     * cp_diasecframe_make (Product 31): the designs once the screen has its width, a photo under the design's size taken
     * anyway, its zoom on a long press, options toggled, the cart at the table's price;
     * ordered again, the make screen stopped (back to the designs).
     */
    @Test
    public void lineFrameFromHomeToCart() throws Exception {
        driver.click(home(), "cp_diasecframe_make");
        PhotoFrameDesignSelectActivity select = (PhotoFrameDesignSelectActivity) driver.last(PhotoFrameDesignSelectActivity.class);
        AppDriver.idle(100);
        ViewGroup row = (ViewGroup) ((ViewGroup) select.findViewById(R.id.row_list)).getChildAt(0);
        row.getChildAt(0).performClick();
        driver.follow();
        PhotoFrameSelectImageActivity photos = (PhotoFrameSelectImageActivity) driver.last(PhotoFrameSelectImageActivity.class);
        // The frame type equals the Product 31 of this entry.
        assertEquals(31, photos.frameInfo.type);
        for (int i = 0; i < photos.galleryItems.size(); i++) {
            if (photos.galleryItems.get(i).title.equals("small.jpg")) {
                photos.recyclerView.findViewHolderForAdapterPosition(i).itemView.performLongClick();
                // The long press starts the zoom screen with ALLOW_EXCEPTION set. The tap that
                // follows raises the low-photo dialog checked next.
                assertTrue(shadowOf(photos).getNextStartedActivity().getBooleanExtra("ALLOW_EXCEPTION", false));
                photos.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        app.delivery.ConfirmDialogInterface low = (app.delivery.ConfirmDialogInterface) ShadowDialog.getLatestDialog();
        // The only reason given is LOW, the photo's size; confirming takes the photo anyway and
        // opens the editor.
        assertEquals("[LOW]", low.reasons.toString());
        low.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        driver.follow();
        PhotoFrameEditActivity edit = (PhotoFrameEditActivity) driver.last(PhotoFrameEditActivity.class);
        // the options toggle (ViewClickDispatcher 2): a new one gets the selected background (0x7f080133), the other
        // the normal one (0x7f080132); the same one again clears the choice
        ViewGroup options = edit.optionContainer;
        options.getChildAt(0).performClick();
        options.getChildAt(1).performClick();
        // Tapping child 0 then child 1 leaves index 1: child 0 has the normal background and child
        // 1 the selected one.
        assertEquals("1 " + 0x7f080132 + " " + 0x7f080133, edit.selectedIndex + " " + background(options.getChildAt(0)) + " " + background(options.getChildAt(1)));
        options.getChildAt(1).performClick();
        assertEquals("-1 " + 0x7f080132, edit.selectedIndex + " " + background(options.getChildAt(1)));
        // A third tap selects child 1 again, so the order carries that option, which appears in
        // the row's content and name.
        options.getChildAt(1).performClick();
        edit.findViewById(R.id.order_button).performClick();
        driver.follow();
        JSONObject item = lastCartRow();
        assertEquals("cp_frame_information WA 8x10 CD810,무광 디아섹 액자 8x10 무광 44100", item.getString("book_server") + " " + item.getString("book_type")
                + " " + item.getString("book_size") + " " + item.getString("book_content") + " " + item.getString("book_name") + " " + item.getInt("price"));
        // back from the cart to the editor, ordered again and the making slow: stopped (DispatchClickListener 29,
        // fourcut DismissListener 23), back to the designs (Product 31); the late task orders nothing
        driver.last(CartActivity.class).onBackPressed();
        // The basket's length before the stopped order. The same length afterwards shows the
        // cancelled task added no row.
        int rows = CartActivity.readBasket(app).length();
        PhotoFrameMakeProductActivity make = (PhotoFrameMakeProductActivity) fenralix.app.StopQuestionTest.stopOpened(driver,
                edit.findViewById(R.id.order_button), PhotoFrameMakeProductActivity.class, R.id.confirm_button, R.id.cancel_button, PhotoFrameDesignSelectActivity.class);
        assertTrue(make.loadTask.isCancelled());
        // The newest opened screen carries Product 31 in its intent, so stopping returned to this
        // product's design list.
        assertEquals(31, driver.opened.get(driver.opened.size() - 1).getIntent().getIntExtra("Product", 0));
        assertEquals(rows, CartActivity.readBasket(app).length());
        System.out.print(driver.log());
    }
}
