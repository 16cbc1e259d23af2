/*
 * Drives the soft 6x6 photobook through the app with AppDriver: choosing the design, the design
 * files it downloads, the photo picker, the editor's auto and manual modes, cover and text
 * changes, and the order that ends in the cart. chooseDesign runs before every test. It installs
 * 21 device photos and walks from the home page to the update screen, which it keeps in update.
 * pickPhotos then returns the picker's result to that screen and opens the editor. Several checks
 * read static state on IxriTraEditActivity (pages, bookData, productInfo), so each one depends on
 * the steps taken before it in the same test.
 */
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

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.StopQuestionTest;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;
import util.AppConstants;

/** The photobook the home page's book_make_soft_6x6 opens (Product 4): design, its files, photos, editor, cart. */
@RunWith(RobolectricTestRunner.class)
public class NewPhotobookTest {
    /**
     * Records every activity the tests open, so last, follow and opened can find them.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * The design update screen opened by design; pickPhotos hands the photo picker's result back
     * to it.
     */
    private IxriTraDesignUpdateActivity update;

    /**
     * Device photos IMG_00 to IMG_20 (IMG_19 800 px, the others 1200), book_make_soft_6x6's design list, its first
     * design chosen: the update screen has fetched its files and asks for the photos.
     */
    @Before
    public void chooseDesign() throws Exception {
        DevicePhotos.install();
        // Every photo is 1200 × 1200 except IMG_19, which is 800 × 800, so it is the one that
        // later falls under the 850 px a layout place needs.
        for (int i = 0; i < 21; i++) {
            DevicePhotos.add("Camera", String.format("IMG_%02d.jpg", i), i == 19 ? 800 : 1200, i == 19 ? 800 : 1200, 50000);
        }
        driver.click(driver.start(), "book_make_soft_6x6");
        // Lets the design list load before its adapter is read.
        AppDriver.idle(0);
        ListView list = driver.last(IxriTraDesignSelectActivity.class).findViewById(R.id.design_list);
        assertEquals(1, list.getAdapter().getCount());
        // The design list has only one entry, and this is its title; later the hard cover's spine
        // takes the same text.
        assertEquals("봄날", list.getAdapter().getItem(0));
        design(driver.last(IxriTraDesignSelectActivity.class));
    }

    /** The design list's first design: the update screen, its files fetched, and the photo screen it opens. */
    private void design(Activity select) {
        // Clicking the item starts the update screen. The first follow opens it, idle lets it
        // fetch the design's files, and the second follow opens the photo screen it starts.
        shadowOf((ListView) select.findViewById(R.id.design_list)).performItemClick(0);
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        update = (IxriTraDesignUpdateActivity) driver.last(IxriTraDesignUpdateActivity.class);
    }

