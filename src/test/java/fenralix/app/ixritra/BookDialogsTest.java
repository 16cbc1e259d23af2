/*
 * Shows each small photobook dialog on its own, taps one of its controls, and checks the field in
 * which the dialog records the answer.
 */
package fenralix.app.ixritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenralix.app.R;

/** The photobook's small dialogs, each with the answer it records. */
@RunWith(RobolectricTestRunner.class)
public class BookDialogsTest {
    @Test
    public void eachSmallDialogRecordsItsAnswer() {
        // Built without running its lifecycle. It is passed only to ConfirmDialog as its owner.
        IxriTraCurlActivity owner = Robolectric.buildActivity(IxriTraCurlActivity.class).get();
        // setup() runs create through resume, so the dialogs shown on this activity have a live
        // window.
        fenralix.app.BaseActivity base = Robolectric.buildActivity(fenralix.app.BaseActivity.class).setup().get();

        BookIntroDialog intro = new BookIntroDialog(base, "IxriTra");
        intro.show();
        intro.findViewById(R.id.btn_ok).performClick();
        assertTrue(intro.confirmed);

        ConfirmDialog confirm = new ConfirmDialog(owner);
        confirm.show();
        confirm.findViewById(R.id.btn_yes).performClick();
        // Yes is recorded as choice 1.
        assertEquals(1, confirm.choice);

        InfoDialog info = new InfoDialog(base);
        info.designName = "t01";
        info.sizeName = "6x6";
        info.show();
        // The two names set before show() are laid out as two lines, design first and size second.
        assertEquals("디자인 - t01\n사이즈 - 6x6", ((TextView) info.findViewById(R.id.pb_sizeinfo)).getText().toString());
        info.findViewById(R.id.btn_no).performClick();
        assertFalse(info.confirmed);

        OptionsDialog options = new OptionsDialog(base);
        options.show();
        options.radioBindUp.setChecked(true);
        options.checkFindCategory.setChecked(true);
        options.findViewById(R.id.btn_ok).performClick();
        // Checking bind-up leaves bindLeft false.
        assertFalse(options.bindLeft);
        assertTrue(options.findCategory);

        PageCountDialog count = new PageCountDialog(base, 24);
        count.show();
        count.findViewById(R.id.text_item_page_count2).performClick();
        // Built with 24, the dialog records 40 when its second count is tapped.
        assertEquals(40, count.pageCount);
    }
}
