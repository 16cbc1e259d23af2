/*
 * One frame, of either kind. putInCart turns it into a basket entry, choosing the information
 * mode, the type and the content code by the outside flag.
 */
package fenralix.app.photoframe;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Serializable;

import app.book.SkinRef;
import fenralix.app.photoprint.CartPrints;
import fenralix.app.tumbler.ProductDesigns;

/**
 * A photo frame (size code and inner mat code; its skin, the frame picture over the photo's opening) or an outside
 * frame, the line and panel frames (size code and content code; the smallest photo it takes and its options).
 */
public final class PhotoFrameInfo implements Serializable {
    public String sizeCode = "";
    public String innerCode = "";
    public String contentCode = "";
    public String title = "";
    public SkinRef skin;
    public int minWidth;
    public int minHeight;
    public String[] options = new String[0];
    /** The option an outside frame is ordered with ("" for none). */
    public String option = "";

    /**
     * Puts the frame in the member's basket (photo_frame_information "I", or cp_frame_information "WA" for an outside
     * frame, its content code followed by its option: "CD810,무광") at the product table's price, its picture as the
     * preview.
     */
    public void putInCart(Context context, boolean outside, String name, Bitmap picture) {
        String mode = outside ? "cp_frame_information" : "photo_frame_information";
        String type = outside ? "WA" : "I";
        // For a photo frame the content joins the size and inner codes: size A4 with inner 02
        // gives "A4_i02". An outside frame with no option is its content code alone.
        String content = outside ? contentCode + (option.isEmpty() ? "" : "," + option) : sizeCode + "_i" + innerCode;
        try {
            // The same mode, type, size and content select the product table row whose price is
            // used. A JSONException is only printed, so the caller isn't told.
            CartPrints.put(context, mode, System.currentTimeMillis(), type, sizeCode, content, name,
                    ProductDesigns.price(ProductDesigns.productRow(mode, type, sizeCode, content)), 1, picture);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
