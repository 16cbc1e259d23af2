/*
 * Drives the choice and quantity dialogs under Robolectric. Each dialog is shown and the main
 * looper idled, then rows are clicked by index or counts are typed, and the test reads the
 * dialog's public result fields.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import fenralix.app.R;

@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Idling after show runs any work posted during setup before the assertions. Returning the
     * argument keeps its own type so calls can be chained.
     */
    private static <T extends Dialog> T shown(T dialog) {
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * The child index follows option order, so both dialogs must place their rows directly under
     * R.id.radiogroup.
     */
    private static View row(Dialog dialog, int index) {
        return ((ViewGroup) dialog.findViewById(R.id.radiogroup)).getChildAt(index);
    }

    @Test
    public void singleChoiceDialogStaysOpenUntilARowIsTapped() {
        // The last argument preselects index 1, which the radio check on row 1 confirms.
        SingleChoiceDialog dialog = new SingleChoiceDialog(activity, new String[] {"5건", "10건", "모두"}, 1);
        dialog.title = "옵션 선택";
        shown(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(dialog.changed);
        assertEquals("옵션 선택", ((TextView) dialog.findViewById(R.id.radio_dialog_title)).getText().toString());
        assertTrue(((RadioButton) row(dialog, 1).findViewById(R.id.radio)).isChecked());
        // Clicking the row itself records the choice and dismisses the dialog, with no confirm
        // button involved.
        row(dialog, 2).performClick();
        assertTrue(dialog.changed);
        assertEquals(2, dialog.selected);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoOptionChoiceRecordsTheTappedOption() {
        DialogResultState dialog = shown(new DialogResultState(activity, "배송", "택배", "방문 수령", 0));
        // Here the radio inside the row is clicked, and that also confirms and closes.
        row(dialog, 1).findViewById(R.id.radio).performClick();
        assertTrue(dialog.confirmed);
        assertEquals(1, dialog.selected);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quantityFieldsClampTheirCounts() {
        QuantityDialog quantity = shown(new QuantityDialog(activity, 3));
        EditText input = quantity.countInput;
        // 12345 is capped at 9999 and shown with grouping as "9,999". 0 is raised to 1, and an
        // empty field leaves the count at 1.
        input.setText("12345");
        assertEquals("9,999", input.getText().toString());
        assertEquals(9999, quantity.count);
        input.setText("0");
        assertEquals("1", input.getText().toString());
        input.setText("");
        assertEquals(1, quantity.count);

        CopyCountDialog copies = shown(new CopyCountDialog(activity, 3));
        // CopyCountDialog keeps an empty or zero entry as typed but caps 25 at 10. Its confirm
        // button then sets done.
        copies.countInput.setText("");
        assertEquals("", copies.countInput.getText().toString());
        copies.countInput.setText("0");
        assertEquals("0", copies.countInput.getText().toString());
        copies.countInput.setText("25");
        assertEquals("10", copies.countInput.getText().toString());
        assertEquals(10, copies.count);
        copies.findViewById(R.id.confirm_button).performClick();
        assertTrue(copies.done);
    }
}
