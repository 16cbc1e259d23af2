// Stand-in for the Naver login SDK (sign-in is not rebuilt). Nobody is signed in until a test sets signedIn (and
// memberId, the member's Naver id); logoutAndDeleteToken clears it.
package com.nhn.android.naverlogin;

import android.content.Context;

public class OAuthLogin {
    private static final OAuthLogin INSTANCE = new OAuthLogin();

    public static boolean signedIn;
    public static String memberId = "";

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    /** The signed-in member's access token, or null. */
    public String getAccessToken(Context context) {
        return signedIn ? "token-" + memberId : null;
    }

    /** A Naver API call with the token: the profile of the member it belongs to ({"resultcode":"00","response":{"id":...}}). */
    public String requestApi(Context context, String accessToken, String url) {
        boolean valid = signedIn && accessToken != null && accessToken.equals(getAccessToken(context));
        // Ignores url; the SDK sends the request there with the token.
        return valid ? "{\"resultcode\":\"00\",\"response\":{\"id\":\"" + memberId + "\"}}" : "{\"resultcode\":\"024\"}";
    }

    public boolean logoutAndDeleteToken(Context context) {
        // The SDK also deletes the token server-side.
        signedIn = false;
        return true;
    }
}
