/*
 * Handles a choice in a list dialog, where kind decides how the chosen index is used. Kind 8 moves
 * PhoneCase9SelectActivity's index and gallery to that entry. Kind 16 takes the string at that
 * index from the PhotoItemClickListener's value array and sets it as the text of that listener's
 * PageOptionsDialog. Other kinds ignore the choice.
 */
package app.selection;

import android.content.DialogInterface;

import fenralix.app.calendar.PageOptionsDialog;
import fenralix.app.calendar.PhotoItemClickListener;

/**
 * A choice in a list dialog, by kind: 16 a theme text of the calendar page options (target the
 * PhotoItemClickListener that showed the list) becomes the page text.
 */
public final class ItemClickListener2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 8) {
            // a Note9 case design chosen by name: the gallery shows it
            fenralix.app.phonecase.PhoneCase9SelectActivity activity = (fenralix.app.phonecase.PhoneCase9SelectActivity) target;
            activity.index = which;
            // The chosen index is used directly as the gallery position, so the dialog's list must
            // be in the gallery's order.
            activity.gallery.setSelection(which);
        } else if (kind == 16) {
            // value must be a String array in the dialog list's order, and target must be a
            // PageOptionsDialog, or the casts fail.
            PhotoItemClickListener listener = (PhotoItemClickListener) target;
            ((PageOptionsDialog) listener.target).setText(((String[]) listener.value)[which]);
        }
    }
}
