package fenralix.app;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.delivery.ConfirmDialog;
import fenralix.app.listeners.DialogDismissHandler;
import util.AppUtils;

/**
 * Puts an item the home page made into the member's basket on the server, then asks whether to open the cart.
 * The message carries the item's fields as a query (manual_to_basket?book_name=...&book_type=...&quantity=...);
 * kind 0 is an item of the HTML5 editor, 1 one made by hand.
 */
public final class BasketUploadTask extends AsyncTask<Void, Void, Boolean> {
    public final Activity activity;
    public final String msg;
    public final int kind;

    public BasketUploadTask(Activity activity, String msg, int kind) {
        this.activity = activity;
        this.msg = msg;
        this.kind = kind;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Uri query = Uri.parse("basket://item/?" + msg.substring(msg.indexOf('?') + 1));
        JSONArray basket;
        try {
            basket = CartActivity.readBasket(activity);
            JSONObject item = new JSONObject();
            for (String name : query.getQueryParameterNames()) {
                item.put(name, query.getQueryParameter(name));
            }
            item.put("basket_no", String.valueOf(basket.length() + 1));
            item.put("isHtml5Editor", kind == 0 ? "Y" : "N");
            basket.put(item);
        } catch (JSONException e) {
            return false;
        }
        return AppUtils.httpPost(CartActivity.basketUrl(activity), basket.toString());
    }

    @Override
    protected void onPostExecute(Boolean uploaded) {
        if (!uploaded) {
            Toast.makeText(activity, "장바구니에 담지 못했습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        MainHomeActivity home = (MainHomeActivity) activity;
        home.openCartOnDismiss = true;
        home.cartRequested = true;
        ConfirmDialog dialog = new ConfirmDialog(home, "장바구니에 담았습니다.\n장바구니로 이동하시겠습니까?", "예", "아니오");
        dialog.setOnDismissListener(new DialogDismissHandler(home, 4));
        dialog.show();
    }
}
