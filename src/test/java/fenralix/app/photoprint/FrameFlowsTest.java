/*
 * Drives the frame products under Robolectric (aluminum, diagonal, metal and canvas), each from
 * its home message through design, photo and editing screens to the cart. A diagonal order whose
 * server basket refuses it is also covered. Before each test, start adds one large and one small
 * device photo, marks the user logged in and starts the home screen. Shared helpers find a photo
 * cell by title, check the long-press zoom request, pick the small photo past its notice, follow
 * started screens and read the cart's last row. smallPhotoFor chains these into the common path
 * used by the diagonal, metal and refused-basket tests, and each test ends by checking the cart
 * row and the uploaded picture's colour at set points.
 */
package fenralix.app.photoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.delivery.CartMoveDialog;
import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.StopQuestionTest;
import fenralix.app.aluminum.AluminumEditActivity;
import fenralix.app.aluminum.AluminumFrameDesignSelectActivity;
import fenralix.app.aluminum.AluminumFrameOptionActivity;
import fenralix.app.aluminum.AluminumSelectImageActivity;
import fenralix.app.canvas.CanvasFrameDesignSelectActivity;
import fenralix.app.canvas.CanvasFrameEditActivity;
import fenralix.app.canvas.CanvasFrameMakeProductActivity;
import fenralix.app.canvas.CanvasFrameSelectImageActivity;
import fenralix.app.diagonal.DiagonalFrameDesignSelectActivity;
import fenralix.app.diagonal.DiagonalPhotoEditActivity;
import fenralix.app.diagonal.DiagonalSelectImageActivity;
import fenralix.app.gallery.ImageZoomViewerActivity;
import fenralix.app.metalframe.MetalFrameDesignSelectActivity;
import fenralix.app.metalframe.MetalFrameSelectImageActivity;
import fenralix.app.output.OutputFlowTest;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;
import util.AppUtils;

/** The frame products from their home messages through their screens to the cart. */
@RunWith(RobolectricTestRunner.class)
public class FrameFlowsTest {
    /**
     * Both fields are made again in start before every test, so no test sees another's opened
     * screens.
     */
    private AppDriver driver;
    private MainHomeActivity home;

    @Before
    public void start() throws Exception {
        driver = new AppDriver();
        DevicePhotos.install();
        // A 4000x3000 photo and a 300x200 one; the small one is the photo each product is made
        // from, past the low-resolution notice pickSmall answers.
        DevicePhotos.add("Camera", "big.jpg", 4000, 3000, 1000);
        DevicePhotos.add("Camera", "small.jpg", 300, 200, 1000);
        // Logged in before the home screen starts.
        AppUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        home = driver.start();
    }

