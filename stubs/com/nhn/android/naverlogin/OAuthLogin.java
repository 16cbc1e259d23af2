// Stand-in for the Naver login SDK (sign-in is not rebuilt). Nobody is signed in until a test sets signedIn;
// logoutAndDeleteToken clears it.
package com.nhn.android.naverlogin;

import android.content.Context;

public class OAuthLogin {
    private static final OAuthLogin INSTANCE = new OAuthLogin();

    public static boolean signedIn;

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public boolean logoutAndDeleteToken(Context context) {
        signedIn = false;
        return true;
    }
}
