/*
 * Sends one dialog's dismissal on to the action its screen needs, chosen by the kind given at
 * construction. Both the target's type and the dialog's type depend on kind, and each case casts
 * them, so a listener must be built with the matching pair. Most cases act only when the dialog
 * reports a confirmation, a change or a choice. Cases 3, 6, 7 and 8 act on any dismissal, and
 * unknown kinds do nothing.
 */
package fenralix.app.photocard;

import android.content.DialogInterface;

import dialog.StickerSourceDialog;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.photoprint.id.ImageActivity;
import fenralix.app.sticker.StickerEditActivity;

/**
 * Dismiss handler that several screens share; kind picks the screen and what follows: 3, ImageActivity's notice
 * of the photos that can't be used: the usable ones are picked; 4, its notice of a tapped low-resolution photo: 사용
 * picks it (target the cell's PhotoSelectClickListener); 5, the photobook picker's notice of a tapped low-resolution
 * photo: 사용 picks it (target the cell's ixritra PhotoItemClickListener); 6, a print order's or photo pack's
 * "장바구니에 담았습니다." (target the screen): the cart in its place; 7, the old calendar editor's arrangement picked
 * (CalendarEditActivity.layoutPicked); 8, the four-cut designs downloaded (target the FourCutTask): its question; 9, a
 * photo print's copies (CopyCountDialog, target PrintOption1Activity); 10, the photobook's order summary (target
 * IxriTraCurlActivity): 확인 orders it; 24, the mini banner's option choice: its price;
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
                // confirmed is read after the dismissal, so closing the notice any other way
                // leaves the photo unpicked.
                if (((app.delivery.ConfirmDialogInterface) dialog).confirmed) {
                    tap.pick(tap.lowCell);
                }
                break;
            }
            case 5: {
                fenralix.app.ixritra.PhotoItemClickListener tap = (fenralix.app.ixritra.PhotoItemClickListener) target;
                if (((app.delivery.ConfirmDialog) dialog).confirmed) {
                    // The minimum-resolution check is switched off just for this repeated click,
                    // so onClick doesn't stop at it again. It is switched back on right after.
                    tap.adapter.activity.checkMinResolution = false;
                    tap.onClick(tap.lowCell);
                    tap.adapter.activity.checkMinResolution = true;
                }
                break;
            }
            case 6: {
                android.app.Activity screen = (android.app.Activity) target;
                // The cart opens on any dismissal, and finish drops the ordering screen so back
                // from the cart doesn't return to it.
                screen.startActivity(new android.content.Intent(screen, fenralix.app.CartActivity.class));
                screen.finish();
                break;
            }
            case 7:
                ((fenralix.app.newcalendar.CalendarEditActivity) target).layoutPicked(
                        (fenralix.app.newcalendar.newcalendar_s8.CalendarPickerDialog) dialog);
                break;
            case 8: {
                fenralix.app.fourcut.FourCutTask task = (fenralix.app.fourcut.FourCutTask) target;
                // The home activity is reached through the task's owner, which must be a
                // HomeWebInterface.
                task.askPhotos(((fenralix.app.HomeWebInterface) task.owner).homeActivity);
                break;
            }
            case 9: {
                app.delivery.CopyCountDialog copies = (app.delivery.CopyCountDialog) dialog;
                fenralix.app.photoprint.PrintOption1Activity print = (fenralix.app.photoprint.PrintOption1Activity) target;
                // When done is false the old count and label stay. When 3 is chosen the button
                // shows "3장".
                if (copies.done) {
                    print.count = copies.count;
                    ((android.widget.Button) print.findViewById(fenralix.app.R.id.print_count))
                            .setText(print.count + "장");
                }
                break;
            }
            case 10:
                if (((fenralix.app.ixritra.InfoDialog) dialog).confirmed) {
                    ((fenralix.app.ixritra.IxriTraCurlActivity) target).order();
                }
                break;
            case 14: {
                StickerSourceDialog source = (StickerSourceDialog) dialog;
                // chosen stays null when the dialog closes without a pick, and then nothing is
                // added. The editor refreshed is the one the AsyncLoadTask targets.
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
                // Only a changed choice updates the option, the price and the labels. The label
                // shown is optionLabels at the chosen index.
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
