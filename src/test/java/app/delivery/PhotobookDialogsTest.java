/*
 * Checks the photobook dialogs' texts and choices. PageLimitDialog builds its notice from an
 * IxriTra's pageLimit. ProductSelectDialog lists either plain paper names or the papers of an
 * IxriTraProductList with their page ranges, and closes once a row is chosen.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newphotobook.IxriTra;
import fenralix.app.newphotobook.IxriTraProductList;

@RunWith(RobolectricTestRunner.class)
public class PhotobookDialogsTest {
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pageLimitNoticeCountsTheCoverPages() {
        IxriTra book = new IxriTra();
        // A limit of "48" appears as 50 in both texts, because the two cover pages are added.
        book.pageLimit = "48";
        PageLimitDialog warning = new PageLimitDialog(activity, 0);
        warning.ixriTra = book;
        warning.show();
        assertEquals("레이플랫은 최대 50페이지까지 \n제작이 가능합니다.", text(warning.getWindow().getDecorView(), R.id.dialog_container_textView));
        // The bottom bar is the control that closes this dialog.
        warning.findViewById(R.id.login_dialog_bottomBar).performClick();
        assertFalse(warning.isShowing());

        // For the same book, 1 gives a different text from the 0 used above.
        PageLimitDialog error = new PageLimitDialog(activity, 1);
        error.ixriTra = book;
        error.show();
        assertEquals("50페이지까지만 제작이 가능하며\n초과된 페이지는 삭제됩니다.", text(error.getWindow().getDecorView(), R.id.dialog_container_textView));
    }

    @Test
    public void paperChoiceStaysOpenUntilAPaperIsTapped() {
        // Index 1 is preselected, and each name is shown with " 용지" appended.
        ProductSelectDialog papers = new ProductSelectDialog(activity, new ArrayList<>(Arrays.asList("유광", "무광", "프리미엄", "레이플랫")), 1, null);
        papers.show();
        assertTrue(papers.isShowing());
        ViewGroup rows = papers.findViewById(R.id.radio_group);
        assertEquals("무광 용지", text(rows.getChildAt(1), R.id.font_name));
        // Tapping row 3 selects it and closes the dialog.
        rows.getChildAt(3).performClick();
        assertTrue(papers.selected);
        assertEquals(3, papers.selectedIndex);
        assertFalse(papers.isShowing());
    }

    @Test
    public void productChoiceShowsEachPapersPageRange() {
        IxriTraProductList list = new IxriTraProductList();
        // Each row is a paper code, a min page and a max page. The expected ranges add 2 to the
        // max only, so 20 and 60 show as 20~62p.
        String[][] rows = {{"GP", "20", "60"}, {"LF", "20", "100"}};
        for (String[] row : rows) {
            IxriTra product = new IxriTra();
            product.paperCode = row[0];
            product.minPage = row[1];
            product.maxPage = row[2];
            list.products.add(product);
        }
        // The name list is empty. With a product list given, the rows and the "레이플랫 용지" label come
        // from the products.
        ProductSelectDialog dialog = new ProductSelectDialog(activity, new ArrayList<>(), 0, list);
        dialog.show();
        ViewGroup group = dialog.findViewById(R.id.radio_group);
        assertEquals("PUR 제본 / 20~62p", text(group.getChildAt(0), R.id.font_subject));
        assertEquals("레이플랫 용지", text(group.getChildAt(1), R.id.font_name));
        assertEquals("레이플랫 제본 / 20~102p", text(group.getChildAt(1), R.id.font_subject));
        // Clicking the row's own radio button also selects it.
        group.getChildAt(1).findViewById(R.id.radio_button).performClick();
        assertEquals(1, dialog.selectedIndex);
        assertTrue(dialog.selected);
    }
}
