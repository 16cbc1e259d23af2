package fenralix.app.newcalendar.newcalendar_s8;

/** Makes an ordered landscape S8 calendar. */
public class CalendarS8_MakeProductLandscapeActivity extends CalendarS8_MakeProductActivity {
}
