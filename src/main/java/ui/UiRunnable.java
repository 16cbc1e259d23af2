/*
 * Runs one of two UI steps chosen by kind, with target cast to what that step needs. Kind 15 needs
 * a WebViewActivity, on which AdService shows an ad. Kind 16 needs a WebAppInterface, whose
 * activity is sent to the home screen. Other kinds do nothing.
 */
package ui;

import android.content.Intent;

import ads.AdService;
import fenralix.app.MainHomeActivity;
import fenralix.app.WebAppInterface;
import fenralix.app.WebViewActivity;

/**
 * Work a web page's message hands to the UI thread: 15 shows the event's ad (target: the web screen), 16 goes back
 * to the home screen (target: its interface).
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            AdService.show((WebViewActivity) target, "event_admob_202303");
        } else if (kind == 16) {
            WebViewActivity activity = ((WebAppInterface) target).activity;
            // CLEAR_TOP finishes the screens above an existing home screen in the task, and finish
            // closes this web screen as well.
            activity.startActivity(new Intent(activity, MainHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        }
    }
}
