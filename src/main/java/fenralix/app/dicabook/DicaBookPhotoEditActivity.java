/*
 * Shows one PhotoSlot, passed as the "photo" extra and decoded by AppUtils.decodeBitmap with the
 * rotation AppUtils.getRotation reads for its path, and offers a frame colour through a
 * SwatchGridDialog. The choice is acted on when that dialog is dismissed, by DismissHandler kind 3
 * with this screen. FrameGrid.select then paints the frame layout's background from COLORS.
 */
package fenralix.app.dicabook;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.ixritra.SwatchGridDialog;
import util.AppUtils;

/**
 * A dica book photo with its frame colour: the colour button opens the swatch grid, whose choice (100: none) becomes
 * the frame colour shown around the photo.
 */
public class DicaBookPhotoEditActivity extends BaseActivity {
    /**
     * A swatch index i maps to COLORS[i]; with 7 entries the valid indexes are 0 to 6.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};

    /** The chosen frame colour (-1: none). */
    public static final class EditState {
        public int selectedIndex = -1;
    }

    /** The frame around the photo, in the chosen colour. */
    public final class FrameGrid {
        public void select(int index) {
            LinearLayout frame = (LinearLayout) findViewById(R.id.dicabook_photo_frame);
            // Example: index 1 paints the frame black, while -1 or 100 fall outside 0 to 6 and
            // make it transparent.
            frame.setBackgroundColor(index >= 0 && index < COLORS.length ? COLORS[index] : Color.TRANSPARENT);
        }
    }

    public final EditState state = new EditState();
    public final FrameGrid grid = new FrameGrid();
    public PhotoSlot photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dicabook_photo_edit);
        // The photo extra must be present, because the next line reads photo.path with no null
        // check.
        photo = (PhotoSlot) getIntent().getSerializableExtra("photo");
        ((ImageView) findViewById(R.id.imgFrames)).setImageBitmap(AppUtils.decodeBitmap(1000, AppUtils.getRotation(photo.path), photo.path));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.PhotoEdit).setOnClickListener(v -> {
            SwatchGridDialog dialog = new SwatchGridDialog(this);
            // The swatch choice is handled on dismissal by DismissHandler kind 3, not by a click
            // listener in this screen.
            dialog.setOnDismissListener(new DismissHandler(this, 3));
            dialog.show();
        });
    }
}
