/*
 * Records the answer first, then opens the matching screen from the popup's activity, then closes
 * the popup; action 2 skips the navigation.
 */
package app.delivery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import fenralix.app.LoginActivity;
import fenralix.app.RegisterActivity;

/**
 * The sign-up popup's buttons: 0 opens registration, 1 the sign-in screen, 2 just closes. The
 * choice is stored under signup_pop_choice, so the popup is known to have been answered.
 */
public final class PrefsClickListener implements View.OnClickListener {
    public final PopupDialog dialog;
    public final int action;

    public PrefsClickListener(PopupDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        ((SharedPreferences.Editor) dialog.state).putInt("signup_pop_choice", action).commit();
        // dialog.extra must be an Activity, or this cast throws before the dialog can close.
        Activity activity = (Activity) dialog.extra;
        if (action == 0) {
            activity.startActivity(new Intent(activity, RegisterActivity.class));
        } else if (action == 1) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        dialog.dismiss();
    }
}
