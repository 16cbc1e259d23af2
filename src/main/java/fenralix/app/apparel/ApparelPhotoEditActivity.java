/*
 * Holds one photo edit screen's state: the photo's colour option and a preview that redraws
 * whenever its option changes.
 */
package fenralix.app.apparel;

import android.content.Context;
import android.view.View;

import fenralix.app.BaseActivity;

/**
 * Apparel: one photo's edit screen with its colour option.
 */
public class ApparelPhotoEditActivity extends BaseActivity {
    public final Photo photoItem = new Photo();
    public PreviewView previewView;

    /** The photo edited: its colour option, -1 for none. */
    public static final class Photo {
        public int optionIndex = -1;
    }

    /** The preview of the photo on the garment in the option chosen. */
    public static final class PreviewView extends View {
        public int option = -1;

        public PreviewView(Context context) {
            super(context);
        }

        /**
         * Stores first and then invalidates, so the next draw uses the new option;
         * photoItem.optionIndex is not touched.
         */
        public void setOption(int option) {
            this.option = option;
            invalidate();
        }
    }
}
