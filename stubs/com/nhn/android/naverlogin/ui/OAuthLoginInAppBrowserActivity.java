// Stand-in for the Naver login SDK's in-app browser screen (sign-in is not rebuilt): a plain activity.
package com.nhn.android.naverlogin.ui;

import android.app.Activity;

public class OAuthLoginInAppBrowserActivity extends Activity {
}
