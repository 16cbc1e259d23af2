// Stand-in for Google Sign-In's options builder (GoogleSignInOptions.Builder; sign-in is not rebuilt).
package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class SignInOptionsBuilder {
    private final List<Scope> scopes;

    public SignInOptionsBuilder(GoogleSignInOptions base) {
        scopes = new ArrayList<>(base.scopes);
    }

    /**
     * Does nothing here; the real builder adds email to the built options.
     */
    public SignInOptionsBuilder requestEmail() {
        return this;
    }

    public SignInOptionsBuilder requestProfile() {
        return this;
    }

    public SignInOptionsBuilder requestScope(Scope scope) {
        scopes.add(scope);
        return this;
    }

    public GoogleSignInOptions build() {
        return new GoogleSignInOptions(scopes);
    }
}
