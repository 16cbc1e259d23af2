package fenralix.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.book.BookItem2;
import app.book.BookMarkList;
import fenralix.app.R;
import fenralix.app.ixritra.ColorPalette;

@RunWith(RobolectricTestRunner.class)
public class OldCalendarTest {
    @Before
    public void gallery() throws Exception {
        BookMarkList.bookmarks.clear();
        ColorPalette.items.clear();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "trip");
        folder.mkdirs();
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "big.png"));
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "small.png"));
    }

    /** The calendar web page: a "#price" URL opens the mini calendar tab; the tabs switch pages, back closes. */
    @Test
    public void detailPageTabs() {
        DetailViewActivity screen = Robolectric.buildActivity(DetailViewActivity.class, new Intent()
                .putExtra("URL", "https://app.photocal.example//service/main/calendar.asp#price")).setup().get();
        assertEquals("https://app.photocal.example//service/main/calendar_mini.asp", shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals("https://app.photocal.example//service/main/calendar.asp", screen.url);
        assertFalse(screen.calendarTab.isClickable());
        screen.priceTab.performClick();
        assertEquals("https://app.photocal.example//service/main/calendar.asp", shadowOf(screen.webView).getLastLoadedUrl());
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Photo picker: a folder tab lists its photos; a too small photo is refused; a single auto pick is handed back. */
    @Test
    public void photoPickerChecksAndHandsBackThePick() {
        CalPhotoSelectMainActivity picker = Robolectric.buildActivity(CalPhotoSelectMainActivity.class, new Intent()
                .putExtra("MAX", 1).putExtra("AUTO", true).putExtra("MIN_WIDTH", 600).putExtra("MIN_HEIGHT", 800)).setup().get();
        LinearTabs.first(picker).performClick();
        assertEquals(View.VISIBLE, picker.gridView.getVisibility());
        assertEquals(2, picker.selectedPositions.length);
        View small = picker.adapter.getView(1, null, picker.gridView);
        small.performClick();
        assertTrue(BookMarkList.bookmarks.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View big = picker.adapter.getView(0, null, picker.gridView);
        big.performClick();
        assertEquals(1, BookMarkList.bookmarks.size());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        BookItem2 picked = (BookItem2) shadowOf(picker).getResultIntent().getSerializableExtra("SelFile");
        assertTrue(picked.path.endsWith("big.png"));
    }

    /** Photo picker with several photos: a tap on a chosen photo in the tray takes it out again. */
    @Test
    public void trayPhotoIsTakenOut() {
        CalPhotoSelectMainActivity picker = Robolectric.buildActivity(CalPhotoSelectMainActivity.class, new Intent()
                .putExtra("MAX", 2)).setup().get();
        LinearTabs.first(picker).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ok_button).getVisibility());
        picker.adapter.getView(0, null, picker.gridView).performClick();
        picker.adapter.getView(1, null, picker.gridView).performClick();
        assertEquals(2, BookMarkList.bookmarks.size());
        View trayPhoto = ((android.view.ViewGroup) picker.photoContainer.getChildAt(0)).getChildAt(0);
        trayPhoto.performClick();
        assertEquals(1, BookMarkList.bookmarks.size());
    }

    private static final class LinearTabs {
        static View first(Activity activity) {
            return ((android.view.ViewGroup) activity.findViewById(R.id.folder_tabs)).getChildAt(0);
        }
    }
}
