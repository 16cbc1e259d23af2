/*
 * Tests the photo-print products under Robolectric (polaroid, ID photo, wallet, partition, square,
 * 4x6 prints and a photo pack), each from its home message through the screens the app opens to
 * the cart. Before each test, four 3000x2000 device photos are added, the user is logged in under
 * a fresh user id and the home screen starts. Helpers open a product past its download dialog,
 * pick photos and hand the picker's result back, close the saved notice and read the cart. Others
 * read the last basket row and fetch the order XML kept for it. Screens are driven in order: a
 * child's result reaches its caller only through deliver, which also runs posted work and follows
 * started screens.
 */
package fenralix.app.photoprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;
import fenralix.app.photoprint.id.ImageActivity;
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
    /**
     * Made fresh in signedInWithPhotos before each test.
     */
    private AppDriver driver;
    private MainHomeActivity home;

    @Before
    public void signedInWithPhotos() throws Exception {
        DevicePhotos.install();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg"}) {
            // Each photo is 3000x2000 in the Camera folder; the ID test adds a 240x320 one of its
            // own to get the size notice.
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
        // The message opens a download dialog that must be showing; its progress_dialog2_retry
        // button starts the download, and step lets it finish and follows to the product screen.
        driver.click(home, message);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.progress_dialog2_retry).performClick();
        step();
        // Class.cast passes null through, so if the screen never opened, the caller gets null and
        // fails on first use rather than here.
        return screen.cast(driver.last(screen));
    }

    /** Lets the posted work run (tasks' results, handlers), then opens what was started. */
    private void step() {
        // 200 ms of idle covers posted and briefly delayed work; follow then opens any activity
        // started meanwhile.
        AppDriver.idle(200);
        driver.follow();
    }

    private static String texts(Activity screen) {
        // All text in the screen's view tree as one string, for contains checks.
        return AppDriver.texts(screen.getWindow().getDecorView()).toString();
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    private void deliver(Activity caller, Activity child) {
        // Takes the caller's next pending start-for-result from its shadow queue, so deliver must
        // be called once per request and in the order the requests were made.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // The child's result code and intent go to the caller's onActivityResult, matched to the
        // original request intent.
        shadowOf(caller).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        step();
    }

    /** In the picker the screen opened: all photos, a tap on each named one, done (unless it closed itself). */
    private SelectMainActivity pick(Activity caller, String... names) {
        // Takes the newest picker opened and idles so its folders are listed before folder 0 is
        // tapped.
        SelectMainActivity picker = (SelectMainActivity) driver.last(SelectMainActivity.class);
        AppDriver.idle(200);
        ((ViewGroup) picker.folderList).getChildAt(0).performClick();
        for (String name : names) {
            // Every gallery item with a matching title is tapped, so a title found twice is tapped
            // twice and a name not found is skipped without failing.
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
        // Saving posts its work; step lets it show the notice before the latest dialog is read.
        step();
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(saved.getWindow().getDecorView()).contains("장바구니에 담았습니다."));
        // Dismissing the notice leads to the cart, which the second step opens.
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
        // The message argument prints the screen's text if the price is missing.
        assertTrue(texts(product), texts(product).contains("4,500원"));
        product.findViewById(R.id.product_next).performClick();
        step();
        Intent picker = driver.last(SelectMainActivity.class).getIntent();
        // The picker is asked for 2 photos, with product type 2.
        assertEquals(2, picker.getIntExtra("IMG_COUNT", 0));
        assertEquals(2, picker.getIntExtra("TYPE_PRODUCT", 0));
        pick(product, "a.jpg", "b.jpg");
        fenralix.app.photoprint.polaroid.PhotoSettingActivity setting =
                (fenralix.app.photoprint.polaroid.PhotoSettingActivity) driver.last(fenralix.app.photoprint.polaroid.PhotoSettingActivity.class);
        assertEquals("폴라로이드 오리지널", ((TextView) setting.findViewById(R.id.setting_title)).getText().toString());
        assertEquals("4,500원", ((TextView) setting.findViewById(R.id.txt_product_price)).getText().toString());
        // Both picked photos are listed and drawn, one overlay child each.
        assertEquals(2, setting.photoList.size());
        assertEquals(2, setting.overlayLayout.getChildCount());
        // The screen leaves view (TRIM_MEMORY_UI_HIDDEN) with auto-save on: the print goes to the cart.
        setting.onTrimMemory(20);
        assertTrue(savedToCart().contains("폴라로이드 오리지널"));
    }

    @Test
    public void idPhotoIsPickedInItsFolderAndTheSheetsOrderCarriesItsPage() throws Exception {
        // A 240x320 photo, smaller than the 370x760 the notice below recommends, so picking it
        // shows the size notice.
        DevicePhotos.add("Camera", "low.jpg", 240, 320, 2_000_000);
        fenralix.app.photoprint.id.ProductIDSelectActivity product = open("identi_make", fenralix.app.photoprint.id.ProductIDSelectActivity.class);
        product.findViewById(R.id.product_next).performClick();
        step();
        // The folder list, then the ID photo picker on the folder "Camera".
        SelectMainActivity folders = (SelectMainActivity) driver.last(SelectMainActivity.class);
        AppDriver.idle(200);
        ((ViewGroup) folders.folderList).getChildAt(1).performClick();
        step();
        ImageActivity picker = (ImageActivity) driver.last(ImageActivity.class);
        assertEquals(1, picker.imageCount);
        // the low photo's notice tells its size; 사용 picks it
        for (int i = 0; i < picker.pageIndices.length; i++) {
            if (PhotoRepository.photos.get(picker.pageIndices[i]).path.endsWith("low.jpg")) {
                picker.adapter.getView(i, null, picker.findViewById(R.id.rightPanel)).performClick();
            }
        }
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("(권장 370x760, 사진 240x320)"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        // One photo was asked for (imageCount 1), so confirming the notice leaves the picker
        // finishing by itself.
        assertTrue(picker.isFinishing());
        // Results go back one hop at a time, picker to folder list and then folder list to product
        // screen, each caller taking its own pending request.
        deliver(folders, picker);
        deliver(product, folders);
        fenralix.app.photoprint.id.PhotoSettingActivity setting =
                (fenralix.app.photoprint.id.PhotoSettingActivity) driver.last(fenralix.app.photoprint.id.PhotoSettingActivity.class);
        // The sheet holds 8 photos, the last being low.jpg, at a price of 7,200원.
        assertEquals(8, setting.photoList.size());
        assertTrue(setting.photoList.get(7).path.endsWith("low.jpg"));
        assertEquals("7,200원", ((TextView) setting.findViewById(R.id.tv_bt_price)).getText().toString());
        setting.findViewById(R.id.btn_next).performClick();
        assertTrue(savedToCart().contains("증명사진 3x4 8매"));
        // The order: the design's page, the face in each of its 8 frames, each frame's photo on the server.
        Element page = orderOf(lastItem().getString("basket_no"));
        assertEquals("page", page.getTagName());
        NodeList images = page.getElementsByTagName("image");
        assertEquals(8, images.getLength());
        Element last = (Element) images.item(7);
        assertEquals("pp_0008.jpg", last.getAttribute("filename"));
        // The bytes behind the eighth frame's src are compared with photo 0's local file, so every
        // frame must carry the one picked photo.
        assertArrayEquals(Files.readAllBytes(Path.of(setting.photoList.get(0).path)), AppUtils.openUrl(last.getAttribute("src")).readAllBytes());
    }

    @Test
    public void walletAsksToFillEmptyFramesAndPicksForTheFrameWhenConfirmed() throws Exception {
        fenralix.app.photoprint.wallet.ProductWalletSelectActivity product =
                open("wallet_make", fenralix.app.photoprint.wallet.ProductWalletSelectActivity.class);
        // Both the list price and the discounted price after the arrow show.
        assertTrue(texts(product).contains("6,000원"));
        assertTrue(texts(product).contains("→4,800원"));
        // On this screen the right button, not product_next, moves on to the picker.
        product.findViewById(R.id.id_wallet_right).performClick();
        step();
        pick(product, "a.jpg", "b.jpg", "c.jpg", "d.jpg");
        fenralix.app.photoprint.wallet.PhotoSettingActivity setting =
                (fenralix.app.photoprint.wallet.PhotoSettingActivity) driver.last(fenralix.app.photoprint.wallet.PhotoSettingActivity.class);
        assertEquals(4, setting.photoList.size());
        // Not full: a frame without its photo asks to pick one; yes opens the picker for the tapped frame.
        setting.photoList.remove(3);
        // Tapping frame 3 marks it as the frame the next pick is for.
        setting.photoLayout.getChildAt(3).performClick();
        setting.findViewById(R.id.id_wallet_buybook).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        ShadowActivity.IntentForResult replace = shadowOf(setting).getNextStartedActivityForResult();
        // Request code 11 asking for one photo, the count the empty frame needs.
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
        // Photo 1 is selected, so the editor works on the second photo.
        setting.photoContainer.getChildAt(1).performClick();
        setting.findViewById(R.id.btn_photoedit).performClick();
        step();
        PhotoEditActivity editor = (PhotoEditActivity) driver.last(PhotoEditActivity.class);
        AppDriver.idle(200);
        // After one left rotation and a horizontal flip, the result reads rotation 90 with edited
        // set.
        editor.findViewById(R.id.btn_rotate_left).performClick();
        editor.findViewById(R.id.btn_flip_horizontal).performClick();
        editor.findViewById(R.id.btn_confirm).performClick();
        fenralix.app.photoprint.id.PhotoInfo edited =
                (fenralix.app.photoprint.id.PhotoInfo) shadowOf(editor).getResultIntent().getSerializableExtra("key_param1");
        assertTrue(edited.edited);
        assertEquals(90, edited.rotation);
        deliver(setting, editor);
        // After deliver, the setting screen's selection 1 carries the same rotation.
        assertEquals(90, ((fenralix.app.photoprint.id.PhotoInfo) setting.photoSelections.get(1)).rotation);
        // opened again, the editor shows the photo as it was left
        setting.findViewById(R.id.btn_photoedit).performClick();
        step();
        PhotoEditActivity again = (PhotoEditActivity) driver.last(PhotoEditActivity.class);
        AppDriver.idle(200);
        float[] shown = new float[9];
        again.photoView.matrix.getValues(shown);
        // The new editor's view matrix matches the saved matrix values to within 0.01, so the edit
        // is shown again rather than reset.
        assertArrayEquals(edited.matrixValues, shown, 0.01f);
        setting.findViewById(R.id.btn_next).performClick();
        assertTrue(savedToCart().contains("분할사진 2분할"));
    }

    @Test
    public void nextDesignTappedWhileTheDesignsLoad() throws Exception {
        driver.click(home, "division_make");
        ShadowDialog.getLatestDialog().findViewById(R.id.progress_dialog2_retry).performClick();
        AppDriver.idle(200);
        // A slow network: the designs and their prices are still on their way when next design is tapped.
        driver.hold();
        driver.follow();
        fenralix.app.photoprint.partition.ProductPartitionSelectActivity product =
                (fenralix.app.photoprint.partition.ProductPartitionSelectActivity) driver.last(fenralix.app.photoprint.partition.ProductPartitionSelectActivity.class);
        // The tap lands while the loads are held; release lets them finish, and the screen must
        // still show a price ending in 원.
        product.findViewById(R.id.product_next_design).performClick();
        driver.release();
        assertTrue(texts(product), texts(product).contains("원"));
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
    public void squarePhotoPickedForALaterEmptyFrameGoesInThatFrame() throws Exception {
        fenralix.app.photoprint.square.ProductSquareSelectActivity product =
                open("square_make", fenralix.app.photoprint.square.ProductSquareSelectActivity.class);
        // Next design first, so the product has four frames when next opens the picker.
        product.findViewById(R.id.product_next_design).performClick();
        product.findViewById(R.id.product_next).performClick();
        step();
        pick(product, "a.jpg", "b.jpg", "c.jpg", "d.jpg");
        fenralix.app.photoprint.square.PhotoSettingActivity setting =
                (fenralix.app.photoprint.square.PhotoSettingActivity) driver.last(fenralix.app.photoprint.square.PhotoSettingActivity.class);
        assertEquals(4, setting.photoList.size());
        // 사진 변경 left with back, then the screen made again (turned): its four frames are empty
        setting.frameCells.getChildAt(3).performClick();
        setting.findViewById(R.id.btn_editphoto).performClick();
        step();
        driver.last(SelectMainActivity.class).onBackPressed();
        deliver(setting, driver.last(SelectMainActivity.class));
        // Building from the same intent and then recreating stands in for a turned screen; it is
        // added to driver.opened by hand because the driver did not start it.
        setting = org.robolectric.Robolectric.buildActivity(fenralix.app.photoprint.square.PhotoSettingActivity.class, setting.getIntent()).setup().recreate().get();
        driver.opened.add(setting);
        assertEquals(0, setting.photoList.size());
        // a photo picked for the third frame goes in the third frame
        setting.frameCells.getChildAt(2).performClick();
        setting.findViewById(R.id.btn_editphoto).performClick();
        step();
        pick(setting, "c.jpg");
        assertTrue(setting.photoList.get(2).path.endsWith("c.jpg"));
    }

    @Test
    public void photoPrintsEachWithItsCropBorderAndCountGoIntoTheOrder() throws Exception {
        // Three photos of different shapes: landscape, portrait, square.
        int[][] shapes = {{80, 40}, {40, 80}, {50, 50}};
        String[] names = {"a.jpg", "b.jpg", "c.jpg"};
        for (int i = 0; i < 3; i++) {
            // Writes plain images of these shapes over a.jpg, b.jpg and c.jpg under the cache
            // folder's Camera directory, so the crop numbers in the order follow from 80x40, 40x80
            // and 50x50.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(shapes[i][0], shapes[i][1], java.awt.image.BufferedImage.TYPE_INT_RGB),
                    "jpg", new File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera/" + names[i]));
        }
        driver.click(home, "photo_make_4x6");
        PhotoSelectMainActivity select = (PhotoSelectMainActivity) driver.last(PhotoSelectMainActivity.class);
        // The 4x6 message opens the select screen with PRINT_SIZE 3.
        assertEquals(3, select.getIntent().getIntExtra("PRINT_SIZE", -1));
        for (String name : names) {
            for (int i = 0; i < select.galleryItems.size(); i++) {
                if (name.equals(select.galleryItems.get(i).title)) {
                    select.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
        }
        select.findViewById(R.id.select_done).performClick();
        step();
        PhotoPrintActivity print = (PhotoPrintActivity) driver.last(PhotoPrintActivity.class);
        assertTrue(texts(print).contains("총 3장"));
        // The screen made again (turned), the order keeps its three prints.
        PhotoPrintActivity turned = org.robolectric.Robolectric.buildActivity(PhotoPrintActivity.class, print.getIntent()).setup().recreate().get();
        assertTrue(texts(turned), texts(turned).contains("총 3장"));
        // The landscape print: bordered, its frame dragged to the left edge, 2 copies; the portrait one: its frame
        // dragged to the bottom, 3 copies; the square one as it is.
        options(print, 0, true, -1000, 0, "2");
        options(print, 1, false, 0, 1000, "3");
        // 2 + 3 + 1 copies give 총 6장.
        assertTrue(texts(print), texts(print).contains("총 6장"));
        print.findViewById(R.id.print_order).performClick();
        assertTrue(savedToCart().contains("사진인화 4X6"));
        JSONObject item = lastItem();
        // quantity is the copy total, 6; book_price is 350.
        assertEquals(6, item.getInt("quantity"));
        assertEquals(350, item.getInt("book_price"));
        Element order = orderOf(item.getString("basket_no"));
        NodeList copies = order.getElementsByTagName("copy");
        assertEquals(3, copies.getLength());
        // Per print: border, count, x, y, width, height. The landscape 80x40 print has a 59x40
        // crop dragged left to x 0, and the portrait 40x80 print a 40x59 crop dragged down to y 80
        // - 59 = 21. The square 50x50 print keeps a 33x50 crop centred at x (50 - 33) / 2 = 8.5,
        // given as 9.
        String[][] expected = {{"true", "2", "0", "0", "59", "40"}, {"false", "3", "0", "21", "40", "59"}, {"false", "1", "9", "0", "33", "50"}};
        for (int i = 0; i < 3; i++) {
            Element copy = (Element) copies.item(i);
            assertEquals("4X6", copy.getAttribute("type"));
            String[] got = {copy.getAttribute("border"), copy.getAttribute("count"), copy.getAttribute("x"), copy.getAttribute("y"),
                    copy.getAttribute("width"), copy.getAttribute("height")};
            // Compared as strings so a failure shows the whole row.
            assertEquals(java.util.Arrays.toString(expected[i]), java.util.Arrays.toString(got));
            String source = order.getElementsByTagName("source").item(i).getTextContent();
            // Each order source URL is fetched and compared byte for byte with the local file of
            // the print at the same index.
            assertArrayEquals(Files.readAllBytes(Path.of(PhotoPrintActivity.prints().get(i).path)), AppUtils.openUrl(source).readAllBytes());
        }
    }

    /** Opens a print's options, sets its border, drags its frame by dx, dy and sets its copies, then applies. */
    private void options(PhotoPrintActivity print, int row, boolean border, float dx, float dy, String count) {
        ((ViewGroup) print.findViewById(R.id.print_list)).getChildAt(row).performClick();
        step();
        PrintOption1Activity option = (PrintOption1Activity) driver.last(PrintOption1Activity.class);
        AppDriver.idle(200);
        if (border) {
            // Tapped only when a border is asked for; the square print never gets options, so it
            // keeps its defaults.
            option.findViewById(R.id.print_border).performClick();
        }
        // A press at 100,100 and then a move by dx, dy; a drag of -1000 or 1000 pushes the crop to
        // an edge, as the expected x 0 and y 21 show.
        option.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        option.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        option.findViewById(R.id.print_count).performClick();
        Dialog copies = ShadowDialog.getLatestDialog();
        ((TextView) copies.findViewById(R.id.count_input)).setText(count);
        copies.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        option.findViewById(R.id.print_apply).performClick();
        // Apply finishes the options screen, and deliver hands its result to the print list.
        deliver(print, option);
    }

    /** The member's last basket item. */
    private static JSONObject lastItem() throws Exception {
        org.json.JSONArray basket = CartActivity.readBasket(RuntimeEnvironment.getApplication());
        // getJSONObject throws on an empty basket.
        return basket.getJSONObject(basket.length() - 1);
    }

    /** The order document the stand-in holds for the cart item. */
    private static Element orderOf(String basketNo) throws Exception {
        // The order XML is read from IMAGE_URL plus the basket number and /order.xml, and its root
        // element is returned.
        String xml = AppUtils.httpGet(CartPrints.IMAGE_URL + basketNo + "/order.xml");
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.ByteArrayInputStream(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8))).getDocumentElement();
    }

    @Test
    public void photoPackThemeIsDownloadedThenItsPhotosGoToTheCart() throws Exception {
        driver.click(home, "photopack_3x5_H_make");
        AppDriver.idle(200);
        fenralix.app.photopack.PhotoPackThemeMainActivity main =
                (fenralix.app.photopack.PhotoPackThemeMainActivity) driver.last(fenralix.app.photopack.PhotoPackThemeMainActivity.class);
        // One theme, named 봄날.
        assertEquals(1, main.themes.size());
        assertEquals("봄날", main.themes.get(0).name);
        // The cell is built from the adapter rather than found on screen; a tap on its image opens
        // the detail screen.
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
        // The overlay on the same cell starts the download; downloadState then reads 2.
        cell.findViewById(R.id.bookThemeOverlay).performClick();
        step();
        assertEquals(2, main.themes.get(0).downloadState);
        // A fresh cell from the adapter shows the new state; its overlay tap now opens the photo
        // select screen.
        main.themeAdapter.getView(0, null, main.themeGridView).findViewById(R.id.bookThemeOverlay).performClick();
        step();
        fenralix.app.photopack.PhotoPackSelectImageActivity select =
                (fenralix.app.photopack.PhotoPackSelectImageActivity) driver.last(fenralix.app.photopack.PhotoPackSelectImageActivity.class);
        Intent pick = select.getIntent();
        // The pack asks for 41 photos, each at least 300 by 500.
        assertEquals(41, pick.getIntExtra("IMG_COUNT", 0));
        assertEquals(300, pick.getIntExtra("MIN_WIDTH", 0));
        assertEquals(500, pick.getIntExtra("MIN_HEIGHT", 0));
        // A pack's photo may be used several times: 41 taps over the folder's 4 photos.
        ((ViewGroup) select.themeListView).getChildAt(0).performClick();
        for (int tap = 0; tap < 41; tap++) {
            // tap % 4 cycles positions 0 to 3; taps 0 to 40 hit position 0 eleven times and each
            // other position ten times.
            select.recyclerView.findViewHolderForAdapterPosition(tap % 4).itemView.performClick();
        }
        select.findViewById(R.id.select_done).performClick();
        // The select screen answers the theme list, so main is the caller the result is handed to.
        deliver(main, select);
        fenralix.app.photopack.PhotoPackPhotoSettingActivity setting =
                (fenralix.app.photopack.PhotoPackPhotoSettingActivity) driver.last(fenralix.app.photopack.PhotoPackPhotoSettingActivity.class);
        assertEquals("폴라로이드 / 12,000원", setting.priceView.getText().toString());
        setting.findViewById(R.id.photopack_setting_save).performClick();
        assertTrue(savedToCart().contains("포토팩 3x5 봄날"));
    }
}
