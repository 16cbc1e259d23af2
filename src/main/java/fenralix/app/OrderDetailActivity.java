package fenralix.app;

/**
 * One order (order_no extra), opened from the home page.
 */
public class OrderDetailActivity extends BaseActivity {
}
