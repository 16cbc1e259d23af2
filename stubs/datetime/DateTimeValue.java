package datetime;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Stand-in for a library's date-time value under the name the app imports (an RFC 3339 date, time and zone, each
 * part optional).
 */
public class DateTimeValue {
    public boolean hasDate;
    public int year;
    public int month;
    public int day;
    public boolean hasTime;
    public int hour;
    public int minute;
    public int second;
    public int nanoSecond;
    public boolean hasTimeZone;
    public TimeZone timeZone = TimeZone.getTimeZone("UTC");

    public Calendar toCalendar() {
        GregorianCalendar c = new GregorianCalendar(timeZone);
        c.clear();
        c.set(year, Math.max(0, month - 1), Math.max(1, day), hour, minute, second);
        c.set(Calendar.MILLISECOND, nanoSecond / 1000000);
        return c;
    }
}
