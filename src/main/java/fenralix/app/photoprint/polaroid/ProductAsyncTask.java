package fenralix.app.photoprint.polaroid;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;

import app.book.BookItem;
import app.book.BookMarkList;
import app.delivery.CartMoveDialog;
import dialog.DeliveryChoiceDialog;
import fenralix.app.CartActivity;
import fenralix.app.tumbler.ProductDesigns;

/**
 * The one-page products' background jobs (ProductDesigns does the work): 7 the tumbler and 10 the mini-banner design
 * list; 18 a tumbler and 20 a banner design's template, then the photo pick; 9 and 12 redraw the tumbler's and the
 * banner's preview; 8 and 11 draw them for the cart and put them in it.
 * The other products' basket puts too, each off the main thread, then what its screen does after: the cart in the
 * screen's place (21 a frame product, input: type, size, content, name, picture; 22 a photo frame, input: its
 * picture; both with the picks cleared), without a screen change animation for the making screens (23 line frame, 24
 * a card or sticker sheet, input: design, code, size, product, stickers; 25 name sticker, 26 photobook, 27 calendar),
 * or with it (28 big print, 29 a one-page design, 30 the photobook's preview, 31 an output product, 32 phone case);
 * 33 an output product kept when the screen is hidden (nothing after); 34 the Instagram book's cover (input: the
 * book; its order summary, dicabook DismissHandler 21); 35 the Instagram book, 36 a canvas frame (input as 21), 37
 * the old calendar, 39 the kids book and 40 the dica book ask whether to go to the cart (CartMoveDialog); 38 the
 * four-cut print offers the next step (DeliveryChoiceDialog). 41: the aluminum frame's layout (fetched when
 * missing), then its photo pick. The cart's: 42 an item's price at a quantity (input: item, quantity, and the callback
 * that takes it), 43 an item's quantity and price kept in the member's basket (input: basket no, quantity, price).
 * A frame product (21, 36) that could not be put says so and stays.
 */
public class ProductAsyncTask extends AsyncTask<Void, Void, Object> {
    public final Activity activity;
    public final int mode;
    /** A put's values that its screen does not hold (see the modes). */
    public Object[] input;

