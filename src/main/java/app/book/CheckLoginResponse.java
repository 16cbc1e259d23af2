/*
 * Holds a check_login flag, true by default and bound by the JsonField annotation, with equality
 * and hashing based on that flag alone.
 */
package app.book;

public final class CheckLoginResponse {
    @app.json.JsonField("check_login")
    private boolean checkLogin = true;

    public CheckLoginResponse() {}

    public final boolean getCheckLogin() {
        return this.checkLogin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CheckLoginResponse)) return false;
        CheckLoginResponse other = (CheckLoginResponse) obj;
        if (this.checkLogin != other.checkLogin) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses, so equal flags give equal hashes.
        return this.checkLogin ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "CheckLoginResponse(check_login=" + this.checkLogin + ")";
    }
}
