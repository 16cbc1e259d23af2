/*
 * Applies the reply to a price request for one cart row. Every reply sets the shared done flag. A
 * successful reply sets the requested quantity, stores the server price on the row at the saved
 * position (or a locally calculated price when the server sends zero), refreshes that row and
 * keeps the quantity. A failure restores the item's stored quantity and price.
 */
package fenralix.app;

import java.util.concurrent.atomic.AtomicBoolean;

import core.Result;
import app.book.BasketItem;
import app.book.ItemValue;
import cart.CartAdapter;
import api.ResultCallback;
import api.SuccessResult;

public final class CartPriceCallback implements ResultCallback {
    public final CartActivity activity;
    public final AtomicBoolean done;
    public final BasketItem item;
    public final int quantity;
    public final int position;

    public CartPriceCallback(CartActivity activity, AtomicBoolean done, BasketItem item, int quantity, int position) {
        this.activity = activity;
        this.done = done;
        this.item = item;
        this.quantity = quantity;
        this.position = position;
    }

    @Override
    public final void onResult(Result it) {
        // reading the static field makes sure CartActivity is initialized
        int i = CartActivity.INIT_MARKER;
        CartActivity activity = this.activity;
        AtomicBoolean atomicBoolean = this.done;
        BasketItem basketItem = this.item;
        int i2 = this.quantity;
        atomicBoolean.set(true);
        if (it instanceof SuccessResult) {
            ItemValue data = (ItemValue) ((SuccessResult) it).data;
            // Returning here skips the quantity change, the row refresh and the final UI runnable.
            if (data == null) return;
            String serverPrice = data.getValue();
            basketItem.setQuantity(i2);
            CartAdapter adapter = activity.cartAdapter;
            int priceValue = Integer.parseInt(serverPrice);
            int i3 = this.position;
            // A server price of "1200" is stored as 1200 in both price and extraIndex, while "0"
            // means the price is computed from the row and the new quantity instead.
            if (priceValue != 0) {
                ((BasketItem) adapter.items.get(i3)).setPrice(priceValue);
                ((BasketItem) adapter.items.get(i3)).extraIndex = priceValue;
            } else {
                int calculated = CartAdapter.calculatePrice((BasketItem) adapter.items.get(i3), i2);
                ((BasketItem) adapter.items.get(i3)).setPrice(calculated);
                ((BasketItem) adapter.items.get(i3)).extraIndex = calculated;
            }
            adapter.notifyItemChanged(i3);
            activity.keepQuantity(basketItem);
        } else {
            // extraIndex holds the last price this callback stored, so a failed request puts that
            // price back along with the quantity kept in extraCount.
            basketItem.setQuantity(basketItem.extraCount);
            basketItem.setPrice(basketItem.extraIndex);
            activity.runOnUiThread(new CartUiRunnable(activity, 4));
        }
        activity.runOnUiThread(new CartUiRunnable(activity, 5));
    }
}
