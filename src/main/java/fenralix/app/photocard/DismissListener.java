package fenralix.app.photocard;

import android.content.DialogInterface;

import dialog.StickerSourceDialog;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.photoprint.id.ImageActivity;
import fenralix.app.sticker.StickerEditActivity;

/**
 * Dismiss handler that several screens share; kind picks the screen and what follows: 3, ImageActivity's notice
 * of the photos that can't be used: the usable ones are picked; 4, its notice of a tapped low-resolution photo: 사용
 * picks it (target the cell's PhotoSelectClickListener); 24, the mini banner's option choice: its price;
 * 14, the sticker picked in StickerSourceDialog (target the AsyncLoadTask that showed it) goes on the sheet.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 3:
                ((ImageActivity) target).fillSelection();
                break;
            case 4: {
                // ImageActivity's low-resolution notice of a tapped photo: 사용 picks it
                fenralix.app.photoprint.id.PhotoSelectClickListener tap = (fenralix.app.photoprint.id.PhotoSelectClickListener) target;
                if (((app.delivery.ConfirmDialogInterface) dialog).confirmed) {
                    tap.pick(tap.lowCell);
                }
                break;
            }
            case 14: {
                StickerSourceDialog source = (StickerSourceDialog) dialog;
                if (source.chosen != null) {
                    source.project.items.add(source.chosen);
                    ((StickerEditActivity) ((AsyncLoadTask) target).target).refresh();
                }
                break;
            }
            case 24: {
                // the mini banner's option (with stand, or print only): its price
                fenralix.app.xbanner.XbannerOptionSelectActivity banner = (fenralix.app.xbanner.XbannerOptionSelectActivity) target;
                app.delivery.SingleChoiceDialog choice = (app.delivery.SingleChoiceDialog) dialog;
                if (choice.changed) {
                    banner.selectedOption = choice.selected;
                    banner.designInfo.price = androidx.datastore.preferences.protobuf.r0_2.y(banner, banner.designInfo.productCode, choice.selected);
                    ((android.widget.TextView) banner.findViewById(fenralix.app.R.id.editTextField)).setText(banner.optionLabels[choice.selected]);
                    ((android.widget.TextView) banner.findViewById(fenralix.app.R.id.txt_selected_design_price)).setText(
                            androidx.concurrent.futures.a_2.o(new java.text.DecimalFormat("#,##0"), banner.designInfo.price, new StringBuilder(), "원"));
                }
                break;
            }
            default:
                break;
        }
    }
}