    public ProductAsyncTask(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public ProductAsyncTask(Activity activity, int mode, boolean unused) {
        this(activity, mode);
    }

    @Override
    protected Object doInBackground(Void... params) {
        switch (mode) {
            case 7:
                return ProductDesigns.loadList(activity, ProductDesigns.TUMBLER);
            case 10:
                return ProductDesigns.loadList(activity, ProductDesigns.XBANNER);
            case 18:
            case 20:
                return ProductDesigns.loadTemplate(activity);
            case 8:
            case 11: {
                String path = ProductDesigns.render(activity, true);
                ProductDesigns.putRendered(activity, path);
                return path;
            }
            case 21:
            case 36:
                return fenralix.app.photoprint.FramePrints.put(activity, input);
            case 22: {
                fenralix.app.photoframe.PhotoFrameInfo frame = ((fenralix.app.photoframe.PhotoFramePhotoEditActivity) activity).frame;
                frame.putInCart(activity, false, frame.title, (android.graphics.Bitmap) input[0]);
                return null;
            }
            case 23:
                ((fenralix.app.newphotoframe.PhotoFrameMakeProductActivity) activity).put();
                return null;
            case 24:
                fenralix.app.photocard.CardTemplates.putInCart(activity, (BookItem) input[0], (String) input[1], (String) input[2],
                        (java.io.Serializable) input[3], (java.util.List<String>) input[4]);
                return null;
            case 25:
                ((fenralix.app.namesticker.NameStickerEditActivity) activity).putInCart();
                return null;
            case 26:
                ((fenralix.app.newphotobook.IxriTraMakeProductActivity) activity).put();
                return null;
            case 27:
                return ((fenralix.app.newcalendar.CalendarMakeProductActivity) activity).put();
            case 28:
                ((fenralix.app.bigprint.BigPrintMakeProductActivity) activity).put();
                return null;
            case 29:
                ((fenralix.app.general.OnePageDesignSelectActivity) activity).put();
                return null;
            case 30:
                ((fenralix.app.ixritra.IxriTraCurlActivity) activity).put();
                return null;
            case 31:
            case 33:
                ((fenralix.app.output.OutputEditActivity) activity).putInCart();
                return null;
            case 32:
                ((fenralix.app.phonecase.PhoneCasePhotoSettingActivity) activity).put();
                return null;
            case 34:
            case 35:
                fenralix.app.instagrambook.InstagramBookCurlActivity.order(activity, (fenralix.app.instagrambook.InstagramBook) input[0]);
                return null;
            case 37:
                ((fenralix.app.calendar.CalendarCurlActivity) activity).put();
                return null;
            case 38:
                ((fenralix.app.fourcut.FourCutPhotoSettingActivity) activity).put();
                return null;
            case 39:
                ((fenralix.app.kidsgom.KidsBookEditActivity) activity).put();
                return null;
            case 40:
                ((fenralix.app.dicabook.DicaBookEditActivity) activity).put();
                return null;
            case 41:
                return ((fenralix.app.aluminum.AluminumFrameOptionActivity) activity).pick();
            case 42:
                return ((CartActivity) activity).price((app.book.BasketItem) input[0], (Integer) input[1]);
            case 43:
                return ((CartActivity) activity).keep((String) input[0], (Integer) input[1], (Integer) input[2]);
            default:
                return ProductDesigns.render(activity, false);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        DialogInterface.OnDismissListener next = null;
        if ((mode == 21 || mode == 36) && !(Boolean) result) {
            android.widget.Toast.makeText(activity, "장바구니에 담지 못했습니다.", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        switch (mode) {
            case 7:
            case 10:
                ProductDesigns.showList(activity, (Object[]) result);
                return;
            case 18:
            case 20:
                ProductDesigns.openPhotoPick(activity, result);
                return;
            case 21:
            case 22:
                BookMarkList.bookmarks.clear();
                break;
            case 27:
                if (activity.isFinishing()) {
                    return;
                }
                ((fenralix.app.newcalendar.CalendarMakeProductActivity) activity).pageFiles.addAll((ArrayList<String>) result);
                break;
            case 33:
            case 43:
                return;
            case 42:
                ((api.ResultCallback) input[2]).onResult((core.Result) result);
                return;
            case 34: {
                fenralix.app.ixritra.InfoDialog dialog = new fenralix.app.ixritra.InfoDialog(activity);
                dialog.title = "인스타그램북 주문";
                dialog.designName = ((fenralix.app.instagrambook.InstagramBookCoverActivity) activity).theme.name;
                dialog.sizeName = "8x6";
                dialog.setOnDismissListener(new fenralix.app.dicabook.DismissHandler(new fenralix.app.fourcut.CoverHolder(activity), 21));
                dialog.show();
                return;
            }
            case 35:
                next = new fenralix.app.dicabook.DismissHandler(new fenralix.app.calendar.BackgroundTask(activity, 23), 23);
                break;
            case 36:
                next = new fenralix.app.listeners.DialogDismissHandler(new fenralix.app.calendar.CanvasFrameTask(activity, 1), 24);
                break;
            case 37:
                next = new fenralix.app.listeners.DialogDismissHandler(new fenralix.app.calendar.CalendarCurlHolder(
                        (fenralix.app.calendar.CalendarCurlActivity) activity), 20);
                break;
            case 38: {
                DeliveryChoiceDialog choice = new DeliveryChoiceDialog(activity);
                choice.setOnDismissListener(new fenralix.app.dicabook.DismissHandler(new fenralix.app.calendar.BackgroundTask(activity, 0), 17));
                choice.show();
                return;
            }
            case 39:
                next = new fenralix.app.dicabook.DismissHandler(new fenralix.app.kidsgom.DesignSelectHost(activity, 0), 28);
                break;
            case 40:
                next = new fenralix.app.listeners.DialogDismissHandler(new fenralix.app.dicabook.DicaBookHolder(
                        (fenralix.app.dicabook.DicaBookEditActivity) activity), 28);
                break;
            case 41:
                BookMarkList.bookmarks.clear();
                activity.startActivity((Intent) result);
                activity.finish();
                return;
            case 8:
            case 11:
            case 23:
            case 24:
            case 25:
            case 26:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
                break;
            default:
                ProductDesigns.showRendered(activity, (String) result);
                return;
        }
        if (next != null) {
            CartMoveDialog dialog = new CartMoveDialog(activity);
            dialog.setOnDismissListener(next);
            dialog.show();
            return;
        }
        activity.startActivity(new Intent(activity, CartActivity.class));
        activity.finish();
        if (mode >= 23 && mode <= 27) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
