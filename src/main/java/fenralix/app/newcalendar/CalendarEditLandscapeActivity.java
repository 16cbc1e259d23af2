package fenralix.app.newcalendar;

/** The calendar editor for landscape products (ImageUtil.orientation "landscape"); its pages are the editor's. */
public class CalendarEditLandscapeActivity extends CalendarEditActivity {
}
