/*
 * Drives the design ID photo product from the home screen to the cart under Robolectric and checks
 * the basket row it leaves behind. An AppDriver clicks through the screens and follows each
 * started activity in turn. The two static helpers read the result afterwards: basketItem takes
 * the newest row from CartActivity.readBasket, and pictureWidth downloads that row's preview into
 * the cache directory and decodes it. Other flow tests reuse basketItem, so it must keep returning
 * the last row of the stored basket.
 */
package fenralix.app.output.designid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.widget.ListView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;
import fenralix.app.dicabook.PhotoSlot;
import fenralix.app.output.OutputDesignUpdateActivity;
import fenralix.app.output.OutputEditActivity;
import fenralix.app.output.OutputFlowTest;
import fenralix.app.output.OutputSelectDuplicationImageActivity;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DesignIdFlowTest {
    /** The item last put in the member's basket. */
    public static JSONObject basketItem() throws Exception {
        JSONArray basket = CartActivity.readBasket(RuntimeEnvironment.getApplication());
        // The newest row is at the end of the array. On an empty basket, length() - 1 is -1 and
        // getJSONObject throws, which fails the caller.
        return basket.getJSONObject(basket.length() - 1);
    }

    /** The width of the picture the basket item uploaded. */
    public static int pictureWidth(JSONObject item) throws Exception {
        // Every call writes the same cache file, so a later call replaces the picture an earlier
        // call downloaded.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "uploaded.jpg");
        AppUtils.download(item.getString("preview_image_url"), file.getPath());
        // BitmapFactory.decodeFile returns null for a file it cannot decode, so getWidth throws
        // there and the test fails at this line.
        return BitmapFactory.decodeFile(file.getPath()).getWidth();
    }

    /** designid_make: the update fetched, the layouts by size, a photo, the editor with the size's label hidden, cart. */
    @Test
    public void designIdFromHomeToCart() throws Exception {
        AppDriver driver = new AppDriver();
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 1200, 1600, 1000);
        MainHomeActivity home = driver.start();
        driver.click(home, "designid_make");
        // This button starts the fetch. idle(100) lets the fetch finish before follow opens the
        // layout list.
        ShadowDialog.getLatestDialog().findViewById(2131361999).performClick();
        AppDriver.idle(100);
        driver.follow();
        DesignIDSelectActivity select = (DesignIDSelectActivity) driver.last(DesignIDSelectActivity.class);
        assertEquals(1, select.layouts.size());
        assertEquals("did3x4", select.sizes.get(0));
        // the options: 자동 보정 ticked and confirmed, then the dialog opened again and closed with 취소 keeps them
        select.findViewById(R.id.btnCart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.correction_check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        select.findViewById(R.id.btnCart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        AppDriver.idle(0);
        // borderFlag is still 1 after the second dialog was cancelled, so cancelling leaves the
        // confirmed options as they were. dryFlag was never ticked.
        assertEquals(1, select.borderFlag);
        assertEquals(0, select.dryFlag);
        ListView list = (ListView) select.findViewById(R.id.design_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppDriver.idle(0);
        driver.follow();
        OutputSelectDuplicationImageActivity photos = (OutputSelectDuplicationImageActivity) driver.last(OutputSelectDuplicationImageActivity.class);
        assertEquals(22, photos.productDetail.productCode);
        TumblerFlowTest.pick(photos, "a.jpg");
        OutputFlowTest.deliver(driver.last(OutputDesignUpdateActivity.class), photos);
        AppDriver.idle(0);
        driver.follow();
        OutputEditActivity editor = (OutputEditActivity) driver.last(OutputEditActivity.class);
        assertTrue(((PhotoSlot) OutputEditActivity.pages.get(0).slots.get(0)).path.endsWith("a.jpg"));
        // 4 is View.INVISIBLE, so the label keeps its space but is not drawn for this size.
        assertEquals(4, editor.findViewById(R.id.txt_page_label).getVisibility());
        editor.findViewById(R.id.btnCart).performClick();
        AppDriver.idle(0);
        driver.follow();
        assertNotNull(driver.last(CartActivity.class));
        // its row: the product table's name and price for its size, the drawn page as its picture
        JSONObject item = basketItem();
        assertEquals("디자인증명사진 3x4 NA,22,l01.xml,10,", item.getString("book_name") + " " + item.getString("book_content"));
        assertEquals(8000, item.getInt("price"));
        assertEquals("did3x4", item.getString("book_size"));
        // The uploaded picture is 1200 wide, the same as the 1200x1600 source photo added above.
        assertEquals(1200, pictureWidth(item));
        fenralix.app.Pictures.assertShows(fenralix.app.Pictures.uploaded(item), DevicePhotos.colour("a.jpg"), 0.5, 0.5);
    }
}
