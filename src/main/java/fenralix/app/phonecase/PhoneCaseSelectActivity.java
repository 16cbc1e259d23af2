package fenralix.app.phonecase;

import fenralix.app.BaseActivity;
import android.os.Handler;

/**
 * Phone cases: case choice (caseType extra, 1 hard, 2 tough).
 */
public class PhoneCaseSelectActivity extends BaseActivity {
    public Handler loadingHandler;
}
