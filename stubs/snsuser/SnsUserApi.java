// Stand-in for the Kakao SDK's user API (UserApiClient; sign-in is not rebuilt). Nobody is signed in until a test
// sets signedIn; logout clears it and calls back with no error.
package snsuser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SnsUserApi {
    private static final SnsUserApi INSTANCE = new SnsUserApi();

    public static boolean signedIn;

    public static SnsUserApi getInstance() {
        return INSTANCE;
    }

    public void logout(Function1<? super Throwable, Unit> callback) {
        signedIn = false;
        // Calls back at once, not after a network request.
        callback.invoke(null);
    }
}
