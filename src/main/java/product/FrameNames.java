/*
 * Builds a big print frame's name by joining size, kind, paper code and material with underscores,
 * and its file name by adding ".png". frameFile goes through frameName, so the two always agree.
 * Neither method reads the context argument.
 */
package product;

import android.content.Context;

/** Names of a big print's frame: by size, material kind ("canvas"/"paper"), paper code and material code. */
public final class FrameNames {
    private FrameNames() {
    }

    /** "<size>_<kind>_<paper>_<material>", e.g. "A2_canvas_MT_12". */
    public static String frameName(Context context, String size, String kind, String paperCode, int material) {
        return size + "_" + kind + "_" + paperCode + "_" + material;
    }

    /** The frame image on the server: the frame name with ".png". */
    public static String frameFile(Context context, String size, String kind, String paperCode, int material) {
        return frameName(context, size, kind, paperCode, material) + ".png";
    }
}
