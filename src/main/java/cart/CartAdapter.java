/*
 * Builds the cart's rows by hand inside a plain ViewGroup rather than a list view.
 * notifyDataSetChanged inflates one row per basket item and wires its minus, plus and edit buttons
 * back to CartActivity, then notifyItemChanged fills the texts. Rows and items share indices, so
 * the child at position i shows items[i].
 */
package cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.BasketItem;
import fenralix.app.CartActivity;
import fenralix.app.tumbler.ProductDesigns;
import fenralix.app.R;

/**
 * The cart's rows: each basket item's name, quantity and price, with buttons that change the quantity.
 */
public final class CartAdapter {
    public final ArrayList items = new ArrayList();
    public final CartActivity activity;
    public final ViewGroup list;

    public CartAdapter(CartActivity activity, ViewGroup list) {
        this.activity = activity;
        this.list = list;
    }

    /** The price of the item at a quantity, from its unit price. */
    public static int calculatePrice(BasketItem item, int quantity) {
        Integer unit = item.getBookPrice();
        // A missing unit price counts as zero; for example a unit price of 12000 at quantity 3
        // gives 36000.
        return unit == null ? 0 : unit * quantity;
    }

    /** Lays out a row for every item. */
    public void notifyDataSetChanged() {
        // Removing every child first keeps row indices aligned with item indices when the list
        // shrinks or reorders.
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < items.size(); i++) {
            View row = inflater.inflate(R.layout.item_cart, list, false);
            list.addView(row);
            // Copying i into an effectively final local lets each lambda capture its own position.
            int position = i;
            row.findViewById(R.id.cart_item_minus).setOnClickListener(v -> activity.changeQuantity(position, -1));
            row.findViewById(R.id.cart_item_plus).setOnClickListener(v -> activity.changeQuantity(position, 1));
            // a product whose editor takes it back from the cart (tumbler, mini banner) can be edited again
            String basketNo = ((BasketItem) items.get(i)).getBasketNo();
            // reopenIntent is asked once here for visibility and again on tap, so the intent is
            // built fresh when the button is pressed.
            row.findViewById(R.id.cart_item_edit).setVisibility(ProductDesigns.reopenIntent(activity, basketNo) != null ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.cart_item_edit).setOnClickListener(v -> {
                activity.startActivity(ProductDesigns.reopenIntent(activity, basketNo));
                activity.finish();
            });
            // Called after addView so that getChildAt(i) finds this row.
            notifyItemChanged(i);
        }
    }

    /** Shows the item's current values in its row. */
    public void notifyItemChanged(int position) {
        BasketItem item = (BasketItem) items.get(position);
        // Expects the row to exist already; called before notifyDataSetChanged has built the rows,
        // getChildAt returns null and the next line throws NullPointerException.
        View row = list.getChildAt(position);
        ((TextView) row.findViewById(R.id.cart_item_name)).setText(item.getBookName());
        ((TextView) row.findViewById(R.id.cart_item_quantity)).setText(String.valueOf(item.getQuantity()));
        ((TextView) row.findViewById(R.id.cart_item_price)).setText(item.getPrice() + "원");
    }
}
