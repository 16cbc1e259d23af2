/*
 * Implements four borderless popups chosen by mode, using three untyped fields whose meaning
 * depends on the mode. Mode 0 lists cart items and an optional shipping row as an order summary.
 * Mode 1 shows a snack-bar message, posts a message to its own handler 5 seconds later, and
 * notifies a caller's handler on dismiss. Mode 2 sizes a web view to 90% of the screen width and
 * loads a URL. Any other mode, which the Activity constructor sets to 3, is a sign-up prompt with
 * three buttons. The two extra constructors fill the fields for modes 1 and 3; modes 0 and 2 rely
 * on the caller assigning them before show().
 */
package app.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.book.CartItem;
import app.book.FileEntry;
import app.callbacks.SnackBarCallback;
import app.selection.ItemClickListener;
import util.AppConstants;
import fenralix.app.CartActivity;
import fenralix.app.R;

public final class PopupDialog extends Dialog {
    public final int mode;
    /**
     * Meaning by mode: the ArrayList of CartItem in mode 0 and the caller's Handler in mode 1.
     * After onCreate it holds the WebView in mode 2 and a SharedPreferences.Editor in mode 3.
     */
    public Object state;
    /**
     * Meaning by mode: the CartActivity used for inflation in mode 0, the message text in mode 1,
     * the URL in mode 2, and the Context in mode 3.
     */
    public Object data;
    /**
     * Meaning by mode: a FileEntry, or null to omit the shipping row, in mode 0; the internally
     * built Handler in mode 1; the Activity in mode 3. Mode 2 does not read it.
     */
    public Object extra;

