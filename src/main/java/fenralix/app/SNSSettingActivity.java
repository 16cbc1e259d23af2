package fenralix.app;

import fenralix.app.BaseActivity;

/**
 * The screen that links the member's SNS sign-in accounts.
 */
public class SNSSettingActivity extends BaseActivity {
}
