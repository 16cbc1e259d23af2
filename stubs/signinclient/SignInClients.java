// Stand-in for Google Sign-In's entry point (GoogleSignIn; sign-in is not rebuilt).
package signinclient;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInClients {
    private SignInClients() {
    }

    /**
     * Ignores activity, which the real GoogleSignIn.getClient uses.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }
}
