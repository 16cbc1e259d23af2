package fenralix.app.naver;

import android.app.Activity;
import android.os.Bundle;

import com.nhn.android.naverlogin.OAuthLogin;

/**
 * Naver sign-in, opened by the login screen (request 10). Naver's service is not rebuilt: the stand-in's answer is
 * returned at once, RESULT_CANCELED unless a test signed in (OAuthLogin.signedIn).
 */
public class NaverLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(OAuthLogin.signedIn ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
