// Stand-in for Play services' task listener (sign-in is not rebuilt).
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
