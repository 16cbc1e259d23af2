/*
 * Routes a dialog item choice to one of several screens, chosen by an integer type fixed at
 * construction. The stored listener is cast to the class that matches that type, so type and
 * listener must agree or the cast throws ClassCastException. Type 0 switches the page shown in an
 * IxriTraFragment, type 1 changes an option dialog's category, and type 2 returns to the home
 * screen. Types 3 to 10 and the default move a product or image selector to the chosen entry.
 * Every case except type 2 uses the which argument as the list index.
 */
package fenralix.app.ixritra;

import app.book.PageSettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import fenralix.app.MainHomeActivity;
import fenralix.app.R;
import fenralix.app.aluminum.AluminumSelectImageActivity;
import fenralix.app.bigprint.BigPrintSelectImageActivity;
import fenralix.app.photoprint.id.ProductIDSelectActivity;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.photoprint.id.SelectMainDuplicationActivity;
import fenralix.app.photoprint.polaroid.ProductPolaroidSelectActivity;
import fenralix.app.photoprint.square.ProductSquareSelectActivity;
import fenralix.app.photoprint.wallet.ProductWalletSelectActivity;
import fenralix.app.sticker.StickerSelectImageActivity;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the switch branch in onClick; values 0 to 10 each name a target, and any other value
     * falls to the BigPrintSelectImageActivity branch.
     */
    public final int type;

    /**
     * Despite its declared type, this holds whatever the branch casts to: an
     * IxriTraPageClickListener, an OptionClickListener or one of the activities, depending on
     * type.
     */
    public final View.OnClickListener listener;

    public DialogItemClickListener(int type, View.OnClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
        case 0:
            IxriTraPageClickListener pageListener = (IxriTraPageClickListener) this.listener;
            // Skips all work when the tapped entry's subtitle equals selectedName, so choosing the
            // current page again does not refresh; selectedName must be non-null or equals throws.
            if (!((IxriTraFragment) pageListener.fragment).selectedName.equals(((PageSettings) ((IxriTraFragment) pageListener.fragment).pageList.get(which)).subtitle)) {
                ((IxriTraFragment) pageListener.fragment).selectedPage = ((PageSettings) ((IxriTraFragment) pageListener.fragment).pageList.get(which));
                ((IxriTraFragment) pageListener.fragment).selectedName = ((IxriTraFragment) pageListener.fragment).selectedPage.subtitle;
                ((IxriTraFragment) pageListener.fragment).selectedTitle = ((IxriTraFragment) pageListener.fragment).selectedPage.title;
                ((IxriTraFragment) pageListener.fragment).selectedScale = ((IxriTraFragment) pageListener.fragment).selectedPage.scale;
                ((TextView) ((IxriTraFragment) pageListener.fragment).findViewById(R.id.tvTitle)).setText(((IxriTraFragment) pageListener.fragment).selectedTitle);
                // Refresh runs only after the selection fields and the title text are updated, so
                // it works from the new page.
                IxriTraFragment.refresh(((IxriTraFragment) pageListener.fragment));
            }
            break;
        case 1:
            OptionClickListener opListener = (OptionClickListener) this.listener;
            // Only a different category name reloads; loadItems runs before populateGrid so the
            // grid is filled from the newly loaded items.
            if (!opListener.dialog.category.equals(opListener.dialog.itemNames[which])) {
                opListener.dialog.category = opListener.dialog.itemNames[which];
                ((TextView) opListener.dialog.findViewById(R.id.txt_category)).setText(opListener.dialog.category);
                opListener.dialog.loadItems();
                opListener.dialog.populateGrid();
            }
            break;
        // Starts MainHomeActivity with no transition animation and finishes this activity, so Back
        // does not return to it.
        case 2:
            ((IxriTraCurlActivity) listener).startActivity(new Intent(((IxriTraCurlActivity) listener), MainHomeActivity.class));
            ((IxriTraCurlActivity) listener).overridePendingTransition(0, 0);
            ((IxriTraCurlActivity) listener).finish();
            break;
        case 3:
            // The selector may be null, for example before its view exists, so the selection is
            // set only when it is present.
            AdapterView idSelector = ((ProductIDSelectActivity) listener).adapterView;
            if (idSelector != null) {
                idSelector.setSelection(which);
            }
            break;
        // Cases 4, 5, 9, 10 and the default store the index in mPos and also call setSelection
        // with it.
        case 4:
            ((SelectMainActivity) listener).mPos = which;
            ((SelectMainActivity) listener).setSelection(which);
            break;
        case 5:
            ((SelectMainDuplicationActivity) listener).mPos = which;
            ((SelectMainDuplicationActivity) listener).setSelection(which);
            break;
        case 6:
            AdapterView polaroidSelector = ((ProductPolaroidSelectActivity) listener).adapterView;
            if (polaroidSelector != null) {
                polaroidSelector.setSelection(which);
            }
            break;
        case 7:
            AdapterView squareSelector = ((ProductSquareSelectActivity) listener).adapterView;
            if (squareSelector != null) {
                squareSelector.setSelection(which);
            }
            break;
        case 8:
            AdapterView walletSelector = ((ProductWalletSelectActivity) listener).gallery;
            if (walletSelector != null) {
                walletSelector.setSelection(which);
            }
            break;
        case 9:
            ((StickerSelectImageActivity) listener).mPos = which;
            ((StickerSelectImageActivity) listener).setSelection(which);
            break;
        case 10:
            ((AluminumSelectImageActivity) listener).mPos = which;
            ((AluminumSelectImageActivity) listener).setSelection(which);
            break;
        // Every type not matched above, including negative values, lands here.
        default:
            ((BigPrintSelectImageActivity) listener).mPos = which;
            ((BigPrintSelectImageActivity) listener).setSelection(which);
            break;
        }
    }
}
