/*
 * Walks the AI photobook flow from home. Signed in, ai_ixritra_make opens a guide whose countdown,
 * after enough idle time, opens the photo screen for Product 3. Taps on grid cells toggle entries
 * in the static BookMarkList, and the count label shows the picks against a limit of 100. A long
 * press asks for the zoom viewer, which the driver opens from that intent. There, picking a GIF is
 * refused with a notice and another photo is added, and the viewer's result goes back to the photo
 * screen.
 */
package fenralix.app.airophotobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookMarkList;
import app.delivery.ConfirmDialogInterface;
import fenralix.app.AppDriver;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;
import fenralix.app.gallery.ImageZoomViewerAiroActivity;
import selection.DevicePhotos;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AiroFlowTest {
    /** ai_ixritra_make (signed in): the guide's countdown, the photo screen, a photo tapped, in the zoom viewer a GIF refused and another photo picked. */
    @Test
    public void aiPhotobookFromHomeToItsPhotos() throws Exception {
        AppDriver driver = new AppDriver();
        MainHomeActivity home = driver.start();
        DevicePhotos.install();
        // Three photos at 1600x1200, one of them a GIF, which cell later finds by title.
        DevicePhotos.add("Camera", "a.jpg", 1600, 1200, 1000);
        DevicePhotos.add("Camera", "b.gif", 1600, 1200, 1000);
        DevicePhotos.add("Camera", "c.jpg", 1600, 1200, 1000);
        // Set on the application so the message goes straight to the guide, not to login.
        AppUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        driver.click(home, "ai_ixritra_make");
        AiroDesignSelectActivity guide = (AiroDesignSelectActivity) driver.last(AiroDesignSelectActivity.class);
        // After 1000 ms of clock the label shows the countdown part way through.
        AppDriver.idle(1000);
        assertEquals("이 안내는 2초 뒤 사라집니다", ((TextView) guide.findViewById(R.id.airo_guide_time)).getText().toString());
        // A further 2500 ms, 3500 in all, runs past the countdown: the guide finishes and requests
        // the photo screen, which follow starts.
        AppDriver.idle(2500);
        driver.follow();
        assertTrue(guide.isFinishing());
        AiroSelectImageActivity photos = (AiroSelectImageActivity) driver.last(AiroSelectImageActivity.class);
        assertEquals(3, photos.getIntent().getIntExtra("Product", 0));
        // the count follows the taps (the second tap on c.jpg takes it out again), counted against the 100 it takes
        cell(photos, "a.jpg").performClick();
        cell(photos, "c.jpg").performClick();
        assertEquals("2 / 100", count(photos));
        cell(photos, "c.jpg").performClick();
        // Tapping a, c and then c again leaves only a, so one bookmark.
        assertEquals(1, BookMarkList.bookmarks.size());
        cell(photos, "b.gif").performLongClick();
        // The long press starts the viewer for a result, and its intent carries the 100 limit as
        // IMG_COUNT.
        Intent zoom = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(100, zoom.getIntExtra("IMG_COUNT", 0));
        ImageZoomViewerAiroActivity viewer = (ImageZoomViewerAiroActivity) driver.open(zoom);
        viewer.findViewById(R.id.zoom_select).performClick();
        // a GIF is refused: its notice only closes (AiroListDismissListener adds nothing)
        ConfirmDialogInterface warning = (ConfirmDialogInterface) ShadowDialog.getLatestDialog();
        // The refusal puts its reason first in the notice's warnings list.
        assertEquals("PNG", warning.warnings.get(0));
        warning.findViewById(R.id.cancel_button).performClick();
        AppDriver.idle(0);
        assertEquals(1, BookMarkList.bookmarks.size());
        // Moving back shows the photo the info label then names as c.jpg, and picking it brings
        // the bookmarks to two.
        viewer.findViewById(R.id.zoom_prev).performClick();
        viewer.findViewById(R.id.zoom_select).performClick();
        assertEquals(2, BookMarkList.bookmarks.size());
        assertTrue(((TextView) viewer.findViewById(R.id.zoom_info)).getText().toString().matches(".*c\\.jpg ✔1"));
        viewer.onBackPressed();
        // The viewer's result code goes back with no data. The count of 2 comes from the bookmark
        // the viewer added to the shared list.
        shadowOf(photos).receiveResult(zoom, shadowOf(viewer).getResultCode(), null);
        assertEquals("2 / 100", count(photos));
    }

    private static String count(AiroSelectImageActivity screen) {
        return ((TextView) screen.findViewById(R.id.select_count)).getText().toString();
    }

    private static android.view.View cell(AiroSelectImageActivity screen, String name) {
        // galleryItems indices are used as adapter positions. When no title matches, null is
        // returned.
        for (int i = 0; i < screen.galleryItems.size(); i++) {
            if (name.equals(screen.galleryItems.get(i).title)) {
                return screen.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }
}
