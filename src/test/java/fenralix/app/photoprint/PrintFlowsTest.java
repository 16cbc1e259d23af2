package fenralix.app.photoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;
import fenralix.app.photoprint.id.PhotoEditActivity;
import fenralix.app.photoprint.id.SelectMainActivity;
import selection.DevicePhotos;
import util.AppUtils;

/**
 * Each photo print from the home message that opens it, through its screens as the app opens them, to the item the
 * cart lists: the product's download, its designs and price, the photos picked, the settings screen, save.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintFlowsTest {
    private AppDriver driver;
    private MainHomeActivity home;

    @Before
    public void signedInWithPhotos() throws Exception {
        DevicePhotos.install();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg"}) {
            DevicePhotos.add("Camera", name, 3000, 2000, 2_000_000);
        }
        Context app = RuntimeEnvironment.getApplication();
        AppUtils.setLoggedIn(app, true);
        // A basket of its own on the server stand-in for each test.
        app.getSharedPreferences("fenralix_photo", 0).edit().putString("autologin_userid", "print" + System.nanoTime()).commit();
        driver = new AppDriver();
        home = driver.start();
    }

    /** The home message; the product's designs are not here yet, so its download dialog's download button. */
    private <T extends Activity> T open(String message, Class<T> screen) throws Exception {
        driver.click(home, message);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.progress_dialog2_retry).performClick();
        step();
        return screen.cast(driver.last(screen));
    }

    /** Lets the posted work run (tasks' results, handlers), then opens what was started. */
    private void step() {
        AppDriver.idle(200);
        driver.follow();
    }

    private static String texts(Activity screen) {
        return AppDriver.texts(screen.getWindow().getDecorView()).toString();
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    private void deliver(Activity caller, Activity child) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        step();
    }

    /** In the picker the screen opened: all photos, a tap on each named one, done (unless it closed itself). */
    private SelectMainActivity pick(Activity caller, String... names) {
        SelectMainActivity picker = (SelectMainActivity) driver.last(SelectMainActivity.class);
        AppDriver.idle(200);
        ((ViewGroup) picker.folderList).getChildAt(0).performClick();
        for (String name : names) {
            for (int i = 0; i < picker.galleryItems.size(); i++) {
                if (name.equals(picker.galleryItems.get(i).title)) {
                    picker.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
        }
        if (!picker.isFinishing()) {
            picker.findViewById(R.id.select_done).performClick();
        }
        deliver(caller, picker);
        return picker;
    }

    /** Closes the "in the cart" notice the screen showed and returns the cart's texts. */
    private String savedToCart() {
        step();
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(saved.getWindow().getDecorView()).contains("장바구니에 담았습니다."));
        saved.dismiss();
        step();
        CartActivity cart = (CartActivity) driver.last(CartActivity.class);
        assertNotNull(cart);
        return texts(cart);
    }

    @Test
    public void polaroidFromItsDesignToTheCartAndAutoSave() throws Exception {
        fenralix.app.photoprint.polaroid.ProductPolaroidSelectActivity product =
                open("polaroid_make", fenralix.app.photoprint.polaroid.ProductPolaroidSelectActivity.class);
        assertTrue(texts(product), texts(product).contains("4,500원"));
        product.findViewById(R.id.product_next).performClick();
        step();
        Intent picker = driver.last(SelectMainActivity.class).getIntent();
        assertEquals(2, picker.getIntExtra("IMG_COUNT", 0));
        assertEquals(2, picker.getIntExtra("TYPE_PRODUCT", 0));
        pick(product, "a.jpg", "b.jpg");
        fenralix.app.photoprint.polaroid.PhotoSettingActivity setting =
                (fenralix.app.photoprint.polaroid.PhotoSettingActivity) driver.last(fenralix.app.photoprint.polaroid.PhotoSettingActivity.class);
        assertEquals("폴라로이드 오리지널", ((TextView) setting.findViewById(R.id.setting_title)).getText().toString());
        assertEquals("4,500원", ((TextView) setting.findViewById(R.id.txt_product_price)).getText().toString());
        assertEquals(2, setting.photoList.size());
        assertEquals(2, setting.overlayLayout.getChildCount());
        // The screen leaves view (TRIM_MEMORY_UI_HIDDEN) with auto-save on: the print goes to the cart.
        setting.onTrimMemory(20);
        assertTrue(savedToCart().contains("폴라로이드 오리지널"));
    }

    @Test
    public void idPhotoFillsEverySheetFrameWithThePickedFace() throws Exception {
        fenralix.app.photoprint.id.ProductIDSelectActivity product = open("identi_make", fenralix.app.photoprint.id.ProductIDSelectActivity.class);
        product.findViewById(R.id.product_next).performClick();
        step();
        assertEquals(1, driver.last(SelectMainActivity.class).getIntent().getIntExtra("IMG_COUNT", 0));
        pick(product, "c.jpg");
        fenralix.app.photoprint.id.PhotoSettingActivity setting =
                (fenralix.app.photoprint.id.PhotoSettingActivity) driver.last(fenralix.app.photoprint.id.PhotoSettingActivity.class);
        assertEquals(8, setting.photoList.size());
        assertTrue(setting.photoList.get(7).path.endsWith("c.jpg"));
        assertEquals("7,200원", ((TextView) setting.findViewById(R.id.tv_bt_price)).getText().toString());
        setting.findViewById(R.id.btn_next).performClick();
        assertTrue(savedToCart().contains("증명사진 3x4 8매"));
    }

    @Test
    public void walletAsksToFillEmptyFramesAndPicksForTheFrameWhenConfirmed() throws Exception {
        fenralix.app.photoprint.wallet.ProductWalletSelectActivity product =
                open("wallet_make", fenralix.app.photoprint.wallet.ProductWalletSelectActivity.class);
        assertTrue(texts(product).contains("6,000원"));
        assertTrue(texts(product).contains("→4,800원"));
        product.findViewById(R.id.id_wallet_right).performClick();
        step();
        pick(product, "a.jpg", "b.jpg", "c.jpg", "d.jpg");
        fenralix.app.photoprint.wallet.PhotoSettingActivity setting =
                (fenralix.app.photoprint.wallet.PhotoSettingActivity) driver.last(fenralix.app.photoprint.wallet.PhotoSettingActivity.class);
        assertEquals(4, setting.photoList.size());
        // Not full: a frame without its photo asks to pick one; yes opens the picker for the tapped frame.
        setting.photoList.remove(3);
        setting.photoLayout.getChildAt(3).performClick();
        setting.findViewById(R.id.id_wallet_buybook).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        ShadowActivity.IntentForResult replace = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(11, replace.requestCode);
        assertEquals(1, replace.intent.getIntExtra("IMG_COUNT", 0));
    }

    @Test
    public void partitionPhotoIsEditedThenSaved() throws Exception {
        fenralix.app.photoprint.partition.ProductPartitionSelectActivity product =
                open("division_make", fenralix.app.photoprint.partition.ProductPartitionSelectActivity.class);
        product.findViewById(R.id.product_next).performClick();
        step();
        pick(product, "a.jpg", "b.jpg");
        fenralix.app.photoprint.partition.PhotoSettingActivity setting =
                (fenralix.app.photoprint.partition.PhotoSettingActivity) driver.last(fenralix.app.photoprint.partition.PhotoSettingActivity.class);
        setting.photoContainer.getChildAt(1).performClick();
        setting.findViewById(R.id.btn_photoedit).performClick();
        step();
        PhotoEditActivity editor = (PhotoEditActivity) driver.last(PhotoEditActivity.class);
        AppDriver.idle(200);
        editor.findViewById(R.id.btn_rotate_left).performClick();
        editor.findViewById(R.id.btn_flip_horizontal).performClick();
        editor.findViewById(R.id.btn_confirm).performClick();
        fenralix.app.photoprint.id.PhotoInfo edited =
                (fenralix.app.photoprint.id.PhotoInfo) shadowOf(editor).getResultIntent().getSerializableExtra("key_param1");
        assertTrue(edited.edited);
        assertEquals(90, edited.rotation);
        deliver(setting, editor);
        assertEquals(90, ((fenralix.app.photoprint.id.PhotoInfo) setting.photoSelections.get(1)).rotation);
        setting.findViewById(R.id.btn_next).performClick();
        assertTrue(savedToCart().contains("분할사진 2분할"));
    }

    @Test
    public void squarePrintOfOnePhoto() throws Exception {
        fenralix.app.photoprint.square.ProductSquareSelectActivity product =
                open("square_make", fenralix.app.photoprint.square.ProductSquareSelectActivity.class);
        product.findViewById(R.id.product_next).performClick();
        step();
        pick(product, "d.jpg");
        fenralix.app.photoprint.square.PhotoSettingActivity setting =
                (fenralix.app.photoprint.square.PhotoSettingActivity) driver.last(fenralix.app.photoprint.square.PhotoSettingActivity.class);
        assertEquals(1, setting.photoList.size());
        setting.findViewById(R.id.btn_next).performClick();
        assertTrue(savedToCart().contains("정사각형사진 1매"));
    }

    @Test
    public void photoPrintsOfThePicksAtTheSizeGoToTheCartAsOneOrder() throws Exception {
        driver.click(home, "photo_make_4x6");
        PhotoSelectMainActivity select = (PhotoSelectMainActivity) driver.last(PhotoSelectMainActivity.class);
        assertEquals(3, select.getIntent().getIntExtra("PRINT_SIZE", -1));
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            for (int i = 0; i < select.galleryItems.size(); i++) {
                if (name.equals(select.galleryItems.get(i).title)) {
                    select.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
        }
        select.findViewById(R.id.select_done).performClick();
        step();
        PhotoPrintActivity print = (PhotoPrintActivity) driver.last(PhotoPrintActivity.class);
        assertTrue(texts(print).contains("4X6 · 1장"));
        assertTrue(texts(print).contains("총 2장"));
        // A print's crop and border: the frame keeps the 4x6 paper's shape, upright on a square photo (5 by 8 of its 8 by 8).
        ((ViewGroup) print.findViewById(R.id.print_list)).getChildAt(0).performClick();
        step();
        PrintOption1Activity option = (PrintOption1Activity) driver.last(PrintOption1Activity.class);
        AppDriver.idle(200);
        option.findViewById(R.id.print_border).performClick();
        option.findViewById(R.id.print_apply).performClick();
        deliver(print, option);
        app.book.PrintImage first = PhotoPrintActivity.prints().get(0);
        assertEquals(1, first.border);
        assertEquals(1.6f, (first.cropBottom - first.cropTop) / (first.cropRight - first.cropLeft), 0.001f);
        print.findViewById(R.id.print_order).performClick();
        String cart = savedToCart();
        assertTrue(cart.contains("사진인화 4X6"));
    }

    @Test
    public void photoPackThemeIsDownloadedThenItsPhotosGoToTheCart() throws Exception {
        driver.click(home, "photopack_3x5_H_make");
        AppDriver.idle(200);
        fenralix.app.photopack.PhotoPackThemeMainActivity main =
                (fenralix.app.photopack.PhotoPackThemeMainActivity) driver.last(fenralix.app.photopack.PhotoPackThemeMainActivity.class);
        assertEquals(1, main.themes.size());
        assertEquals("봄날", main.themes.get(0).name);
        View cell = main.themeAdapter.getView(0, null, main.themeGridView);
        cell.findViewById(R.id.photopack_theme_image).performClick();
        step();
        fenralix.app.photopack.PhotoPackDetailViewActivity detail =
                (fenralix.app.photopack.PhotoPackDetailViewActivity) driver.last(fenralix.app.photopack.PhotoPackDetailViewActivity.class);
        assertTrue(texts(detail), texts(detail).contains("포토팩 3x5"));
        assertTrue(texts(detail).contains("→ 12,000원"));
        // The preview pictures load through the picture loader every test shares: they finish here.
        for (int i = 0; i < 100 && !app.image.ImageLoader.get().dispatcher.jobs.isEmpty(); i++) {
            Thread.sleep(50);
            AppDriver.idle(0);
        }
        cell.findViewById(R.id.bookThemeOverlay).performClick();
        step();
        assertEquals(2, main.themes.get(0).downloadState);
        main.themeAdapter.getView(0, null, main.themeGridView).findViewById(R.id.bookThemeOverlay).performClick();
        step();
        fenralix.app.photopack.PhotoPackSelectImageActivity select =
                (fenralix.app.photopack.PhotoPackSelectImageActivity) driver.last(fenralix.app.photopack.PhotoPackSelectImageActivity.class);
        Intent pick = select.getIntent();
        assertEquals(41, pick.getIntExtra("IMG_COUNT", 0));
        assertEquals(300, pick.getIntExtra("MIN_WIDTH", 0));
        assertEquals(500, pick.getIntExtra("MIN_HEIGHT", 0));
        // A pack's photo may be used several times: 41 taps over the folder's 4 photos.
        ((ViewGroup) select.themeListView).getChildAt(0).performClick();
        for (int tap = 0; tap < 41; tap++) {
            select.recyclerView.findViewHolderForAdapterPosition(tap % 4).itemView.performClick();
        }
        select.findViewById(R.id.select_done).performClick();
        deliver(main, select);
        fenralix.app.photopack.PhotoPackPhotoSettingActivity setting =
                (fenralix.app.photopack.PhotoPackPhotoSettingActivity) driver.last(fenralix.app.photopack.PhotoPackPhotoSettingActivity.class);
        assertEquals("폴라로이드 / 12,000원", setting.priceView.getText().toString());
        setting.findViewById(R.id.photopack_setting_save).performClick();
        assertTrue(savedToCart().contains("포토팩 3x5 봄날"));
    }
}
