/*
 * A gallery selection listener whose kind picks which screen is updated; other kinds do nothing.
 * On each selection the position becomes the screen's current index, and the name at that position
 * goes onto the screen's button. Kind 0 drives PhoneCase9SelectActivity and kind 23 drives
 * ProductWalletSelectActivity. target is cast anew on every selection, so it must be the activity
 * that matches kind.
 */
package app.download;

import android.view.View;
import android.widget.AdapterView;

import fenralix.app.photoprint.wallet.ProductWalletSelectActivity;

/** A gallery's selection handler; kind 23: the wallet design screen takes the design shown and writes its name. */
public final class SelectedListener implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public SelectedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            // the Note9 case designs: the design shown is the one made, its name on the name button
            fenralix.app.phonecase.PhoneCase9SelectActivity activity = (fenralix.app.phonecase.PhoneCase9SelectActivity) target;
            activity.index = position;
            // designNames needs an entry for every gallery position, or the lookup throws.
            activity.pickButton.setText(activity.designNames[position]);
        } else if (kind == 23) {
            ProductWalletSelectActivity activity = (ProductWalletSelectActivity) target;
            activity.currentIndex = position;
            // items must have an entry for every gallery position, in the gallery's order.
            activity.designButton.setText(activity.items[position]);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
