package fenralix.app;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import api.ResultCallback;
import api.SuccessResult;
import app.book.BasketItem;
import app.book.CartItem;
import app.book.FileEntry;
import app.book.ItemValue;
import app.delivery.DispatchClickListener;
import app.delivery.PopupDialog;
import app.delivery.QuickDeliveryDialog;
import cart.CartAdapter;
import core.Result;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;
import util.AppUtils;

/**
 * The cart: the items the member put in the basket on the server, their quantities and prices. A quantity change
 * asks the server for the item's price at that quantity (CartPriceCallback takes the reply). Its buttons show the
 * delivery information, open the basket's share page (DispatchClickListener 10) and order (the order summary).
 */
public class CartActivity extends BaseActivity {
    /** Read by callbacks to make sure this class is initialised before they touch its members. */
    public static int INIT_MARKER;
    public static final String PRICE_URL = "https://app100.photo-print.example//api/preview.class.asp";
    /** The payment service's page for the member's basket (as the home page's Payment message opens one). */
    public static final String PAYMENT_URL = "https://app.printshop.example/order/pay.asp?user_no=";

    public CartAdapter cartAdapter;

    /** The member's basket on the server: a JSON array of basket items (BasketItem's JSON names). */
    public static String basketUrl(android.content.Context context) {
        return "https://app.printshop.example/service/basket/"
                + context.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getString("autologin_userid", "") + ".json";
    }

