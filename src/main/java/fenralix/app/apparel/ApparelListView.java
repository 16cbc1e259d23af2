/*
 * Shows a loading layout and redraws its window when told. The handler is an ActionListener with
 * kind 27, and refresh invalidates the decor view so the whole window redraws.
 */
package fenralix.app.apparel;

import android.os.Bundle;
import android.os.Handler;

import app.handler.ActionListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/** The apparel list screen (nothing in the app opens it yet); a message to handler (ActionListener kind 27) redraws it. */
public class ApparelListView extends BaseActivity {
    public final Handler handler = new ActionListener(this, 27);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
    }

    public void refresh() {
        // invalidate only schedules a redraw and must be called on the UI thread.
        getWindow().getDecorView().invalidate();
    }
}
