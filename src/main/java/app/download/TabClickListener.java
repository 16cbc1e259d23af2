/*
 * A click listener for the detail screen's tabs. Mode 2 acts as the back key, and every other mode
 * is passed to selectTab as the tab number.
 */
package app.download;

import android.app.Activity;
import android.view.View;

import fenralix.app.phonecase.DetailViewActivity;

/**
 * The phone-case detail screen's tabs: 0 the hard case page, 1 the bumper case page, 2 back.
 */
public final class TabClickListener implements View.OnClickListener {
    public final DetailViewActivity activity;
    public final int mode;

    public TabClickListener(Activity activity, int mode) {
        // The cast happens in the constructor, so passing any other kind of activity fails when
        // the listener is built, not when a tab is clicked.
        this.activity = (DetailViewActivity) activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 2) {
            activity.onBackPressed();
        } else {
            activity.selectTab(mode);
        }
    }
}