    /** The basket read from the server; empty when there is none; a reply that is no basket (cut short, say) throws. */
    public static JSONArray readBasket(android.content.Context context) throws JSONException {
        String text = AppUtils.httpGet(basketUrl(context));
        return text.isEmpty() ? new JSONArray() : new JSONArray(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        cartAdapter = new CartAdapter(this, findViewById(R.id.cart_list));
        findViewById(R.id.cart_delivery).setOnClickListener(v -> showDeliveryInfo());
        findViewById(R.id.cart_share).setOnClickListener(new DispatchClickListener(this, 10));
        findViewById(R.id.cart_order).setOnClickListener(v -> order());
        new AsyncTask<Void, Void, List<BasketItem>>() {
            @Override
            protected List<BasketItem> doInBackground(Void... voids) {
                List<BasketItem> items = new ArrayList<>();
                JSONArray basket;
                try {
                    basket = readBasket(CartActivity.this);
                } catch (JSONException e) {
                    return items;
                }
                for (int i = 0; i < basket.length(); i++) {
                    JSONObject o = basket.optJSONObject(i);
                    BasketItem item = new BasketItem();
                    item.setBasketNo(o.optString("basket_no"));
                    item.setBookServer(o.optString("book_server"));
                    item.setBookType(o.optString("book_type"));
                    item.setBookContent(o.optString("book_content"));
                    item.setBookCover(o.optString("book_cover"));
                    item.setBookName(o.optString("book_name"));
                    item.setBookPrice(o.optInt("book_price"));
                    item.setQuantity(o.optInt("quantity", 1));
                    item.setPrice(o.optInt("price", o.optInt("book_price") * o.optInt("quantity", 1)));
                    item.note = o.optString("book_size");
                    items.add(item);
                }
                return items;
            }

            @Override
            protected void onPostExecute(List<BasketItem> items) {
                cartAdapter.items.addAll(items);
                cartAdapter.notifyDataSetChanged();
                findViewById(R.id.cart_loading).setVisibility(View.GONE);
                showTotal();
            }
        }.execute();
    }

    /** Changes an item's quantity by delta (at least 1) and asks the server for its price. */
    public void changeQuantity(int position, int delta) {
        BasketItem item = (BasketItem) cartAdapter.items.get(position);
        int quantity = item.getQuantity() + delta;
        if (quantity < 1) {
            return;
        }
        item.extraCount = item.getQuantity();
        if (item.extraIndex == null) {
            item.extraIndex = item.getPrice();
        }
        findViewById(R.id.cart_loading).setVisibility(View.VISIBLE);
        queryPrice(item, quantity, new CartPriceCallback(this, new AtomicBoolean(), item, quantity, position));
    }

    /** Keeps an item's new quantity and price in the member's basket on the server (off the main thread: ProductAsyncTask 43). */
    public void keepQuantity(BasketItem item) {
        ProductAsyncTask task = new ProductAsyncTask(this, 43);
        task.input = new Object[] {item.getBasketNo(), item.getQuantity(), item.getPrice()};
        task.execute();
    }

    /** Puts the quantity and price on the basket's item basketNo and sends the basket back; false when it has none. */
    public boolean keep(String basketNo, int quantity, int price) {
        JSONArray basket;
        try {
            basket = readBasket(this);
        } catch (JSONException e) {
            return false;
        }
        boolean found = false;
        for (int i = 0; i < basket.length(); i++) {
            JSONObject o = basket.optJSONObject(i);
            if (o != null && basketNo.equals(o.optString("basket_no"))) {
                try {
                    o.put("quantity", quantity).put("price", price);
                    found = true;
                } catch (JSONException e) {
                    return false;
                }
            }
        }
        return found && AppUtils.httpPost(basketUrl(this), basket.toString());
    }

    /** Asks the price of quantity items off the main thread (ProductAsyncTask 42, price); the callback takes it. */
    public void queryPrice(BasketItem item, int quantity, ResultCallback callback) {
        ProductAsyncTask task = new ProductAsyncTask(this, 42);
        task.input = new Object[] {item, quantity, callback};
        task.execute();
    }

    /** The price of quantity items from the product table (its discounted unit price), "0" when it has none. */
    public Result price(BasketItem item, int quantity) {
        JSONObject row = ProductDesigns.productRow(item.getBookServer(), item.getBookType(), item.note, item.getBookContent());
        if (row.length() == 0) {
            return new Result.Failure(new java.io.IOException("no reply: " + PRICE_URL));
        }
        return new SuccessResult(new ItemValue(String.valueOf(ProductDesigns.price(row) * quantity)));
    }

    /** Shows the sum of the items' prices. */
    public void showTotal() {
        int total = 0;
        for (Object item : cartAdapter.items) {
            total += ((BasketItem) item).getPrice();
        }
        ((TextView) findViewById(R.id.cart_total)).setText("합계 " + total + "원");
    }

    /** Domestic and overseas delivery, with the amounts from which delivery and quick delivery are free. */
    public void showDeliveryInfo() {
        QuickDeliveryDialog dialog = new QuickDeliveryDialog(this);
        dialog.freeShippingAmount = getResources().getInteger(R.integer.free_shipping_amount);
        dialog.quickDeliveryAmount = getResources().getInteger(R.integer.quick_delivery_amount);
        dialog.extraNote = "";
        dialog.show();
    }

    /**
     * The order: while the member keeps the order notice on (pref_info_order_prepare), the summary of each row's total
     * (its unit price less the discount its price holds, times its quantity), with free delivery from the amount the
     * delivery information names; its 확인 goes on to payment (pay), as does the order at once with the notice off.
     */
    public void order() {
        if (!getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("pref_info_order_prepare", true)) {
            pay();
            return;
        }
        ArrayList<CartItem> rows = new ArrayList<>();
        int total = 0;
        for (Object o : cartAdapter.items) {
            BasketItem item = (BasketItem) o;
            CartItem row = new CartItem();
            row.name = item.getBookName();
            row.quantity = row.altQuantity = item.getQuantity();
            row.price = item.getBookPrice();
            row.discount = row.price - item.getPrice() / row.quantity;
            rows.add(row);
            total += item.getPrice();
        }
        PopupDialog summary = new PopupDialog(this, 0);
        summary.state = rows;
        summary.data = this;
        if (!rows.isEmpty() && total >= getResources().getInteger(R.integer.free_shipping_amount)) {
            FileEntry delivery = new FileEntry();
            delivery.name = ((BasketItem) cartAdapter.items.get(0)).getBookType();
            summary.extra = delivery;
        }
        summary.show();
    }

    /** The payment service's page for the member's basket in PaymentActivity, with the member's session. */
    public void pay() {
        AppUtils.initSession(getApplication());
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("loadUrl", PAYMENT_URL + AppUtils.getUserNo(this));
        startActivity(intent);
    }
}
