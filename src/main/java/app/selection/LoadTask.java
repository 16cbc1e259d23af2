/*
 * An AsyncTask whose kind picks both the background call and the main-thread follow-up, and owner
 * is cast to whatever that kind needs. Kind 12 loads the case designs in the background, then
 * fills the select screen's names, adapter and gallery. Kind 21 signs out and deletes the token,
 * with nothing done afterwards. Kind 22 fetches the access token, then the profile response using
 * it, and passes both to signedIn. Kind 11 does no background work and only dismisses the owner
 * dialog at the end.
 */
package app.selection;

import android.app.Dialog;
import android.os.AsyncTask;

import com.nhn.android.naverlogin.OAuthLogin;

import fenralix.app.BaseWebInterface;

/**
 * Background jobs for owner (a dialog, screen or bridge); kind picks the job. 11: the Note9 case download is over: its
 * dialog closes. 12: the Note9 case designs on their screen. 21: Naver sign-out (and its token) for a page's
 * logout. 22: Naver sign-in: its token and the member's profile for NaverLoginActivity.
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
        if (kind == 12) {
            // owner must be a Context here. The ArrayList returned must hold BookInfo items,
            // because onPostExecute reads each item's name.
            return casecheck.CaseNote9Checker.loadBooks((android.content.Context) owner, 1);
        }
        if (kind == 21) {
            // onPostExecute has no kind 21 branch, so this result is dropped.
            return OAuthLogin.getInstance().logoutAndDeleteToken(((BaseWebInterface) owner).activity);
        }
        if (kind == 22) {
            android.app.Activity activity = (android.app.Activity) owner;
            // The token is read first because the profile request sends it. Both calls run in the
            // background, off the main thread.
            String token = OAuthLogin.getInstance().getAccessToken(activity);
            // The array holds the token first and the profile response second, the order in which
            // signedIn takes them.
            return new String[] {token,
                    OAuthLogin.getInstance().requestApi(activity, token, "https://openapi.naver.com/v1/nid/me")};
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (kind == 11) {
            ((Dialog) owner).dismiss();
        } else if (kind == 22) {
            ((fenralix.app.naver.NaverLoginActivity) owner).signedIn(((String[]) result)[0], ((String[]) result)[1]);
        } else if (kind == 12) {
            // the Note9 case designs: names for the list, the gallery of them, the one-photo design first
            fenralix.app.phonecase.PhoneCase9SelectActivity activity = (fenralix.app.phonecase.PhoneCase9SelectActivity) owner;
            // addAll appends, so anything already in items stays ahead of the loaded designs.
            activity.items.addAll((java.util.ArrayList) result);
            // Names are rebuilt for every item, in the same order, so a name's index matches its
            // gallery position.
            activity.designNames = new String[activity.items.size()];
            for (int i = 0; i < activity.designNames.length; i++) {
                activity.designNames[i] = ((app.book.BookInfo) activity.items.get(i)).name;
            }
            activity.adapter = new fenralix.app.phonecase.PhoneCaseSampleImageAdapter(activity, activity.items, activity.phoneSize);
            activity.gallery.setAdapter(activity.adapter);
            // The index is set before the gallery is moved, and the selection listener keeps it
            // updated after that.
            activity.index = activity.indexOfSingleDesign();
            activity.gallery.setSelection(activity.index);
        }
    }
}
