/*
 * Drives the slogan 18x5 product from its design list to the cart with AppDriver and Robolectric
 * shadows. photosPicked takes a design list to the photo screen with a.jpg chosen. deliver then
 * hands that screen's result to the update screen, which starts making the product. The single
 * test stops that making, starts it again, and opens the editor. There it swaps in a two-frame
 * design, shows that an empty frame keeps the item out of the cart, and finally checks the basket
 * entry's content, price and uploaded picture.
 */
package fenralix.app.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.delivery.PageWarningDialog;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.dicabook.PhotoSlot;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;

@RunWith(RobolectricTestRunner.class)
public class OutputFlowTest {
    /** Hands a finished screen's result to the screen that started it for one. */
    public static void deliver(Activity caller, Activity child) {
        // Takes the oldest request that caller started for a result, and fails if the caller
        // started none.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The first design, its detail's order, the photo (under the place's size: its notice's 사용 takes it), done. */
    private static OutputSelectDuplicationImageActivity photosPicked(AppDriver driver, OutputDesignSelectActivity select) {
        // Lets the design list load; it holds two designs.
        AppDriver.idle(100);
        assertEquals(2, select.designs.size());
        ListView list = (ListView) select.findViewById(R.id.design_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppDriver.idle(0);
        driver.follow();
        OutputDesignDetailViewActivity detail = (OutputDesignDetailViewActivity) driver.last(OutputDesignDetailViewActivity.class);
        assertEquals("슬로건 18x5", ((TextView) detail.findViewById(R.id.detail_product_name)).getText().toString());
        detail.findViewById(R.id.btn_order).performClick();
        AppDriver.idle(0);
        driver.follow();
        OutputSelectDuplicationImageActivity photos = (OutputSelectDuplicationImageActivity) driver.last(OutputSelectDuplicationImageActivity.class);
        // The first design has a single frame, so one photo is enough.
        assertEquals(1, photos.requiredCount);
        // the photo is under the place's size (the design's frame, from the opener): its notice's 사용 takes it
        TumblerFlowTest.pick(photos, "a.jpg");
        // a.jpg is 400 × 300, well under the frame's recommended 1440 × 400, so picking it opens a
        // notice with both sizes.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("(권장 1440x400, 사진 400x300)"));
        // Confirming keeps the photo despite the size warning.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        photos.findViewById(R.id.select_done).performClick();
        return photos;
    }

    /** slogan_make_18x5 (Product 3): designs, a design's detail, its layout, one photo, the making stopped (back to the
     *  designs) and made again, the editor, a design with two frames (the photo too small for it is asked about
     *  first), whose empty frame keeps it out of the cart; the first design again, the cart. */
    @Test
    public void sloganFromDesignToCart() throws Exception {
        AppDriver driver = new AppDriver();
        DevicePhotos.install();
        // One 400 × 300 photo, too small for every frame used below.
        DevicePhotos.add("Camera", "a.jpg", 400, 300, 1000);
        driver.click(driver.start(), "slogan_make_18x5");
        OutputDesignSelectActivity select = (OutputDesignSelectActivity) driver.last(OutputDesignSelectActivity.class);
        // the making slow: its back asks (OutputDismissListener 0 with CountDialogState); going on keeps it, stopping
        // goes back to the design list
        OutputSelectDuplicationImageActivity photos = photosPicked(driver, select);
        // hold comes before the result is delivered, so the make screen it starts stays in
        // progress for stopHeld to stop.
        driver.hold();
        deliver(driver.last(OutputDesignUpdateActivity.class), photos);
        // Presses back on the held make screen, keeps going once, then stops, and expects to land
        // on the design list.
        OutputMakeProductActivity make = (OutputMakeProductActivity) fenralix.app.StopQuestionTest.stopHeld(driver, OutputMakeProductActivity.class,
                R.id.confirm_button, R.id.cancel_button, OutputDesignSelectActivity.class);
        assertTrue(make.loadTask.isCancelled());
        // from there, made again
        photos = photosPicked(driver, (OutputDesignSelectActivity) driver.opened.get(driver.opened.size() - 1));
        deliver(driver.last(OutputDesignUpdateActivity.class), photos);
        // Lets the make screen finish; follow then opens the editor.
        AppDriver.idle(0);
        driver.follow();
        OutputEditActivity editor = (OutputEditActivity) driver.last(OutputEditActivity.class);
        assertEquals(1, OutputEditActivity.pages.size());
        assertTrue(((PhotoSlot) OutputEditActivity.pages.get(0).slots.get(0)).path.endsWith("a.jpg"));
        assertEquals("1장 앞면", ((TextView) editor.findViewById(R.id.txt_page_label)).getText().toString());
        // another design: its frames need more pixels than the photo has, which is asked about before it is taken
        editor.findViewById(R.id.btn_design).performClick();
        ListView designs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_design_list);
        designs.performItemClick(designs.getAdapter().getView(1, null, designs), 1, 1);
        AppDriver.idle(0);
        PageWarningDialog warning = (PageWarningDialog) ShadowDialog.getLatestDialog();
        // The second design's frames need 720 px of width, more than the photo's 400, so taking it
        // is asked about first.
        assertEquals(Integer.valueOf(720), warning.requiredWidths.get(0));
        warning.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertEquals("o3b", OutputEditActivity.pages.get(0).designId);
        // Design o3b has two frames, and only the first one keeps the photo.
        assertEquals(2, OutputEditActivity.pages.get(0).slots.size());
        // its second frame is empty, so the cart waits for its photo
        editor.findViewById(R.id.btnCart).performClick();
        AppDriver.idle(0);
        driver.follow();
        // With a frame still empty, tapping cart shows a message dialog and no cart opens.
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.delivery.MessageDialog);
        assertNull(driver.last(CartActivity.class));
        // the first design again: in the cart at the product table's price (9,000원 less 10%), not the design list's
        editor.findViewById(R.id.btn_design).performClick();
        designs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_design_list);
        designs.performItemClick(designs.getAdapter().getView(0, null, designs), 0, 0);
        AppDriver.idle(0);
        // The first design's frame is also larger than the photo, so its warning is confirmed too.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        editor.findViewById(R.id.btnCart).performClick();
        driver.follow();
        org.json.JSONObject item = fenralix.app.output.designid.DesignIdFlowTest.basketItem();
        // The price is 9,000 less 10%, which gives 8,100.
        assertEquals("NA,3,o3a,00, 8100", item.getString("book_content") + " " + item.getInt("price"));
        // its picture: the photo in o3a's frame (x 180-1620 of 1800, y 50-450 of 500)
        fenralix.app.Pictures.assertShows(fenralix.app.Pictures.uploaded(item), DevicePhotos.colour("a.jpg"), 0.5, 0.5);
    }
}
