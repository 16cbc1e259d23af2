package fenralix.app;

import android.os.Bundle;
import android.widget.TextView;

import app.delivery.ConfirmDialog2;
import fenralix.app.listeners.DialogDismissHandler;

/**
 * One order (order_no extra), opened from the home page. Its button asks whether to load the order again; yes
 * reloads it (DialogDismissHandler 13, ThumbnailCopyTask 15).
 */
public class OrderDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        showOrder();
        findViewById(R.id.order_detail_reload).setOnClickListener(v -> {
            ConfirmDialog2 dialog = new ConfirmDialog2(this, "주문 정보를 다시 불러오시겠습니까?");
            dialog.setOnDismissListener(new DialogDismissHandler(new OrderDetailHolder(this), 13));
            dialog.show();
        });
    }

    /** Shows the order. */
    public void showOrder() {
        ((TextView) findViewById(R.id.order_detail_no)).setText("주문번호 " + getIntent().getStringExtra("order_no"));
    }
}
