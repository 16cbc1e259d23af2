/*
 * Checks the page editor's page dialogs on an inner spread of a new book. The @Before step moves
 * two spreads on, so the page under test is bookPages index 2. The tests apply a template, swap a
 * layout, pick a border swatch, and turn a date caption on and off. They then reorder photos and
 * pages through the manage screens and leave for home. bookPages is static on IxriTraCurlActivity
 * and is read for the current book. editor.ixriTra.pages holds the book model's copy, and both are
 * checked after a reorder.
 */
package fenralix.app.ixritra;

import static fenralix.app.ixritra.PhotobookWalkTest.newBook;
import static fenralix.app.ixritra.PhotobookWalkTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookItem2;
import app.book.IxriTraPage;
import app.book.ReaderState;
import app.book.TextElement2;
import fenralix.app.AppDriver;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;

/** The page editor's page dialogs and what each does to the spread shown (an inner page). */
@RunWith(RobolectricTestRunner.class)
public class EditorDialogsTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Set fresh for each test by openInnerSpread.
     */
    private IxriTraCurlActivity editor;
    /**
     * The inner page the dialogs act on. Its identity is compared later to follow it through a
     * page swap.
     */
    private IxriTraPage page;

    @Before
    public void openInnerSpread() throws Exception {
        editor = newBook(driver);
        editor.findViewById(R.id.btn_next).performClick();
        editor.findViewById(R.id.btn_next).performClick();
        // Lets the spread change settle before index 2 is read and its views are searched.
        AppDriver.idle(0);
        page = (IxriTraPage) IxriTraCurlActivity.bookPages.get(2);
    }

    @Test
    public void aTemplateLaysThePageOutWithItsFramesAndKeepsTheWrittenText() {
        ((TextElement2) page.textFrames.get(2)).text = "산책";
        editor.findViewById(R.id.page_apply_text).performClick();
        TemplatePickerDialog picker = (TemplatePickerDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) picker.grid.getChildAt(0)).getChildAt(0).performClick();
        AppDriver.idle(0);
        assertTrue(page.useExternal);
        assertTrue(page.externalPath.endsWith("layout/10x10_trio_1"));
        assertEquals(3, page.imageFrames.size());
        assertEquals(3, page.pages.size());
        // The template has three photo frames but only the first two hold photos, so the third
        // slot is null.
        assertNull(page.pages.get(2));
        assertEquals(26, editor.controller.frameSlots.size());
        assertEquals("산책", ((TextElement2) page.textFrames.get(1)).text);
    }

    @Test
    public void pageSwapBorderAndDateCaptionChangeThePage() {
        editor.findViewById(R.id.page_swap_text).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layout_grid_view)).getChildAt(4).performClick();
        AppDriver.idle(0);
        assertTrue(page.getPath().endsWith("10x10_app_t01_page005.xml"));

        editor.findViewById(R.id.page_rotate_text).performClick();
        SwatchGridDialog border = (SwatchGridDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) border.grid.getChildAt(0)).getChildAt(2).performClick();
        AppDriver.idle(0);
        assertEquals(2, page.anchorIndex);
        assertEquals(ColorPalette.swatch[2], ((ColorDrawable) ((View) firstCell(editor.curlPager).getParent()).getBackground()).getColor());

        // a caption typed into the right photo's date frame
        PageEditorTest.textFrame(editor.curlPager, 4).performClick();
        driver.follow();
        InputTextActivity1 typing = (InputTextActivity1) driver.last(InputTextActivity1.class);
        AppDriver.idle(0);
        typing.editText.setText("성산 일출봉");
        typing.findViewById(R.id.btnOk).performClick();
        returnResult(typing, editor);
        AppDriver.idle(0);

        editor.findViewById(R.id.page_vcover_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_option_on).performClick();
        AppDriver.idle(0);
        // Turning the caption on sets offset 1 both on the page and on the book model's copy.
        // Frame 0 then shows the photo's own caption and frame 1 keeps the typed text.
        assertEquals(1, page.offset);
        assertEquals(1, ((ReaderState) editor.ixriTra.pages.get(2)).offset);
        assertEquals(((BookItem2) page.pages.get(0)).caption, ((TextElement2) page.textFrames.get(0)).text);
        assertEquals("성산 일출봉", ((TextElement2) page.textFrames.get(1)).text);
        // 끄기 takes the date off the page; the typed caption stays, and is shown
        editor.findViewById(R.id.page_vcover_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_option_off).performClick();
        AppDriver.idle(0);
        // Both values are joined into one string: offset back to 0, and nothing left in frame 0's
        // text.
        assertEquals("0 ", page.offset + " " + ((TextElement2) page.textFrames.get(0)).text);
        assertEquals("성산 일출봉", PageEditorTest.textFrame(editor.curlPager, 4).getText().toString());
    }

    /** The shown spread's first photo frame. */
    static View firstCell(View view) {
        if (view instanceof CountDialogState.Cell) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstCell(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The file name of the photo in a slot of a page, read through the static bookPages.
     */
    private static String photoOf(int page, int slot) {
        return new java.io.File(((BookItem2) ((IxriTraPage) IxriTraCurlActivity.bookPages.get(page)).pages.get(slot)).path).getName();
    }

    /** Opens the manage screen the manage dialog's button names. */
    private android.app.Activity manage(int button) {
        // Opens the manage dialog, taps one of its buttons, and returns the newest opened activity
        // whatever its class. The caller casts it.
        editor.findViewById(R.id.page_manage_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        AppDriver.idle(0);
        driver.follow();
        return driver.opened.get(driver.opened.size() - 1);
    }

    @Test
    public void manageReordersPhotosAndPagesAndHomeLeavesTheEditor() {
        IxriTraPhotoManageActivity photos = (IxriTraPhotoManageActivity) manage(R.id.btn_photo_manage);
        // Tapping the first two photos swaps them, so IMG_001 moves to page 0 and IMG_000 to page
        // 1.
        photos.photoListView.getChildAt(0).performClick();
        photos.photoListView.getChildAt(1).performClick();
        photos.findViewById(R.id.btn_ok).performClick();
        returnResult(photos, editor);
        assertEquals("IMG_001.jpg", photoOf(0, 0));
        assertEquals("IMG_000.jpg", photoOf(1, 0));

        // The inner page's first photo, used to follow that page through the two page manage runs.
        String second = photoOf(2, 0);
        // two pages tapped: back leaves the book as it was, OK swaps them
        for (boolean ok : new boolean[]{false, true}) {
            IxriTraPageManageActivity pages = (IxriTraPageManageActivity) manage(R.id.btn_page_manage);
            AppDriver.idle(200);
            // One thumbnail for each of the book's 14 pages, drawn after the 200 wait.
            assertEquals(14, pages.pageContainer.getChildCount());
            pages.pageContainer.getChildAt(2).performClick();
            pages.pageContainer.getChildAt(3).performClick();
            if (ok) {
                pages.findViewById(R.id.btn_ok).performClick();
            } else {
                pages.onBackPressed();
            }
            returnResult(pages, editor);
            // assertSame checks that the page object itself moved, and the model's copy must show
            // the same photo at the same index.
            assertSame(page, IxriTraCurlActivity.bookPages.get(ok ? 3 : 2));
            assertEquals(second, new java.io.File(((BookItem2) ((ReaderState) editor.ixriTra.pages.get(ok ? 3 : 2)).pages.get(0)).path).getName());
        }
        assertEquals(second, photoOf(3, 0));

        editor.findViewById(R.id.btn_home).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(MainHomeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
