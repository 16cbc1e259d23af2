/*
 * Scrolls the given horizontal scroll view fully to the right when run, so it should run only
 * after the added cells have been laid out.
 */
package fenralix.app.calendar;

import android.view.View;
import android.widget.HorizontalScrollView;

/** Scrolls a strip of picked photos to its end, after the new cells are laid out. */
public final class ScrollRunnable implements Runnable {
    public final HorizontalScrollView scrollView;
    public final int kind;

    public ScrollRunnable(HorizontalScrollView scrollView, int kind) {
        this.scrollView = scrollView;
        this.kind = kind;
    }

    @Override
    public void run() {
        scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
