/*
 * Drives one-page products (a photo button and a mug cup) from a home-screen message, through the
 * design list and the photo picker, into the cart, and checks the basket row that results. The
 * walk helper does the whole trip. It seeds the gallery, taps the message, takes the only design,
 * lets the picker take the named photos, hands the picker's result back to the design screen by
 * hand, and reads the newest basket row. Each test then checks that row's content code, its price
 * and the uploaded picture.
 */
package fenralix.app.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;

@RunWith(RobolectricTestRunner.class)
public class OnePageFlowTest {
    /** From the home message: the design list, a design's layout, a photo a frame, the cart's item. */
    private JSONObject walk(String message, Class<? extends OnePageDesignSelectActivity> screen, String... photos) throws Exception {
        AppDriver driver = new AppDriver();
        MainHomeActivity home = driver.start();
        // The gallery is installed before the photos are added, so every named photo lands in the
        // Camera folder the picker lists.
        DevicePhotos.install();
        for (String photo : photos) {
            DevicePhotos.add("Camera", photo, 1600, 1200, 1000);
        }
        driver.click(home, message);
        // The message's handling is given time to open the design screen before driver.last looks
        // for it.
        AppDriver.idle(100);
        OnePageDesignSelectActivity select = screen.cast(driver.last(screen));
        ViewGroup rows = select.findViewById(R.id.item_rows);
        // Exactly one design row is expected, and the walk always takes row 0.
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        AppDriver.idle(0);
        driver.follow();
        SinglePageSelectImageActivity picker = (SinglePageSelectImageActivity) driver.last(SinglePageSelectImageActivity.class);
        // The picker must ask for as many photos as the walk was given: one for the photo button,
        // two for the mug cup.
        assertEquals(photos.length, picker.requiredCount);
        TumblerFlowTest.pick(picker, photos);
        // Robolectric does not carry a result from one activity to another by itself. The design
        // screen's started-for-result intent is paired with the picker's result code and intent so
        // that the design screen handles the pick.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.idle(0);
        driver.follow();
        assertNotNull(driver.last(CartActivity.class));
        JSONArray basket = CartActivity.readBasket(RuntimeEnvironment.getApplication());
        // The newest row is the last one, so rows left in the basket by earlier work do not
        // matter.
        return basket.getJSONObject(basket.length() - 1);
    }

    @Test
    public void photoButtonFromHomeToCart() throws Exception {
        JSONObject item = walk("photobtn_make", fenralix.app.photobtn.PhotoBtnDesignSelectActivity.class, "a.jpg");
        assertEquals("HN,b01,S,1,0,0,", item.getString("book_content"));
        assertEquals(3000, item.getInt("price"));
        // the photo in the layout's frame (30-270 of 300 each way)
        Pictures.assertShows(Pictures.uploaded(item), DevicePhotos.colour("a.jpg"), 0.5, 0.5);
        // the layout's art came with it
        assertTrue(new java.io.File(util.AppConstants.storageDir + "photobtn/icon/b01_icon.png").exists());
    }

    @Test
    public void mugCupFromHomeToCart() throws Exception {
        JSONObject item = walk("mugcup_make_8x3", fenralix.app.mugcup.MugCupDesignSelectActivity.class, "a.jpg", "b.jpg");
        assertEquals("YG,m01,S,1,0,0,", item.getString("book_content"));
        assertEquals(12000, item.getInt("price"));
        // a photo in each frame of the layout (x 20-380 and 420-780 of 800)
        java.awt.image.BufferedImage picture = Pictures.uploaded(item);
        // Fractions of the picture's size: 0.25 of 800 is x 200, inside the first frame (20-380),
        // and 0.75 is x 600, inside the second (420-780).
        Pictures.assertShows(picture, DevicePhotos.colour("a.jpg"), 0.25, 0.5);
        Pictures.assertShows(picture, DevicePhotos.colour("b.jpg"), 0.75, 0.5);
    }
}
