/*
 * Drives the picker screens with Robolectric and checks where each tapped photo lands, read back
 * through the static BookMarkList.bookmarks and PhotoRepository.photos. The @Before method loads
 * eight device photos. Each test reaches a picker through AppDriver or PickingTest.dicaBook, then
 * taps grid cells found by title through cell. It compares slots, which renders every bookmark as
 * name@startX,startY (with ! when checked) followed by the slot panel's text. Dialogs are taken
 * from ShadowDialog, and the main looper is idled after a confirm so that the confirm's queued
 * work has run before the assertion.
 */
package selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;
import app.delivery.ConfirmDialogInterface;
import fenralix.app.AppDriver;
import fenralix.app.R;
import fenralix.app.diagonal.DiagonalSelectImageActivity;
import fenralix.app.dicabook.DicaBookSelectImageActivity;
import fenralix.app.gallery.ImageZoomViewerActivity;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import util.AppConstants;

/**
 * Picking photos on the select screens reached from their home messages (the dica book's: three places, 700x700;
 * the photo card's: four, a photo used several times).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectTest {
    @Before
    public void photos() throws Exception {
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 3000, 2000, 2_000_000);
        DevicePhotos.add("Camera", "b.jpg", 3000, 2000, 2_000_000);
        DevicePhotos.add("Camera", "c.jpg", 3000, 2000, 2_000_000);
        DevicePhotos.add("Camera", "d.jpg", 3000, 2000, 2_000_000);
        // The photos e to h each trip one check in
        // eachCheckRefusesItsPhotoAndAConfirmedLowPhotoIsPickedAnyway: e.gif expects PNG, f.jpg
        // (14000 wide) HIGH, g.jpg (its byte size) SIZE and h.jpg (800x600) LOW; a to d pass every
        // check.
        DevicePhotos.add("Other", "e.gif", 3000, 2000, 2_000_000);
        DevicePhotos.add("Other", "f.jpg", 14000, 2000, 2_000_000);
        DevicePhotos.add("Other", "g.jpg", 3000, 2000, 31457281L);
        DevicePhotos.add("Other", "h.jpg", 800, 600, 100_000);
    }

    /** photocard_make_3x5, its first design: the photo card's picker (a photo used several times, four places). */
    private static SinglePageSelectImageActivity photoCards() throws Exception {
        AppDriver driver = new AppDriver();
        driver.click(driver.start(), "photocard_make_3x5");
        // The next line clicks the first design row of the screen opened last; driver.last then
        // returns the picker by its class.
        AppDriver.idle(0);
        ((ViewGroup) driver.opened.get(driver.opened.size() - 1).findViewById(R.id.design_rows)).getChildAt(0).performClick();
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        return (SinglePageSelectImageActivity) driver.last(SinglePageSelectImageActivity.class);
    }

    /**
     * Finds the grid position whose item title equals name and returns that position's holder
     * view; photos are titled by file name. Throws an AssertionError carrying the name when no
     * title matches.
     */
    private static View cell(PhotoPrintHostActivity screen, String name) {
        for (int i = 0; i < screen.galleryItems.size(); i++) {
            if (screen.galleryItems.get(i).title.equals(name)) {
                return screen.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Matches on the suffix "/" + name, so "a.jpg" does not match "aa.jpg"; throws an
     * AssertionError when no photo matches.
     */
    private static PhotoInfo photo(String name) {
        for (PhotoInfo photo : PhotoRepository.photos) {
            if (photo.path.endsWith("/" + name)) return photo;
        }
        throw new AssertionError(name);
    }

    private static void tap(PhotoPrintHostActivity screen, String name) {
        cell(screen, name).performClick();
    }

    /**
     * Renders the bookmarks in list order, not slot order, then " | " and the slot panel text;
     * e.g. a then b on a three-slot dica book gives "a.jpg@0,0 b.jpg@0,1 | 1: ■ ■ □".
     */
    private static String slots(PhotoPrintHostActivity screen) {
        StringBuilder marks = new StringBuilder();
        for (Object o : BookMarkList.bookmarks) {
            BookMark mark = (BookMark) o;
            String path = PhotoRepository.findPhoto(mark.bookId).path;
            marks.append(path.substring(path.lastIndexOf('/') + 1)).append('@').append(mark.startX).append(',')
                    .append(mark.startY).append(mark.checked ? "!" : "").append(' ');
        }
        return marks.toString().trim() + " | " + ((TextView) screen.findViewById(R.id.slot_panel)).getText();
    }

    @Test
    public void tapPicksIntoTheFirstFreeSlotAndASecondTapUnpicks() throws Exception {
        DicaBookSelectImageActivity screen = PickingTest.dicaBook();
        tap(screen, "a.jpg");
        tap(screen, "b.jpg");
        // Two taps fill the free slots from the left: startY 0, then 1, and the panel marks two of
        // the three slots.
        assertEquals("a.jpg@0,0 b.jpg@0,1 | 1: ■ ■ □", slots(screen));
        assertEquals("2 / 3", ((TextView) screen.findViewById(R.id.select_count)).getText().toString());
        // A second tap on a.jpg removes its bookmark and frees slot 0, leaving b at 0,1.
        tap(screen, "a.jpg");
        assertEquals("b.jpg@0,1 | 1: □ ■ □", slots(screen));
        tap(screen, "c.jpg");
        tap(screen, "d.jpg");
        // c takes the freed slot 0, the first free one rather than the one after b, and d takes
        // slot 2; a picked later is listed after earlier picks.
        assertEquals("b.jpg@0,1 c.jpg@0,0 d.jpg@0,2 | 1: ■ ■ ■", slots(screen));
        assertTrue(((TextView) cell(screen, "c.jpg").findViewById(R.id.photo_check)).getText().toString().endsWith("✔1"));
        // With all three slots full, a further tap adds nothing: the list stays at three.
        tap(screen, "a.jpg");
        assertEquals(3, BookMarkList.bookmarks.size());
    }

    @Test
    public void eachCheckRefusesItsPhotoAndAConfirmedLowPhotoIsPickedAnyway() throws Exception {
        DicaBookSelectImageActivity screen = PickingTest.dicaBook();
        // Each refused photo raises a confirm dialog whose errorTypes holds just the expected type
        // and whose first photo path is that file; nothing is picked while it is open.
        for (String[] check : new String[][]{{"e.gif", "PNG"}, {"f.jpg", "HIGH"}, {"g.jpg", "SIZE"}, {"h.jpg", "LOW"}}) {
            tap(screen, check[0]);
            ConfirmDialogInterface dialog = (ConfirmDialogInterface) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(check[0], Arrays.asList(check[1]), dialog.errorTypes);
            assertTrue(dialog.photoPaths.get(0).endsWith(check[0]));
            assertEquals(0, BookMarkList.bookmarks.size());
        }
        // Only the last dialog, h.jpg's LOW notice, is confirmed; the earlier ones are never
        // confirmed, so their photos stay unpicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmed low photo takes slot 0 with checked set, shown as !.
        assertEquals("h.jpg@0,0! | 1: ■ □ □", slots(screen));
    }

    @Test
    public void aUseSeveralTimesScreenAddsACopyPerTapAndItsMinusRemovesOne() throws Exception {
        SinglePageSelectImageActivity screen = photoCards();
        tap(screen, "a.jpg");
        // On this screen each tap adds another bookmark, so a.jpg fills slots 0 and 1, b.jpg takes
        // slot 2, and useCount counts a's two copies.
        tap(screen, "a.jpg");
        tap(screen, "b.jpg");
        assertEquals("a.jpg@0,0 a.jpg@0,1 b.jpg@0,2 | 1: ■ ■ ■ □", slots(screen));
        assertEquals(2, photo("a.jpg").useCount);
        // The minus on a's cell removes one copy, the one at 0,1, and that slot shows empty in the
        // panel.
        cell(screen, "a.jpg").findViewById(R.id.photo_use_minus).performClick();
        assertEquals("a.jpg@0,0 b.jpg@0,2 | 1: ■ □ ■ □", slots(screen));
        // c.jpg has no copy, so its minus removes nothing and the count stays at 2.
        cell(screen, "c.jpg").findViewById(R.id.photo_use_minus).performClick();
        assertEquals(2, BookMarkList.bookmarks.size());
    }

    @Test
    public void aLongPressOpensTheZoomViewerWherePicksFillTheScreensSlots() throws Exception {
        DicaBookSelectImageActivity screen = PickingTest.dicaBook();
        tap(screen, "a.jpg");
        // A long press starts the zoom viewer for a result instead of picking the photo.
        cell(screen, "c.jpg").performLongClick();
        Intent zoom = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageZoomViewerActivity.class.getName(), zoom.getComponent().getClassName());
        // The expected extras are FromSNS 0, IMG_COUNT equal to the screen's three slots, the
        // screen's imageList, and Sel equal to c.jpg's index in PhotoRepository.photos.
        assertEquals(0, zoom.getIntExtra("FromSNS", -1));
        assertEquals(3, zoom.getIntExtra("IMG_COUNT", 0));
        assertEquals(screen.imageList, zoom.getSerializableExtra("ImageList"));
        assertEquals(PhotoRepository.photos.indexOf(photo("c.jpg")), zoom.getIntExtra("Sel", -1));
        assertTrue(zoom.hasExtra("SelectStatus") && zoom.hasExtra("MinWidHet"));

        // Robolectric only records the started intent, so the viewer is opened from it by hand.
        ImageZoomViewerActivity viewer = (ImageZoomViewerActivity) new AppDriver().open(zoom);
        assertTrue(((TextView) viewer.findViewById(R.id.zoom_info)).getText().toString().contains("c.jpg"));
        viewer.findViewById(R.id.zoom_select).performClick();
        assertTrue(((TextView) viewer.findViewById(R.id.zoom_info)).getText().toString().endsWith("✔1"));
        viewer.onBackPressed();
        // The viewer's result code and intent are handed back to the screen by hand; c, picked in
        // the viewer, takes the first free slot, 0,1, after a.
        shadowOf(screen).receiveResult(zoom, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals("a.jpg@0,0 c.jpg@0,1 | 1: ■ ■ □", slots(screen));
    }

    @Test
    public void aLowPhotoConfirmedInTheZoomViewerIsPickedAnyway() throws Exception {
        DicaBookSelectImageActivity screen = PickingTest.dicaBook();
        // Here the LOW check runs inside the viewer: its select button raises the confirm dialog,
        // and after the confirm the result brings h.jpg back as a checked pick in slot 0.
        cell(screen, "h.jpg").performLongClick();
        Intent zoom = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageZoomViewerActivity viewer = (ImageZoomViewerActivity) new AppDriver().open(zoom);
        viewer.findViewById(R.id.zoom_select).performClick();
        ConfirmDialogInterface dialog = (ConfirmDialogInterface) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("LOW"), dialog.errorTypes);
        dialog.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        viewer.onBackPressed();
        shadowOf(screen).receiveResult(zoom, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals("h.jpg@0,0! | 1: ■ □ □", slots(screen));
    }

    @Test
    public void aRemoteAlbumPhotoIsCopiedToItsAlbumFolderWhenPicked() throws Exception {
        AppDriver.useServer();
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        String url = "https://app100.photo-print.example/album/p1.jpg";
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(photo);
        }
        // A 200 response shows the server took the PUT; the copy is later compared byte for byte
        // with this array.
        assertEquals(200, put.getResponseCode());
        PageElements album = new PageElements();
        PhotoItem item = new PhotoItem();
        item.id = 77;
        item.path = url;
        item.fileName = "p1";
        item.extension = "jpg";
        item.width = 2000;
        item.height = 2000;
        album.elements.add(item);
        // The album goes second in pending, behind an empty page; the test expects the pick's
        // pageIndex to be 1 and the copy to be under ALBUM_PATHS[1], named with an underscore
        // after the file name.
        BookMarkList.pending.add(new PageElements());
        BookMarkList.pending.add(album);

        Intent intent = new Intent().putExtra("IMG_COUNT", 2).putExtra("SNS", 1);
        // The screen is built straight from this intent, IMG_COUNT 2 and SNS 1, without going
        // through the driver.
        DiagonalSelectImageActivity screen = Robolectric.buildActivity(DiagonalSelectImageActivity.class, intent).setup().get();
        tap(screen, "p1.jpg");
        File copy = new File(AppConstants.ALBUM_PATHS[1] + "p1_.jpg");
        assertTrue(copy.exists());
        assertTrue(Arrays.equals(photo, Files.readAllBytes(copy.toPath())));
        BookMark mark = (BookMark) BookMarkList.bookmarks.get(0);
        assertEquals(1, mark.pageIndex);
        assertEquals(77L, (long) mark.bookId);
        // A 2000x2000 photo is not flagged, so checked stays false.
        assertFalse(mark.checked);
    }
}
