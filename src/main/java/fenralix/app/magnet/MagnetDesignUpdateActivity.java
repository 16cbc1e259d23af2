package fenralix.app.magnet;

import fenralix.app.BaseActivity;

/**
 * The magnet's design download screen.
 */
public class MagnetDesignUpdateActivity extends BaseActivity {
}
