/*
 * Drives the tumbler product from start to finish through AppDriver. The path runs from the home
 * message through design selection, photo picking, the editor's layout and the cart's basket
 * entry, and then from the cart back into the editor. After each click, follow opens the activity
 * that the click started, and idle lets pending work run before the next check. pick is shared
 * with the banner test and works on any photo pick screen. The second test checks that saving with
 * empty frames stops at a prompt.
 */
package fenralix.app.tumbler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.book.FrameImage;
import app.delivery.ToggleDialogState;
import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.general.SinglePageSelectImageActivity;
import selection.DevicePhotos;
import util.AppConstants;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class TumblerFlowTest {
    /** Taps the photos of the names on a photo pick screen, then its done button. */
    public static void pick(fenralix.app.photoprint.PhotoPrintHostActivity screen, String... names) {
        // Every gallery item whose title equals a name is clicked, and a name that matches no item
        // clicks nothing. findViewHolderForAdapterPosition gives null for positions not laid out,
        // so the photos must already be on screen.
        for (String name : names) {
            for (int i = 0; i < screen.galleryItems.size(); i++) {
                if (screen.galleryItems.get(i).title.equals(name)) {
                    screen.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
        }
        // Done is clicked even when no name matched.
        screen.findViewById(fenralix.app.R.id.select_done).performClick();
    }

    /** tumbler_make: the designs by category, a design's template with its art, two photos, the editor, the cart. */
    @Test
    public void tumblerFromDesignToCart() throws Exception {
        AppDriver driver = new AppDriver();
        Context app = RuntimeEnvironment.getApplication();
        // install empties the media store and earlier picks, so the gallery holds exactly a.jpg
        // and b.jpg.
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 1600, 1200, 1000);
        DevicePhotos.add("Camera", "b.jpg", 1600, 1200, 1000);
        AppUtils.setLoggedIn(app, true);
        driver.click(driver.start(), "tumbler_make");
        TumblerDesignSelectActivity select = (TumblerDesignSelectActivity) driver.last(TumblerDesignSelectActivity.class);
        // Waits before counting so the design list has loaded.
        AppDriver.idle(100);
        assertEquals(2, select.container.getChildCount());
        assertEquals(2, select.adapter.getCount());
        select.adapter.getView(0, null, select.listView).findViewById(2131362207).performClick();
        AppDriver.idle(0);
        driver.follow();
        SinglePageSelectImageActivity photos = (SinglePageSelectImageActivity) driver.last(SinglePageSelectImageActivity.class);
        // The design needs two photos, and its background art must already be in storage when the
        // picker opens.
        assertEquals(2, photos.requiredCount);
        assertTrue(new File(AppConstants.storageDir + "tumbler/background/t01_bg.png").exists());
        pick(photos, "a.jpg", "b.jpg");
        AppDriver.idle(0);
        driver.follow();
        TumblerEditActivity editor = (TumblerEditActivity) driver.last(TumblerEditActivity.class);
        assertEquals(2, editor.photos.size());
        // each frame is placed at the template's place times the screen scale
        FrameImage frame = (FrameImage) editor.tumbler.frames.get(1);
        // Frame 1 is compared with the canvas's child 1, so the check relies on the canvas views
        // being in frame order; the int casts truncate, so the margin and width must be truncated
        // the same way.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editor.canvas.getChildAt(1).getLayoutParams();
        assertEquals((int) (frame.x * editor.scaleX), params.leftMargin);
        assertEquals((int) (frame.width * editor.scaleX), params.width);
        // After this click the cart must be the next screen.
        editor.findViewById(2131362075).performClick();
        AppDriver.idle(0);
        driver.follow();
        assertNotNull(driver.last(CartActivity.class));
        org.json.JSONArray basket = CartActivity.readBasket(app);
        // The newest entry is the last one in the basket array.
        org.json.JSONObject item = basket.getJSONObject(basket.length() - 1);
        assertEquals(String.valueOf(editor.productId), item.getString("basket_no"));
        assertEquals("NU", item.getString("book_type"));
        // The content string is comma-separated: the book type, then the template name t01, then
        // further fields, and it ends with a comma.
        assertEquals("NU,t01,S,1,0,0,", item.getString("book_content"));
        assertEquals(15000, item.getInt("price"));
        // the cart takes it back to its editor, with its photos, and back returns to the cart
        CartActivity cart = (CartActivity) driver.last(CartActivity.class);
        AppDriver.idle(0);
        // The list is cast to a ViewGroup to reach its rows; the last row is the tumbler just
        // added.
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.View) cart.cartAdapter.list);
        rows.getChildAt(rows.getChildCount() - 1).findViewById(fenralix.app.R.id.cart_item_edit).performClick();
        driver.follow();
        TumblerEditActivity again = (TumblerEditActivity) driver.last(TumblerEditActivity.class);
        // The editor reopened from the cart carries the same productId and both photos again.
        assertTrue(again.fromCart);
        assertEquals(editor.productId, again.productId);
        assertEquals(2, again.photos.size());
        // Back from an editor opened by the cart must land on the cart, not on the design screens.
        again.onBackPressed();
        driver.follow();
        assertTrue(driver.last(android.app.Activity.class) instanceof CartActivity);
    }

    /** Saving with a frame still empty shows the empty-frames prompt instead of going to the cart. */
    @Test
    public void notFullShowsThePrompt() throws Exception {
        AppDriver driver = new AppDriver();
        Context app = RuntimeEnvironment.getApplication();
        AppUtils.initPaths(app);
        // The template XML is downloaded directly, so the editor opens on a Book built from it,
        // given as the "tumbler" extra, without the design screens.
        AppUtils.download(ProductDesigns.TUMBLER + "xml/t01.xml", AppConstants.storageDir + "tumbler/xml/t01.xml");
        app.book.Book book = new app.book.Book(app, AppConstants.storageDir + "tumbler/xml/t01.xml");
        TumblerEditActivity editor = (TumblerEditActivity) driver.open(new Intent(app, TumblerEditActivity.class).putExtra("tumbler", book));
        // No photo has been picked, so every frame is still empty when this is clicked.
        editor.findViewById(2131361978).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ToggleDialogState);
        // A null from last means no cart was opened.
        assertEquals(null, driver.last(CartActivity.class));
    }
}
