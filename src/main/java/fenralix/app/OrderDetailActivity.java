/*
 * Shows one order, picked by its order_no extra. onCreate sets the header and starts
 * ThumbnailCopyTask 15. showOrder is given the member's whole order array and rebuilds the rows
 * for this order's items only. The reload button asks a confirm question, whose dismiss handler
 * reaches the screen through OrderDetailHolder.
 */
package fenralix.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;

import app.delivery.ConfirmDialog2;
import app.selection.ThumbnailCopyTask;
import fenralix.app.listeners.DialogDismissHandler;

/**
 * One order (order_no extra), opened from the home page or the order list: its items as the member's orders on the
 * server hold them (read by ThumbnailCopyTask 15). Its button asks whether to load the order again; yes reloads it
 * (DialogDismissHandler 13, ThumbnailCopyTask 15).
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ((TextView) findViewById(R.id.order_detail_no)).setText("주문번호 " + getIntent().getStringExtra("order_no"));
        findViewById(R.id.order_detail_reload).setOnClickListener(this);
        new ThumbnailCopyTask(this, 15).execute();
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog2 dialog = new ConfirmDialog2(this, "주문 정보를 다시 불러오시겠습니까?");
        dialog.setOnDismissListener(new DialogDismissHandler(new OrderDetailHolder(this), 13));
        dialog.show();
    }

    /** Shows the order's items among the member's orders (product, size, count, price), then its date, state and sum. */
    public void showOrder(JSONArray orders) {
        String no = getIntent().getStringExtra("order_no");
        ViewGroup rows = findViewById(R.id.order_detail_rows);
        // Cleared first so that a reload replaces the rows instead of adding them a second time.
        rows.removeAllViews();
        DecimalFormat won = new DecimalFormat("#,##0");
        JSONObject last = null;
        int sum = 0;
        for (int i = 0; i < orders.length(); i++) {
            JSONObject item = orders.optJSONObject(i);
            // The array holds every order's items, so only those with this order number become
            // rows. For example, an item with price 15000 and count 2 shows "2개 30,000원".
            if (no.equals(item.optString("order_no"))) {
                JSONObject product = QuestionListActivity.product(item);
                TextView row = new TextView(this);
                row.setText(product.optString("name") + " (" + product.optString("book_size") + ") " + item.optInt("order_count", 1)
                        + "개 " + won.format(QuestionListActivity.price(item)) + "원");
                row.setTextColor(Color.rgb(0x22, 0x22, 0x22));
                rows.addView(row);
                sum += QuestionListActivity.price(item);
                // The last matching item supplies the date and action shown below. When nothing
                // matched, last stays null and the not-found text is shown instead.
                last = item;
            }
        }
        ((TextView) findViewById(R.id.order_detail_state)).setText(last == null ? "주문 정보를 찾을 수 없습니다."
                : last.optString("date") + " · " + last.optString("action") + " · 합계 " + won.format(sum) + "원");
    }
}
