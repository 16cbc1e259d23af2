/*
 * Checks the photo picker opened for one cover frame. Every tapped photo is checked, and a reject
 * notice names the first reason. A photo that passes is returned at once as the single pick. The
 * second test opens the picker for a new book's photos and accepts a too-small photo through its
 * notice. Files are written with ImageIO into their own DCIM folders, and folder() taps a folder
 * by its label.
 */
package fenralix.app.ixritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookItem2;
import app.delivery.RejectDialog;
import fenralix.app.AppDriver;
import fenralix.app.R;

/** Photo pick for a book: each photo is checked before it is taken, and a single pick returns its photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {
    /**
     * Writes a blank image of that size, in that ImageIO format, so only the size and format
     * differ between files.
     */
    private static void photo(File dir, String name, int width, int height, String format) throws Exception {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, new File(dir, name));
    }

    /** Taps the picker's folder of this name. */
    private static void folder(PhotoSelectMainActivity pick, String name) {
        LinearLayout folders = pick.findViewById(R.id.layout_folder);
        for (int i = 0; i < folders.getChildCount(); i++) {
            if (((TextView) folders.getChildAt(i)).getText().toString().startsWith(name + " (")) {
                folders.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** A new book's page editor, a photo frame of its cover tapped twice: the pick of one photo for it. */
    @Test
    public void photosAreCheckedInOrderAndASinglePickIsReturned() throws Exception {
        AppDriver driver = new AppDriver();
        IxriTraCurlActivity editor = PhotobookWalkTest.newBook(driver);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Mix");
        dir.mkdirs();
        photo(dir, "a_small.jpg", 300, 300, "jpg");
        photo(dir, "b_photo.bmp", 640, 480, "bmp");
        photo(dir, "c_wide.jpg", 13001, 400, "jpg");
        photo(dir, "d_big.jpg", 640, 480, "jpg");
        // setLength pads the file to 31 MiB (32,505,856 bytes), which makes the file large while
        // keeping the JPEG header at its start.
        try (RandomAccessFile big = new RandomAccessFile(new File(dir, "d_big.jpg"), "rw")) {
            big.setLength(31L * 1024 * 1024);
        }
        photo(dir, "e_ok.jpg", 640, 480, "jpg");
        // A 64-byte clip in the same folder. Only five entries are listed, so the clip is not
        // among them.
        java.nio.file.Files.write(new File(dir, "f_clip.mp4").toPath(), new byte[64]);
        View cell = EditorDialogsTest.firstCell(editor.curlPager);
        cell.performClick();
        cell.performClick();
        driver.follow();
        PhotoSelectMainActivity pick = (PhotoSelectMainActivity) driver.last(PhotoSelectMainActivity.class);
        assertTrue(pick.getIntent().getBooleanExtra("ReturnOnSelect", false));
        folder(pick, "Mix");
        GridView grid = pick.findViewById(R.id.grid_photo);
        assertEquals(5, pick.adapter.getCount());

        // One reason for each of the first four files in name order: too small, bitmap format, too
        // wide, and too large a file.
        String[] reasons = {"LOW", "PNG", "HIGH", "SIZE"};
        for (int i = 0; i < reasons.length; i++) {
            pick.adapter.getView(i, null, grid).performClick();
            RejectDialog rejected = (RejectDialog) ShadowDialog.getLatestDialog();
            assertEquals(reasons[i], rejected.reasons.get(0));
            // Each notice is closed before the next tap, so getLatestDialog always gives the
            // newest notice.
            rejected.dismiss();
        }
        // No rejected photo was counted toward the one photo this picker takes.
        assertEquals("0/1", ((android.widget.TextView) pick.findViewById(R.id.txt_count)).getText().toString());

        pick.adapter.getView(4, null, grid).performClick();
        // The picker sets its result as soon as the fifth photo is accepted, with no OK press.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        BookItem2 picked = (BookItem2) shadowOf(pick).getResultIntent().getSerializableExtra("SelFile");
        assertEquals(new File(dir, "e_ok.jpg").getPath(), picked.path);
    }

    /** A photo below the book's smallest size: its notice tells both sizes, and 사용 picks it. */
    @Test
    public void aSmallPhotoIsPickedWhenItsNoticeSaysUse() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Small");
        dir.mkdirs();
        photo(dir, "a_small.jpg", 300, 200, "jpg");
        // the theme store's first theme installed and chosen: the new book's photos
        AppDriver driver = new AppDriver();
        IxriTraThemeMainActivity store = PhotobookWalkTest.themeStore(driver);
        // The first tap installs the theme. After idling, the second tap on a fresh cell chooses
        // it and opens the picker.
        PhotobookWalkTest.cell(store, 0).findViewById(R.id.install).performClick();
        AppDriver.idle(0);
        PhotobookWalkTest.cell(store, 0).findViewById(R.id.install).performClick();
        driver.follow();
        PhotoSelectMainActivity pick = (PhotoSelectMainActivity) driver.last(PhotoSelectMainActivity.class);
        folder(pick, "Small");
        pick.adapter.getView(0, null, pick.findViewById(R.id.grid_photo)).performClick();
        RejectDialog notice = (RejectDialog) ShadowDialog.getLatestDialog();
        // The notice text holds both sizes in the order the code writes them.
        assertEquals(true, AppDriver.texts(notice.getWindow().getDecorView()).toString().contains("(권장 400x400, 사진 200x300)"));
        notice.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        // Confirming the notice counts the photo toward the book's 24.
        assertEquals("1/24", ((android.widget.TextView) pick.findViewById(R.id.txt_count)).getText().toString());
    }
}
