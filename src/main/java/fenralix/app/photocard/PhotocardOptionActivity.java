package fenralix.app.photocard;

import fenralix.app.BaseActivity;

/**
 * Photo cards: option choice (TYPE extra).
 */
public class PhotocardOptionActivity extends BaseActivity {
}
