package app.selection;

import android.app.Dialog;
import android.os.AsyncTask;

import com.nhn.android.naverlogin.OAuthLogin;

import fenralix.app.WebAppInterface;

/**
 * Background jobs for owner (a dialog, screen or bridge); kind picks the job. 11: the Note9 case download is over: its
 * dialog closes. 21: Naver sign-out (and its token) for a web screen's logout.
 */
public final class LoadTask extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final int kind;

    public LoadTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (kind == 21) {
            return OAuthLogin.getInstance().logoutAndDeleteToken(((WebAppInterface) owner).activity);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (kind == 11) {
            ((Dialog) owner).dismiss();
        }
    }
}
