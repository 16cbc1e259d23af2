/*
 * A yes-or-no dialog whose buttons only record the answer in confirmed, which starts false;
 * whoever shows it must read that field afterwards.
 */
package fenralix.app.calendar;

import android.app.AlertDialog;
import android.content.Context;

/** Asks whether to go on with the chosen calendar; confirmed says yes. */
public final class CalendarSelectDialog extends AlertDialog {
    public boolean confirmed;

    public CalendarSelectDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "확인", (d, which) -> confirmed = true);
        setButton(BUTTON_NEGATIVE, "취소", (d, which) -> confirmed = false);
    }
}
