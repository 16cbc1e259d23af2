// Stand-in for Play services' Task (sign-in is not rebuilt): already complete, it calls a listener at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task {
    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        // Synchronous, unlike Play services' callbacks.
        listener.onComplete(this);
        return this;
    }
}
