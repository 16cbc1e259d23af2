/*
 * Checks that the home page's logout message clears the signed-in member's stored fields and ends
 * the session of the sign-in library that was used, then reopens the home screen. Each test starts
 * the app through AppDriver and reads the "fenralix_photo" preferences that the app writes. It
 * seeds a signed-in state and runs the shared checks in logoutFromHome. One test seeds that state
 * directly. The other reaches it through the login screen: a product tap that needs sign-in, the
 * login button, and the login activity's result handed back by hand.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fenralix.app.naver.NaverLoginActivity;
import snsuser.SnsUserApi;

/** The home page's logout signs the member out of the service they signed in with, as a web screen's logout does. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver and its own
     * record of opened screens.
     */
    private final AppDriver driver = new AppDriver();
    private MainHomeActivity home;
    private SharedPreferences prefs;

    @Before
    public void startApp() {
        home = driver.start();
        // Mode 0 is MODE_PRIVATE, the same file the app reads and writes, so values seeded here
        // are what logout finds and clears.
        prefs = home.getSharedPreferences("fenralix_photo", 0);
    }

    /** Logs out from the home page and checks the member's fields are cleared and home is shown again. */
    private void logoutFromHome() throws Exception {
        driver.click(home, "fenralix_app_logout");
        assertFalse(util.ImageUtil.isLoggedIn(home));
        // The default "?" comes back only for a key that is absent, so expecting "" requires
        // logout to store empty strings rather than remove the keys.
        for (String key : new String[] {"user_sns_site", "user_sns_id", "autologin_userid", "pref_info_delivery_name", "pref_info_delivery_post1"}) {
            assertEquals(key, "", prefs.getString(key, "?"));
        }
        assertEquals("로그아웃 되었습니다.", ShadowToast.getTextOfLatestToast());
        // Logout finishes this home instance and starts a fresh MainHomeActivity, so the newest
        // recorded home must be a different object.
        assertTrue(home.isFinishing());
        assertNotSame(home, driver.last(MainHomeActivity.class));
    }

    @Test
    public void homeLogoutSignsKakaoOut() throws Exception {
        prefs.edit().putString("user_sns_site", "kakao").putString("user_sns_id", "k42").putString("autologin_userid", "kim")
                .putString("pref_info_delivery_name", "Kim").putString("pref_info_delivery_post1", "06236").commit();
        util.AppUtils.setLoggedIn(home, true);
        // The static flag is what logout is expected to clear, so setting it first makes the final
        // assertion show a change.
        SnsUserApi.signedIn = true;
        logoutFromHome();
        assertFalse(SnsUserApi.signedIn);
    }

    @Test
    public void naverButtonThenHomeLogoutSignsNaverOut() throws Exception {
        // Static state of the sign-in library, read by the login activity as an account that is
        // already signed in with this member id.
        OAuthLogin.signedIn = true;
        OAuthLogin.memberId = "nv7781";
        // This product needs sign-in, so home opens LoginActivity, and the message travels with it
        // to come back as ClickData.
        driver.click(home, "photo_make_4x6");
        LoginActivity login = (LoginActivity) driver.last(LoginActivity.class);
        login.findViewById(R.id.login_naver).performClick();
        // Advancing 100 ms runs the work the button posted before follow starts the screen it
        // requested.
        AppDriver.idle(100);
        driver.follow();
        Activity naver = driver.last(NaverLoginActivity.class);
        assertFalse(login.isFinishing());
        // Robolectric does not deliver results between activities, so the sign-in activity's
        // result is passed to the login screen by hand.
        shadowOf(login).receiveResult(naver.getIntent(), shadowOf(naver).getResultCode(), shadowOf(naver).getResultIntent());
        // signed in there, the login screen hands back its result with the message it was opened for
        assertTrue(login.isFinishing() && util.ImageUtil.isLoggedIn(home));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("photo_make_4x6", shadowOf(login).getResultIntent().getStringExtra("ClickData"));
        assertEquals("naver", prefs.getString("user_sns_site", ""));
        assertEquals("nv7781", prefs.getString("user_sns_id", ""));
        logoutFromHome();
        assertFalse(OAuthLogin.signedIn);
    }
}
