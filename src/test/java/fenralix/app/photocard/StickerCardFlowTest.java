/*
 * Runs the four ordering flows from a home message through design choice, photo picking and
 * editing to the basket, then orders each again to stop a slow make screen. A shared setup starts
 * the app and installs four photos, including a 200x200 one that raises the low-photo question.
 * The helpers chain together: chooseFirstDesign or stopThenChoose reach the picker, pickOne and
 * backOnPicker exercise it, answer returns a closed screen's result to its caller, order and
 * cartRow end at the cart, and again restarts from the cart. BookMarkList.bookmarks is the record
 * of chosen photos that the assertions read.
 */
package fenralix.app.photocard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.StopQuestionTest;
import fenralix.app.gallery.ImageZoomViewerDuplicationActivity;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.longsticker.LongStickerDesignSelectActivity;
import fenralix.app.longsticker.LongStickerDesignUpdateActivity;
import fenralix.app.longsticker.LongStickerMakeProductActivity;
import fenralix.app.longsticker.LongStickerSelectImageActivity;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.sticker.StickerDesignSelectActivity;
import fenralix.app.sticker.StickerDesignUpdateActivity;
import fenralix.app.sticker.StickerEditActivity;
import fenralix.app.sticker.StickerMakeProductActivity;
import fenralix.app.sticker.StickerSelectImageActivity;
import fenralix.app.tumbler.TumblerFlowTest;
import fenralix.app.transparentphotocard.CardEditActivity;
import fenralix.app.transparentphotocard.CardMakeProductActivity;
import fenralix.app.transparentphotocard.TransparentPhotoCardOptionActivity;
import selection.DevicePhotos;

