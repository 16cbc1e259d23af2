/*
 * In onCreate it shows the loading layout and sends message 0 to loadingHandler; in onDestroy it
 * removes any pending message 0. Subclasses pick the ActionListener kind through the protected
 * constructor.
 */
package app.album;

import android.content.Context;
import android.os.Bundle;

import app.handler.ActionListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * The photo album screen (nothing in the app opens it yet): while it is open its loading image (imgThumbnail2) is
 * kept moving by loadingHandler (ActionListener kind 11). The album's grid, page and search screens and the
 * app.gallery screens are the same with their own kinds.
 */
public class AlbumActivity extends BaseActivity {
    public AlbumActivity() {
        this(11);
    }

    protected AlbumActivity(int kind) {
        // The handler is set in the constructor so that it already exists when onCreate sends the
        // first message.
        loadingHandler = new ActionListener(this, kind);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        loadingHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed before super.onDestroy, so no queued message reaches the
        // handler after the screen is gone.
        loadingHandler.removeMessages(0);
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }
}
