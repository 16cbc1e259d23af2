/*
 * A Runnable posted for an ActionListener. Kind 5 scrolls the number picker's scroll view so that
 * the row holding the radio button whose tag equals selectedValue comes to the top. Other kinds do
 * nothing.
 */
package app.view;

import android.view.View;
import android.widget.RadioButton;

import app.delivery.NumberPickerDialog;
import app.handler.ActionListener;

/** Work posted to a view for the handler that posts it; kind picks it. 5: the number picker's list scrolls to the checked size. */
public final class ViewRunnable implements Runnable {
    public final ActionListener handler;
    public final int kind;

    public ViewRunnable(ActionListener handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            NumberPickerDialog dialog = (NumberPickerDialog) handler.target;
            // Every matching button scrolls the view, so if several share a tag, the last one
            // wins.
            for (Object o : dialog.radioButtons) {
                RadioButton button = (RadioButton) o;
                // Each button's tag must be an Integer; any other tag makes the cast throw.
                if ((Integer) button.getTag() == dialog.selectedValue) {
                    // The parent's top is used, so the button's whole row is brought up; that top
                    // is measured within the row's own parent.
                    dialog.scrollView.scrollTo(0, ((View) button.getParent()).getTop());
                }
            }
        }
    }
}
