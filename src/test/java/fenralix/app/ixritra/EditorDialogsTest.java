package fenralix.app.ixritra;

import static fenralix.app.ixritra.PhotobookWalkTest.newBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
    private IxriTraCurlActivity editor;
    private IxriTraPage page;

    @Before
    public void openInnerSpread() throws Exception {
        editor = newBook(new AppDriver());
        editor.findViewById(R.id.btn_next).performClick();
        editor.findViewById(R.id.btn_next).performClick();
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

        editor.findViewById(R.id.page_vcover_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_option_on).performClick();
        AppDriver.idle(0);
        assertEquals(1, page.offset);
        assertEquals(1, ((ReaderState) editor.ixriTra.pages.get(2)).offset);
        assertEquals(((BookItem2) page.pages.get(0)).caption, ((TextElement2) page.textFrames.get(0)).text);
    }

    @Test
    public void manageOpensPageManageAndHomeLeavesTheEditor() {
        editor.findViewById(R.id.page_manage_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_page_manage).performClick();
        AppDriver.idle(0);
        assertEquals(IxriTraPageManageActivity.class.getName(),
                shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());

        editor.findViewById(R.id.btn_home).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(MainHomeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
