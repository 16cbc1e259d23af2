/*
 * Builds the event-list URL off the main thread from the stored member and invitation fields. It
 * then loads that URL into the activity's web view in onPostExecute, which runs on the main
 * thread.
 */
package event;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import fenralix.app.WebViewActivity;
import util.AppUtils;

/**
 * Shows the event list in the web screen, for the member signed in, with the page's post_data (then cleared).
 */
public final class EventTask extends AsyncTask<Void, Void, String> {
    public final WebViewActivity activity;

    public EventTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... voids) {
        AppUtils.initSession(activity);
        SharedPreferences prefs = activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
        // The member id is sent only when the member is signed in or the guest flag is "1";
        // otherwise login_id goes out empty.
        String loginId = prefs.getBoolean("loginstatus", false) || prefs.getString("guest", "0").equals("1")
                ? prefs.getString("autologin_userid", "") : "";
        String url = "https://app.printshop.example//service/event/list.s2.asp?login_id=" + loginId
                + "&sns_site=" + prefs.getString("user_sns_site", "")
                + "&sns_key=" + prefs.getString("user_sns_key", "")
                + "&frkey=" + prefs.getString("friend_invitation", "");
        String postData = prefs.getString("post_data", "");
        if (!postData.isEmpty()) {
            url += "&" + postData;
            // post_data is cleared with commit on the worker thread, so the same page data is
            // appended to only one URL.
            prefs.edit().putString("post_data", "").commit();
        }
        return url;
    }

    @Override
    protected void onPostExecute(String url) {
        activity.webView.loadUrl(url);
    }
}
