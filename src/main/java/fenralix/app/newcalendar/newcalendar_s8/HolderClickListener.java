/*
 * Only carries a CalendarPickerDialog in a final field for whoever receives this object.
 */
package fenralix.app.newcalendar.newcalendar_s8;

/** Hands a calendar page picker (holder) to ViewClickDispatcher 1. */
public final class HolderClickListener {
    public final CalendarPickerDialog holder;

    public HolderClickListener(CalendarPickerDialog holder) {
        this.holder = holder;
    }
}
