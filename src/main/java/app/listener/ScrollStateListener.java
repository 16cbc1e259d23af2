/*
 * Records the last scroll state it is given, together with the activity and kind it was built for.
 * The class itself does nothing more with those two.
 */
package app.listener;

import android.app.Activity;

/** Told when a screen's thumbnail list starts or stops scrolling (kind names the screen: 16 the photo card editor); keeps the last state. */
public class ScrollStateListener {
    public final Activity activity;
    public final int kind;
    public int state;

    public ScrollStateListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onScrollStateChanged(int state) {
        this.state = state;
    }
}
