package vision;

/**
 * Stand-in for the frame metadata of an on-device vision library: the frame's pixel size.
 */
public final class FrameSize {
    public int width;
    public int height;
}
