/*
 * A frame layout over which phone-case photos are dragged. It holds the drag controller that the
 * cells reach through it. It also maps a screen point to the frame cell under it by searching its
 * children depth first.
 */
package fenralix.app.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dragdrop.DragController;

/**
 * The layer holding a phone case's photo frames, over which photos are dragged between frames.
 */
public class PhoneCaseDragLayer extends FrameLayout {
    public DragController dragController;

    public PhoneCaseDragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragController(DragController controller) {
        dragController = controller;
    }

    /** The frame cell under a point on the screen, or null. */
    public PhoneCaseImageCell findCell(float rawX, float rawY) {
        return findCell(this, rawX, rawY);
    }

    /**
     * Children are walked in index order and the first match is returned, so where cells overlap
     * the earlier child wins. A child ViewGroup is searched only when the point lies inside its
     * bounds, and a group with no matching cell falls through to its later siblings.
     */
    private static PhoneCaseImageCell findCell(android.view.ViewGroup group, float rawX, float rawY) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            int[] at = new int[2];
            child.getLocationOnScreen(at);
            // Both sides are screen coordinates: raw event positions against getLocationOnScreen.
            // Right and bottom edges are excluded, so a child at x 100 that is 50 wide covers 100
            // up to but not including 150.
            boolean inside = rawX >= at[0] && rawX < at[0] + child.getWidth() && rawY >= at[1] && rawY < at[1] + child.getHeight();
            if (inside && child instanceof PhoneCaseImageCell) {
                return (PhoneCaseImageCell) child;
            }
            if (inside && child instanceof android.view.ViewGroup) {
                PhoneCaseImageCell cell = findCell((android.view.ViewGroup) child, rawX, rawY);
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }
}