    private View cell(PhotoPrintHostActivity screen, String name) {
        // Matches the gallery item's exact title and returns the first match; an unknown title
        // fails the test with the name as its message.
        for (int i = 0; i < screen.galleryItems.size(); i++) {
            if (screen.galleryItems.get(i).title.equals(name)) {
                // findViewHolderForAdapterPosition gives null for a position that is not laid out,
                // so the matching cell must be on screen or itemView throws.
                return screen.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(name);
    }

    /** Long-presses a photo: the zoom viewer is asked for; gives its request code. */
    private int zoom(PhotoPrintHostActivity screen, String name) {
        cell(screen, name).performLongClick();
        // Reads the request code of the start-for-result first, then checks that the next started
        // intent names the zoom viewer.
        int code = shadowOf(screen).getNextStartedActivityForResult().requestCode;
        assertEquals(ImageZoomViewerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        return code;
    }

    /** Taps the small photo: the low-resolution notice, whose 사용 picks it anyway. */
    private void pickSmall(PhotoPrintHostActivity screen) {
        cell(screen, "small.jpg").performClick();
        // Confirm on the notice picks the photo anyway; the idle lets the pick's posted work
        // finish before the caller goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
    }

    private Activity next() {
        AppDriver.idle(0);
        driver.follow();
        // Returns the newest opened screen whatever its class, so callers cast it and, where the
        // class matters, check it.
        return driver.opened.get(driver.opened.size() - 1);
    }

    /** The design screen's rows, once its designs are read. */
    private ViewGroup designs(Activity screen) {
        // Idles first so the design rows are on the list before a caller taps child 0.
        AppDriver.idle(0);
        return screen.findViewById(R.id.design_list);
    }

    /**
     * The message, the download question's button, the first design of the design screen, the zoom viewer asked for
     * (request 10) and the small photo picked anyway on the select screen: gives the screen the picked photo opens.
     */
    private Activity smallPhotoFor(String message, int button, Class<?> designScreen, Class<?> selectScreen) throws Exception {
        driver.click(home, message);
        // The answer differs by product: the diagonal tests pass enableDataUpdate, while metal
        // passes confirm_button.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Activity select = next();
        assertEquals(designScreen, select.getClass());
        designs(select).getChildAt(0).performClick();
        PhotoPrintHostActivity photos = (PhotoPrintHostActivity) next();
        assertEquals(selectScreen, photos.getClass());
        // The big photo is only zoomed; the small one is picked, so the product is made from
        // small.jpg.
        assertEquals(10, zoom(photos, "big.jpg"));
        pickSmall(photos);
        // OutputFlowTest.deliver gets the design screen and the photo screen; next then returns
        // whatever that opened.
        OutputFlowTest.deliver(select, photos);
        return next();
    }

    /** The cart is open and its last item is of the product-table type at the table's (discounted) price. */
    private JSONObject cartItem(String type, int price) throws Exception {
        // Checks first that the cart opened at all, so a failed add shows here rather than as a
        // type or price mismatch.
        assertTrue(driver.last(CartActivity.class) != null);
        JSONArray basket = CartActivity.readBasket(home);
        // getJSONObject throws a JSONException on an empty basket (index -1), failing the test
        // there.
        JSONObject item = basket.getJSONObject(basket.length() - 1);
        assertEquals(type, item.getString("book_type"));
        assertEquals(price, item.getInt("price"));
        return item;
    }

    @Test
    public void aluminumFromHomeToCart() throws Exception {
        driver.click(home, "aluminum_make");
        // Aluminum's download question is answered with enableDataUpdate before its design screen
        // opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.enableDataUpdate).performClick();
        AluminumFrameDesignSelectActivity select = (AluminumFrameDesignSelectActivity) next();
        ((ViewGroup) select.findViewById(R.id.category_tabs)).getChildAt(0).performClick();
        assertEquals("기본", select.getTitle().toString());
        designs(select).getChildAt(0).performClick();
        AluminumFrameOptionActivity options = (AluminumFrameOptionActivity) next();
        ((ViewGroup) options.findViewById(R.id.option_list)).getChildAt(1).performClick();
        assertEquals("w_45x30", options.selectedDesign.optionKey);
        options.findViewById(R.id.order_button).performClick();
        AluminumSelectImageActivity photos = (AluminumSelectImageActivity) next();
        assertEquals(1, photos.requiredCount);
        // The select screen asks for one photo at least 1574 wide; the 300-wide small photo is
        // below that, which is why pickSmall meets the notice.
        assertEquals(1574, photos.minWidth);
        photos.findViewById(R.id.folder_title).performClick();
        // The folder title opens a list dialog; choosing item 0 moves mPos to 0.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(0, photos.mPos);
        assertEquals(10, zoom(photos, "big.jpg"));
        pickSmall(photos);
        AluminumEditActivity editor = (AluminumEditActivity) next();
        // The edit state's first item is a path string, and a file must exist at that path.
        assertTrue(new File((String) AluminumEditActivity.state.items.get(0)).isFile());
        editor.photoContainer.getChildAt(0).performClick();
        assertEquals(0, editor.selectedIndex);
        // the layouts (AsyncLoadTask 19): from layout.asp, the shown groups only, for the frame's direction
        editor.findViewById(R.id.layout_button).performClick();
        AppDriver.idle(0);
        app.delivery.OptionListDialog layouts = (app.delivery.OptionListDialog) ShadowDialog.getLatestDialog();
        // The key set and group count are joined into one string, so one comparison checks both:
        // the single key basic_width and one group.
        assertEquals("[basic_width] 1", layouts.layoutMap.keySet() + " " + layouts.groups.size());
        layouts.dismiss();
        editor.findViewById(R.id.option_button).performClick();
        AppDriver.idle(0);
        // The option dialog's content root holds the option boxes; child 1 and then the last child
        // are tapped, with an idle so the choice settles before the cart button.
        ViewGroup boxes = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        boxes.getChildAt(1).performClick();
        boxes.getChildAt(boxes.getChildCount() - 1).performClick();
        AppDriver.idle(0);
        editor.findViewById(R.id.btnCart).performClick();
        next();
        // The cart row's content joins design a01, the 45x30 size and gloss.
        JSONObject item = cartItem("AL", 35100);
        assertEquals("a01,45x30,gloss", item.getString("book_content"));
        // the photo in a01's frame (50-850 of 900, 50-550 of 600)
        Pictures.assertShows(Pictures.uploaded(item), DevicePhotos.colour("small.jpg"), 0.5, 0.5);
    }

    @Test
    public void diagonalFromHomeToCart() throws Exception {
        DiagonalPhotoEditActivity editor = (DiagonalPhotoEditActivity) smallPhotoFor("diagonal_make", R.id.enableDataUpdate,
                DiagonalFrameDesignSelectActivity.class, DiagonalSelectImageActivity.class);
        assertTrue(editor.photoInfo.path.endsWith("small.jpg"));
        // The editing area is scaled to the frame: 500 of the base 600, about 0.833, within 0.001.
        assertEquals(500f / 600, editor.areaWidth / editor.baseWidth, 0.001);
        // A 100 ms idle lets delayed work run, after which the edit-image area is hidden.
        AppDriver.idle(100);
        assertEquals(View.GONE, editor.findViewById(R.id.EditImagearea).getVisibility());
        // Before the drag the crop sits away from the top left, so the zero check after the drag
        // shows that the drag moved it.
        assertTrue(editor.photoInfo.cropLeft + editor.photoInfo.cropTop > 0);
        // the photo dragged to the bottom right: the ordered picture is cut from its top left corner
        editor.editView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        editor.editView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 1000, 1000, 0));
        editor.findViewById(R.id.btnCart).performClick();
        assertEquals(0, editor.photoInfo.cropLeft + editor.photoInfo.cropTop, 0.5);
        next();
        // the photo in d01's frame (50-550 of 600, 50-850 of 900)
        Pictures.assertShows(Pictures.uploaded(cartItem("DG", 26100)), DevicePhotos.colour("small.jpg"), 0.5, 0.5);
    }

    @Test
    public void aFrameTheBasketCannotTakeStaysOnItsScreen() throws Exception {
        // the member's basket on the server is cut short: the frame can't be put in it
        home.getSharedPreferences("fenralix_photo", 0).edit().putString("autologin_userid", "frame-" + System.nanoTime()).commit();
        // Posts a JSON text that stops mid-object as this user's basket; the nanoTime user id
        // above keeps this basket apart from other tests'.
        AppUtils.httpPost(CartActivity.basketUrl(home), "[{\"basket_no\":\"1\",");
        DiagonalPhotoEditActivity editor = (DiagonalPhotoEditActivity) smallPhotoFor("diagonal_make", R.id.enableDataUpdate,
                DiagonalFrameDesignSelectActivity.class, DiagonalSelectImageActivity.class);
        editor.findViewById(R.id.btnCart).performClick();
        next();
        // The refused add opens no cart, leaves the editor open and says so in a toast.
        assertEquals(null, driver.last(CartActivity.class));
        assertFalse(editor.isFinishing());
        assertEquals("장바구니에 담지 못했습니다.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void metalFromHomeToCart() throws Exception {
        // Metal goes from the picked photo straight to the cart: the last next inside
        // smallPhotoFor opens it, so cartItem needs no further step.
        smallPhotoFor("frame_metal_make", R.id.confirm_button, MetalFrameDesignSelectActivity.class, MetalFrameSelectImageActivity.class);
        JSONObject item = cartItem("YA", 22500);
        // Name and content are joined with a space so one comparison checks both.
        assertEquals("메탈액자 YA,1,1,0,0,0,", item.getString("book_name") + " " + item.getString("book_content"));
        // the photo in me01's frame (50-550 of 600, 50-850 of 900)
        Pictures.assertShows(Pictures.uploaded(item), DevicePhotos.colour("small.jpg"), 0.5, 0.5);
    }

    @Test
    public void canvasFromHomeToCart() throws Exception {
        driver.click(home, "cp_canvas_make");
        // Canvas asks no download question, so its design screen is read straight after the click.
        CanvasFrameDesignSelectActivity select = (CanvasFrameDesignSelectActivity) driver.last(CanvasFrameDesignSelectActivity.class);
        designs(select).getChildAt(0).performClick();
        CanvasFrameSelectImageActivity photos = (CanvasFrameSelectImageActivity) next();
        // Two photos are required; the first pick leaves one bookmark.
        assertEquals(2, photos.requiredCount);
        assertEquals(10, zoom(photos, "small.jpg"));
        pickSmall(photos);
        assertEquals(1, app.book.BookMarkList.bookmarks.size());
        // Tapping the picked photo again, then select-all and its confirmation, leaves two
        // bookmarks and nothing pending.
        cell(photos, "small.jpg").performClick();
        photos.findViewById(R.id.select_all).performClick();
        AppDriver.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertEquals(2, app.book.BookMarkList.bookmarks.size());
        assertEquals(0, photos.pendingCount);
        photos.findViewById(R.id.select_done).performClick();
        // the making slow: the make screen's back asks whether to stop (DispatchClickListener 12, DialogDismissHandler
        // 25); stopping goes back to the design choice and its late task opens no editor
        driver.hold();
        OutputFlowTest.deliver(select, photos);
        CanvasFrameMakeProductActivity make = (CanvasFrameMakeProductActivity) StopQuestionTest.stopHeld(driver, CanvasFrameMakeProductActivity.class,
                R.id.cancel_button, R.id.confirm_button, CanvasFrameDesignSelectActivity.class);
        assertTrue(make.loadTask.isCancelled());
        // After stopping, the newest opened screen is a design screen whose Product extra is 1.
        select = (CanvasFrameDesignSelectActivity) driver.opened.get(driver.opened.size() - 1);
        assertEquals(1, select.getIntent().getIntExtra("Product", 0));
        // made again from there
        designs(select).getChildAt(0).performClick();
        photos = (CanvasFrameSelectImageActivity) next();
        pickSmall(photos);
        // This time both photos are given, small.jpg by pickSmall and then big.jpg, and the editor
        // keeps them in that order as photos 0 and 1.
        TumblerFlowTest.pick(photos, "big.jpg");
        OutputFlowTest.deliver(select, photos);
        next();
        CanvasFrameEditActivity editor = (CanvasFrameEditActivity) driver.last(CanvasFrameEditActivity.class);
        assertTrue(editor.photos.get(0).path.endsWith("small.jpg") && editor.photos.get(1).path.endsWith("big.jpg"));
        editor.findViewById(R.id.btnCart).performClick();
        AppDriver.idle(0);
        // Canvas shows a cart-move question; its confirm opens the cart.
        CartMoveDialog move = (CartMoveDialog) ShadowDialog.getLatestDialog();
        move.findViewById(R.id.confirm_button).performClick();
        next();
        // a photo in each frame of cv01 (x 40-480 and 520-960 of 1000, y 40-560 of 600)
        JSONObject item = cartItem("WD", 31500);
        assertEquals("cv01", item.getString("book_content"));
        java.awt.image.BufferedImage picture = Pictures.uploaded(item);
        // Sample x 0.26 and 0.74 of 1000 are 260 and 740, one inside each frame (40-480 and
        // 520-960), at half height.
        Pictures.assertShows(picture, DevicePhotos.colour("small.jpg"), 0.26, 0.5);
        Pictures.assertShows(picture, DevicePhotos.colour("big.jpg"), 0.74, 0.5);
    }
}
