/*
 * Starts a background task on creation, which hands signedIn a token and a profile reply. signedIn
 * then records the sign-in if it succeeded, sets the result and closes the screen.
 */
package fenralix.app.naver;

import android.app.Activity;
import android.os.Bundle;

import app.selection.LoadTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Naver sign-in, opened by the login screen (request 10). Naver's service is not rebuilt: the stand-in's answer is
 * returned once its token and profile are read off the main thread (LoadTask 22), RESULT_CANCELED unless a test signed
 * in (OAuthLogin.signedIn). Signed in, the member's service (naver) and Naver id are kept where the page's logout reads
 * them.
 */
public class NaverLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoadTask(this, 22).execute();
    }

    /** The sign-in's answer: the token and the profile reply (LoadTask 22); the screen closes. */
    public void signedIn(String token, String reply) {
        try {
            JSONObject profile = new JSONObject(reply);
            // Both a token and resultcode 00 are needed; otherwise the result stays at its
            // default, RESULT_CANCELED, and only finish runs.
            if (token != null && "00".equals(profile.optString("resultcode"))) {
                // commit stores the site, id and token before the screen closes; a reply without a
                // response id throws before commit, so nothing is stored.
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
