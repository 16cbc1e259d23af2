package fenralix.app.mugcup;

import fenralix.app.BaseActivity;

/**
 * Mug cups: design choice.
 */
public class MugCupDesignSelectActivity extends BaseActivity {
}
