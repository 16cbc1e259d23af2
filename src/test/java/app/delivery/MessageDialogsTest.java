/*
 * Robolectric tests that show each delivery dialog on a real activity, press its buttons by view
 * id, and check the flag, listener or holder callback the dialog exposes, along with whether it
 * closed. The shown and press helpers drain the main looper after each step, so posted click
 * handling and dismissal have run before any assertion.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import fenralix.app.R;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogsTest {
    /**
     * Each test instance builds its own started activity to give the dialogs a window, and setup()
     * takes it through create, start and resume.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Shows the dialog and idles the main looper so its views exist before lookups, then returns
     * the same dialog so a constructor call can be wrapped in it.
     */
    private static <T extends Dialog> T shown(T dialog) {
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Clicks the view with this id inside the dialog, then idles the looper so the dismissal and
     * callbacks posted by the click have run.
     */
    private static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cartMoveDialogConfirmSetsMoved() {
        CartMoveDialog dialog = shown(new CartMoveDialog(activity));
        assertEquals("저장되었습니다.\n장바구니로 이동할까요?", ((TextView) dialog.findViewById(R.id.message_box)).getText().toString());
        press(dialog, R.id.confirm_button);
        assertTrue(dialog.moved);
        assertFalse(dialog.isShowing());

        // A fresh dialog is needed for the cancel path because the first one is already dismissed.
        CartMoveDialog declined = shown(new CartMoveDialog(activity));
        press(declined, R.id.cancel_button);
        assertFalse(declined.moved);
    }

    @Test
    public void confirmationDialogAppliesOrCloses() {
        // The confirm button keeps its own label rather than the last argument passed here, and
        // the confirm text view is expected to stay invisible.
        ConfirmationDialog dialog = shown(new ConfirmationDialog(activity, "페이지 추가", "본문", "부제", "설명", "추가"));
        assertEquals("적용", ((TextView) dialog.findViewById(R.id.confirm_button)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.confirm_text).getVisibility());
        press(dialog, R.id.confirm_button);
        assertTrue(dialog.confirmed);

        ConfirmationDialog closed = shown(new ConfirmationDialog(activity, "a", "b", "c", "d", "e"));
        press(closed, R.id.cancel_button);
        // Cancel leaves both flags false and only dismisses the dialog.
        assertFalse(closed.confirmed || closed.cancelled);
        assertFalse(closed.isShowing());
    }

    @Test
    public void messageDialog2HidesEmptyButtonAndReportsTheOther() {
        // An empty cancel label is expected to hide that button entirely (GONE), leaving only OK.
        MessageDialog2 dialog = new MessageDialog2(activity, "", "저장할까요?", "", "확인", false, false);
        // The one-element array lets the lambda record the pressed index, because captured locals
        // must be effectively final; -1 means the listener was never called.
        int[] pressed = {-1};
        dialog.listener = which -> pressed[0] = which;
        shown(dialog);
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_btn).getVisibility());
        assertEquals("저장할까요?", ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        press(dialog, R.id.ok_btn);
        // The OK button reports index 0 to the listener.
        assertEquals(0, pressed[0]);
        assertFalse(dialog.isShowing());

        MessageDialog2 kept = shown(new MessageDialog2(activity, "", "저장할까요?", "취소", "확인", false, false));
        // With these arguments, the back key is expected to leave the dialog open.
        kept.onBackPressed();
        assertTrue(kept.isShowing());
    }

    @Test
    public void messageDialog3TellsItsHolderOnConfirmOnly() {
        int[] confirms = {0};
        MessageDialog3 cancelled = new MessageDialog3(activity);
        cancelled.message = "삭제할까요?";
        // The holder bumps the shared counter, so after a cancel press it must still read 0.
        cancelled.messageHolder = () -> confirms[0]++;
        shown(cancelled);
        assertEquals("삭제할까요?", ((TextView) cancelled.findViewById(R.id.message_box)).getText().toString());
        press(cancelled, R.id.dialog_cancel_button);
        assertEquals(0, confirms[0]);

        // No message is set on this dialog; only the confirm press and the callback count are
        // checked.
        MessageDialog3 confirmed = new MessageDialog3(activity);
        confirmed.messageHolder = () -> confirms[0]++;
        press(shown(confirmed), R.id.confirm_button);
        assertEquals(1, confirms[0]);
    }
}
