package fenralix.app.output;

import fenralix.app.BaseActivity;
import android.os.Handler;

/**
 * Slogans, posters and 5x7 photo cards: design choice (Product extra).
 */
public class OutputDesignSelectActivity extends BaseActivity {
    public Handler initHandler;
}
