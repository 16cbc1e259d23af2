package detection;

import android.graphics.PointF;

/**
 * Stand-in for a detected face of an on-device vision library: its top-left corner and size in
 * frame pixels.
 */
public final class ScanResult {
    public final PointF position = new PointF();
    public float width;
    public float height;

    public PointF getPosition() {
        return position;
    }
}
