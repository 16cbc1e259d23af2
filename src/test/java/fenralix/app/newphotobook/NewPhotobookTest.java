package fenralix.app.newphotobook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoRepository;
import selection.DevicePhotos;
import util.AppConstants;

/** The photobook the home page's book_make_soft_6x6 opens (Product 4): design, its files, photos, editor, cart. */
@RunWith(RobolectricTestRunner.class)
public class NewPhotobookTest {
    private final AppDriver driver = new AppDriver();
    private IxriTraDesignUpdateActivity update;

    /** The design list as the home page opens it, its first design chosen: the update screen has fetched its files. */
    @Before
    public void chooseDesign() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IxriTraDesignSelectActivity.class);
        intent.putExtra("Product", 4);
        intent.putExtra("Product_Name", "book_make_soft_6x6");
        IxriTraDesignSelectActivity select = (IxriTraDesignSelectActivity) driver.open(intent);
        AppDriver.idle(0);
        ListView list = select.findViewById(R.id.design_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("봄날", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        update = (IxriTraDesignUpdateActivity) driver.open(shadowOf(select).getNextStartedActivity());
        AppDriver.idle(0);
    }

    /** The photo screen's answer: the first count device photos picked into the places in turn. */
    private IxriTraEditActivity pickPhotos(int count) throws Exception {
        DevicePhotos.install();
        for (int i = 0; i < count; i++) {
            DevicePhotos.add("Camera", String.format("IMG_%02d.jpg", i), i == 19 ? 800 : 1200, i == 19 ? 800 : 1200, 50000);
        }
        PhotoRepository.load(update);
        for (int i = 0; i < count; i++) {
            BookMark mark = new BookMark();
            mark.bookId = PhotoRepository.photos.get(i).id;
            mark.startY = i;
            BookMarkList.bookmarks.add(mark);
        }
        shadowOf(update).receiveResult(shadowOf(update).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        driver.follow();
        return (IxriTraEditActivity) driver.last(IxriTraEditActivity.class);
    }

    @Test
    public void designFilesFetchedAndItsPlacesAskedFor() {
        assertEquals(IxriTraDesignUpdateActivity.product.code, 4);
        assertEquals(11, IxriTraEditActivity.pages.size());
        assertEquals(1, IxriTraEditActivity.pages.get(0).type);
        assertEquals("book_textbox_seneca", IxriTraEditActivity.pages.get(0).items.get(0).key);
        assertEquals(2, IxriTraEditActivity.pages.get(1).pageLayouts.size());
        assertTrue(new File(AppConstants.ixritraLayoutDir + "t01_cover.xml").exists());
        assertTrue(new File(AppConstants.ixritraBackgroundDir + "t01_bg.png").exists());
        Intent asked = shadowOf(update).getNextStartedActivity();
        assertEquals("fenralix.app.newphotobook.IxriTraSelectImageActivity", asked.getComponent().getClassName());
        assertEquals(21, asked.getIntExtra("IMG_COUNT", 0));
        System.out.print(driver.log());
    }

    @Test
    public void autoEditFillsEverySpreadAndOrderPutsTheBookInTheCart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("fenralix_photo", 0).edit().putString("autologin_userid", "newphotobook").commit();
        util.AppUtils.httpPost(CartActivity.basketUrl(app), "[]");
        IxriTraEditActivity editor = pickPhotos(21);
        ShadowDialog.getLatestDialog().findViewById(R.id.guide_auto_button).performClick();
        assertTrue(editor.autoMode && editor.busy);
        assertEquals(View.VISIBLE, editor.progressLayout.getVisibility());
        assertEquals("1/11)", editor.currentPageText.getText() + "" + editor.totalPageText.getText());
        assertTrue(editor.loading.isShowing());
        AppDriver.idle(0);
        assertFalse(editor.busy || editor.loading.isShowing());
        assertEquals(View.GONE, editor.progressLayout.getVisibility());
        assertEquals(11, editor.progressCount);
        assertTrue(IxriTraEditActivity.pages.get(10).bookItems.get(1).filePath.endsWith("IMG_00.jpg"));
        // the page guide goes through the filled spreads, each pictured with its photo places; "don't show again" ends it
        app.delivery.GuideDialog guide = (app.delivery.GuideDialog) ShadowDialog.getLatestDialog();
        AppDriver.idle(300);
        assertEquals(guide.image.getHeight(), ((android.graphics.drawable.BitmapDrawable) guide.image.getDrawable()).getBitmap().getHeight());
        guide.findViewById(R.id.dialog_guide_button_next).performClick();
        assertTrue(((app.book.BookItem2) ((java.util.List) IxriTraEditActivity.bookData.pageLists.get(0)).get(0)).checked);
        app.delivery.GuideDialog next = (app.delivery.GuideDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, ((app.book.BookItem2) next.payload).layoutBox.items.size());
        next.checkBox.setChecked(true);
        next.findViewById(R.id.dialog_guide_button_next).performClick();
        assertTrue(editor.doNotShowAgain && !ShadowDialog.getLatestDialog().isShowing());
        editor.findViewById(R.id.btn_next).performClick();
        assertEquals("1-2페이지 (2/11) 사진 2/2", AppDriver.texts(editor.findViewById(R.id.page_text)).get(0));

        // the spread's other layout, previewed with its photos: its 800 px photo is under the 850 px a place needs,
        // the warning confirmed lays it out with the first photo kept
        editor.findViewById(R.id.btn_layout).performClick();
        android.view.ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.option_list);
        assertEquals(2, options.getChildCount());
        options.getChildAt(1).performClick();
        AppDriver.idle(0);
        delivery.ConfirmLandscapeDialog warning = (delivery.ConfirmLandscapeDialog) ShadowDialog.getLatestDialog();
        assertEquals("[IMG_19.jpg] [850]", warning.labels + " " + warning.requiredWidths);
        warning.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        IxriTraSession spread = IxriTraEditActivity.pages.get(1);
        assertEquals("t01_layout_1.xml", spread.layout);
        assertEquals(1, spread.bookItems.size());
        assertTrue(spread.bookItems.get(0).filePath.endsWith("IMG_19.jpg"));

        // a hard cover instead (6x6 H, Product 6): its spine gets the design's title (AsyncLoadTask 5)
        editor.findViewById(R.id.btn_cover).performClick();
        driver.follow();
        AppDriver.idle(0);
        IxriTraSettingActivity setting = (IxriTraSettingActivity) driver.last(IxriTraSettingActivity.class);
        assertEquals("6x6H", setting.bookCode);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals(6, IxriTraEditActivity.productInfo.code);
        assertEquals("봄날", IxriTraEditActivity.pages.get(0).items.get(0).value);

        editor.findViewById(R.id.btn_order).performClick();
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        assertTrue(new File(AppConstants.ixritraDir + "data/page010.jpg").exists());
        CartActivity cart = (CartActivity) driver.last(CartActivity.class);
        AppDriver.idle(0);
        assertTrue(AppDriver.texts(cart.getWindow().getDecorView()).toString().contains("포토북 6x6"));
        assertTrue(CartActivity.readBasket(app).toString().contains("\"book_cover\":\"H\""));
        System.out.print(driver.log());
    }

    @Test
    public void manualEditPutsTheNextPhotoInTheTappedSpread() throws Exception {
        IxriTraEditActivity editor = pickPhotos(21);
        ShadowDialog.getLatestDialog().findViewById(R.id.guide_manual_button).performClick();
        assertFalse(editor.autoMode);
        assertEquals(View.GONE, editor.progressLayout.getVisibility());

        // the cover's title, typed in a font fetched from the server (AsyncLoadTask 3 by DismissListener 17)
        editor.findViewById(R.id.btn_text).performClick();
        driver.follow();
        InputTextActivity1 text = (InputTextActivity1) driver.last(InputTextActivity1.class);
        text.textView.setText("우리 가족");
        ((android.view.ViewGroup) text.findViewById(R.id.font_list)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        assertTrue(text.downloadedFonts.contains(text.selectedFont));
        text.findViewById(R.id.ok_button).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        IxriTraTextItem title = IxriTraEditActivity.pages.get(0).items.get(1);
        assertEquals("book_textbox_title 우리 가족 nanummyeongjo", title.key + " " + title.value + " " + title.font);
        editor.findViewById(R.id.btn_next).performClick();
        editor.spreadView.performClick();
        assertNotNull(IxriTraEditActivity.pages.get(1).bookItems.get(0));
        assertNull(IxriTraEditActivity.pages.get(1).bookItems.get(1));
        assertNull(IxriTraEditActivity.pages.get(0).bookItems.get(0));

        // the guide's "don't show again": the next book's editor opens without it
        app.delivery.ActivityDialog guide = new app.delivery.ActivityDialog(editor);
        guide.show();
        guide.findViewById(R.id.guide_hide_button).performClick();
        assertFalse(guide.isShowing());
        Intent again = new Intent(editor, IxriTraEditActivity.class).putExtras(editor.getIntent());
        IxriTraEditActivity second = (IxriTraEditActivity) driver.open(again);
        assertEquals(guide, ShadowDialog.getLatestDialog());

        // making it (its drawing not run yet), stopped: back to the design list
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(task -> { });
        second.findViewById(R.id.btn_order).performClick();
        driver.follow();
        IxriTraMakeProductActivity make = (IxriTraMakeProductActivity) driver.last(IxriTraMakeProductActivity.class);
        make.findViewById(R.id.btn_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        AppDriver.idle(0);
        assertTrue(make.isFinishing() && make.loadTask.isCancelled());
        assertEquals(IxriTraDesignSelectActivity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());
    }
}
