package fenralix.app;

/**
 * The member's orders, opened from the home page.
 */
public class OrderListActivity extends BaseActivity {
}
