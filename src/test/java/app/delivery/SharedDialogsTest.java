/*
 * Checks the shared confirm dialogs. The photo check lets a photo with reason "LOW" be confirmed
 * but offers only cancel for "PNG". The print options keep their starting values unless confirmed,
 * and the empty-frames question reports a decline.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenralix.app.R;

@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void photoCheckLetsALowResolutionPhotoBeUsedButNotABadFile() {
        // as the select screens fill it: sizes and lists under their own names
        ConfirmDialogInterface low = new ConfirmDialogInterface(activity);
        // A minimum of 1500x1000 is compared with a 1200x1800 photo, and the message quotes both
        // as "권장 1500x1000, 사진 1200x1800".
        low.minWidth = 1500;
        low.minHeight = 1000;
        low.width = 1200;
        low.height = 1800;
        low.files.add("/photos/a.jpg");
        low.reasons.add("LOW");
        low.show();
        String text = ((TextView) low.findViewById(R.id.message_box)).getText().toString();
        // Passing text as the assertion message shows the whole dialog text if the check fails.
        assertTrue(text, text.contains("권장 1500x1000, 사진 1200x1800"));
        low.findViewById(R.id.confirm_button).performClick();
        assertTrue(low.confirmed);

        RejectDialog png = new RejectDialog(activity);
        png.rejectFiles.add("/photos/b.gif");
        png.rejectReasons.add("PNG");
        png.show();
        // With a "PNG" reason the confirm button is GONE, and cancel closes without setting either
        // flag.
        assertEquals(View.GONE, png.findViewById(R.id.confirm_button).getVisibility());
        png.findViewById(R.id.cancel_button).performClick();
        assertFalse(png.confirmed || png.cancelled);
        assertFalse(png.isShowing());
    }

    @Test
    public void printOptionsKeepTheGivenValuesUnlessConfirmed() {
        // The options start with enabled true and checked false. Cancel keeps both and leaves
        // changed false, even though glossy was ticked.
        ToggleState options = new ToggleState(activity, true, false);
        options.show();
        ((CheckBox) options.findViewById(R.id.glossy_check)).setChecked(true);
        options.findViewById(R.id.cancel_button).performClick();
        assertTrue(options.enabled);
        assertFalse(options.checked || options.changed);

        ToggleState confirmed = new ToggleState(activity, true, false);
        confirmed.show();
        ((CheckBox) confirmed.findViewById(R.id.correction_check)).setChecked(false);
        ((CheckBox) confirmed.findViewById(R.id.glossy_check)).setChecked(true);
        // Confirm copies the boxes back: clearing correction_check sets enabled false, ticking
        // glossy_check sets checked true, and changed becomes true.
        confirmed.findViewById(R.id.confirm_button).performClick();
        assertTrue(confirmed.changed && confirmed.checked);
        assertFalse(confirmed.enabled);
    }

    @Test
    public void emptyFramesQuestionReportsDeclining() {
        ToggleDialogState question = new ToggleDialogState(activity);
        question.show();
        question.findViewById(R.id.cancel_button).performClick();
        // Unlike RejectDialog's cancel, this one sets cancelled.
        assertTrue(question.cancelled);
        assertFalse(question.confirmed);
    }
}