    /** The photo screen: every photo tapped, newest first, and done; gives the editor the picks open. */
    private IxriTraEditActivity pickPhotos() {
        IxriTraSelectImageActivity photos = (IxriTraSelectImageActivity) driver.last(IxriTraSelectImageActivity.class);
        // Names IMG_20 down to IMG_00, so IMG_00 is picked last and ends up in the last spread.
        String[] names = new String[21];
        for (int i = 0; i < 21; i++) {
            names[i] = String.format("IMG_%02d.jpg", 20 - i);
        }
        TumblerFlowTest.pick(photos, names);
        // The picker's result goes back to the update screen as if it had finished, and that
        // screen then starts the editor, which follow opens.
        shadowOf(update).receiveResult(photos.getIntent(), shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        driver.follow();
        return (IxriTraEditActivity) driver.last(IxriTraEditActivity.class);
    }

    @Test
    public void designFilesFetchedAndItsPlacesAskedFor() {
        // The expected value and the actual value are swapped here, which makes no difference for
        // an equality check.
        assertEquals(IxriTraDesignUpdateActivity.product.code, 4);
        assertEquals(11, IxriTraEditActivity.pages.size());
        assertEquals(1, IxriTraEditActivity.pages.get(0).type);
        assertEquals("book_textbox_seneca", IxriTraEditActivity.pages.get(0).items.get(0).key);
        // Spread 1 offers two layouts, and the layout test later picks the second one.
        assertEquals(2, IxriTraEditActivity.pages.get(1).pageLayouts.size());
        assertTrue(new File(AppConstants.ixritraLayoutDir + "t01_cover.xml").exists());
        assertTrue(new File(AppConstants.ixritraBackgroundDir + "t01_bg.png").exists());
        Intent asked = driver.last(IxriTraSelectImageActivity.class).getIntent();
        assertEquals("fenralix.app.newphotobook.IxriTraSelectImageActivity", asked.getComponent().getClassName());
        // The picker asks for all 21 photos the design needs.
        assertEquals(21, asked.getIntExtra("IMG_COUNT", 0));
        System.out.print(driver.log());
    }

    @Test
    public void autoEditFillsEverySpreadAndOrderPutsTheBookInTheCart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Stores a logged-in user id so that the order and the basket belong to that user.
        app.getSharedPreferences("fenralix_photo", 0).edit().putString("autologin_userid", "newphotobook").commit();
        // Posting an empty list empties the server basket, so the later check finds only this
        // book.
        util.AppUtils.httpPost(CartActivity.basketUrl(app), "[]");
        IxriTraEditActivity editor = pickPhotos();
        ShadowDialog.getLatestDialog().findViewById(R.id.guide_auto_button).performClick();
        // Tapping auto starts filling at once, so the editor is busy before the loop runs.
        assertTrue(editor.autoMode && editor.busy);
        assertEquals(View.VISIBLE, editor.progressLayout.getVisibility());
        // The two labels together read "1/11)": the first spread out of eleven.
        assertEquals("1/11)", editor.currentPageText.getText() + "" + editor.totalPageText.getText());
        assertTrue(editor.loading.isShowing());
        // Runs the auto fill to the end, after which the busy state, the loading dialog and the
        // progress bar are gone.
        AppDriver.idle(0);
        assertFalse(editor.busy || editor.loading.isShowing());
        assertEquals(View.GONE, editor.progressLayout.getVisibility());
        assertEquals(11, editor.progressCount);
        // The last spread's second photo is IMG_00, the final pick, which shows the photos are
        // laid out in pick order.
        assertTrue(IxriTraEditActivity.pages.get(10).bookItems.get(1).filePath.endsWith("IMG_00.jpg"));
        // the page guide goes through the filled spreads, each pictured with its photo places; "don't show again" ends it
        app.delivery.GuideDialog guide = (app.delivery.GuideDialog) ShadowDialog.getLatestDialog();
        // The guide's picture loads after a delay, and it is then drawn at the image view's full
        // height.
        AppDriver.idle(300);
        assertEquals(guide.image.getHeight(), ((android.graphics.drawable.BitmapDrawable) guide.image.getDrawable()).getBitmap().getHeight());
        guide.findViewById(R.id.dialog_guide_button_next).performClick();
        // Moving the guide on checks the first page item of bookData's first page list.
        assertTrue(((app.book.BookItem2) ((java.util.List) IxriTraEditActivity.bookData.pageLists.get(0)).get(0)).checked);
        app.delivery.GuideDialog next = (app.delivery.GuideDialog) ShadowDialog.getLatestDialog();
        // The second guide page's payload is a BookItem2 whose layout box holds two photo places.
        assertEquals(2, ((app.book.BookItem2) next.payload).layoutBox.items.size());
        next.checkBox.setChecked(true);
        next.findViewById(R.id.dialog_guide_button_next).performClick();
        assertTrue(editor.doNotShowAgain && !ShadowDialog.getLatestDialog().isShowing());
        editor.findViewById(R.id.btn_next).performClick();
        // Next moves to spread 2 of 11, whose two photo places are both filled.
        assertEquals("1-2페이지 (2/11) 사진 2/2", AppDriver.texts(editor.findViewById(R.id.page_text)).get(0));

        // the spread's other layout, previewed with its photos: its 800 px photo is under the 850 px a place needs,
        // the warning confirmed lays it out with the first photo kept
        editor.findViewById(R.id.btn_layout).performClick();
        android.view.ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.option_list);
        assertEquals(2, options.getChildCount());
        // Picking the second layout option previews it with the spread's photos and checks their
        // sizes.
        options.getChildAt(1).performClick();
        AppDriver.idle(0);
        delivery.ConfirmLandscapeDialog warning = (delivery.ConfirmLandscapeDialog) ShadowDialog.getLatestDialog();
        // IMG_19 is 800 px wide, under the 850 px the new layout's place needs, so it is the only
        // photo listed.
        assertEquals("[IMG_19.jpg] [850]", warning.paths + " " + warning.requiredWidths);
        warning.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        IxriTraSession spread = IxriTraEditActivity.pages.get(1);
        assertEquals("t01_layout_1.xml", spread.layout);
        // The new layout has a single place, which keeps IMG_19 and drops the spread's other
        // photo.
        assertEquals(1, spread.bookItems.size());
        assertTrue(spread.bookItems.get(0).filePath.endsWith("IMG_19.jpg"));

