package vision;

import android.graphics.Bitmap;

/**
 * Stand-in for an on-device vision library's input frame: a bitmap and its size.
 */
public final class ImageFrame {
    public Bitmap bitmap;
    public final FrameSize size = new FrameSize();
}
