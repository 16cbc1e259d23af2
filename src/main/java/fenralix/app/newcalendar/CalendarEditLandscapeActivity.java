/*
 * Overrides only the two hooks layoutPicked calls, swapping in the landscape warning and listener;
 * the size checks, the skip when nothing is too small, and everything else come from
 * CalendarEditActivity.
 */
package fenralix.app.newcalendar;

import app.delivery.PageWarningDialog;
import delivery.ConfirmLandscapeDialog;
import fenralix.app.fourcut.DismissListener;

/** The calendar editor for landscape products (ImageUtil.orientation "landscape"); its pages are the editor's. */
public class CalendarEditLandscapeActivity extends CalendarEditActivity {
    /** The landscape warning, the one fourcut DismissListener 10 reads. */
    @Override
    protected PageWarningDialog warningDialog() {
        return new ConfirmLandscapeDialog(this);
    }

    /** Applies a confirmed layout to the current page (fourcut DismissListener 10). */
    @Override
    protected DismissListener layoutListener(String layout) {
        return new DismissListener(10, new CalendarEditLandscapeHolder(this), layout);
    }
}
