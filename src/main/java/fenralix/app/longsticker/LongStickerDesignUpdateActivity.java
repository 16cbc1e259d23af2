package fenralix.app.longsticker;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/**
 * The long sticker's design download screen (its loading task).
 */
public class LongStickerDesignUpdateActivity extends BaseActivity {
    public AsyncTask loadTask;
}
