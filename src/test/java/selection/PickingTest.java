/*
 * Checks the pick count and the picks on four pickers: photo prints, photobook, dica book and
 * photo pack, each reached through AppDriver from its menu entry. Before each test five device
 * photos are loaded: a to c pass, d.jpg at 300x200 gets a small-photo notice, and e.gif is
 * refused. So the select-all and folder tests answer one notice with cancel and the next with
 * confirm. tap clicks a grid item by title and idles, press clicks a dialog button and idles, and
 * picks prints the bookmarks followed by the select_count text.
 */
package selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.AppDriver;
import fenralix.app.R;
import fenralix.app.dicabook.DicaBookDesignSelectActivity;
import fenralix.app.dicabook.DicaBookFlowTest;
import fenralix.app.dicabook.DicaBookSelectImageActivity;
import fenralix.app.newphotobook.IxriTraDesignSelectActivity;
import fenralix.app.newphotobook.IxriTraSelectImageActivity;
import fenralix.app.photopack.PhotoPackSelectImageActivity;
import fenralix.app.photopack.PhotoPackThemeMainActivity;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.PhotoSelectMainActivity;
import util.AppUtils;

/** Picking on the pickers: the count after each tap, a folder header's pick, select all, and the notices' 사용. */
@RunWith(RobolectricTestRunner.class)
public class PickingTest {
    @Before
    public void photos() throws Exception {
        AppDriver.useServer();
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 3000, 2000, 2_000_000);
        DevicePhotos.add("Camera", "b.jpg", 3000, 2000, 2_000_000);
        DevicePhotos.add("Trip", "c.jpg", 3000, 2000, 2_000_000);
        DevicePhotos.add("Trip", "d.jpg", 300, 200, 100_000);
        DevicePhotos.add("Trip", "e.gif", 3000, 2000, 2_000_000);
    }

    /** book_make_soft_6x6, its first design: the photobook's picker once the design's files are fetched. */
    private static IxriTraSelectImageActivity photobook() throws Exception {
        AppDriver driver = new AppDriver();
        driver.click(driver.start(), "book_make_soft_6x6");
        AppDriver.idle(0);
        ListView list = driver.last(IxriTraDesignSelectActivity.class).findViewById(R.id.design_list);
        // performItemClick on the list's shadow clicks the first design row.
        shadowOf(list).performItemClick(0);
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        return (IxriTraSelectImageActivity) driver.last(IxriTraSelectImageActivity.class);
    }

    /** dicabook_make_8x8, its first design's order: the dica book's picker. */
    static DicaBookSelectImageActivity dicaBook() throws Exception {
        // Package-visible so that PhotoSelectTest reuses it; the setting and photos steps come
        // from DicaBookFlowTest, with 1 as the last argument to setting.
        AppDriver driver = new AppDriver();
        driver.click(driver.start(), "dicabook_make_8x8");
        return (DicaBookSelectImageActivity) DicaBookFlowTest.photos(driver,
                DicaBookFlowTest.setting(driver, (DicaBookDesignSelectActivity) driver.last(DicaBookDesignSelectActivity.class), 1));
    }

    /** photopack_3x5_H_make, its first theme downloaded and chosen: the photo pack's picker. */
    private static PhotoPackSelectImageActivity photoPack() throws Exception {
        // The login flag is set before start, as photoPrints also does.
        AppUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        AppDriver driver = new AppDriver();
        driver.click(driver.start(), "photopack_3x5_H_make");
        AppDriver.idle(200);
        PhotoPackThemeMainActivity main = (PhotoPackThemeMainActivity) driver.last(PhotoPackThemeMainActivity.class);
        for (int tap = 0; tap < 2; tap++) {
            // getView(0, null, ...) builds a fresh view for the first theme instead of using the
            // grid's shown child. Per the method's comment, the first click downloads the theme
            // and the second chooses it, each followed by an idle and a follow.
            main.themeAdapter.getView(0, null, main.themeGridView).findViewById(R.id.bookThemeOverlay).performClick();
            AppDriver.idle(200);
            driver.follow();
        }
        return (PhotoPackSelectImageActivity) driver.last(PhotoPackSelectImageActivity.class);
    }

    private static PhotoSelectMainActivity photoPrints() throws Exception {
        AppUtils.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        AppDriver driver = new AppDriver();
        driver.click(driver.start(), "photo_make_4x6");
        return (PhotoSelectMainActivity) driver.last(PhotoSelectMainActivity.class);
    }

    /** A tap on the grid's photo or folder header of this title. */
    private static void tap(PhotoPrintHostActivity screen, String title) {
        for (int i = 0; i < screen.galleryItems.size(); i++) {
            if (screen.galleryItems.get(i).title.equals(title)) {
                screen.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Idles before returning so callers can read dialogs and counts right after the
                // tap.
                AppDriver.idle(100);
                return;
            }
        }
        throw new AssertionError(title);
    }

    private static void press(Dialog dialog, int button) {
        // ShadowDialog.getLatestDialog can return a dialog that is already closed, so isShowing is
        // asserted first: a missing notice fails here instead of clicking a stale one.
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        AppDriver.idle(100);
    }

    /** The picks (photo@slot, ! when below the smallest size) and the count. */
    private static String picks(Activity screen) {
        StringBuilder marks = new StringBuilder();
        for (BookMark mark : BookMarkList.bookmarks) {
            String path = PhotoRepository.findPhoto(mark.bookId).path;
            marks.append(path.substring(path.lastIndexOf('/') + 1)).append('@').append(mark.startX).append(',')
                    .append(mark.startY).append(mark.checked ? "! " : " ");
        }
        // Unlike PhotoSelectTest.slots, this keeps a space before "|" and reads select_count, not
        // the slot panel; e.g. "a.jpg@0,0 | 1 / 100".
        return marks + "| " + ((TextView) screen.findViewById(R.id.select_count)).getText();
    }

    /**
     * Clicks the first row whose text starts with name, so a row whose text continues after the
     * name still matches. Every row is cast to TextView; throws an AssertionError when no row
     * matches.
     */
    private static void folder(ViewGroup rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().startsWith(name)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void theCountFollowsEachTap() throws Exception {
        PhotoSelectMainActivity select = photoPrints();
        StringBuilder counts = new StringBuilder();
        // Taps a, c, then a again: the count goes 1, 2, then back to 1 as the second tap on a
        // unpicks it.
        for (String name : new String[]{"a.jpg", "c.jpg", "a.jpg"}) {
            tap(select, name);
            counts.append(((TextView) select.findViewById(R.id.select_count)).getText()).append("; ");
        }
        assertEquals("1 / 100; 2 / 100; 1 / 100; ", counts.toString());
    }

    @Test
    public void aFolderHeaderPicksItsPhotosAndASecondTapUnpicksThem() throws Exception {
        PhotoSelectMainActivity select = photoPrints();
        tap(select, "a.jpg");
        tap(select, "Trip");
        // On the print screen every pick sits at 0,0 and none is checked, d.jpg included; Trip's
        // header adds d and c but not e.gif.
        assertEquals("a.jpg@0,0 d.jpg@0,0 c.jpg@0,0 | 3 / 100", picks(select));
        // A second header tap removes only Trip's picks, leaving a.
        tap(select, "Trip");
        assertEquals("a.jpg@0,0 | 1 / 100", picks(select));
    }

    /** Select all steps through the photos: a refused one's notice is closed, a small one's 사용 adds it. */
    @Test
    public void selectAllAsksAboutEachPhotoInTurn() throws Exception {
        IxriTraSelectImageActivity select = photobook();
        // The first notice is cancelled and the next confirmed; a to d end in slots 0 to 3, d
        // flagged with !, and e.gif is not among them.
        select.findViewById(R.id.select_all).performClick();
        press(ShadowDialog.getLatestDialog(), R.id.cancel_button);
        press(ShadowDialog.getLatestDialog(), R.id.confirm_button);
        assertEquals("d.jpg@0,0! c.jpg@0,1 b.jpg@0,2 a.jpg@0,3 | 4 / 21", picks(select));
    }

    /** A header tap on the photobook's screen asks once, then adds the folder's photos it can take. */
    @Test
    public void aPhotobookFolderIsAddedAfterOneQuestion() throws Exception {
        IxriTraSelectImageActivity select = photobook();
        tap(select, "Trip");
        // The question counts 3 photos, all of Trip including e.gif, yet after the confirm only d
        // and c are added.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("3장의 사진을 추가할까요?"));
        press(ShadowDialog.getLatestDialog(), R.id.confirm_button);
        assertEquals("d.jpg@0,0! c.jpg@0,1 | 2 / 21", picks(select));
    }

    /** A header tap on the dica book's screen adds the folder's photos one at a time, each notice answered. */
    @Test
    public void aDicaBookFolderIsAddedPhotoByPhoto() throws Exception {
        DicaBookSelectImageActivity select = dicaBook();
        tap(select, "Trip");
        // The first notice is cancelled. The second sets the recommended 700x700 against d's
        // 300x200 and is confirmed, so d lands checked in slot 0 and c in slot 1.
        press(ShadowDialog.getLatestDialog(), R.id.cancel_button);
        Dialog small = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(small.getWindow().getDecorView()).toString().contains("(권장 700x700, 사진 300x200)"));
        press(small, R.id.confirm_button);
        assertEquals("d.jpg@0,0! c.jpg@0,1 | 2 / 3", picks(select));
    }

    /** The photo pack's select all (the count confirmed), another folder from the title, a pick removed from the list. */
    @Test
    public void photoPackSelectAllFolderChangeAndRemove() throws Exception {
        PhotoPackSelectImageActivity select = photoPack();
        // The Camera folder is chosen from the theme list; select all then asks about the count,
        // and the confirm adds b and a.
        folder((ViewGroup) select.themeListView, "Camera");
        select.selectAllButton.performClick();
        press(ShadowDialog.getLatestDialog(), R.id.confirm_button);
        assertEquals("b.jpg@0,0 a.jpg@0,1 | 2 / 41", picks(select));
        // Tapping the title reopens the folder list, and choosing Trip sets the title to it.
        select.titleText.performClick();
        folder((ViewGroup) select.themeListView, "Trip");
        assertEquals("Trip", select.titleText.getText().toString());
        select.selectAllButton.performClick();
        press(ShadowDialog.getLatestDialog(), R.id.confirm_button);
        // Select all on Trip appends after Camera's picks, d flagged in slot 2 and c in slot 3;
        // e.gif is left out.
        assertEquals("b.jpg@0,0 a.jpg@0,1 d.jpg@0,2! c.jpg@0,3 | 4 / 41", picks(select));
        ViewGroup list = select.findViewById(R.id.selected_list);
        assertEquals("b.jpg ✕", ((TextView) list.getChildAt(0)).getText().toString());
        // Clicking the first row of the selected list removes b, and the other picks keep their
        // slots 1 to 3.
        list.getChildAt(0).performClick();
        assertEquals("a.jpg@0,1 d.jpg@0,2! c.jpg@0,3 | 3 / 41", picks(select));
    }
}
