package fenralix.app;

/** A screen that owns dialogs drawn over it (the calendar page layout picker, the guide dialog). */
public class Owner extends BaseActivity {
}
