/*
 * Drives the A2 big print order from the home screen to the cart under Robolectric, through
 * AppDriver, which starts the home screen, clicks its entries and follows each activity that gets
 * started. Three device photos are seeded first: two 3000x4000 ones for the print and a 600x900
 * one that is too small for the second place. The flow runs through design select, paper option,
 * photo picker, editor, make screen and cart, then reads the saved basket item and samples the
 * colours of its uploaded picture. It ends by going back from the cart and ordering again, to
 * check that stopping the make screen cancels its load and reopens the designs of product 1.
 */
package fenralix.app.bigprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;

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
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class BigPrintFlowTest {
    /**
     * big_print_a2_make: the notice, a category and its design, glossy paper, the print prepared, a photo for the first
     * place and one for the second through the editor's place, the print into the cart; the make screen's stop question.
     */
    @Test
    public void bigPrintFromHomeToCart() throws Exception {
        AppDriver driver = new AppDriver();
        Context app = RuntimeEnvironment.getApplication();
        MainHomeActivity home = driver.start();
        // The photo store is installed before any photo is added, so the pickers opened later list
        // these files.
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 3000, 4000, 1000);
        DevicePhotos.add("Camera", "b.jpg", 3000, 4000, 1000);
        DevicePhotos.add("Camera", "s.jpg", 600, 900, 1000);
        AppUtils.setLoggedIn(app, true);
        driver.click(home, "big_print_a2_make");
        // Confirms the notice dialog raised by the home click; idle(0) runs the posted work so
        // follow can open the design screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        driver.follow();
        BigPrintDesignSelectActivity select = (BigPrintDesignSelectActivity) driver.last(BigPrintDesignSelectActivity.class);
        // productOption 1 is the same value that the final check expects as the "Product" extra of
        // the screen reopened after the stop.
        assertEquals(1, select.productOption);
        assertEquals(2, select.gridLayout.getChildCount());
        // Picks the second of the two category cells; the next step picks the second design of the
        // first row.
        select.gridLayout.getChildAt(1).performClick();
        ViewGroup rows = select.findViewById(R.id.item_rows);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(1).performClick();
        driver.follow();
        BigPrintOptionActivity option = (BigPrintOptionActivity) driver.last(BigPrintOptionActivity.class);
        assertEquals("두 장 포스터", option.designInfo.title);
        ((ViewGroup) option.findViewById(R.id.option_list)).getChildAt(1).performClick();
        // The order runs a load that writes the frame PNG into bigprintFrameDir and sets the
        // static BigPrintSelectImageActivity.item; both are checked only after idle(0) lets it
        // finish.
        option.findViewById(R.id.order_button).performClick();
        AppDriver.idle(0);
        // the print's files fetched and its item made for the photo screen (AsyncLoadTask 22)
        assertEquals("A2_paper_GP_2", option.builder.frameName);
        assertTrue(new java.io.File(util.AppConstants.bigprintFrameDir + "A2_paper_GP_2.png").exists());
        assertNotNull(BigPrintSelectImageActivity.item);
        driver.follow();
        BigPrintSelectImageActivity photos = (BigPrintSelectImageActivity) driver.last(BigPrintSelectImageActivity.class);
        TumblerFlowTest.pick(photos, "a.jpg");
        driver.follow();
        BigPrintEditActivity editor = (BigPrintEditActivity) driver.last(BigPrintEditActivity.class);
        assertEquals(2, editor.photoContainer.getChildCount());
        editor.findViewById(R.id.order_button).performClick();
        // Ordering while the second place is still empty starts no activity.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
        editor.photoContainer.getChildAt(1).performClick();
        driver.follow();
        SelectMainActivity picker = (SelectMainActivity) driver.last(SelectMainActivity.class);
        // ALLOW_LOW is true, which is why tapping the small photo below raises a dialog instead of
        // doing nothing.
        assertTrue(picker.getIntent().getBooleanExtra("ALLOW_LOW", false));
        // idle(200) gives the gallery time to load before the first folder row is tapped.
        AppDriver.idle(200);
        ((ViewGroup) picker.folderList).getChildAt(0).performClick();
        // A2's second place (250x400 of 600x900, "420x594 mm") takes 688x1039 pixels: a smaller photo is noticed
        for (int i = 0; i < picker.galleryItems.size(); i++) {
            // The gallery position is found by title; s.jpg is 600x900, smaller than 688x1039 on
            // both sides.
            if (picker.galleryItems.get(i).title.equals("s.jpg")) {
                picker.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        app.delivery.ConfirmDialogInterface low = (app.delivery.ConfirmDialogInterface) ShadowDialog.getLatestDialog();
        // The reasons list holds only LOW, and the minimum size shown is the one the second place
        // needs.
        assertEquals("[LOW] 688x1039", low.reasons + " " + low.minWidth + "x" + low.minHeight);
        // Cancelling drops s.jpg, and b.jpg is then picked in the same picker.
        low.findViewById(R.id.cancel_button).performClick();
        TumblerFlowTest.pick(picker, "b.jpg");
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the editor together with the intent the editor started for a
        // result.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(editor.sizeState.sizes.get(1).toString().endsWith("b.jpg"));
        editor.findViewById(R.id.order_button).performClick();
        driver.follow();
        BigPrintMakeProductActivity make = (BigPrintMakeProductActivity) driver.last(BigPrintMakeProductActivity.class);
        assertTrue(make.findViewById(R.id.order_button).isEnabled());
        make.findViewById(R.id.order_button).performClick();
        AppDriver.idle(0);
        driver.follow();
        assertNotNull(driver.last(CartActivity.class));
        JSONArray basket = CartActivity.readBasket(app);
        JSONObject item = basket.getJSONObject(basket.length() - 1);
        // The content string joins the product code, the design and the frame name from
        // option.builder, and it ends with a comma.
        assertEquals("LL,bp02,A2_paper_GP_2,", item.getString("book_content"));
        assertEquals(30000, item.getInt("price"));
        // a photo in each frame of bp02 (x 40-290 and 310-560 of 600, y 50-450 of 900)
        java.awt.image.BufferedImage picture = Pictures.uploaded(item);
        // Each sample point is the centre of its frame: (40+290)/2 = 165 and 165/600 = 0.275;
        // (50+450)/2 = 250 and 250/900 ≈ 0.28; the second frame's centre is 435/600 = 0.725.
        Pictures.assertShows(picture, DevicePhotos.colour("a.jpg"), 0.275, 0.28);
        Pictures.assertShows(picture, DevicePhotos.colour("b.jpg"), 0.725, 0.28);
        // back from the cart to the editor, ordered again and the print drawn slowly: the make screen's back asks
        // (OutputDismissListener's default); going on stays, stopping goes back to the designs of its size
        driver.last(CartActivity.class).onBackPressed();
        make = (BigPrintMakeProductActivity) fenralix.app.StopQuestionTest.stopOpened(driver, editor.findViewById(R.id.order_button),
                BigPrintMakeProductActivity.class, R.id.confirm_button, R.id.cancel_button, BigPrintDesignSelectActivity.class);
        // Stopping cancels the running draw task, and the designs screen is reopened with Product
        // 1.
        assertTrue(make.loadTask.isCancelled());
        assertEquals(1, driver.opened.get(driver.opened.size() - 1).getIntent().getIntExtra("Product", -1));
    }
}
