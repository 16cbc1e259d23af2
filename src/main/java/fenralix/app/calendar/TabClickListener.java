/*
 * Routes a tap on one of the detail screen's tabs by its fixed mode: mode 2 acts as the back key,
 * and any other mode goes to loadTab unchanged as the tab to show.
 */
package fenralix.app.calendar;

import android.view.View;

/** The calendar detail screen's tabs: 0 the calendar page, 1 the mini calendar page, 2 back. */
public final class TabClickListener implements View.OnClickListener {
    public final DetailViewActivity activity;
    public final int mode;

    public TabClickListener(DetailViewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 2) {
            activity.onBackPressed();
        } else {
            activity.loadTab(mode);
        }
    }
}
