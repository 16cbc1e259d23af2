// Stand-in for Google Sign-In's client (Play services auth; sign-in is not rebuilt). Nobody is signed in until a
// test sets signedInAccount; signOut clears it.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    /** The signed-in account's e-mail, or null. */
    public static String signedInAccount;

    public final GoogleSignInOptions options;

    public GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Task signOut() {
        signedInAccount = null;
        return new Task();
    }
}
