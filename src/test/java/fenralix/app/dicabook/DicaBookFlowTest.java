package fenralix.app.dicabook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.delivery.CartMoveDialog;
import fenralix.app.AppDriver;
import fenralix.app.MainHomeActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.StopQuestionTest;
import fenralix.app.output.OutputFlowTest;
import fenralix.app.output.designid.DesignIdFlowTest;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;
import util.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class DicaBookFlowTest {
    /** dicabook_make_8x8: designs, options, the pages' layouts, three photos (one a frame; done asks first), the book editor, cart. */
    @Test
    public void dicaBookFromHomeToCart() throws Exception {
        AppDriver driver = new AppDriver();
        DevicePhotos.install();
        for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
            DevicePhotos.add("Camera", name, 1600, 1600, 1000);
        }
        DevicePhotos.add("Camera", "low.jpg", 320, 240, 1000);
        MainHomeActivity home = driver.start();
        driver.click(home, "dicabook_make_8x8");
        DicaBookSettingActivity setting = setting(driver, (DicaBookDesignSelectActivity) driver.last(DicaBookDesignSelectActivity.class), 1);
        setting.findViewById(R.id.dicabook_cover).performClick();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radiogroup)).getChildAt(1).performClick();
        AppDriver.idle(0);
        DicaBookSelectImageActivity photos = (DicaBookSelectImageActivity) photos(driver, setting);
        assertEquals(3, photos.requiredCount);
        // b.jpg taken back and picked again: it keeps its place (the second), c.jpg the third
        TumblerFlowTest.pick(photos, "a.jpg", "b.jpg", "c.jpg", "b.jpg", "b.jpg");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        OutputFlowTest.deliver(driver.last(DicaBookDesignUpdateActivity.class), photos);
        AppDriver.idle(0);
        driver.follow();
        DicaBookEditActivity editor = (DicaBookEditActivity) driver.last(DicaBookEditActivity.class);
        assertEquals(2, DicaBookEditActivity.pages.size());
        assertEquals(2, ((DicaBookPage) DicaBookEditActivity.pages.get(1)).photos.size());
        assertTrue(((PhotoSlot) ((DicaBookPage) DicaBookEditActivity.pages.get(1)).photos.get(0)).path.endsWith("b.jpg"));
        assertTrue(((PhotoSlot) ((DicaBookPage) DicaBookEditActivity.pages.get(1)).photos.get(1)).path.endsWith("c.jpg"));
        // a frame tapped twice asks for its photo; the one picked shows in its guide with the part the frame prints
        ((android.view.ViewGroup) editor.findViewById(R.id.page_container)).getChildAt(1).performClick();
        ((android.view.ViewGroup) editor.findViewById(R.id.page_container)).getChildAt(1).performClick();
        driver.follow();
        fenralix.app.photoprint.PhotoPrintHostActivity pick = (fenralix.app.photoprint.PhotoPrintHostActivity) driver.last(fenralix.app.general.PortOnePhotoSelectActivity.class);
        for (int i = 0; i < pick.galleryItems.size(); i++) {
            if (pick.galleryItems.get(i).title.equals("b.jpg")) {
                pick.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        AppDriver.idle(0);
        OutputFlowTest.deliver(editor, pick);
        app.delivery.GuideDialog guide = (app.delivery.GuideDialog) ShadowDialog.getLatestDialog();
        AppDriver.idle(300);
        assertEquals(1, guide.mode);
        assertEquals(guide.image.getHeight(), ((android.graphics.drawable.BitmapDrawable) guide.image.getDrawable()).getBitmap().getHeight());
        guide.findViewById(R.id.dialog_guide_button_close).performClick();
        assertTrue(((PhotoSlot) ((DicaBookPage) DicaBookEditActivity.pages.get(0)).photos.get(0)).path.endsWith("b.jpg"));
        editor.findViewById(R.id.btnCart).performClick();
        AppDriver.idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CartMoveDialog);
        assertEquals(1, new File(AppConstants.storageDir, "cart").list((d, n) -> n.endsWith(".item")).length);
        // the chosen cover and paper go with the order; its picture is the first page drawn: b.jpg in d1_1's frame
        // (50-750 of 800)
        org.json.JSONObject item = DesignIdFlowTest.basketItem();
        assertEquals("DB,1,d1,2,소프트커버,무광,", item.getString("book_content"));
        Pictures.assertShows(Pictures.uploaded(item), DevicePhotos.colour("b.jpg"), 0.5, 0.5);

        // a 6x6 book (Product 3): its picker tells of the low photo (the place's size, 700x700, from the opener);
        // stopping there (DicaBookActivityDismissListener 1) goes back to the 6x6 designs
        driver.click(home, "dicabook_make_6x6");
        photos = (DicaBookSelectImageActivity) photos(driver, setting(driver, (DicaBookDesignSelectActivity) driver.last(DicaBookDesignSelectActivity.class), 3));
        TumblerFlowTest.pick(photos, "low.jpg");
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("(권장 700x700, 사진 320x240)"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(DicaBookDesignSelectActivity.class.getName(), StopQuestionTest.stop(photos, R.id.cancel_button, R.id.confirm_button));
        driver.follow();
        // from there, the pages' layouts fetched slowly: the update screen stopped (DispatchClickListener 13,
        // DialogDismissHandler 27) goes back to the 6x6 designs, and its load opens no picker
        setting = setting(driver, (DicaBookDesignSelectActivity) driver.last(DicaBookDesignSelectActivity.class), 3);
        DicaBookDesignUpdateActivity update = (DicaBookDesignUpdateActivity) StopQuestionTest.stopOpened(driver, setting.findViewById(R.id.btn_order),
                DicaBookDesignUpdateActivity.class, R.id.cancel_button, R.id.confirm_button, DicaBookDesignSelectActivity.class);
        assertTrue(update.loadTask.isCancelled());
        assertEquals(3, ((DicaBookDesignSelectActivity) driver.opened.get(driver.opened.size() - 1)).product);
    }

    /** The design list (of the product), its first design chosen: the options screen. */
    public static DicaBookSettingActivity setting(AppDriver driver, DicaBookDesignSelectActivity select, int product) {
        AppDriver.idle(0);
        assertEquals(product, select.product);
        ListView list = (ListView) select.findViewById(R.id.design_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppDriver.idle(0);
        driver.follow();
        return (DicaBookSettingActivity) driver.last(DicaBookSettingActivity.class);
    }

    /** The options' order: the pages' layouts fetched, the photo picker. */
    public static fenralix.app.photoprint.PhotoPrintHostActivity photos(AppDriver driver, DicaBookSettingActivity setting) {
        setting.findViewById(R.id.btn_order).performClick();
        AppDriver.idle(0);
        driver.follow();
        return (fenralix.app.photoprint.PhotoPrintHostActivity) driver.last(fenralix.app.photoprint.PhotoPrintHostActivity.class);
    }
}
