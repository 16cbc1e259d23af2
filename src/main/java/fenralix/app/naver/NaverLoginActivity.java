package fenralix.app.naver;

import android.app.Activity;
import android.os.Bundle;

import com.nhn.android.naverlogin.OAuthLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Naver sign-in, opened by the login screen (request 10). Naver's service is not rebuilt: the stand-in's answer is
 * returned at once, RESULT_CANCELED unless a test signed in (OAuthLogin.signedIn). Signed in, the member's service
 * (naver) and Naver id are kept where the page's logout reads them.
 */
public class NaverLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OAuthLogin login = OAuthLogin.getInstance();
        String token = login.getAccessToken(this);
        try {
            JSONObject profile = new JSONObject(login.requestApi(this, token, "https://openapi.naver.com/v1/nid/me"));
            if (token != null && "00".equals(profile.optString("resultcode"))) {
                getSharedPreferences("fenralix_photo", MODE_PRIVATE).edit().putString("user_sns_site", "naver")
                        .putString("user_sns_id", profile.getJSONObject("response").getString("id"))
                        .putString("user_sns_key", token).commit();
                setResult(RESULT_OK);
            }
        } catch (JSONException e) {
            // no profile: not signed in (RESULT_CANCELED)
        }
        finish();
    }
}
