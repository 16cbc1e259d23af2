/*
 * Drives the U5x7 four-cut print from home: the photo question dialog, the first design, the pick
 * of a.jpg delivered by hand to the select screen, the setting screen's cart button, then the
 * basket item's name, price and picture.
 */
package fenralix.app.fourcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dialog.DeliveryChoiceDialog;
import fenralix.app.AppDriver;
import fenralix.app.MainHomeActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.output.OutputFlowTest;
import fenralix.app.output.designid.DesignIdFlowTest;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;

@RunWith(RobolectricTestRunner.class)
public class FourCutFlowTest {
    /** 4cut_make_U5x7: the designs fetched, the photo question, a design, its photo, the print into the cart. */
    @Test
    public void fourCutFromHomeToCart() throws Exception {
        AppDriver driver = new AppDriver();
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 1200, 1600, 1000);
        MainHomeActivity home = driver.start();
        driver.click(home, "4cut_make_U5x7");
        AppDriver.idle(0);
        FourCutSelectDialog ask = (FourCutSelectDialog) ShadowDialog.getLatestDialog();
        // The positive answer to the photo question leads on to the design list.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(0);
        driver.follow();
        FourCutSelectActivity select = (FourCutSelectActivity) driver.last(FourCutSelectActivity.class);
        // The designs are fetched as layout files, with f01.xml first.
        assertEquals("f01.xml", select.designs.get(0));
        ListView list = (ListView) select.findViewById(R.id.design_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppDriver.idle(0);
        driver.follow();
        SelectMainActivity photos = (SelectMainActivity) driver.last(SelectMainActivity.class);
        TumblerFlowTest.pick(photos, "a.jpg");
        // The picker's result is delivered by hand to the select screen, which then opens the
        // setting screen.
        OutputFlowTest.deliver(select, photos);
        AppDriver.idle(0);
        driver.follow();
        FourCutPhotoSettingActivity print = (FourCutPhotoSettingActivity) driver.last(FourCutPhotoSettingActivity.class);
        assertTrue(print.session.photos.get(0).endsWith("a.jpg"));
        print.findViewById(R.id.btnCart).performClick();
        AppDriver.idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeliveryChoiceDialog);
        // Adding to the cart gives the print a positive cartId and shows the delivery choice
        // dialog.
        assertTrue(print.cartId > 0);
        assertEquals("네컷사진 f01", DesignIdFlowTest.basketItem().getString("book_name"));
        // The picture check samples the frame centre: (50+550)/2 = 300 of 600 and (50+850)/2 = 450
        // of 900, both 0.5.
        assertEquals(5000, DesignIdFlowTest.basketItem().getInt("price"));
        // the photo in f01's frame (50-550 of 600, 50-850 of 900)
        Pictures.assertShows(Pictures.uploaded(DesignIdFlowTest.basketItem()), DevicePhotos.colour("a.jpg"), 0.5, 0.5);
    }
}
