package fenralix.app.transparentphotocard;

import fenralix.app.BaseActivity;

/**
 * Transparent photo cards: option choice (TYPE extra).
 */
public class TransparentPhotoCardOptionActivity extends BaseActivity {
}
