/*
 * Turns each fling into one arrow-key step, so the gallery advances exactly one item in the
 * fling's direction.
 */
package fenralix.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/** A gallery that a fling moves by one item, not by the fling's speed. */
public class OneFlingGallery extends Gallery {
    public OneFlingGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A rightward swipe (positive velocityX) maps to DPAD_LEFT, the previous item. Returning
        // true keeps Gallery's own velocity-based scroll from running.
        onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }
}
