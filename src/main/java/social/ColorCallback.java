/*
 * Listens for a Google Play services Task to complete and writes one debug line. onComplete does
 * not look at the task, so the logged line is the same for any outcome. owner and kind are stored
 * but not read.
 */
package social;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fenralix.app.BaseWebInterface;

/**
 * The end of a Google sign-out started by a page's logout (kind 6).
 */
public final class ColorCallback implements OnCompleteListener {
    public final BaseWebInterface owner;
    public final int kind;

    public ColorCallback(BaseWebInterface owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        Log.d(BaseWebInterface.TAG, "Google:Sign Out Success");
    }
}