/** Stickers, long stickers, photo cards and transparent cards from their home message to the cart. */
@RunWith(RobolectricTestRunner.class)
public class StickerCardFlowTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh driver whose opened
     * list starts empty.
     */
    private final AppDriver driver = new AppDriver();
    private MainHomeActivity home;

    /**
     * Runs before each test. The gallery is filled before any picker is opened, so the picker's
     * scan finds all four photos.
     */
    @Before
    public void photos() throws Exception {
        home = driver.start();
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 1600, 1200, 1000);
        DevicePhotos.add("Camera", "b.jpg", 1600, 1200, 1000);
        DevicePhotos.add("Other", "c.jpg", 1600, 1200, 1000);
        // small.jpg, at 200x200, is the only photo below full size; the other three are 1600x1200.
        // Tapping it is what raises the low-photo confirmation.
        DevicePhotos.add("Other", "small.jpg", 200, 200, 1000);
    }

    /** The home page's message, then the first design of the list it opens; gives the screen that then asks for photos. */
    private PhotoPrintHostActivity chooseFirstDesign(String message) throws Exception {
        driver.click(home, message);
        AppDriver.idle(0);
        return firstDesign();
    }

    /** The first design of the design list shown; gives the screen that then asks for photos. */
    private PhotoPrintHostActivity firstDesign() {
        ((ViewGroup) driver.opened.get(driver.opened.size() - 1).findViewById(R.id.design_rows)).getChildAt(0).performClick();
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        return (PhotoPrintHostActivity) driver.last(PhotoPrintHostActivity.class);
    }

    /** Back from the cart to the home page, its message again and the first design: gives the photo screen. */
    private PhotoPrintHostActivity again(String message) throws Exception {
        driver.last(CartActivity.class).onBackPressed();
        return chooseFirstDesign(message);
    }

    private static View cell(PhotoPrintHostActivity screen, String name) {
        // Matches titles against adapter positions. findViewHolderForAdapterPosition returns null
        // for a row that is not laid out, so the named photo must be on screen. An AssertionError
        // carrying the name is thrown when no title matches.
        for (int i = 0; i < screen.galleryItems.size(); i++) {
            if (screen.galleryItems.get(i).title.equals(name)) {
                return screen.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * The sticker screens' picker: a photo tapped in, the low photo used anyway and its minus taking it off again;
     * a long press opens the zoom viewer that picks copies.
     */
    private static void pickOne(PhotoPrintHostActivity screen, int places) {
        // The steps go in order. a.jpg counts as 1 of places. small.jpg raises a dialog whose
        // confirm adds it as bookmark index 1 with checked set. Its minus removes it again,
        // leaving one bookmark. b.jpg's long press starts the zoom viewer, which is checked
        // through the next started intent and never followed.
        assertEquals(places, screen.requiredCount);
        cell(screen, "a.jpg").performClick();
        assertEquals("1 / " + places, ((TextView) screen.findViewById(R.id.select_count)).getText().toString());
        cell(screen, "small.jpg").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertTrue(((BookMark) BookMarkList.bookmarks.get(1)).checked);
        cell(screen, "small.jpg").findViewById(R.id.photo_use_minus).performClick();
        assertEquals(1, BookMarkList.bookmarks.size());
        cell(screen, "b.jpg").performLongClick();
        Intent zoom = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageZoomViewerDuplicationActivity.class.getName(), zoom.getComponent().getClassName());
    }

    /** Hands the closed screen's answer back to the screen that asked for it and follows what opens. */
    private void answer(Activity caller, Activity screen) {
        // receiveResult delivers the closed screen's result code and intent to the caller. The
        // follow, idle, follow sequence then reaches whatever that result opens after its
        // background work.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
    }

    /** The editor's 주문: the make screen puts the order in the basket, then the cart opens. */
    private void order(Activity editor) {
        editor.findViewById(R.id.order_button).performClick();
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
    }

    /** The cart is shown and the basket's last row has this content, name and price; gives the row. */
    private JSONObject cartRow(String content, String name, int price) throws Exception {
        assertTrue(driver.last(Activity.class) instanceof CartActivity);
        JSONObject row = CartActivity.readBasket(home).getJSONObject(CartActivity.readBasket(home).length() - 1);
        // Content, name and price are joined into one string, so a single failing assertion shows
        // all three values at once.
        assertEquals(content + " " + name + " " + price, row.getString("book_content") + " " + row.getString("book_name") + " " + row.getInt("price"));
        return row;
    }

    /**
     * The home message, then the first design with its template loading slowly: the update screen's stop question
     * (계속하기 keeps it, 그만두기 goes back to the design list); from there the first design again: gives the picker.
     */
    private PhotoPrintHostActivity stopThenChoose(String message, Class<? extends Activity> update, Class<?> designs) throws Exception {
        driver.click(home, message);
        AppDriver.idle(0);
        // The first design row is handed to StopQuestionTest.stopOpened together with the update
        // class, the dialog's two buttons and the design list expected after stopping; firstDesign
        // then picks that design again.
        StopQuestionTest.stopOpened(driver, ((ViewGroup) driver.opened.get(driver.opened.size() - 1).findViewById(R.id.design_rows)).getChildAt(0),
                update, R.id.confirm_button, R.id.cancel_button, designs);
        return firstDesign();
    }

    /** Back on the picker: the update screen asks its stop question; 계속하기 opens the picker again with the pick made. */
    private PhotoPrintHostActivity backOnPicker(Activity update, PhotoPrintHostActivity photos) {
        photos.onBackPressed();
        answer(update, photos);
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().endsWith("만들기를 그만두시겠습니까?, 그만두기, 계속하기]"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        driver.follow();
        PhotoPrintHostActivity again = (PhotoPrintHostActivity) driver.last(photos.getClass());
        // A new picker instance must appear, and the update screen must not be finishing, so the
        // stop question did not end the flow.
        assertTrue(again != photos && !update.isFinishing());
        // With 4 places, the expected text is "1 / 4 1: ■ □ □ □": one slot is filled from the
        // earlier pick and the others are empty.
        assertEquals("1 / " + photos.requiredCount + " 1: ■" + " □".repeat(photos.requiredCount - 1),
                ((TextView) again.findViewById(R.id.select_count)).getText() + " " + ((TextView) again.findViewById(R.id.slot_panel)).getText());
        return again;
    }

    @Test
    public void stickerFromHomeToCart() throws Exception {
        StickerSelectImageActivity photos = (StickerSelectImageActivity) stopThenChoose("sticker_make_5x5", StickerDesignUpdateActivity.class, StickerDesignSelectActivity.class);
        StickerDesignUpdateActivity update = (StickerDesignUpdateActivity) driver.last(StickerDesignUpdateActivity.class);
        pickOne(photos, 4);
        photos = (StickerSelectImageActivity) backOnPicker(update, photos);
        photos.findViewById(R.id.folder_title).performClick();
        // Item 1 is the second folder listed. select_all then asks about the low photo, and
        // confirming it fills all 4 places.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, photos.mPos);
        photos.findViewById(R.id.select_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(100);
        assertEquals(4, BookMarkList.bookmarks.size());
        photos.findViewById(R.id.select_done).performClick();
        answer(update, photos);

        StickerEditActivity editor = (StickerEditActivity) driver.last(StickerEditActivity.class);
        editor.findViewById(R.id.add_button).performClick();
        AppDriver.idle(0);
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        AppDriver.idle(0);
        assertEquals("사진 4장, 스티커 하트", editor.panel.view.getText().toString());
        order(editor);
        // the first photo in sheet4's first frame (20-290 of 600 each way)
        Pictures.assertShows(Pictures.uploaded(cartRow("NR,5x5,S,st_5x5,0,0,", "스티커 5x5 봄꽃", 7200)),
                DevicePhotos.colour("a.jpg"), 0.26, 0.26);
        // the sticker (하트: a pink disc) is drawn on the sheet's top left, over the first photo
        Pictures.assertShows(Pictures.uploaded(fenralix.app.output.designid.DesignIdFlowTest.basketItem()), 0xFF80C0, 0.1, 0.1);

        // home, the message again, the places filled and ordered with the making slow: stopped (OutputDismissListener
        // 16), back to the designs
        photos = (StickerSelectImageActivity) again("sticker_make_5x5");
        // Four picks fill the four places, with a.jpg taken twice, so repeating a photo fills a
        // place like any other.
        TumblerFlowTest.pick(photos, "a.jpg", "b.jpg", "c.jpg", "a.jpg");
        answer(driver.last(StickerDesignUpdateActivity.class), photos);
        StickerMakeProductActivity make = (StickerMakeProductActivity) StopQuestionTest.stopOpened(driver,
                driver.last(StickerEditActivity.class).findViewById(R.id.order_button), StickerMakeProductActivity.class, R.id.confirm_button, R.id.cancel_button, StickerDesignSelectActivity.class);
        // The stopped make screen's load task is cancelled, so it never reaches the basket.
        assertTrue(make.loadTask.isCancelled());
    }

    @Test
    public void longStickerFromHomeToCart() throws Exception {
        LongStickerSelectImageActivity photos = (LongStickerSelectImageActivity) stopThenChoose("long_sticker_make", LongStickerDesignUpdateActivity.class, LongStickerDesignSelectActivity.class);
        LongStickerDesignUpdateActivity update = (LongStickerDesignUpdateActivity) driver.last(LongStickerDesignUpdateActivity.class);
        pickOne(photos, 3);
        photos = (LongStickerSelectImageActivity) backOnPicker(update, photos);
        // select all: the low photo (first shown) is asked about, then the next one fills the last place
        photos.findViewById(R.id.select_all).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertEquals(3, BookMarkList.bookmarks.size());
        assertTrue(((BookMark) BookMarkList.bookmarks.get(1)).checked);
        photos.findViewById(R.id.select_done).performClick();
        answer(update, photos);
        // the first photo in long3's first frame (20-280 of 900, 20-280 of 300)
        Pictures.assertShows(Pictures.uploaded(cartRow("NQ,custom,S,ls_01,0,0,", "롱스티커 파란 하늘", 8100)),
                DevicePhotos.colour("a.jpg"), 0.167, 0.5);

        // home, the message again, three photos and the making slow: stopped (fourcut DismissListener 4), it closes
        photos = (LongStickerSelectImageActivity) again("long_sticker_make");
        TumblerFlowTest.pick(photos, "a.jpg", "b.jpg", "c.jpg");
        // hold comes before the answer, so the make screen's start is held for stopHeld to act on.
        // The null last argument stands where other calls name the screen expected after stopping.
        driver.hold();
        answer(driver.last(LongStickerDesignUpdateActivity.class), photos);
        LongStickerMakeProductActivity make = (LongStickerMakeProductActivity) StopQuestionTest.stopHeld(driver, LongStickerMakeProductActivity.class,
                R.id.confirm_button, R.id.cancel_button, null);
        assertTrue(make.loadTask.isCancelled());
    }

    /** A card editor laid out: the pager's first page and the cards counted against those ordered. */
    private static void laidOut(CardEditBase editor, String count) {
        // idle(300) lets the pager and the count lay out. The count equals the cards ordered, so
        // the warning stays GONE and the first page reads "1 / count".
        AppDriver.idle(300);
        assertEquals(count, editor.countText.getText().toString());
        assertEquals(View.GONE, editor.countWarning.getVisibility());
        assertEquals("1 / " + count, ((TextView) editor.viewPager.getChildAt(0)).getText().toString());
    }

    @Test
    public void photoCardFromHomeToCart() throws Exception {
        SinglePageSelectImageActivity photos = (SinglePageSelectImageActivity) chooseFirstDesign("photocard_make_3x5");
        assertEquals(4, photos.requiredCount);
        // Four taps for four places, with a.jpg repeated; select_done then returns the picks.
        for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg", "a.jpg"}) {
            cell(photos, name).performClick();
        }
        photos.findViewById(R.id.select_done).performClick();
        answer(driver.last(PhotocardOptionActivity.class), photos);
        laidOut((PhotoCardEditActivity) driver.last(PhotoCardEditActivity.class), "4");
        order(driver.last(PhotoCardEditActivity.class));
        // the first two photos in card4's top frames (x 10-324 and 344-658 of 668, y 10-494 of 1008)
        java.awt.image.BufferedImage picture = Pictures.uploaded(
                cartRow("PD,pc_01,S,4,0,0,", "포토카드 3x5 네 장 세트", 9000));
        // 0.25 of 668 is 167, within 10-324, and 0.25 of 1008 is 252, within 10-494. The next
        // check's 0.75 gives 501, within 344-658.
        Pictures.assertShows(picture, DevicePhotos.colour("a.jpg"), 0.25, 0.25);
        Pictures.assertShows(picture, DevicePhotos.colour("b.jpg"), 0.75, 0.25);

        // home, the message again, four photos, ordered with the making slow: stopped (OutputDismissListener 2), it closes
        photos = (SinglePageSelectImageActivity) again("photocard_make_3x5");
        TumblerFlowTest.pick(photos, "a.jpg", "b.jpg", "c.jpg", "a.jpg");
        answer(driver.last(PhotocardOptionActivity.class), photos);
        PhotoCardMakeProductActivity make = (PhotoCardMakeProductActivity) StopQuestionTest.stopOpened(driver,
                driver.last(PhotoCardEditActivity.class).findViewById(R.id.order_button), PhotoCardMakeProductActivity.class, R.id.confirm_button, R.id.cancel_button, null);
        assertTrue(make.loadTask.isCancelled());
    }

    @Test
    public void transparentCardFromHomeToCart() throws Exception {
        SinglePageSelectImageActivity photos = (SinglePageSelectImageActivity) chooseFirstDesign("transparency_card_make");
        // A single tap, with no done button; answer passes on whatever result the picker set after
        // it.
        cell(photos, "c.jpg").performClick();
        answer(driver.last(TransparentPhotoCardOptionActivity.class), photos);
        CardEditActivity editor = (CardEditActivity) driver.last(CardEditActivity.class);
        laidOut(editor, "1");
        // The first parsed page of the transparent card has exactly one image frame, matching the
        // one photo.
        assertEquals(1, ((fenralix.app.transparentphotocard.BookPageParser) CardEditActivity.items.get(0)).imageFrames.size());
        order(editor);
        // the photo in clear1's frame (30-304 of 334, 30-474 of 504)
        Pictures.assertShows(Pictures.uploaded(cartRow("PT,tc_01,S,1,0,0,", "투명 포토카드 맑은 카드", 10800)),
                DevicePhotos.colour("c.jpg"), 0.5, 0.5);

        // home, the message again, a photo, ordered with the making slow: stopped, it closes
        photos = (SinglePageSelectImageActivity) again("transparency_card_make");
        cell(photos, "c.jpg").performClick();
        answer(driver.last(TransparentPhotoCardOptionActivity.class), photos);
        CardMakeProductActivity make = (CardMakeProductActivity) StopQuestionTest.stopOpened(driver,
                driver.last(CardEditActivity.class).findViewById(R.id.order_button), CardMakeProductActivity.class, R.id.confirm_button, R.id.cancel_button, null);
        // The cancelled load task means the stopped order adds nothing to the basket.
        assertTrue(make.loadTask.isCancelled());
    }
}
