/*
 * Holds one chosen aluminum frame as plain public fields and is Serializable. Every String starts
 * empty, never null, and the two sizes start at zero. toOption hands the frame's places and size
 * to the editor's AluminumOption.
 */
package aluminum;

import java.io.Serializable;
import java.util.ArrayList;

import app.selection.AluminumOption;

/** An aluminum frame as chosen: code, type, size, depth, colour, finish, its option list and photo places. */
public final class AluminumFrameInfo implements Serializable {
    public String frameCode = "";
    public String frameType = "";
    public String frameSize = "";
    public String frameDepth = "";
    public String frameColor = "";
    public String frameFinish = "";
    public ArrayList optionList = new ArrayList();
    public ArrayList<SizeOption> places = new ArrayList<>();
    /** The layout file (its places' positions), as kept in the aluminum folder. */
    public String layoutPath = "";
    public float width;
    public float height;

    /** The frame as the editor's option: its places and size, no option items chosen yet. */
    public AluminumOption toOption() {
        AluminumOption option = new AluminumOption();
        // addAll copies the references, not the objects. The option therefore shares these
        // SizeOption objects, and changing a place through the option also changes this frame's
        // places.
        option.sizes.addAll(places);
        option.width = width;
        option.height = height;
        return option;
    }
}
