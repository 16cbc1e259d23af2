// Stand-in for Google Sign-In's options (Play services auth; sign-in is not rebuilt): the scopes and fields asked for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions {
    /** The default sign-in options. */
    public static final GoogleSignInOptions k = new GoogleSignInOptions(new ArrayList<>());

    public final List<Scope> scopes;

    public GoogleSignInOptions(List<Scope> scopes) {
        this.scopes = scopes;
    }
}
