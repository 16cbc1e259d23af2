/*
 * Runs a UI update after a background load, with kind choosing which one. Kind 0 shows the themes
 * loaded for PhotoPackThemeMainActivity; any other kind hands the loaded photos to
 * PhotoPackSelectImageActivity. source must be an AsyncLoader for kind 0 and an AsyncLoadTask
 * otherwise, since each branch casts it.
 */
package fenralix.app.photopack;

import android.widget.BaseAdapter;

import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newphotoframe.AsyncLoader;

public final class PhotoPackUiRunnable implements Runnable {
    public final int kind;
    public final Object source;

    public PhotoPackUiRunnable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        Object src = source;
        switch (kind) {
            case 0: {
                PhotoPackThemeMainActivity activity = (PhotoPackThemeMainActivity) ((AsyncLoader) src).activity;
                BaseAdapter adapter = activity.themeAdapter;
                // The adapter is created and attached on the first run only. Later runs just
                // refresh it against the current themes list.
                if (adapter == null) {
                    activity.themeAdapter = activity.new ThemeAdapter(activity, activity.themes);
                    activity.themeGridView.setAdapter(activity.themeAdapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                PhotoPackSelectImageActivity activity = (PhotoPackSelectImageActivity) ((AsyncLoadTask) src).target;
                activity.onPhotosLoaded();
                break;
            }
        }
    }
}
