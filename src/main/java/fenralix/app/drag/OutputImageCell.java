/*
 * A frame view that, on every click, marks itself selected and switches to the selected-frame
 * background after the normal click handling runs.
 */
package fenralix.app.drag;

import android.content.Context;
import android.widget.ImageView;
import fenralix.app.R;

/**
 * A photo frame of an output page on screen. The first tap selects it; a tap on a selected frame asks for its photo.
 */
public class OutputImageCell extends ImageView {
    public boolean selected;

    public OutputImageCell(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        // Any click listener runs inside this call, before selected is set, so it still sees the
        // earlier value.
        boolean handled = super.performClick();
        selected = true;
        setBackgroundResource(R.drawable.frame_selected);
        return handled;
    }
}
