/*
 * Builds a 6x6 photobook from the home message and carries it from the theme store to the cart.
 * The path runs through the theme's install, 24 photos picked, the cover and its title font,
 * hard-cover settings and the page editor, and ends with the order. The static helpers are the
 * entry path that the other photobook tests reuse, and newBook runs the same steps with no checks.
 * Results travel between screens through returnResult, and confirmations are answered with
 * answer(). A dialog is always taken as the newest one shown.
 */
package fenralix.app.ixritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.book.IxriTraPage;
import app.delivery.ConfirmDialog2;
import app.delivery.FontSelectDialog;
import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.R;
import util.AppConstants;

/**
 * The photobook from the home page's book_make_soft_6x6 message: theme install from the server, photo pick,
 * cover, settings, the page editor and the cart. Its steps are the other photobook tests' way in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotobookWalkTest {
    /** Puts photos (width x height JPEG files) in a gallery folder. */
    static File galleryPhotos(String folder, int count, int width, int height) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            image.setRGB(i % width, 0, 0xFF0000);
            File file = new File(dir, String.format("IMG_%03d.jpg", i));
            ImageIO.write(image, "jpg", file);
            file.setLastModified(1500000000000L + i * 60000L);
        }
        return dir;
    }

    /** The theme store as a web screen of the home page (event_list) opens it for book_make_soft_6x6, its themes loaded. */
    static IxriTraThemeMainActivity themeStore(AppDriver driver) throws Exception {
        // Opens the store through the home page's web screen.
        fenralix.app.WebAppInterfaceTest.webClick(driver, driver.start(), "book_make_soft_6x6");
        return (IxriTraThemeMainActivity) driver.last(IxriTraThemeMainActivity.class);
    }

    /** The store's cell at position, as its list lays it out. */
    static View cell(IxriTraThemeMainActivity store, int position) {
        ListView list = store.findViewById(R.id.list_theme);
        // A null convertView makes the adapter build a new view each call, so a cell taken after a
        // change shows the current label. This is why the install button is fetched again before
        // its second tap.
        return store.adapter.getView(position, null, list);
    }

    /** Answers the confirmation dialog shown last. */
    static void answer(boolean yes) {
        ConfirmDialog2 confirm = (ConfirmDialog2) ShadowDialog.getLatestDialog();
        // The answer is set before dismiss, so whatever runs on dismiss reads the intended choice.
        // idle then runs the work the answer queues.
        confirm.confirmed = yes;
        confirm.dismiss();
        AppDriver.idle(0);
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    static void returnResult(Activity child, Activity parent) {
        // Pairs the parent's intent started for a result with the child's result code and intent,
        // because Robolectric does not deliver them between activities by itself.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Picks the gallery's first count photos of its first folder and goes on. */
    static void pickPhotos(AppDriver driver, int count) {
        PhotoSelectMainActivity pick = (PhotoSelectMainActivity) driver.last(PhotoSelectMainActivity.class);
        ((LinearLayout) pick.findViewById(R.id.layout_folder)).getChildAt(0).performClick();
        GridView grid = pick.findViewById(R.id.grid_photo);
        for (int i = 0; i < count; i++) {
            pick.adapter.getView(i, null, grid).performClick();
        }
        pick.findViewById(R.id.btn_ok).performClick();
        driver.follow();
    }

    /** A new 6x6 book of 24 photos on the installed theme t01, opened in the page editor with the settings as set. */
    static IxriTraCurlActivity newBook(AppDriver driver) throws Exception {
        // Install, wait, then choose, as in bookFromThemeInstallToTheCart but with no checks. The
        // settings' result must reach the cover before follow opens the editor.
        galleryPhotos("Camera", 24, 640, 480);
        IxriTraThemeMainActivity store = themeStore(driver);
        cell(store, 0).findViewById(R.id.install).performClick();
        AppDriver.idle(0);
        cell(store, 0).findViewById(R.id.install).performClick();
        driver.follow();
        pickPhotos(driver, 24);
        IxriTraCoverActivity cover = (IxriTraCoverActivity) driver.last(IxriTraCoverActivity.class);
        cover.findViewById(R.id.btn_ok).performClick();
        driver.follow();
        IxriTraSettingActivity settings = (IxriTraSettingActivity) driver.last(IxriTraSettingActivity.class);
        settings.findViewById(R.id.btn_ok).performClick();
        answer(true);
        returnResult(settings, cover);
        driver.follow();
        AppDriver.idle(0);
        return (IxriTraCurlActivity) driver.last(IxriTraCurlActivity.class);
    }

    @Test
    public void bookFromThemeInstallToTheCart() throws Exception {
        galleryPhotos("Camera", 24, 640, 480);
        AppDriver driver = new AppDriver();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The user id is stored first. An empty JSON array is then posted to the basket address,
        // so the basket starts empty and row 0 read at the end is this book.
        app.getSharedPreferences("fenralix_photo", 0).edit().putString("autologin_userid", "photobook-walk").commit();
        util.AppUtils.httpPost(CartActivity.basketUrl(app), "[]");
        IxriTraThemeMainActivity store = themeStore(driver);
        assertEquals("봄날", ((TextView) cell(store, 0).findViewById(R.id.title_text)).getText().toString());
        assertEquals(2, store.container.getChildCount());

        // install: the layouts and shadows from the server, the theme registered in the theme database
        View row = cell(store, 0);
        row.findViewById(R.id.install).performClick();
        AppDriver.idle(0);
        // The install leaves 30 layout files in the theme's xml folder.
        assertEquals(30, new File(AppConstants.baseDir + "t01/xml").list().length);
        assertTrue(new File(AppConstants.baseDir + "shadow/big_88_shadowt01.png").exists());
        assertEquals(View.VISIBLE, row.findViewById(R.id.installed).getVisibility());
        assertEquals("선택", ((TextView) row.findViewById(R.id.install)).getText().toString());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(store.getDatabasePath("PUBLOGPHOTO_THEME").getPath(), null, 0);
        try (Cursor c = db.rawQuery("SELECT path, type, flags, scale FROM THEME_INFO", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getCount());
            // The four columns are joined into one string, so a single assert checks path, type,
            // flags and scale.
            assertEquals("t01 88 0 2", c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2) + " " + c.getInt(3));
        }
        db.close();

        // choose it: the new book goes on to its photos, its cover and its settings (hard cover)
        cell(store, 0).findViewById(R.id.install).performClick();
        driver.follow();
        // The picker asks for the book's 24 photos.
        assertEquals(24, ((PhotoSelectMainActivity) driver.last(PhotoSelectMainActivity.class)).requiredCount);
        pickPhotos(driver, 24);
        IxriTraCoverActivity cover = (IxriTraCoverActivity) driver.last(IxriTraCoverActivity.class);
        assertEquals("t01", ((TextView) cover.findViewById(R.id.title_text)).getText().toString());
        AppDriver.idle(200);
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) cover.coverLayout).getDrawable();
        // the book's first photo, scaled down by halves to the cover's height (ActivityMessageHandler 17)
        int side = Math.max(shown.getIntrinsicWidth(), shown.getIntrinsicHeight());
        assertTrue(side <= cover.coverLayout.getHeight() && side * 2 > cover.coverLayout.getHeight());
        // the title editor hands the title and its font to the cover
        cover.findViewById(R.id.title_text).performClick();
        driver.follow();
        InputTextActivity title = (InputTextActivity) driver.last(InputTextActivity.class);
        title.editText.setText("여름 여행");
        title.findViewById(R.id.tvName).performClick();
        // a font not fetched yet (after the one on the device): asked, fetched (AsyncLoadTask 9) and shown
        FontSelectDialog fonts = (FontSelectDialog) ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) fonts.findViewById(R.id.radio_group)).getChildAt(1).findViewById(R.id.item_radio_button).performClick();
        AppDriver.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertEquals("나눔명조", ((TextView) title.findViewById(R.id.tvName)).getText().toString());
        assertTrue(new File(AppConstants.fontDir, "nanummyeongjo.ttf").exists());
        title.findViewById(R.id.btnOk).performClick();
        returnResult(title, cover);
        assertEquals("여름 여행", ((TextView) cover.findViewById(R.id.title_text)).getText().toString());
        assertEquals("nanummyeongjo", cover.ixriTra.fontName);
        cover.findViewById(R.id.btn_ok).performClick();
        driver.follow();
        IxriTraSettingActivity settings = (IxriTraSettingActivity) driver.last(IxriTraSettingActivity.class);
        settings.pageModeText.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("하드커버", settings.pageModeText.getText().toString());
        settings.findViewById(R.id.btn_ok).performClick();
        answer(true);
        returnResult(settings, cover);
        driver.follow();

        // the page editor: the book's pages laid out from the installed theme's layouts
        IxriTraCurlActivity editor = (IxriTraCurlActivity) driver.last(IxriTraCurlActivity.class);
        AppDriver.idle(0);
        assertTrue(editor.ixriTra.hardMode);
        // 14 pages and 25 frame slots for the hard-cover book of 24 photos.
        assertEquals(14, IxriTraCurlActivity.bookPages.size());
        assertEquals(25, editor.controller.frameSlots.size());
        assertEquals("커버-앞", ((TextView) editor.findViewById(R.id.right_page_text)).getText().toString());
        editor.findViewById(R.id.btn_next).performClick();
        editor.findViewById(R.id.btn_next).performClick();
        AppDriver.idle(0);
        IxriTraPage spread = (IxriTraPage) IxriTraCurlActivity.bookPages.get(2);
        assertEquals("2페이지", ((TextView) editor.findViewById(R.id.left_page_text)).getText().toString());
        // Spread index 2 uses the theme's first page layout, with two photo frames.
        assertTrue(spread.getPath().endsWith("10x10_app_t01_page001.xml"));
        assertEquals(2, spread.imageFrames.size());

        // order: the book goes to the cart
        editor.findViewById(R.id.btn_order).performClick();
        // The order dialog's OK sends the book to the cart, which follow then opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppDriver.idle(0);
        driver.follow();
        CartActivity cart = (CartActivity) driver.last(CartActivity.class);
        AppDriver.idle(0);
        assertTrue(AppDriver.texts(cart.getWindow().getDecorView()).toString().contains("포토북 6x6, -, 1, +, 22500원, 합계 22500원"));
        // its basket item carries the cover's picture: the cover's photo (its middle's colour) in its frame, white around it
        app.book.IxriTraPage coverPage = (app.book.IxriTraPage) IxriTraCurlActivity.bookPages.get(0);
        app.book.PhotoElement frame = (app.book.PhotoElement) coverPage.imageFrames.get(0);
        BufferedImage photo = ImageIO.read(new File(((app.book.BookItem2) coverPage.pages.get(0)).path));
        BufferedImage picture = fenralix.app.Pictures.uploaded(CartActivity.readBasket(app).getJSONObject(0));
        // The expected colour is the cover photo's centre pixel with alpha masked off, and the
        // point is the frame's centre as a fraction of the page's width and height.
        fenralix.app.Pictures.assertShows(picture, photo.getRGB(photo.getWidth() / 2, photo.getHeight() / 2) & 0xFFFFFF, (frame.x + frame.width / 2) / coverPage.getPageWidth(),
                (frame.y + frame.height / 2) / coverPage.getPageHeight());
        // The picture's top-left corner lies outside the frame and must be white.
        fenralix.app.Pictures.assertShows(picture, 0xFFFFFF, 0, 0);
        System.out.print(driver.log());
    }
}