        // a hard cover instead (6x6 H, Product 6): its spine gets the design's title (AsyncLoadTask 5)
        editor.findViewById(R.id.btn_cover).performClick();
        driver.follow();
        AppDriver.idle(0);
        IxriTraSettingActivity setting = (IxriTraSettingActivity) driver.last(IxriTraSettingActivity.class);
        assertEquals("6x6H", setting.bookCode);
        // The settings screen's result, with its hard-cover choice, is handed to the editor as the
        // answer to the request the editor started.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals(6, IxriTraEditActivity.productInfo.code);
        // The cover's first text item now holds the design title.
        assertEquals("봄날", IxriTraEditActivity.pages.get(0).items.get(0).value);

        // The first follow opens the make screen, idle lets it draw the pages, and the second
        // follow opens the cart.
        editor.findViewById(R.id.btn_order).performClick();
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        // With eleven pages numbered from 000, page010 is the last image written.
        assertTrue(new File(AppConstants.ixritraDir + "data/page010.jpg").exists());
        CartActivity cart = (CartActivity) driver.last(CartActivity.class);
        AppDriver.idle(0);
        assertTrue(AppDriver.texts(cart.getWindow().getDecorView()).toString().contains("포토북 6x6"));
        // The basket entry records the hard cover as "H".
        assertTrue(CartActivity.readBasket(app).toString().contains("\"book_cover\":\"H\""));
        System.out.print(driver.log());
    }

    @Test
    public void manualEditPutsTheNextPhotoInTheTappedSpread() throws Exception {
        IxriTraEditActivity editor = pickPhotos();
        // Manual mode leaves the spreads empty and shows no progress bar.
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
        // The typed title goes into the cover's second text item, at index 1, and keeps its key,
        // its text and the font chosen.
        IxriTraTextItem title = IxriTraEditActivity.pages.get(0).items.get(1);
        assertEquals("book_textbox_title 우리 가족 nanummyeongjo", title.key + " " + title.value + " " + title.font);
        editor.findViewById(R.id.btn_next).performClick();
        // Tapping spread 1 puts the next photo into its first place only; its second place and the
        // cover's place stay empty.
        editor.spreadView.performClick();
        assertNotNull(IxriTraEditActivity.pages.get(1).bookItems.get(0));
        assertNull(IxriTraEditActivity.pages.get(1).bookItems.get(1));
        assertNull(IxriTraEditActivity.pages.get(0).bookItems.get(0));

        // the making slow (its drawing held), stopped: back to the design list (fourcut DismissListener 21)
        IxriTraMakeProductActivity make = (IxriTraMakeProductActivity) StopQuestionTest.stopOpened(driver, editor.findViewById(R.id.btn_order),
                IxriTraMakeProductActivity.class, R.id.confirm_button, R.id.cancel_button, IxriTraDesignSelectActivity.class);
        // Stopping cancels the make screen's load task.
        assertTrue(make.loadTask.isCancelled());

        // from there, the design again: the new book's guide, "don't show again", the editor left by back; the next
        // book's editor opens without it
        Activity designs = driver.opened.get(driver.opened.size() - 1);
        design(designs);
        IxriTraEditActivity second = pickPhotos();
        app.delivery.ActivityDialog guide = (app.delivery.ActivityDialog) ShadowDialog.getLatestDialog();
        // Hiding the guide on the second book keeps it from showing on the next book.
        guide.findViewById(R.id.guide_hide_button).performClick();
        assertFalse(guide.isShowing());
        second.onBackPressed();
        design(designs);
        pickPhotos();
        // The latest dialog is still the second book's guide, which shows that no new guide opened
        // for the third book.
        assertEquals(guide, ShadowDialog.getLatestDialog());
    }
}
