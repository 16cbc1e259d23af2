package social;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fenralix.app.WebAppInterface;
import fenralix.app.WebViewActivity;

/**
 * The end of a Google sign-out started from a web screen (kind 6).
 */
public final class ColorCallback implements OnCompleteListener {
    public final WebAppInterface owner;
    public final int kind;

    public ColorCallback(WebAppInterface owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        Log.d(WebViewActivity.TAG, "Google:Sign Out Success");
    }
}
