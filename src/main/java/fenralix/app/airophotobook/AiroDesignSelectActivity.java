package fenralix.app.airophotobook;

import fenralix.app.BaseActivity;
import android.os.Handler;

/**
 * AI photobook: design choice (Product extra).
 */
public class AiroDesignSelectActivity extends BaseActivity {
    public boolean cancelled;
    public int elapsedSeconds;
    public int product;
    public Handler countdownHandler;
}
