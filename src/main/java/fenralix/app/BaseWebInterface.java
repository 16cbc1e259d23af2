/*
 * Bridge object whose @JavascriptInterface methods the pages call; it keeps the hosting activity
 * for every action. logout clears the stored sign-in state in the shared "fenralix_photo"
 * preferences. It then signs out of the provider named by user_sns_site: Naver through LoadTask
 * 21, Google through a client built with matching options, Facebook through SessionManager, and
 * Kakao through SnsUserApi. Last it starts MainHomeActivity and finishes the current screen; the
 * Naver, Google and Kakao results arrive later through their tasks and callbacks.
 */
package fenralix.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import app.selection.LoadTask;
import signin.SignInOptionsBuilder;
import signinclient.SignInClients;
import sns.SnsClient;
import snscallback.LogoutCallback;
import snsconfig.SnsConfig;
import snsuser.SnsUserApi;
import social.ColorCallback;
import social.SessionManager;
import util.AppUtils;

/**
 * The JavaScript bridge the app's web pages call; each screen with a web view extends it.
 */
public class BaseWebInterface {
    public static final String TAG = "BaseWebInterface";

    /**
     * The screen hosting the web view; every preference, toast and navigation call in logout goes
     * through it.
     */
    public final Activity activity;

    public BaseWebInterface(Activity activity) {
        this.activity = activity;
    }

    /** A message from the page; subclasses act on it after calling this. */
    @JavascriptInterface
    public void getClickData(String msg) {
        // @JavascriptInterface methods run on a web view background thread, not the main thread,
        // so overrides must post any view work to the main thread.
        Log.d(TAG, "getClickData: " + msg);
    }

    /**
     * The page's logout (fenralix_app_logout, from the home page or a web screen): signs the member out of the
     * service they signed in with (user_sns_site), clears the member and delivery fields and shows home again.
     */
    public void logout() {
        // Local login data is cleared in two editors on the same "fenralix_photo" file; values
        // written through editor2 are stored by the helper call below it.
        AppUtils.setLoggedIn(activity, false);
        SharedPreferences pref2 = activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = pref2.edit();
        editor2.putString("autologin_userid", "");
        editor2.putString("login_password", "");
        editor2.putString("username", "");
        // stores both key/value pairs
        androidx.concurrent.futures.a_2.t(editor2, "user_email", "", "user_mobile", "");

        SharedPreferences pref = activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        // These flags and all the fields below stay pending in editor until the final helper call
        // stores them together.
        editor.putBoolean("autologin", false);
        editor.putString("saveID","0");
        editor.putString("guest","0");

        // The SNS provider is read before "user_sns_site" is cleared below, because it decides
        // which provider sign-out runs.
        if(pref.getString("user_sns_site","").equals("naver"))
        {
            // LoadTask gets this bridge with kind 21 and runs on its own; logout continues without
            // waiting for it.
            LoadTask oAuthLoginInNaverTask = new LoadTask(this, 21);
            oAuthLoginInNaverTask.execute();
        }
        else if(pref.getString("user_sns_site","").equals("google"))
        {
            // GoogleSignInOptions.k is the base set of options the builder starts from.
            SignInOptionsBuilder optionsBuilder = new SignInOptionsBuilder(GoogleSignInOptions.k);
            optionsBuilder.requestEmail();
            // The Google client must be built with the same options as at sign-in for signOut
            // to act on that account.
            optionsBuilder.requestScope(new Scope(1, "https://www.googleapis.com/auth/drive.appdata"));
            optionsBuilder.requestProfile();

            // Google sign-out is asynchronous; the listener runs on this activity once it
            // finishes, by which time the local data may already be cleared.
            SignInClients.getClient(activity, optionsBuilder.build()).signOut()
                    .addOnCompleteListener(activity, new ColorCallback(this, 6));
        }
        else if(pref.getString("user_sns_site","").equals("facebook"))
        {
            SessionManager loginManager = SessionManager.getInstance();
            // No callback is passed here, so the success line is logged as soon as the call
            // returns.
            loginManager.logOut();
            Log.d(TAG, "Facebook:Sign Out Success");
        }
        else if(pref.getString("user_sns_site","").equals("kakao"))
        {
            SnsClient session = SnsConfig.client;
            // LogoutCallback kind 8 receives the Kakao result later, after this method has already
            // gone on to home.
            SnsUserApi.getInstance().logout(new LogoutCallback(this,8));
        }
        // SNS profile and delivery fields are emptied for every logout, whether or not an SNS
        // provider was used.
        editor.putString("user_sns_site","");
        editor.putString("user_sns_id","");
        editor.putString("user_sns_name","");
        editor.putString("user_sns_key","");
        editor.putString("user_sns_birth","");
        editor.putString("user_sns_gender","");
        editor.putString("pref_info_delivery_name","");
        editor.putString("pref_info_delivery_address","");
        editor.putString("pref_info_delivery_addressdetail","");
        editor.putString("pref_info_delivery_phone1","");
        editor.putString("pref_info_delivery_phone2","");
        editor.putString("pref_info_delivery_phone3","");
        editor.putString("pref_info_delivery_email", "");
        // The helper writes both post fields and stores the editor, which also stores every
        // earlier put on this editor.
        androidx.concurrent.futures.a_2.t(editor, "pref_info_delivery_post1", "", "pref_info_delivery_post2", "");
        Toast.makeText(activity, "로그아웃 되었습니다.",Toast.LENGTH_SHORT).show();
        // Home is started before finish, and the zero transition that follows removes the
        // animation for the closing and opening screens.
        activity.startActivity(new Intent(activity, MainHomeActivity.class));
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
