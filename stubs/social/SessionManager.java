// Stand-in for Facebook Login's manager (LoginManager; sign-in is not rebuilt). Nobody is signed in until a test
// sets signedIn; logOut clears it.
package social;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static boolean signedIn;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        signedIn = false;
    }
}
