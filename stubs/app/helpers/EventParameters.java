package app.helpers;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import codeless.EventMapping;

/**
 * Stand-in for the Facebook SDK's codeless parameter collector (moved into the app's package by the shrinker): the
 * parameters an event logs for a tapped view, here the texts of the view and of its root.
 */
public final class EventParameters {
    private EventParameters() {
    }

    public static Bundle collect(EventMapping mapping, View rootView, View hostView) {
        Bundle params = new Bundle();
        if (hostView instanceof TextView) {
            params.putString("_valueToSum", ((TextView) hostView).getText().toString());
        }
        if (rootView != null) {
            params.putString("_root_view", rootView.getClass().getSimpleName());
        }
        return params;
    }
}
