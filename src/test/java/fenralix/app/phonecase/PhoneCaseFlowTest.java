/*
 * Drives the Note9 phone case from the home screen to the cart: the files download, the design
 * list, a picker spread over four folders, the photo setting screen, the case editor, and finally
 * the basket row and its uploaded picture. The folders are set up so that choosing the third one
 * moves the grid to a.jpg. A small 40x60 photo lets the editor's image size and rotation be read
 * exactly. Each click is followed by AppDriver.follow, and results return to the screen that asked
 * for them through OutputFlowTest.deliver.
 */
package fenralix.app.phonecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.output.OutputFlowTest;
import fenralix.app.output.designid.DesignIdFlowTest;
import fenralix.app.photoprint.id.SelectMainDuplicationActivity;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;

@RunWith(RobolectricTestRunner.class)
public class PhoneCaseFlowTest {
    /**
     * Reads a cell's LinearLayout weight. The editor places frames by weights, so the assertions
     * compare weights with the design's measures.
     */
    private static float weight(android.app.Activity screen, int id) {
        return ((android.widget.LinearLayout.LayoutParams) screen.findViewById(id).getLayoutParams()).weight;
    }

    /** case_note9_make: the Note9 files downloaded, the designs, a photo for the design's frame, the case editor (its
     *  frames, background and icon; the photo turned), the case drawn, cart. */
    @Test
    public void note9CaseFromHomeToCart() throws Exception {
        AppDriver driver = new AppDriver();
        DevicePhotos.install();
        for (int i = 0; i < 3; i++) {
            DevicePhotos.add("Old", "o" + i + ".jpg", 1600, 3200, 1000);
        }
        // a 40x60 photo, filled with its colour
        java.awt.image.BufferedImage tall = new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // One pass covers all 2400 pixels: i % 40 is the column and i / 40 the row, so i = 85
        // gives x 5, y 2.
        for (int i = 0; i < 40 * 60; i++) {
            tall.setRGB(i % 40, i / 40, DevicePhotos.colour("a.jpg"));
        }
        // ImageIO writes the 40x60 picture into what add returns, so the stored file holds this
        // small image. The editor later reports 40x60, the decoded size.
        javax.imageio.ImageIO.write(tall, "jpg", DevicePhotos.add("Camera", "a.jpg", 1600, 3200, 1000));
        // newer photos in two more folders: Camera is the third of four (Screenshots, Download, Camera, Old)
        for (int i = 0; i < 6; i++) {
            DevicePhotos.add(i < 3 ? "Download" : "Screenshots", "s" + i + ".jpg", 1600, 3200, 1000);
        }
        MainHomeActivity home = driver.start();
        driver.click(home, "case_note9_make");
        // the Note9 files are not here yet: the update dialog fetches them, then the designs open
        ShadowDialog.getLatestDialog().findViewById(R.id.download_ok).performClick();
        AppDriver.idle(100);
        driver.follow();
        PhoneCase9SelectActivity select = (PhoneCase9SelectActivity) driver.last(PhoneCase9SelectActivity.class);
        AppDriver.idle(0);
        assertEquals("노트9 케이스", select.designNames[0]);
        assertEquals(1, select.gallery.getAdapter().getCount());
        select.findViewById(2131362075).performClick();
        AppDriver.idle(0);
        driver.follow();
        SelectMainDuplicationActivity photos = (SelectMainDuplicationActivity) driver.last(SelectMainDuplicationActivity.class);
        assertEquals(1, photos.requiredCount);
        // the folder title lists the folders; the third chosen, the grid goes to it: its header at the top, a.jpg in view
        photos.findViewById(R.id.folder_title).performClick();
        // clickOnItem is zero-based, so 2 is the third folder listed, and mPos records that
        // choice.
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(2, photos.mPos);
        int shown = 0;
        while (!photos.galleryItems.get(shown).title.equals("a.jpg")) {
            shown++;
        }
        // The item just before a.jpg is its folder header. The container's scroll offset must
        // equal the header's top so that the header sits at the top of the view.
        android.view.View header = photos.recyclerView.findViewHolderForAdapterPosition(shown - 1).itemView;
        assertEquals("▼ Camera", ((android.widget.TextView) header).getText().toString());
        assertEquals(header.getTop(), photos.findViewById(R.id.photo_container).getScrollY());
        android.view.View row = photos.recyclerView.findViewHolderForAdapterPosition(shown).itemView;
        android.graphics.Rect seen = new android.graphics.Rect();
        // getLocalVisibleRect returns true, and the full height shows the photo's row is wholly in
        // view, not clipped.
        assertTrue(row.getLocalVisibleRect(seen));
        assertEquals(row.getHeight(), seen.height());
        TumblerFlowTest.pick(photos, "a.jpg");
        OutputFlowTest.deliver(select, photos);
        AppDriver.idle(0);
        driver.follow();
        PhoneCasePhotoSettingActivity setting = (PhoneCasePhotoSettingActivity) driver.last(PhoneCasePhotoSettingActivity.class);
        assertEquals(1, setting.photos.size());
        assertTrue(setting.photos.get(0).path.endsWith("a.jpg"));
        // the editor's rotate button turns the selected photo; apply brings it back turned
        setting.findViewById(R.id.PhotoEdit).performClick();
        driver.follow();
        PhoneCaseEditActivity editor = (PhoneCaseEditActivity) driver.last(PhoneCaseEditActivity.class);
        AppDriver.idle(100);
        // the Note9 case (600x900, one frame at 50,50 500x800): frame weights on the 1200x1800 grid, the background as
        // wide as the screen, the icon over it
        assertEquals("100.0 1000.0 100.0 1600.0", weight(editor, PhoneCaseEditActivity.leftCellIds[0]) + " " + weight(editor, PhoneCaseEditActivity.rightCellIds[0])
                + " " + weight(editor, PhoneCaseEditActivity.topCellIds[0]) + " " + weight(editor, PhoneCaseEditActivity.cellIds[0]));
        assertEquals((int) editor.displayWidth, editor.backLayer.getChildAt(0).getLayoutParams().width);
        assertEquals(1, editor.overlayLayer.getChildCount());
        assertEquals("40x60", editor.selectedCell.imageWidth + "x" + editor.selectedCell.imageHeight);
        editor.findViewById(R.id.case_rotate).performClick();
        assertEquals(90, editor.selectedCell.rotation);
        editor.findViewById(R.id.case_apply).performClick();
        AppDriver.idle(0);
        OutputFlowTest.deliver(setting, editor);
        // After delivery, the setting screen's photo carries rotation 90, so the turn outlives the
        // editor.
        assertEquals(90, setting.photos.get(0).rotation);
        // opened again, the editor shows the photo turned by its rotation (40x60 as 60x40); back leaves it
        setting.findViewById(R.id.PhotoEdit).performClick();
        driver.follow();
        PhoneCaseEditActivity again = (PhoneCaseEditActivity) driver.last(PhoneCaseEditActivity.class);
        AppDriver.idle(100);
        // A 90-degree rotation swaps width and height, so the 40x60 photo reads 60x40 in the
        // reopened editor.
        assertEquals("60x40", again.selectedCell.imageWidth + "x" + again.selectedCell.imageHeight);
        again.onBackPressed();
        // Back finishes this editor without delivering a result, so the photo keeps the rotation
        // of 90 it had for the order.
        assertTrue(again.isFinishing());
        setting.findViewById(R.id.btnCart).performClick();
        AppDriver.idle(0);
        driver.follow();
        assertNotNull(driver.last(CartActivity.class));
        assertEquals("하드케이스 Note9s UU,Note9s,n01,1,", DesignIdFlowTest.basketItem().getString("book_name") + " "
                + DesignIdFlowTest.basketItem().getString("book_content"));
        assertEquals(15000, DesignIdFlowTest.basketItem().getInt("price"));
        // the photo in the design's frame (50-550 of 600, 50-850 of 900)
        Pictures.assertShows(Pictures.uploaded(DesignIdFlowTest.basketItem()), DevicePhotos.colour("a.jpg"), 0.5, 0.5);
    }
}
