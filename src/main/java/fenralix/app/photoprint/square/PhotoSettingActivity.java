/*
 * Square-print settings screen built on the shared frame editor. The constructor passes the base
 * class its two fixed numbers. The overrides supply the title, the design's local layout file, the
 * dismiss listener and the product chooser to go back to.
 */
package fenralix.app.photoprint.square;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import app.ixritra.ApplyPagesDialog;
import fenralix.app.photoprint.FrameSettingActivity;
import squarecheck.ListIndexUtils;

/** The square print (from ProductSquareSelectActivity or the cart): a photo in each frame, options, price, save. */
public class PhotoSettingActivity extends FrameSettingActivity {
    public static ApplyPagesDialog sharedDialog;
    /** The frame cells and the selected frame's state that ViewClickDispatcher 12 keeps. */
    public RelativeLayout squareContainer;
    public boolean modified;

    public PhotoSettingActivity() {
        super(12, 11);
    }

    public static void updatePriceView(PhotoSettingActivity activity) {
        activity.showPrice();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An alias of the base class's frameCells, set only after super.onCreate has run; both
        // names refer to the same view.
        squareContainer = frameCells;
    }

    @Override
    protected String title() {
        // The title is a fixed prefix followed by the book's name.
        return "정사각형사진 " + book.name;
    }

    @Override
    public String layoutPath() {
        return ListIndexUtils.localPath(book.xml);
    }

    @Override
    public DialogInterface.OnDismissListener dismissListener(boolean saved) {
        // A saved dialog gets kind 0 and every other dialog kind 1.
        return new SquareDismissListener(this, saved ? 0 : 1);
    }

    @Override
    protected Class<?> productScreen() {
        return ProductSquareSelectActivity.class;
    }
}
