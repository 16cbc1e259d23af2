package fenralix.app;

/**
 * Member registration, opened from the login screen and the web pages.
 */
public class RegisterActivity extends BaseActivity {
}