    public PopupDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public void dismiss() {
        switch (mode) {
            case 1:
                // Mode 1 sends message 0 to the caller's handler, then clears state so a repeated
                // dismiss sends nothing more. Any exception, including one from super.dismiss, is
                // swallowed.
                try {
                    Handler handler = (Handler) this.state;
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                    this.state = null;
                    super.dismiss();
                } catch (Exception ignored) {}
                break;
            default:
                super.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0:
                super.onCreate(savedInstanceState);
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.setContentView(R.layout.dialog_order_prepared);
                this.findViewById(R.id.dialog_container_button_confirm).setOnClickListener(new ItemClickListener(this, 7));
                // The pattern "#,##0" groups thousands and drops decimals, so 12500 is formatted
                // as 12,500.
                DecimalFormat decimalFormat = new DecimalFormat("#,##0");
                LinearLayout linearLayout = this.findViewById(R.id.container_dialog_deliveryLayout);
                LinearLayout layout2 = this.findViewById(R.id.order_dialog_imgLayout);
                LinearLayout deliveryLayout = this.findViewById(R.id.container_dialog_deliveryLayout2);
                // data must be the CartActivity. Its inflater builds one item_order_delivery row
                // per cart item.
                LayoutInflater layoutInflater = (LayoutInflater) ((CartActivity) this.data).getSystemService("layout_inflater");

                // For each item, the price view shows (price - discount) * quantity + extraFee
                // with strike-through (paint flag 16). The quantity view shows the same formula
                // using altQuantity. For example, price 500, discount 100, quantity 10,
                // altQuantity 8 and extraFee 0 give 4,000 struck and 3,200.
                for (int i = 0; i < ((ArrayList) this.state).size(); ++i) {
                    View view = layoutInflater.inflate(R.layout.item_order_delivery, null);
                    CartItem cartItem = (CartItem) ((ArrayList) this.state).get(i);
                    ((TextView) view.findViewById(R.id.delivery_item_option)).setText("사진인화");
                    ((TextView) view.findViewById(R.id.delivery_item_title)).setText(cartItem.name);
                    ((TextView) view.findViewById(R.id.delivery_item_price)).setText(androidx.concurrent.futures.a_2.o(decimalFormat, (cartItem.price - cartItem.discount) * cartItem.quantity + cartItem.extraFee, new StringBuilder(), "원"));
                    ((TextView) view.findViewById(R.id.delivery_item_price)).setPaintFlags(((TextView) view.findViewById(R.id.delivery_item_price)).getPaintFlags() | 16);
                    ((TextView) view.findViewById(R.id.delivery_item_quantity)).setText(androidx.concurrent.futures.a_2.o(decimalFormat, (cartItem.price - cartItem.discount) * cartItem.altQuantity + cartItem.extraFee, new StringBuilder(), "원"));
                    layout2.addView(view);

                    // Discounted items also add a row to the second delivery layout and make the
                    // section visible.
                    if (cartItem.discount != 0) {
                        linearLayout.setVisibility(View.VISIBLE);
                        View view2 = layoutInflater.inflate(R.layout.item_order_delivery, null);
                        ((TextView) view2.findViewById(R.id.delivery_item_option)).setText("사진인화");
                        ((TextView) view2.findViewById(R.id.delivery_item_title)).setText(cartItem.name);
                        ((TextView) view2.findViewById(R.id.delivery_item_price)).setText(androidx.concurrent.futures.a_2.o(decimalFormat, cartItem.price, new StringBuilder(), "장까지"));
                        // The discount row shows only the unit price with its own suffix, so its
                        // quantity view is hidden.
                        view2.findViewById(R.id.delivery_item_quantity).setVisibility(View.GONE);
                        deliveryLayout.addView(view2);
                    }
                }

                // extra is optional. When it is null, no shipping row is added after the items.
                if (((FileEntry) this.extra) != null) {
                    View view3 = layoutInflater.inflate(R.layout.item_order_delivery, null);
                    TextView optionName = view3.findViewById(R.id.delivery_item_option);
                    String str = "";

                    // The product code picks the option label, and an unlisted code keeps the
                    // initial label. A null name throws NullPointerException, as any switch on a
                    // null String does.
                    switch (((FileEntry) this.extra).name) {
                        case "WD":
                            str = "캔버스액자";
                            break;
                        case "TB":
                            str = "틴케이스";
                            break;
                        case "UU":
                            str = "폰케이스";
                            break;
                        case "UZ":
                            str = "아이챌린지 포토팩";
                            break;
                        case "HA":
                        case "HB":
                            str = "인화포토북";
                            break;
                        case "HK":
                            str = "키즈북";
                            break;
                        case "HN":
                            str = "포토버튼";
                            break;
                        case "C2":
                        case "CC":
                        case "DD":
                            str = "포토달력";
                            break;
                        case "LL":
                            str = "대형출력";
                            break;
                        case "HC":
                            str = "심플북";
                            break;
                        case "HS":
                            str = "인스타그램 포토북";
                            break;
                        case "NA":
                            str = "출력";
                            break;
                        case "NQ":
                            str = "판스티커";
                            break;
                        case "NR":
                            str = "스티커";
                            break;
                        case "NU":
                            str = "텀블러";
                            break;
                        case "UT":
                            str = "포토팩";
                            break;
                        case "YA":
                            str = "메탈액자";
                            break;
                        case "YG":
                            str = "머그컵";
                            break;
                        case "G":
                            str = "사진인화";
                            break;
                        case "HX":
                            str = "미니배너";
                            break;
                        case "H":
                            str = "포토북";
                            break;
                        case "I":
                            str = "포토액자";
                            break;
                    }

                    // The shipping row is appended after all item rows. It shows a fixed 3,000 fee
                    // struck through and "0원" in the quantity view.
                    optionName.setText(str);
                    ((TextView) view3.findViewById(R.id.delivery_item_title)).setText("배송비");
                    ((TextView) view3.findViewById(R.id.delivery_item_price)).setText("3,000원");
                    ((TextView) view3.findViewById(R.id.delivery_item_price)).setPaintFlags(((TextView) view3.findViewById(R.id.delivery_item_price)).getPaintFlags() | 16);
                    ((TextView) view3.findViewById(R.id.delivery_item_quantity)).setText("0원");
                    layout2.addView(view3);
                }
                break;
            case 1:
                super.onCreate(savedInstanceState);
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Touching outside cancels the dialog, which goes through dismiss() and so still
                // notifies the caller's handler.
                this.setCanceledOnTouchOutside(true);
                // The text comes from data, and message 0 is posted to the handler in extra 5000
                // ms later.
                this.setContentView(R.layout.layout_snack_bar);
                ((TextView) this.findViewById(R.id.snackbar_button_tv)).setText((String) this.data);
                ((Handler) this.extra).sendEmptyMessageDelayed(0, 5000);
                break;
            case 2:
                super.onCreate(savedInstanceState);
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.setContentView(R.layout.dialog_layout_webview);
                // The container is resized before the page loads, so the WebView's box is fixed
                // from the start.
                View view = this.findViewById(R.id.webview_layout);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int wd;
                int screenWidth;

                // API 30 and up measure the current window width. Older versions use the display's
                // widthPixels, and width becomes 0 when there is no WindowManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    screenWidth = this.getContext().getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds().width();
                } else {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    WindowManager windowManager = (WindowManager) this.getContext().getSystemService("window");
                    if (windowManager != null) {
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                        screenWidth = displayMetrics.widthPixels;
                    } else {
                        screenWidth = 0;
                    }
                }

                // Width is 90% of the screen, and height keeps a fixed ratio. On a 1080 px screen,
                // wd = 972 and height = (int)(972 / 0.9235294) = 1052. A width of 0 gives a 0 by 0
                // box.
                wd = (int) ((double) screenWidth * 0.9);
                layoutParams.width = wd;
                layoutParams.height = (int) (wd / 0.9235294F);
                view.setLayoutParams(layoutParams);

                WebView webView = this.findViewById(R.id.dialog_layout_webView);
                this.state = webView;
                // Page scripts can reach the JsBridge under the name AndroidInterface.
                webView.addJavascriptInterface(new JsBridge(this), "AndroidInterface");
                webView.setBackgroundColor(AppConstants.webBackgroundColor);
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                // data must be the URL string, and the cast fails for any other type.
                webView.loadUrl((String) this.data);
                webView.setWebViewClient(new DetailWebViewClient(this, 1));
                break;
            default:
                super.onCreate(savedInstanceState);
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.setContentView(R.layout.dialog_signup_pop);
                // Outside touches don't close this popup, so only the three buttons can act on it.
                this.setCanceledOnTouchOutside(false);
                // data must be a Context. The editor for the "fenralix_photo" preferences is kept
                // in state, where the open (0), login (1) and close (2) listeners can reach it
                // through this dialog.
                this.state = ((Context) this.data).getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                this.findViewById(R.id.signup_pop_button_open).setOnClickListener(new PrefsClickListener(this, 0));
                this.findViewById(R.id.signup_pop_button_login).setOnClickListener(new PrefsClickListener(this, 1));
                this.findViewById(R.id.signup_pop_button_close).setOnClickListener(new PrefsClickListener(this, 2));
        }
    }

    /**
     * Builds a mode 1 snack bar: text is the message, and handler receives message 0 on dismiss.
     * The new Handler binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread.
     */
    public PopupDialog(Context context, String text, Handler handler) {
        super(context);
        this.mode = 1;
        this.state = null;
        this.extra = new Handler(new SnackBarCallback(this, 1));
        this.data = text;
        this.state = handler;
    }

    /**
     * Builds the mode 3 sign-up popup. data holds the context that onCreate uses to open
     * preferences, and extra holds the activity.
     */
    public PopupDialog(Context context, Activity activity) {
        super(context);
        this.mode = 3;
        this.data = context;
        this.extra = activity;
    }
}
