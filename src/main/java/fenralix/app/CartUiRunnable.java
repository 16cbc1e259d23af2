/*
 * Does the cart's main-thread screen work after a price query, chosen by kind; any kind other than
 * 4 or 5 does nothing.
 */
package fenralix.app;

import android.view.View;
import android.widget.Toast;

/**
 * The cart's screen work after a price query: 4 tells that it failed and shows the restored row, 5 ends the wait
 * and shows the total.
 */
public final class CartUiRunnable implements Runnable {
    public final CartActivity activity;
    public final int kind;

    public CartUiRunnable(CartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            Toast.makeText(activity, "가격을 조회하지 못했습니다.", Toast.LENGTH_SHORT).show();
            // Redraws every row, so each one shows the values its item holds after the failed
            // query.
            activity.cartAdapter.notifyDataSetChanged();
        } else if (kind == 5) {
            activity.findViewById(R.id.cart_loading).setVisibility(View.GONE);
            activity.showTotal();
        }
    }
}
