package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenralix.app.R;
import fenralix.app.newphotobook.IxriTraEditActivity;

@RunWith(RobolectricTestRunner.class)
public class EditGuideTest {
    private IxriTraEditActivity editor() {
        IxriTraEditActivity editor = Robolectric.buildActivity(IxriTraEditActivity.class).setup().get();
        editor.currentPageText = new TextView(editor);
        editor.totalPageText = new TextView(editor);
        editor.progressLayout = new View(editor);
        editor.progressLayout.setVisibility(View.GONE);
        IxriTraEditActivity.pageList.clear();
        for (int i = 0; i < 12; i++) {
            IxriTraEditActivity.pageList.add(i);
        }
        return editor;
    }

    @Test
    public void autoEditStartsFromTheFirstPageWithItsProgressShown() {
        IxriTraEditActivity editor = editor();
        editor.currentPage = 5;
        ActivityDialog guide = new ActivityDialog(editor);
        guide.show();
        guide.findViewById(R.id.guide_auto_button).performClick();
        assertFalse(guide.isShowing());
        assertTrue(editor.autoMode && editor.busy);
        assertEquals(0, editor.currentPage);
        assertEquals("/12)", editor.totalPageText.getText().toString());
        assertEquals("1", editor.currentPageText.getText().toString());
        assertEquals(View.VISIBLE, editor.progressLayout.getVisibility());
    }

    @Test
    public void manualEditAndDontShowAgain() {
        IxriTraEditActivity editor = editor();
        ActivityDialog guide = new ActivityDialog(editor);
        guide.show();
        guide.findViewById(R.id.guide_manual_button).performClick();
        assertFalse(editor.autoMode);
        assertEquals(View.GONE, editor.progressLayout.getVisibility());

        ActivityDialog hidden = new ActivityDialog(editor);
        hidden.show();
        hidden.findViewById(R.id.guide_hide_button).performClick();
        assertEquals(1, editor.getSharedPreferences("fenralix_photo", 0).getInt("ixritra_autoedit_guide", 0));
        assertFalse(hidden.isShowing());
    }
}
