package fenralix.app.newcalendar.newcalendar_s8;

/** Makes an ordered landscape S8 calendar. */
public class CalendarS8_MakeProductLandscapeActivity extends CalendarS8_MakeProductActivity {
    @Override
    protected int backKind() {
        return 26;
    }

    @Override
    protected android.content.DialogInterface.OnDismissListener stopListener(app.delivery.ConfirmDialog dialog) {
        return new fenralix.app.fourcut.DismissListener(15, new fenralix.app.dicabook.simplebook.ActionRunnable(this, 0), dialog);
    }
}
